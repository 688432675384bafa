/*
 * Gson deserializer that builds an AuthorDto from a JSON object whose author fields sit either on
 * the object itself or inside a nested "_doc" object. Each field is read through null-tolerant
 * helpers, so an absent or JSON-null key becomes null instead of throwing.
 */
package com.syterex.deshichain.SocialNetwork

import com.syterex.deshichain.SocialHome.domain.model.AuthorDto
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

class AuthorDtoDeserializer : JsonDeserializer<AuthorDto> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): AuthorDto {
        // Arrays, primitives and JSON null all yield AuthorDto() with its default values instead
        // of an exception.
        if (!json.isJsonObject) return AuthorDto()

        val root = json.asJsonObject
        // The author fields may be nested under "_doc"; otherwise they sit on the object itself
        val doc = if (root.has("_doc") && root.get("_doc").isJsonObject) {
            root.getAsJsonObject("_doc")
        } else null

        // If "_doc" exists but is not an object, for example a plain id string, the fields are
        // read from the root.
        val source = doc ?: root

        // isFollowing is read from the field source first, then from the top-level object
        val isFollowing = source.optBoolean("isFollowing")
            ?: root.optBoolean("isFollowing")
            ?: false

        return AuthorDto(
            _id = source.optString("_id"),
            name = source.optString("name"),
            username = source.optString("username"),
            profileImage = source.optString("profileImage"),
            level = source.optInt("level"),
            isVerified = source.optBoolean("isVerified") ?: false,
            isFollowing = isFollowing
        )
    }

    private fun JsonObject.optString(key: String): String? {
        if (!has(key) || get(key).isJsonNull) return null
        return get(key).asString
    }

    private fun JsonObject.optBoolean(key: String): Boolean? {
        if (!has(key) || get(key).isJsonNull) return null
        // A value Gson cannot convert, such as an array, yields null, so isVerified then falls
        // back to false.
        return runCatching { get(key).asBoolean }.getOrNull()
    }

    private fun JsonObject.optInt(key: String): Int? {
        if (!has(key) || get(key).isJsonNull) return null
        // A non-numeric value, such as "abc", makes asInt throw, and runCatching turns that into a
        // null level.
        return runCatching { get(key).asInt }.getOrNull()
    }
}
