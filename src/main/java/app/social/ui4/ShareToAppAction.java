/*
 * Share action bound to a context, a callback and a text. It calls SocialHomeComponents.shareToApp
 * with one of three fixed target package names.
 */
package app.social.ui4;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ShareToAppAction implements Function0<Unit> {
    public final int kind;
    public final Context context;
    public final Function0 callback;
    public final String shareText;

    public ShareToAppAction(Context context, Function0 callback, String shareText, int kind) {
        this.kind = kind;
        this.context = context;
        this.callback = callback;
        this.shareText = shareText;
    }

    @Override
    public final Unit invoke() {
        // Kind 0 and kind 1 each select their own package name, and every other kind uses the
        // third one, so kind 7 behaves exactly like kind 2.
        switch (this.kind) {
            case 0:
                String str = this.shareText;
                SocialHomeComponents.shareToApp(this.context, this.callback, str, "com.whatsapp");
                return Unit.INSTANCE;
            case 1:
                String str2 = this.shareText;
                SocialHomeComponents.shareToApp(this.context, this.callback, str2, "com.facebook.orca");
                return Unit.INSTANCE;
            default:
                String str3 = this.shareText;
                SocialHomeComponents.shareToApp(this.context, this.callback, str3, "com.twitter.android");
                return Unit.INSTANCE;
        }
    }
}
