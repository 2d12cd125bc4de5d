/*
 * Gson adapter for Int whose deserialization never throws on unreadable values. Serialization
 * wraps the value in a JsonPrimitive. The default fallback is 0.
 */
package com.dordenia.common.http.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class IntegerGsonAdapter @JvmOverloads constructor(val defaultValue: Int = 0) : JsonSerializer<Int>, JsonDeserializer<Int> {

    final override fun deserialize(element: JsonElement?, type: Type, context: JsonDeserializationContext): Int {
        // A null element, or a string that asInt can't parse such as "12a", returns defaultValue.
        return try {
            return element?.asInt ?: defaultValue
        } catch (throwable: Throwable) {
            defaultValue
        }
    }

    final override fun serialize(src: Int, type: Type, context: JsonSerializationContext): JsonElement? {
        return JsonPrimitive(src)
    }
}
