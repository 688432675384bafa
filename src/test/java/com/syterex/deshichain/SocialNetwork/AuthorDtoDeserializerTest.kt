/*
 * Checks that AuthorDtoDeserializer, registered with Gson for AuthorDto, reads an author either
 * flat or wrapped in a "_doc" object with isFollowing beside it, and that both shapes give equal
 * results. Odd input degrades rather than failing: a bare JSON string gives a default AuthorDto, a
 * non-numeric level gives null and a non-boolean isVerified gives false.
 */
package com.syterex.deshichain.SocialNetwork

import com.syterex.deshichain.SocialHome.domain.model.AuthorDto
import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Test

class AuthorDtoDeserializerTest {
    private val gson = GsonBuilder().registerTypeAdapter(AuthorDto::class.java, AuthorDtoDeserializer()).create()

    private fun read(json: String) = gson.fromJson(json, AuthorDto::class.java)

    @Test fun readsTheFlatAndTheNestedShape() {
        val flat = read("""{"_id":"u1","name":"Ann","username":"ann","level":3,"isVerified":true,"isFollowing":true}""")
        val nested = read("""{"_doc":{"_id":"u1","name":"Ann","username":"ann","level":3,"isVerified":true},"isFollowing":true}""")
        assertEquals(flat, nested)
        assertEquals("ann", nested.username)
        assertEquals(true, nested.isFollowing)
    }

    @Test fun toleratesOddValues() {
        assertEquals(AuthorDto(), read("\"ann\""))
        val odd = read("""{"_id":"u2","level":"abc","isVerified":"maybe"}""")
        assertEquals(null, odd.level)
        assertEquals(false, odd.isVerified)
    }
}
