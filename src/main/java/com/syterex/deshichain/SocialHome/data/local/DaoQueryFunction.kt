/*
 * Turns an integer kind into one callable object. invoke picks a branch by kind and passes the
 * stored text, plus the argument cast to the type that branch expects, to a static helper on one
 * of the DAO implementations, returning that helper's result as it is. Any kind outside 0-21,
 * including a negative one, takes the string branch instead. Both fields are vals set at
 * construction, so one instance always runs the same operation.
 */
package com.syterex.deshichain.SocialHome.data.local

import com.syterex.deshichain.SocialReels.data.local.ReelDao_Impl
import com.syterex.deshichain.SocialReels.data.local.ReelRemoteKeyDao_Impl
import com.syterex.deshichain.SocialUserProfile.data.local.ProfileContentDao_Impl

/**
 * One function object that dispatches on [kind]: kinds 0-21 run a DAO statement with [text]
 * and the given connection; any other kind prefixes a line with [text] as indent.
 */
class DaoQueryFunction(val text: String, val kind: Int) : yb.c_2<Any?, Any?> {

    /**
     * Each branch casts the argument without checking it first. Passing the wrong type for a kind
     * therefore throws ClassCastException here, at the call, rather than being rejected anywhere
     * earlier.
     */
    override fun invoke(argument: Any?): Any? {
        return when (kind) {
            0 -> NotificationDao_Impl.clearAllNotifications(text, argument as q5.a_2)
            1 -> NotificationRemoteKeyDao_Impl.clearRemoteKeys(text, argument as q5.a_2)
            2 -> PostDao_Impl.clearAllPosts(text, argument as q5.a_2)
            // Kind 3 is the only branch that casts to q5.c_2 instead of q5.a_2, so whoever invokes
            // this kind must supply that other type.
            3 -> PostDao_Impl.observeAllPosts(text, argument as q5.c_2)
            4 -> PostDao_Impl.getAllPosts(text, argument as q5.a_2)
            5 -> PostDao_Impl.countPosts(text, argument as q5.a_2)
            6 -> PostDao_Impl.clearFeedPosts(text, argument as q5.a_2)
            7 -> PostDao_Impl.getLatestPost(text, argument as q5.a_2)
            8 -> PostDao_Impl.getOldestPost(text, argument as q5.a_2)
            9 -> PostDao_Impl.clearReactions(text, argument as q5.a_2)
            10 -> PostDao_Impl.getPendingReposts(text, argument as q5.a_2)
            11 -> PostDao_Impl.clearPendingReposts(text, argument as q5.a_2)
            12 -> PostRemoteKeyDao_Impl.clearRemoteKeys(text, argument as q5.a_2)
            13 -> StoryDao_Impl.clearAllStories(text, argument as q5.a_2)
            14 -> StoryDao_Impl.getAllStories(text, argument as q5.a_2)
            15 -> ReelDao_Impl.clearAllReels(text, argument as q5.a_2)
            16 -> ReelDao_Impl.getAllReels(text, argument as q5.a_2)
            17 -> ReelDao_Impl.countReels(text, argument as q5.a_2)
            18 -> ReelDao_Impl.getLatestReel(text, argument as q5.a_2)
            19 -> ReelRemoteKeyDao_Impl.clearRemoteKeys(text, argument as q5.a_2)
            20 -> ProfileContentDao_Impl.clearAllContent(text, argument as q5.a_2)
            21 -> ProfileContentDao_Impl.getAllContent(text, argument as q5.a_2)
            else -> {
                // Non-blank lines get the indent prepended; blank lines are padded up to the indent.
                var line = argument as String
                if (hc.t.u0(line)) {
                    // When the first check holds, a line shorter than text is replaced by text
                    // itself, and a line at least as long is returned unchanged. For example, a
                    // four-character text with a two-character line returns the text.
                    if (line.length < text.length) {
                        line = text
                    }
                } else {
                    line = a0.f_2.z(text, line)
                }
                line
            }
        }
    }
}
