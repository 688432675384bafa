/*
 * Manages stories: it uploads new ones as multipart requests, caches the feed locally and serves
 * single stories and view lists from the API. refreshStoriesFeed flattens the server's per-author
 * groups into rows that carry groupOrder and storyOrder. toGroups uses those indices to rebuild
 * the same grouping for observeCachedStories. createStory triggers a refresh after a successful
 * upload, so observers of the cache receive the updated feed. Single-story and view lookups bypass
 * the cache and return null on any failure.
 */
package com.syterex.deshichain.SocialHome.data.repository

import android.content.Context
import androidx.core.net.toUri
import com.syterex.deshichain.SocialHome.data.local.StoryDao
import com.syterex.deshichain.SocialHome.data.local.StoryEntity
import com.syterex.deshichain.SocialHome.domain.model.CreateStoryResult
import com.syterex.deshichain.SocialHome.domain.model.CreatedStoryDto
import com.syterex.deshichain.SocialHome.domain.model.Story
import com.syterex.deshichain.SocialHome.domain.model.StoryDto
import com.syterex.deshichain.SocialHome.domain.model.StoryGroup
import com.syterex.deshichain.SocialHome.domain.model.StoryViewer
import com.syterex.deshichain.SocialHome.domain.model.StoryViews
import com.syterex.deshichain.SocialNetwork.SocialApiInterface
import com.syterex.deshichain.SocialSignIn.domain.model.SocialErrorResponse
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Groups rows by author and sorts each group by storyOrder. Author details and hasUnseen come from
 * the first story. Groups are ordered by the groupOrder of the first row with that author in the
 * whole list. For example, author A rows with groupOrder 1 and author B rows with groupOrder 0
 * give [B, A]. An empty list gives no groups.
 */
private fun List<StoryEntity>.toGroups(): List<StoryGroup> =
    groupBy { it.authorId }
        .map { (authorId, rows) ->
            val ordered = rows.sortedBy { it.storyOrder }
            // This cannot throw, because groupBy only produces non-empty lists.
            val first = ordered.first()
            StoryGroup(
                authorId = authorId,
                authorName = first.authorName,
                authorProfileImage = first.authorProfileImage,
                hasUnseen = first.hasUnseen,
                stories = ordered.map { it.toStory() }
            )
        }
        .sortedBy { group -> first { it.authorId == group.authorId }.groupOrder }

private fun StoryEntity.toStory() = Story(
    id = id,
    authorId = authorId,
    authorName = authorName,
    authorUsername = authorUsername,
    authorProfileImage = authorProfileImage,
    mediaUrl = mediaUrl,
    caption = caption,
    createdAt = createdAt
)

/**
 * A missing id becomes "", a missing author id becomes "", and a missing author name becomes
 * "Unknown".
 */
private fun StoryDto.toStory(): Story {
    val a = author
    return Story(
        id = _id ?: "",
        authorId = a?._id ?: "",
        authorName = a?.name ?: "Unknown",
        authorUsername = a?.username,
        authorProfileImage = a?.profileImage,
        mediaUrl = mediaUrl,
        caption = caption,
        createdAt = createdAt
    )
}

/**
 * The created-story response carries no author data here, so the author fields are blank or null.
 */
private fun CreatedStoryDto.toStory() = Story(
    id = _id ?: "",
    authorId = "",
    authorName = "",
    authorUsername = null,
    authorProfileImage = null,
    mediaUrl = mediaUrl,
    caption = caption,
    createdAt = createdAt
)


