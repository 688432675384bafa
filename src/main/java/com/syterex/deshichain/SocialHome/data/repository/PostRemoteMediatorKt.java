/*
 * Declares one private string constant, TAG, set to "PostRemoteMediator".
 */
package com.syterex.deshichain.SocialHome.data.repository;

public final class PostRemoteMediatorKt {
    private static final String TAG = "PostRemoteMediator";
}
