/*
 * A d0 that also exposes an m5.f_2 through getSavedStateRegistry.
 */
package app.savedstate;

import androidx.lifecycle.d0;

public interface SavedStateOwner extends d0 {
    m5.f_2 getSavedStateRegistry();
}
