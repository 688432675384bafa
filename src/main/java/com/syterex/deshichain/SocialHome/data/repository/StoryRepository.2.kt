package com.syterex.deshichain.SocialHome.data.repository

import android.content.Context
import androidx.core.net.toUri
import com.syterex.deshichain.SocialHome.data.local.StoryDao
import com.syterex.deshichain.SocialHome.data.local.StoryEntity
import com.syterex.deshichain.SocialHome.domain.model.CreateStoryResult
import com.syterex.deshichain.SocialHome.domain.model.CreatedStoryDto
import com.syterex.deshichain.SocialHome.domain.model.Story
import com.syterex.deshichain.SocialHome.domain.model.StoryAuthor
import com.syterex.deshichain.SocialHome.domain.model.StoryDto
import com.syterex.deshichain.SocialHome.domain.model.StoryGroup
import com.syterex.deshichain.SocialHome.domain.model.StoryViewer
import com.syterex.deshichain.SocialHome.domain.model.StoryViews
import com.syterex.deshichain.SocialNetwork.SocialApiInterface
import com.syterex.deshichain.SocialSignIn.domain.model.SocialErrorResponse
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import javax.inject.Singleton

private fun StoryDto.toStory() = Story(
    id = _id ?: "",
    mediaUrl = mediaUrl ?: "",
    caption = caption,
    author = StoryAuthor(
        id = author?._id ?: "",
        name = author?.name ?: "Unknown",
        username = author?.username,
        profileImage = author?.profileImage,
    ),
    viewsCount = viewsCount,
    viewedCount = viewedCount,
    isViewedByMe = isViewedByMe,
    createdAt = createdAt,
)

/**
 * A just-created story has no views yet, so the counts start at zero.
 */
private fun CreatedStoryDto.toStory() = Story(
    id = _id ?: "",
    mediaUrl = mediaUrl ?: "",
    caption = caption,
    author = StoryAuthor(
        id = author?._id ?: "",
        name = author?.name ?: "Unknown",
        username = author?.username,
        profileImage = author?.profileImage,
    ),
    viewsCount = 0,
    viewedCount = 0,
    isViewedByMe = false,
    createdAt = createdAt,
)

/**
 * The cache does not store view data, so cached stories always show zero views and isViewedByMe is
 * false.
 */
private fun StoryEntity.toStory() = Story(
    id = id,
    mediaUrl = mediaUrl,
    caption = caption,
    author = StoryAuthor(
        id = authorId,
        name = authorName,
        username = authorUsername,
        profileImage = authorProfileImage,
    ),
    viewsCount = 0,
    viewedCount = 0,
    isViewedByMe = false,
    createdAt = createdAt,
)

// Groups cached rows per author, keeping the feed order stored with each row.
internal fun List<StoryEntity>.toGroups(): List<StoryGroup> =
    sortedWith(compareBy({ it.groupOrder }, { it.storyOrder }))
        .groupBy { it.authorId }
        .map { (_, entities) ->
            val head = entities.first()
            // The rows were sorted before grouping and groupBy keeps first-seen key order, so
            // groups follow groupOrder and each group's stories follow storyOrder. Group fields
            // come from the first row; refreshStoriesFeed writes the same author fields and
            // hasUnseen on every row of a group.
            StoryGroup(
                authorId = head.authorId,
                authorName = head.authorName,
                authorUsername = head.authorUsername,
                authorProfileImage = head.authorProfileImage,
                hasUnseen = head.hasUnseen,
                stories = entities.map { it.toStory() },
            )
        }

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

        // The timestamp keeps repeated picks from reusing one cache file.
        val tempFile = File(context.cacheDir, "$fieldName-${System.currentTimeMillis()}.$extension")
        // A null stream means the URI could not be opened. No file is created and the caller gets
        // null.
        contentResolver.openInputStream(uri)?.use { input ->
            FileOutputStream(tempFile).use { output -> input.copyTo(output) }
        } ?: return null

        val body = tempFile.asRequestBody(mimeType.toMediaTypeOrNull())
        return MultipartBody.Part.createFormData(fieldName, tempFile.name, body)
    }

    private fun parseErrorMessage(response: Response<*>): String {
        // The error body is read once here. A missing body, unparsable JSON or a null message all
        // fall back to the status-code text.
        val raw = response.errorBody()?.string()
        return raw?.let {
            try {
                Gson().fromJson(it, SocialErrorResponse::class.java)?.message
            } catch (e: Exception) {
                null
            }
        } ?: "Something went wrong (Code: ${response.code()})"
    }

    suspend fun createStory(imageUri: String, caption: String): CreateStoryResult {
        return try {
            val mediaPart = buildImagePart("media", imageUri)
                ?: return CreateStoryResult.Error("Could not read the selected image")

            // A blank caption sends no caption part at all, not an empty one.
            val captionBody = caption.takeIf { it.isNotBlank() }
                ?.toRequestBody("text/plain".toMediaTypeOrNull())

            val response = apiInterface.createStory(mediaPart, captionBody)
            if (response.isSuccessful) {
                val story = response.body()?.story
                    ?: return CreateStoryResult.Error("Empty story response")
                // The refresh runs before returning so the cached feed already holds the new
                // story. It swallows its own errors, so a failed refresh still returns Success.
                refreshStoriesFeed()
                CreateStoryResult.Success(story.toStory())
            } else {
                CreateStoryResult.Error(parseErrorMessage(response))
            }
        } catch (e: Exception) {
            CreateStoryResult.Error(e.message ?: "Unknown error occurred")
        }
    }

    suspend fun getCachedStoriesForAuthor(authorId: String): List<Story> =
        storyDao.getForAuthor(authorId).map { it.toStory() }

    /**
     * Any HTTP failure or exception returns null; callers cannot tell the two apart.
     */
    suspend fun getSingleStory(storyId: String): Story? = try {
        val resp = apiInterface.getSingleStory(storyId)
        if (resp.isSuccessful) resp.body()?.story?.toStory() else null
    } catch (e: Exception) {
        null
    }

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

    suspend fun markAuthorSeen(authorId: String) {
        storyDao.markAuthorSeen(authorId)
    }

    fun observeCachedStories(): Flow<List<StoryGroup>> =
        storyDao.observeAll().map { rows -> rows.toGroups() }

    suspend fun refreshStoriesFeed() {
        try {
            val response = apiInterface.getStoriesFeed(cursor = null, limit = 20)
            if (!response.isSuccessful) return
            val groups = response.body()?.stories.orEmpty()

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
            // empty or missing stories list passes an empty list. Any exception, including from
            // the DAO, is swallowed, so callers never see a failed refresh.
            storyDao.replaceAll(entities)
        } catch (e: Exception) {
        }
    }
}
