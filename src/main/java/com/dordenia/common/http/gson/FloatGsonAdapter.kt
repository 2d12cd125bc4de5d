/*
 * Gson adapter for Float that writes the value as a JSON number. Reads that fail fall back to
 * defaultValue, which is 0F unless given.
 */
package com.dordenia.common.http.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class FloatGsonAdapter @JvmOverloads constructor(val defaultValue: Float = 0F) : JsonSerializer<Float>, JsonDeserializer<Float> {

    final override fun deserialize(element: JsonElement?, type: Type, context: JsonDeserializationContext): Float {
        // Any Throwable from asFloat is caught, so input like "x1" or a JSON object returns
        // defaultValue.
        return try {
            return element?.asFloat ?: defaultValue
        } catch (throwable: Throwable) {
            defaultValue
        }
    }

    final override fun serialize(src: Float, type: Type, context: JsonSerializationContext): JsonElement? {
        return JsonPrimitive(src)
    }
}
