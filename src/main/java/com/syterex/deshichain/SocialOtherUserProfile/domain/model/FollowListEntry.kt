/*
 * One user row in a follow list, where Gson maps the JSON "_id" key into id.
 */
package com.syterex.deshichain.SocialOtherUserProfile.domain.model

import com.google.gson.annotations.SerializedName

data class FollowListEntry(

  @SerializedName("_id")
  val id: String,

  val name: String,

  val username: String,

  val profileImage: String? = null
)
