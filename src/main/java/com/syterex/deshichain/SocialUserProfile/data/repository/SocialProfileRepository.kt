/*
 * Fetches and updates the signed-in user's social profile over the network, stores each returned
 * profile through the DAO, and clears the profile-setup pending flag in auth prefs once a profile
 * has both a profile and a cover image. Both public operations are cold flows that run on the IO
 * dispatcher, emit Loading first and then a Success or an Error. Exceptions are turned into Error
 * values rather than failing the flow. Image uploads go through buildImagePart, which copies each
 * content URI into a cache file that updateProfile deletes after the request. The cached profile
 * is read back through observeCachedProfile and getCurrentUserId.
 */
package com.syterex.deshichain.SocialUserProfile.data.repository

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import app.social.SocialAuthPrefs
import com.syterex.deshichain.SocialNetwork.SocialApiInterface
import com.syterex.deshichain.SocialSignIn.domain.model.SocialErrorResponse
import com.syterex.deshichain.SocialUserProfile.data.local.SocialProfileDao
import com.syterex.deshichain.SocialUserProfile.domain.model.SocialProfile
import com.syterex.deshichain.SocialUserProfile.domain.model.SocialProfileResult
import com.syterex.deshichain.SocialUserProfile.domain.model.UpdateProfileInput
import com.syterex.deshichain.SocialUserProfile.domain.model.UpdateProfileResult
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

/**
 * Hilt keeps one instance, and it holds the application context rather than an activity context.
 */
