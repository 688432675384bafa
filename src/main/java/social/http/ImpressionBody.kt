package social.http

import com.google.gson.annotations.SerializedName

/** Request body carrying the post ids of an impression report. */
data class ImpressionBody(
    @SerializedName("postIds") val postIds: List<String>
)
