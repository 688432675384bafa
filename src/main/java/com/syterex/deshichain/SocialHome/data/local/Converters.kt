/*
 * Turns a tag list into one string joined by "|||" and back, reading an empty string as an empty
 * list.
 */
package com.syterex.deshichain.SocialHome.data.local

import androidx.room.TypeConverter

class Converters {
    @TypeConverter
    fun fromTags(value: List<String>): String = value.joinToString("|||")

    @TypeConverter
    fun toTags(value: String): List<String> =
        if (value.isEmpty()) emptyList() else value.split("|||")
}
