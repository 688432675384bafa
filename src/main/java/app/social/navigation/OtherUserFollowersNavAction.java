package app.social.navigation;

import com.syterex.deshichain.SocialNavigation.SocialOtherUserFollowersRoute;
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.SocialOtherUserProfile;
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.SocialOtherUserProfileResult;

import app.profile.social.SocialOtherUserProfileViewModel;
import kb.k0;
import nc.a1_2;
import q4.j0;
import q4.p_2;
import yb.a_2;

/**
 * Opens the followers route for the profile being viewed. classId 0 passes 0 as the route's last
 * argument, and any other value passes 1.
 */
public final class OtherUserFollowersNavAction implements a_2 {
    public final int classId;
    public final j0 navigator;
    public final SocialOtherUserProfileViewModel state;

    public OtherUserFollowersNavAction(SocialOtherUserProfileViewModel socialOtherUserProfileViewModel, j0 navController, int classId) {
        this.classId = classId;
        this.state = socialOtherUserProfileViewModel;
        this.navigator = navController;
    }

    @Override
    public final Object invoke() {
        Object value;
        switch (this.classId){
            case 0: {
                SocialOtherUserProfileViewModel socialOtherUserProfileViewModel = this.state;
                a1_2 state = socialOtherUserProfileViewModel.state;
                String username = socialOtherUserProfileViewModel.initialUsername;
                value = state.a.getValue();
                // The state is read once, at the moment of the click. Any value other than a
                // Success result counts as no loaded profile.
                SocialOtherUserProfileResult.Success success = value instanceof SocialOtherUserProfileResult.Success ? (SocialOtherUserProfileResult.Success) value : null;
                SocialOtherUserProfile data;
                String name;
                // fall back to the username when the profile name is not loaded
                if (success == null || (data = success.getData()) == null || (name = data.getName()) == null) {
                    name = username;
                }
                j0 navController = this.navigator;
                // The route always gets the initial username. Only the display name depends on
                // loaded data.
                SocialOtherUserFollowersRoute route = new SocialOtherUserFollowersRoute(username, name, 0);
                p_2.e(navController, route);
                break;
            }

            default: {
                SocialOtherUserProfileViewModel socialOtherUserProfileViewModel2 = this.state;
                a1_2 state2 = socialOtherUserProfileViewModel2.state;
                String username2 = socialOtherUserProfileViewModel2.initialUsername;
                value = state2.a.getValue();
                SocialOtherUserProfileResult.Success success2 = value instanceof SocialOtherUserProfileResult.Success ? (SocialOtherUserProfileResult.Success) value : null;
                SocialOtherUserProfile data2;
                String name2;
                // Same name fallback as in case 0.
                if (success2 == null || (data2 = success2.getData()) == null || (name2 = data2.getName()) == null) {
                    name2 = username2;
                }
                j0 navController2 = this.navigator;
                // This branch differs from case 0 only in the last route argument.
                SocialOtherUserFollowersRoute route2 = new SocialOtherUserFollowersRoute(username2, name2, 1);
                p_2.e(navController2, route2);
                break;
            }

        }


        return k0.a;
    }
}
