/*
 * Re-runs socialUserProfileScreen with the values captured at construction, for when the composer
 * asks for the screen again. invoke takes the composer from its first argument and turns the two
 * stored change words into fresh ones through updateChangedFlags. It then passes everything on in
 * the order the screen expects. The fields are set once and never modified, so each re-run sees
 * the same modifier, callbacks and view models.
 */
package app.social.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.profile.content.ProfileContentViewModel;
import app.profile.content.SocialProfileViewModel;

/**
 * Recomposition callback that re-invokes the social user profile screen
 * with the captured arguments.
 */
public final class ModifierContent implements yb.e_2 {
    private final Modifier modifier;
    private final int flags;
    private final yb.c_2 slotOne;
    private final yb.a_2 slotTwo;
    private final yb.a_2 slotThree;
    private final yb.a_2 slotFour;
    private final yb.a_2 slotFive;
    private final yb.a_2 slotSix;
    private final yb.c_2 slotSeven;
    private final yb.c_2 slotEight;
    private final yb.c_2 slotNine;
    private final yb.f_2 slotTen;
    private final SocialProfileViewModel listState;
    private final ProfileContentViewModel listOptions;
    private final yb.g_2 callbackOne;
    /**
     * changedFlags and changedFlags1 hold the change words of the original call; on a re-run, only
     * the first also carries the force bit.
     */
    private final int changedFlags;
    private final int changedFlags1;

    public ModifierContent(
            Modifier modifier, int flags,
            yb.c_2 slotOne, yb.a_2 slotTwo, yb.a_2 slotThree,
            yb.a_2 slotFour, yb.a_2 slotFive, yb.a_2 slotSix,
            yb.c_2 slotSeven, yb.c_2 slotEight, yb.c_2 slotNine,
            yb.f_2 slotTen,
            SocialProfileViewModel listState, ProfileContentViewModel listOptions,
            yb.g_2 callbackOne,
            int changedFlags, int changedFlags1
    ) {
        this.modifier = modifier;
        this.flags = flags;
        this.slotOne = slotOne;
        this.slotTwo = slotTwo;
        this.slotThree = slotThree;
        this.slotFour = slotFour;
        this.slotFive = slotFive;
        this.slotSix = slotSix;
        this.slotSeven = slotSeven;
        this.slotEight = slotEight;
        this.slotNine = slotNine;
        this.slotTen = slotTen;
        this.listState = listState;
        this.listOptions = listOptions;
        this.callbackOne = callbackOne;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public Object invoke(Object input, Object extra) {
        Composer composer = (Composer) input;
        ((Integer) extra).getClass();
        // Only the first change word gets the lowest bit set, which forces the screen to run
        // instead of skipping. The second word is only updated.
        int chain = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int chainVal = RecomposeScopeImplKt.updateChangedFlags(changedFlags1);
        // Arguments must stay in the screen's parameter order. Swapping two lambdas of the same
        // type would still compile but wire up the wrong callback.
        SocialUserProfileScreenKt.socialUserProfileScreen(
                modifier, flags, slotOne, slotTwo, slotThree, slotFour, slotFive,
                slotSix, slotSeven, slotEight, slotNine, slotTen,
                listState, listOptions, callbackOne,
                composer, chain, chainVal
        );
        return kb.k0.a;
    }
}
