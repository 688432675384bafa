/*
 * Opens the followers route for another user's profile, taking the username and display name from
 * SocialOtherUserProfileViewModel at the moment invoke runs. classId 0 builds the route with 0 as
 * its last argument and every other id with 1; the two branches are otherwise the same. The name
 * comes from the view model's current result, so a result that has not yet succeeded still
 * navigates.
 */
package app.social.navigation;

import com.syterex.deshichain.SocialNavigation.SocialOtherUserFollowersRoute;
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.SocialOtherUserProfile;
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.SocialOtherUserProfileResult;

import app.profile.social.SocialOtherUserProfileViewModel;
import kotlin.Unit;
import kotlinx.coroutines.flow.StateFlow;
import androidx.navigation.NavHostController;
import kotlin.jvm.functions.Function0;

public final class OtherUserFollowersNavAction implements Function0<Unit> {
    public final int classId;
    public final NavHostController navigator;
    /**
     * Read on each invoke rather than at construction, so later profile loads change the name that
     * is passed on.
     */
    public final SocialOtherUserProfileViewModel state;

    public OtherUserFollowersNavAction(SocialOtherUserProfileViewModel socialOtherUserProfileViewModel, NavHostController navController, int classId) {
        this.classId = classId;
        this.state = socialOtherUserProfileViewModel;
        this.navigator = navController;
    }

    @Override
    public final Unit invoke() {
        Object value;
        switch (this.classId){
            case 0: {
                SocialOtherUserProfileViewModel socialOtherUserProfileViewModel = this.state;
                StateFlow<?> state = socialOtherUserProfileViewModel.getResult();
                String username = socialOtherUserProfileViewModel.getInitialUsername();
                // getValue returns the current value only; a later change to the flow does not
                // alter a route already built.
                value = state.getValue();
                SocialOtherUserProfileResult.Success success = value instanceof SocialOtherUserProfileResult.Success ? (SocialOtherUserProfileResult.Success) value : null;
                SocialOtherUserProfile data;
                String name;
                // fall back to the username when the profile name is not loaded
                if (success == null || (data = success.getData()) == null || (name = data.getName()) == null) {
                    name = username;
                }
                NavHostController navController = this.navigator;
                SocialOtherUserFollowersRoute route = new SocialOtherUserFollowersRoute(username, name, 0);
                navController.navigate(route);
                break;
            }

            default: {
                SocialOtherUserProfileViewModel socialOtherUserProfileViewModel2 = this.state;
                StateFlow<?> state2 = socialOtherUserProfileViewModel2.getResult();
                String username2 = socialOtherUserProfileViewModel2.getInitialUsername();
                value = state2.getValue();
                SocialOtherUserProfileResult.Success success2 = value instanceof SocialOtherUserProfileResult.Success ? (SocialOtherUserProfileResult.Success) value : null;
                SocialOtherUserProfile data2;
                String name2;
                if (success2 == null || (data2 = success2.getData()) == null || (name2 = data2.getName()) == null) {
                    name2 = username2;
                }
                NavHostController navController2 = this.navigator;
                // Same as the case 0 route except for the last argument, 1.
                SocialOtherUserFollowersRoute route2 = new SocialOtherUserFollowersRoute(username2, name2, 1);
                navController2.navigate(route2);
                break;
            }

        }


        return Unit.INSTANCE;
    }
}
