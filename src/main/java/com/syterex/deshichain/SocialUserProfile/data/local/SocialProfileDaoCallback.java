/*
 * Function1 that passes its argument, cast to a_2, to one of two static query helpers on
 * SocialProfileDao_Impl, chosen by classId.
 */
package com.syterex.deshichain.SocialUserProfile.data.local;

import kotlin.jvm.functions.Function1;

import q5.a_2;

public final class SocialProfileDaoCallback implements Function1 {
    public final int classId;
    public final SocialProfileDao_Impl dao;

    public SocialProfileDaoCallback(SocialProfileDao_Impl socialProfileDao_Impl, int i) {
        this.classId = i;
        this.dao = socialProfileDao_Impl;
    }

    @Override
    public final Object invoke(Object obj) {
        // classId selects which DAO query this callback runs
        switch (this.classId) {
            // Only classId 0 runs getOnceProfile; any other value, not just 1, falls through to
            // observeFirstProfile.
            case 0:
                return SocialProfileDao_Impl.getOnceProfile(this.dao, (a_2) obj);
            default:
                return SocialProfileDao_Impl.observeFirstProfile(this.dao, (a_2) obj);
        }
    }
}
