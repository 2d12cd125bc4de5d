/*
 * Gson adapter for Long that serializes to a JSON number and deserializes with a fallback.
 * defaultValue is 0L unless a value is given.
 */
package com.dordenia.common.http.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class LongGsonAdapter @JvmOverloads constructor(val defaultValue: Long = 0L) : JsonSerializer<Long>, JsonDeserializer<Long> {

    final override fun deserialize(element: JsonElement?, type: Type, context: JsonDeserializationContext): Long {
        // Any failure from asLong, such as for the string "abc", is swallowed and defaultValue is
        // returned.
        return try {
            return element?.asLong ?: defaultValue
        } catch (throwable: Throwable) {
            defaultValue
        }
    }

    final override fun serialize(src: Long, type: Type, context: JsonSerializationContext): JsonElement? {
        return JsonPrimitive(src)
    }
}
