/*
 * Gson adapter for Double that reads with a fallback and writes the value as a plain JSON number.
 * @JvmOverloads also gives Java callers a no-argument constructor, which uses 0.0.
 */
package com.dordenia.common.http.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class DoubleGsonAdapter @JvmOverloads constructor(val defaultValue: Double = 0.0) : JsonSerializer<Double>, JsonDeserializer<Double> {

    final override fun deserialize(element: JsonElement?, type: Type, context: JsonDeserializationContext): Double {
        // A null element, or one that can't be read as a double, such as the string "abc", yields
        // defaultValue instead of throwing.
        return try {
            return element?.asDouble ?: defaultValue
        } catch (throwable: Throwable) {
            defaultValue
        }
    }

    final override fun serialize(src: Double, type: Type, context: JsonSerializationContext): JsonElement? {
        return JsonPrimitive(src)
    }
}