@Singleton
class StoryRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val apiInterface: SocialApiInterface,
    private val storyDao: StoryDao,
) {

    // Copies the picked image into the cache so it can be uploaded as a file part.
    private fun buildImagePart(fieldName: String, uriString: String): MultipartBody.Part? {
        val uri = uriString.toUri()

        val contentResolver = context.contentResolver
        val mimeType = contentResolver.getType(uri) ?: "image/*"
        val extension = when {
            mimeType.contains("png") -> "png"
            mimeType.contains("webp") -> "webp"
            else -> "jpg"
        }

        // The name combines the field name and the current millisecond time, so repeated picks do
        // not overwrite one another in the cache directory.
        val tempFile = File(context.cacheDir, "$fieldName-${System.currentTimeMillis()}.$extension")
        // When the resolver cannot open the URI, the function returns null, and createStory
        // reports this as "Could not read the selected image".
        contentResolver.openInputStream(uri)?.use { input ->
            FileOutputStream(tempFile).use { output -> input.copyTo(output) }
        } ?: return null

        // The whole image is read into memory. The temp file is deleted in finally even if reading
        // throws. After that, only its name string is used for the form part.
        val body = try {
            tempFile.readBytes().toRequestBody(mimeType.toMediaTypeOrNull())
        } finally {
            tempFile.delete()
        }
        return MultipartBody.Part.createFormData(fieldName, tempFile.name, body)
    }

    private fun parseErrorMessage(response: Response<*>): String {
        val raw = response.errorBody()?.string()
        return raw?.let {
            try {
                Gson().fromJson(it, SocialErrorResponse::class.java)?.message
            } catch (e: Exception) {
                null
            }
        } ?: "Something went wrong (Code: ${response.code()})"
    }

    // Blank captions send no caption part. Coroutine cancellation is rethrown so it still
    // propagates. Every other exception becomes an Error carrying its message.
    suspend fun createStory(imageUri: String, caption: String): CreateStoryResult {
        return try {
            val mediaPart = buildImagePart("media", imageUri)
                ?: return CreateStoryResult.Error("Could not read the selected image")

            val captionBody = caption.takeIf { it.isNotBlank() }
                ?.toRequestBody("text/plain".toMediaTypeOrNull())

            val response = apiInterface.createStory(mediaPart, captionBody)
            if (response.isSuccessful) {
                val story = response.body()?.story
                    ?: return CreateStoryResult.Error("Empty story response")
                // The feed is refreshed before Success is returned. Refresh failures are
                // swallowed, so they never turn a successful upload into an error.
                refreshStoriesFeed()
                CreateStoryResult.Success(story.toStory())
            } else {
                CreateStoryResult.Error(parseErrorMessage(response))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            CreateStoryResult.Error(e.message ?: "Unknown error occurred")
        }
    }

    suspend fun getCachedStoriesForAuthor(authorId: String): List<Story> =
        storyDao.getForAuthor(authorId).map { it.toStory() }

    // A non-success status, a missing body or story, or any exception all yield null.
    suspend fun getSingleStory(storyId: String): Story? = try {
        val resp = apiInterface.getSingleStory(storyId)
        if (resp.isSuccessful) resp.body()?.story?.toStory() else null
    } catch (e: Exception) {
        null
    }

    // viewsCount is taken from the server as is, while viewers whose viewer object is null are
    // dropped. So viewsCount can exceed viewers.size.
    suspend fun getStoryViews(storyId: String): StoryViews? = try {
        val resp = apiInterface.getStoryViews(storyId)
        if (resp.isSuccessful) {
            val body = resp.body() ?: return null
            StoryViews(
                storyId = storyId,
                viewsCount = body.viewsCount,
                viewers = body.viewers.mapNotNull { dto ->
                    val u = dto.viewer ?: return@mapNotNull null
                    StoryViewer(
                        id = u._id ?: "",
                        name = u.name ?: "Unknown",
                        profileImage = u.profileImage,
                    )
                },
            )
        } else null
    } catch (e: Exception) {
        null
    }

    // This only updates the local cache and makes no API call.
    suspend fun markAuthorSeen(authorId: String) {
        storyDao.markAuthorSeen(authorId)
    }

    // Every emission from the DAO is regrouped through toGroups.
    fun observeCachedStories(): Flow<List<StoryGroup>> =
        storyDao.observeAll().map { rows -> rows.toGroups() }

    suspend fun refreshStoriesFeed() {
        try {
            val response = apiInterface.getStoriesFeed(null, 20)
            if (!response.isSuccessful) return
            val groups = response.body()?.stories.orEmpty()

            // Groups without an author id and stories without an id are skipped. The indices stay
            // positions in the response, so a skipped group leaves a gap: if group 0 is skipped,
            // the next group keeps groupOrder 1, and relative order is unchanged.
            val entities = buildList {
                groups.forEachIndexed { groupIdx, dto ->
                    val authorId = dto.author._id ?: return@forEachIndexed
                    dto.stories.forEachIndexed { storyIdx, s ->
                        val id = s._id ?: return@forEachIndexed
                        add(
                            StoryEntity(
                                id = id,
                                authorId = authorId,
                                authorName = dto.author.name ?: "Unknown",
                                authorUsername = dto.author.username,
                                authorProfileImage = dto.author.profileImage,
                                mediaUrl = s.mediaUrl,
                                caption = s.caption,
                                createdAt = s.createdAt,
                                hasUnseen = dto.hasUnseen,
                                groupOrder = groupIdx,
                                storyOrder = storyIdx,
                            )
                        )
                    }
                }
            }
            // Only the first page (cursor null, limit 20) is stored, and it replaces the cache. An
            // empty or missing stories list passes an empty list. Any exception other than
            // cancellation, including from the DAO, is swallowed, so callers never see a failed refresh.
            storyDao.replaceAll(entities)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
        }
    }
}