@Singleton
class SocialProfileRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val apiInterface: SocialApiInterface,
    private val profileDao: SocialProfileDao,
    private val socialTokenManager: SocialAuthPrefs
) {

    /**
     * Fetches the authenticated user's profile and caches it locally.
     */
    fun getOwnProfile(): Flow<SocialProfileResult> = flow {
        // Any exception, such as a network failure, becomes an Error with its message, or a
        // generic text when the message is null.
        try {
            emit(SocialProfileResult.Loading)

            val response = apiInterface.getOwnProfile()
            if (response.isSuccessful) {
                // A successful status with no body or no profile field still counts as an error.
                val profile = response.body()?.profile
                if (profile != null) {
                    // The cache is replaced before Success is emitted.
                    profileDao.upsert(SocialProfileRepositoryKt.toEntity(profile))
                    // Both images present means profile setup is complete
                    clearSetupFlagIfImagesPresent(profile)
                    emit(SocialProfileResult.Success(profile))
                } else {
                    emit(SocialProfileResult.Error("Empty profile response"))
                }
            } else {
                // Non-2xx statuses are reported through the server's error message when it can be
                // parsed.
                emit(SocialProfileResult.Error(parseErrorMessage(response)))
            }
        } catch (e: Exception) {
            emit(
                SocialProfileResult.Error(
                    e.message ?: "Unknown error occurred"
                )
            )
        }
    }.flowOn(Dispatchers.IO)

    /** Observes the locally cached profile. */
    fun observeCachedProfile() = profileDao.observe()

    /** The signed-in user's id from the cached profile, or null while no profile is cached. */
    suspend fun getCurrentUserId(): String? = profileDao.getOnce()?.id

    /**
     * Updates the profile. Only provided fields are submitted.
     */
    fun updateProfile(input: UpdateProfileInput): Flow<UpdateProfileResult> = flow {
        // Loading comes before the change check, so an input with no changes still yields Loading
        // and then Error.
        emit(UpdateProfileResult.Loading)

        if (!input.hasChanges) {
            emit(UpdateProfileResult.Error("Nothing to update"))
            return@flow
        }

        try {
            // When buildImagePart returns null, `return@flow emit(...)` emits the Error and leaves
            // the flow builder, so no request is sent.
            val profileImage = input.profileImageUri?.let {
                buildImagePart("profileImage", it)
                    ?: return@flow emit(
                        UpdateProfileResult.Error("Profile image must be 50 MB or smaller")
                    )
            }
            val coverImage = input.coverImageUri?.let {
                buildImagePart("coverImage", it)
                    ?: return@flow emit(
                        UpdateProfileResult.Error("Cover image must be 50 MB or smaller")
                    )
            }

            // The inner finally deletes the cache files whether the call returns or throws. The
            // outer catch then reports the exception.
            val response = try {
                // Retrofit leaves out null part arguments, so only the fields the input sets are
                // sent.
                apiInterface.updateProfile(
                    input.name?.toTextPart(),
                    input.bio?.toTextPart(),
                    input.website?.toTextPart(),
                    input.city?.toTextPart(),
                    input.relationshipStatus?.toTextPart(),
                    input.dob?.toTextPart(),
                    profileImage?.first,
                    coverImage?.first
                )
            } finally {
                // The second value of each pair is the cache file that backs the part body.
                listOfNotNull(profileImage?.second, coverImage?.second).forEach { it.delete() }
            }

            // The response is handled the same way as in getOwnProfile, and the profile is cached
            // before Success.
            if (response.isSuccessful) {
                val profile = response.body()?.profile
                if (profile != null) {
                    profileDao.upsert(SocialProfileRepositoryKt.toEntity(profile))
                    clearSetupFlagIfImagesPresent(profile)
                    emit(UpdateProfileResult.Success(profile))
                } else {
                    emit(UpdateProfileResult.Error("Empty profile response"))
                }
            } else {
                emit(UpdateProfileResult.Error(parseErrorMessage(response)))
            }
        } catch (e: Exception) {
            emit(
                UpdateProfileResult.Error(
                    e.message ?: "Unknown error occurred"
                )
            )
        }
    }.flowOn(Dispatchers.IO)

    // ------------------------------------------------------------
    // Helpers
    // ------------------------------------------------------------

    private fun String.toTextPart() = toRequestBody("text/plain".toMediaTypeOrNull())

    /** The image part with its cache copy, which the caller deletes once the request has finished. */
    private fun buildImagePart(partName: String, uriString: String): Pair<MultipartBody.Part, File>? {
        val uri = Uri.parse(uriString)
        val resolver = context.contentResolver
        // Resolve an image MIME type from the resolver, then the file extension, else jpeg
        val mime = resolver.getType(uri)
            ?.takeIf { it.startsWith("image/") && !it.contains("*") }
            ?: MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                ?.lowercase()
                ?.takeIf { it.isNotEmpty() }
                ?.let { extension ->
                    MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(extension)
                        ?.takeIf { it.startsWith("image/") && !it.contains("*") }
                }
            ?: "image/jpeg"

        // The file suffix is taken from the MIME text, so "image/heic" maps to jpg. The bytes are
        // copied unchanged.
        val extension = when {
            mime.contains("png") -> "png"
            mime.contains("webp") -> "webp"
            else -> "jpg"
        }

        // The millisecond timestamp keeps names apart between calls. The name is also sent as the
        // multipart filename.
        val tempFile = File(context.cacheDir, "$partName-${System.currentTimeMillis()}.$extension")
        // A null stream returns null before any file is written. Exceptions from opening the
        // stream propagate to updateProfile's catch.
        resolver.openInputStream(uri)?.use { input ->
            tempFile.outputStream().use { output -> input.copyTo(output) }
        } ?: return null

        // Reject images over 50 MB.
        if (tempFile.length() > MAX_IMAGE_BYTES) {
            // The size is checked after the full copy. A file of exactly 52,428,800 bytes passes.
            tempFile.delete()
            return null
        }

        // The body streams from the file at send time, so the file must exist until the request
        // completes.
        val body = tempFile.asRequestBody(mime.toMediaTypeOrNull())
        return MultipartBody.Part.createFormData(partName, tempFile.name, body) to tempFile
    }

    /** Clears the profile-setup flag when a profile arrives with both images set. */
    private fun clearSetupFlagIfImagesPresent(profile: SocialProfile) {
        // Blank image URLs count as missing. This path only clears the flag and never sets it.
        if (!profile.profileImage.isNullOrBlank() && !profile.coverImage.isNullOrBlank()) {
            socialTokenManager.setProfileSetupPending(false)
        }
    }

    private fun parseErrorMessage(response: Response<*>): String {
        // The error body can be read only once, so it is read here a single time.
        val errorBodyString = response.errorBody()?.string()
        val message = errorBodyString?.let {
            try {
                // Malformed JSON, or JSON without a message, falls back to the status text, for
                // example "Something went wrong (Code: 500)".
                Gson().fromJson(it, SocialErrorResponse::class.java)?.message
            } catch (e: Exception) {
                null
            }
        }
        return message ?: "Something went wrong (Code: ${response.code()})"
    }

    companion object {
        /**
         * The limit is 50 × 1024 × 1024 = 52,428,800 bytes.
         */
        private const val MAX_IMAGE_BYTES = 50L * 1024 * 1024
    }
}
