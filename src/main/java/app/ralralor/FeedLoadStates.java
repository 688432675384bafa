/*
 * A zbua subclass that adds nothing and only hands its zbub argument to super.
 */
package app.ralralor;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbua;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbub;

public final class FeedLoadStates extends zbua {
    public FeedLoadStates(zbub zbub) {
        super(zbub);
    }
}
