/*
 * Stores the arguments of one of three composable calls so Compose can call it again through
 * Function2 with a composer and an int. Each constructor fixes kind and spreads its arguments over
 * shared fields, so one field holds different types per kind, and invoke casts them back by kind.
 * Kinds 0 and 2 set bit 0 of the stored changed mask and return Unit. Kind 1 passes its stored
 * ints and the caller's int straight to ContextMenuUiKt.g.
 */
package app.social.ui;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupPositionProvider;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.social.ui5.FollowersScreenKt;
import reel.actions.ReelViewModel;
import app.profile.social.SocialOtherUserProfileViewModel;

/**
 * Composable lambda that re-invokes the reel screen (kind 0), the context menu
 * popup (kind 1) or the follower list of another user (kind 2).
 */
public final class PopupMenuLambda implements Function2 {

    public final int kind;
    public final Modifier modifier;
    /**
     * Holds the ReelViewModel for kind 0, the String for kind 2 and the PopupPositionProvider for
     * kind 1.
     */
    public final Object label;
    public final int flags;
    public final Function1 callback;
    /**
     * firstRef and secondRef: kind 0 stores the second and third callbacks, kind 2 the action and
     * the view model, kind 1 the action and the menu colors.
     */
    public final Function firstRef;
    public final Object secondRef;
    public final int changedFlags;

    /**
     * Kind 0: reel screen arguments, with callback2 and callback3 kept in firstRef and secondRef.
     */
    public PopupMenuLambda(Modifier modifier, ReelViewModel reelViewModel, int flags,
                    Function1 callback, Function1 callback2,
                    Function1 callback3, int changedFlags) {
        this.kind = 0;
        this.modifier = modifier;
        this.label = reelViewModel;
        this.flags = flags;
        this.callback = callback;
        this.firstRef = callback2;
        this.secondRef = callback3;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 2: the String goes into label, the action into firstRef and the view model into
     * secondRef.
     */
    public PopupMenuLambda(Modifier modifier, String str, int flags,
                    Function0 action, Function1 callback,
                    SocialOtherUserProfileViewModel socialOtherUserProfileViewModel,
                    int changedFlags) {
        this.kind = 2;
        this.modifier = modifier;
        this.label = str;
        this.flags = flags;
        this.firstRef = action;
        this.callback = callback;
        this.secondRef = socialOtherUserProfileViewModel;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 1: flags here is a plain int argument that the context menu call receives in sixth
     * position.
     */
    public PopupMenuLambda(PopupPositionProvider positionProvider, Function0 action,
                    Modifier modifier, ContextMenuColors contextMenuColors,
                    Function1 callback, int flags, int changedFlags) {
        this.kind = 1;
        this.label = positionProvider;
        this.firstRef = action;
        this.modifier = modifier;
        this.secondRef = contextMenuColors;
        this.callback = callback;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                Modifier modifier = this.modifier;
                ReelViewModel reelViewModel = (ReelViewModel) label;
                int flags = this.flags;
                Function1 callback = this.callback;
                Function1 callback2 = (Function1) this.firstRef;
                Function1 callback3 = (Function1) this.secondRef;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // ORs in bit 0, the force flag of Compose's changed mask, so a stored 6 becomes 7
                // before updateChangedFlags adjusts it; the caller's int is not used.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SocialReelScreenKt.socialReelScreen(modifier, reelViewModel, flags, callback, callback2, callback3, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                PopupPositionProvider positionProvider = (PopupPositionProvider) label;
                Function0 action = (Function0) firstRef;
                Modifier modifier = this.modifier;
                ContextMenuColors colors = (ContextMenuColors) secondRef;
                Function1 callback = this.callback;
                int value = this.flags;
                Composer composer = (Composer) obj;
                // Unlike the other kinds, changedFlags goes through unchanged and the caller's int
                // is forwarded too; the call's result is returned instead of Unit.
                return ContextMenuUiKt.g(positionProvider, action, modifier, colors, callback, value, this.changedFlags, composer, ((Integer) obj2).intValue());
            }
            // Any kind other than 0 or 1 reaches this branch, and its casts need the second
            // constructor's argument types.
            default: {
                Modifier modifier = this.modifier;
                String str = (String) label;
                int flags = this.flags;
                Function0 action = (Function0) firstRef;
                Function1 callback = this.callback;
                SocialOtherUserProfileViewModel viewModel = (SocialOtherUserProfileViewModel) secondRef;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FollowersScreenKt.SocialOtherUserFollower(modifier, str, flags, action, callback, viewModel, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
