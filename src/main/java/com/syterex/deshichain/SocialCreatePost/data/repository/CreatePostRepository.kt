package com.syterex.deshichain.SocialCreatePost.data.repository

import android.content.Context
import android.net.Uri
import com.syterex.deshichain.SocialCreatePost.domain.model.CreatePostResult
import com.syterex.deshichain.SocialNetwork.SocialApiInterface
import com.syterex.deshichain.SocialSignIn.domain.model.SocialErrorResponse
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.io.copyTo
import kotlin.io.use
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

@Singleton
class CreatePostRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val apiInterface: SocialApiInterface
) {

    /**
     * Copies the content URI into a cache file so the part body can be sent from a File, and
     * returns the part with that file, which the caller deletes once the request has finished.
     * Returns null when the stream can't be opened, and createPost then sends the post without media.
     */
    private fun buildImagePart(partName: String, mediaUri: String): Pair<MultipartBody.Part, File>? {
        val uri = Uri.parse(mediaUri)
        val resolver = context.contentResolver
        val mimeType = resolver.getType(uri) ?: "image/*"
        val ext = when {
            mimeType.contains("png")  -> "png"
            mimeType.contains("webp") -> "webp"
            else                      -> "jpg"
        }
        // The timestamp keeps repeated uploads with the same part name from overwriting each
        // other's file.
        val tempFile = File(context.cacheDir, "$partName-${System.currentTimeMillis()}.$ext")
        resolver.openInputStream(uri)?.use { input ->
            tempFile.outputStream().use { output -> input.copyTo(output) }
        } ?: return null

        val requestBody = tempFile.asRequestBody(mimeType.toMediaTypeOrNull())
        return MultipartBody.Part.createFormData(partName, tempFile.name, requestBody) to tempFile
    }

    /**
     * Extracts a human-readable message from a failed Retrofit [Response].
     *
     * Priority order:
     *  1. Parse the server's error JSON body → use its `message` field.
     *  2. If body is null or unparseable, fall back to a generic message that
     *     includes the HTTP status code.
     *
     * The error body is read exactly once.
     */
    private fun parseErrorMessage(response: Response<*>): String {
        val rawErrorBody = response.errorBody()?.string()

        if (rawErrorBody != null) {
            try {
                // fromJson returns null for an empty body, hence the null-safe check on message.
                val parsedErrorResponse = Gson().fromJson(rawErrorBody, SocialErrorResponse::class.java)
                if (parsedErrorResponse?.message != null) {
                    return parsedErrorResponse.message
                }
            } catch (jsonParseException: Exception) {
                // Body was not valid JSON; fall back to the generic message.
            }
        }

        return "Something went wrong (Code: ${response.code()})"
    }


    suspend fun createPost(
        caption: String,
        tags: List<String>,
        mediaUri: String?
    ): CreatePostResult {
        return try {
            val captionBody = caption.toRequestBody("text/plain".toMediaTypeOrNull())
            val tagParts    = tags.map { tag ->
                // array field – each value gets its own part with the same key name
                MultipartBody.Part.createFormData("tags[]", tag)
            }
            val media = mediaUri?.let { buildImagePart("media", it) }

            val response = try {
                apiInterface.createPost(captionBody, tagParts, media?.first)
            } finally {
                media?.second?.delete()
            }
            // A 2xx reply with no body counts as an error and is reported with its status code.
            if (response.isSuccessful && response.body() != null) {
                CreatePostResult.Success(response.body()!!)
            } else {
                CreatePostResult.Error(parseErrorMessage(response))
            }
        } catch (networkException: Exception) {
            // SocketTimeoutException, UnknownHostException, etc.
            CreatePostResult.Error(networkException.message ?: "Unknown error occurred")
        }
    }
}
