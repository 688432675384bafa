/*
 * Copies a set of profile values into editable Compose states once a profile entity is present.
 * invoke builds a fresh copy through create and runs invokeSuspend on it; that copy shares every
 * state object with this one, so its writes reach the caller's states. The values written are the
 * strings and status given to the constructor, not fields read from the entity, which is only
 * checked for null. loadedState guards the copy so it happens at most once while it stays true.
 */
package app.social.ui3;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.syterex.deshichain.SocialUserProfile.data.local.SocialProfileEntity;
import com.syterex.deshichain.SocialUserProfile.domain.model.RelationshipStatus;

public final class ProfileStateLoader extends qb.i_2 implements yb.e_2 {
    private final String userName;
    private final String avatarUrl;
    private final String coverUrl;
    private final String bio;
    private final RelationshipStatus relationshipStatus;
    /**
     * Must hold a non-null Boolean, because it is unboxed before each check.
     */
    private final MutableState loadedState;
    private final State profileEntity;
    private final MutableState nameState;
    private final MutableState avatarState;
    private final MutableState coverState;
    private final MutableState bioState;
    private final MutableState statusState;

    public ProfileStateLoader(
            String userName,
            String avatarUrl,
            String coverUrl,
            String bio,
            RelationshipStatus relationshipStatus,
            MutableState loadedState,
            State profileEntity,
            MutableState nameState,
            MutableState avatarState,
            MutableState coverState,
            MutableState bioState,
            MutableState statusState,
            ob.c_2 completion) {
        super(2, completion);
        this.userName = userName;
        this.avatarUrl = avatarUrl;
        this.coverUrl = coverUrl;
        this.bio = bio;
        this.relationshipStatus = relationshipStatus;
        this.loadedState = loadedState;
        this.profileEntity = profileEntity;
        this.nameState = nameState;
        this.avatarState = avatarState;
        this.coverState = coverState;
        this.bioState = bioState;
        this.statusState = statusState;
    }

    @Override
    public final ob.c_2 create(Object value, ob.c_2 completion) {
        return new ProfileStateLoader(
                userName, avatarUrl, coverUrl, bio, relationshipStatus,
                loadedState, profileEntity, nameState, avatarState, coverState,
                bioState, statusState, completion);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        return ((ProfileStateLoader) create((kc.c0_2) first, (ob.c_2) second))
                .invokeSuspend(kb.k0.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        pb.a_2 suspended = pb.a_2.COROUTINE_SUSPENDED;
        zc.b_2.S(result);
        int zero = SocialProfileEditComponents.ZERO;
        // Both conditions are needed. For example, loaded false with entity null writes nothing,
        // and a later run after the entity appears writes all five states.
        if (!((Boolean) loadedState.getValue()).booleanValue()
                && ((SocialProfileEntity) profileEntity.getValue()) != null) {
            nameState.setValue(userName);
            avatarState.setValue(avatarUrl);
            coverState.setValue(coverUrl);
            bioState.setValue(bio);
            statusState.setValue(relationshipStatus);
            // Set last, so the states are marked loaded only after all five writes.
            loadedState.setValue(Boolean.TRUE);
        }
        return kb.k0.a;
    }
}
