/*
 * Re-runs a stat text composable with the stored title, subtitle and modifier. Kind 0 calls
 * SocialUserProfileScreenKt.statText and any other kind calls
 * SocialOtherUserProfileScreenKt.StatText. In both cases invoke takes the composer from its first
 * argument.
 */
package app.social.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.social.ui5.SocialOtherUserProfileScreenKt;

public final class TextContent implements yb.e_2 {

    private final int kind;
    private final String title;
    private final String subtitle;
    private final Modifier modifier;
    private final int flags;
    private final int flags1;

    public TextContent(String title, String subtitle, Modifier modifier, int flags, int flags1, int type) {
        this.kind = type;
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.flags = flags;
        this.flags1 = flags1;
    }

    @Override
    public final Object invoke(Object input1, Object input2) {
        switch (this.kind) {
            // Listed first but still reached only by kinds other than 0, because the order of
            // cases in a switch does not matter.
            default: {
                Composer composer = (Composer) input1;
                ((Integer) input2).getClass();
                // flags gets the lowest bit set and goes through updateChangedFlags to force the
                // re-run, while flags1 is passed as stored.
                int chain = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                SocialOtherUserProfileScreenKt.StatText(title, subtitle, modifier, composer, chain, flags1);
                break;
            }
            case 0: {
                Composer composer = (Composer) input1;
                ((Integer) input2).getClass();
                int chain = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                SocialUserProfileScreenKt.statText(title, subtitle, modifier, composer, chain, flags1);
                break;
            }
        }
        return kb.k0.a;
    }
}
