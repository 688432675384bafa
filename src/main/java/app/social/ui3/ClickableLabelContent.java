/*
 * Re-runs one of three label composables with the stored label, click callback and enabled flag.
 * Variant 0 calls followTab, variant 1 calls ReelOptionRow and any other variant calls FollowTab.
 * Each call gets the composer from invoke's first argument and a change word derived from flags.
 */
package app.social.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.post.CreateReelPostScreenKt;
import app.social.ui5.FollowersScreenKt;

public final class ClickableLabelContent implements yb.e_2 {
    private final int variant;
    private final String label;
    private final yb.a_2 onClick;
    private final boolean enabled;
    private final int flags;

    /**
     * flags comes first here but last in the four-argument constructor, so callers must match the
     * order of the constructor they use.
     */
    public ClickableLabelContent(int flags, int variant, String label, yb.a_2 onClick, boolean enabled) {
        this.variant = variant;
        this.label = label;
        this.onClick = onClick;
        this.enabled = enabled;
        this.flags = flags;
    }

    /**
     * Fixes variant at 1, so instances from this constructor always call ReelOptionRow.
     */
    public ClickableLabelContent(String label, yb.a_2 onClick, boolean enabled, int flags) {
        this.variant = 1;
        this.label = label;
        this.onClick = onClick;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object input, Object extra) {
        int var = this.variant;
        Composer composer = (Composer) input;
        Integer intExtra = (Integer) extra;
        switch (var) {
            case 0: {
                intExtra.intValue();
                // Setting the lowest bit before updateChangedFlags marks this call as forced, so
                // the composable runs again instead of skipping on unchanged arguments.
                int chain = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                SocialUserProfileFollowersKt.followTab(chain, composer, label, this.onClick, enabled);
                break;
            }
            case 1: {
                intExtra.getClass();
                int chain = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                CreateReelPostScreenKt.ReelOptionRow(chain, composer, label, this.onClick, enabled);
                break;
            }
            // Reached by every variant except 0 and 1, e.g. 2 or 7.
            default: {
                intExtra.intValue();
                int chain = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                FollowersScreenKt.FollowTab(chain, composer, label, this.onClick, enabled);
                break;
            }
        }
        return kb.k0.a;
    }
}
