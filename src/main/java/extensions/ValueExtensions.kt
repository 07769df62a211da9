package extensions

import com.google.gson.Gson
import com.google.gson.JsonObject

/** Not null and not blank. */
fun String?.hasText(): Boolean = !isNullOrBlank()

/** The value would change: [other] is absent or holds another value. */
fun Long.isDifferentFrom(other: Long?): Boolean = other == null || this != other

fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L

/** The object as JSON without the named top-level fields (the logs leave long or secret fields out). */
fun Any.toJsonExcept(vararg fields: String): String {
    val gson = Gson()
    val json = gson.toJsonTree(this)
    if (json is JsonObject) {
        fields.forEach { json.remove(it) }
    }
    return gson.toJson(json)
}
