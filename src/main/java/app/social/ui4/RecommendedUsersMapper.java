/*
 * Coroutine body that turns the current recommendations result into a list of SuggestedPerson rows
 * and publishes it to a mutable state. create builds a fresh copy bound to the same two states for
 * each run, invoke starts that copy, and invokeSuspend does the whole mapping in one step without
 * suspending. Only a Success result writes to usersState; any other result leaves the previously
 * published list untouched.
 */
package app.social.ui4;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.text.TextStyle;

import com.syterex.deshichain.SocialSignIn.domain.model.SocialRecommendationsResult;
import com.syterex.deshichain.SocialSignIn.domain.model.SocialUser;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RecommendedUsersMapper extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State recommendationsState;
    public final MutableState usersState;

    public RecommendedUsersMapper(State state, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.recommendationsState = state;
        this.usersState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RecommendedUsersMapper(this.recommendationsState, this.usersState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call gets its own instance, so separate runs never share a resume label.
        return ((RecommendedUsersMapper) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value delivered to the coroutine is a failure.
        ResultKt.throwOnFailure(obj);
        // The local is unused; reading the field ensures SocialHomeComponents is initialized.
        TextStyle textStyle = SocialHomeComponents.BodyTextStyle;
        SocialRecommendationsResult socialRecommendationsResult = (SocialRecommendationsResult) this.recommendationsState.getValue();
        if (socialRecommendationsResult instanceof SocialRecommendationsResult.Success) {
            List<SocialUser> data = ((SocialRecommendationsResult.Success) socialRecommendationsResult).getData().getData();
            // A null user list is treated as empty, which publishes an empty list rather than
            // skipping the update.
            Iterable iterable = (Iterable) (data == null ? EmptyList.INSTANCE : data);
            // The list is presized to the collection's size, or to 10 when the iterable is not a
            // Collection.
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                SocialUser socialUser = (SocialUser) it.next();
                // Missing fields get defaults. A null id or image becomes an empty string, a null
                // name becomes Unknown, a username ann becomes @ann while a null username stays
                // null, and a null verified flag counts as false.
                String str = socialUser.get_id();
                if (str == null) {
                    str = "";
                }
                String str2 = str;
                String name = socialUser.getName();
                if (name == null) {
                    name = "Unknown";
                }
                String str3 = name;
                String profileImage = socialUser.getProfileImage();
                if (profileImage == null) {
                    profileImage = "";
                }
                String str4 = profileImage;
                String username = socialUser.getUsername();
                String str5 = username != null ? "@".concat(username) : null;
                Boolean isVerified = socialUser.isVerified();
                arrayList2.add(new SuggestedPerson(str2, str3, str4, str5, isVerified != null ? isVerified.booleanValue() : false));
            }
            this.usersState.setValue(arrayList2);
        }
        return Unit.INSTANCE;
    }
}
