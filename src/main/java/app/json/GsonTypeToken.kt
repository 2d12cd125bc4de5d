/*
 * Generic subclass of Gson's TypeToken that adds no members of its own.
 */
package app.json

import com.google.gson.reflect.TypeToken

class GsonTypeToken<T>
    : TypeToken<T>()
