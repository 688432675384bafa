/*
 * One page of posts, with the cursor and flag for further pages.
 */
package com.syterex.deshichain.SocialOtherUserProfile.domain.model

import com.syterex.deshichain.SocialHome.domain.model.Post

data class UserPostsPage(
    val posts: List<Post>,
    val nextCursor: String?,
    val hasMore: Boolean,
)
