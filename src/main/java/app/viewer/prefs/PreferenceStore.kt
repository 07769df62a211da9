package app.viewer.prefs

import android.content.Context
import android.content.SharedPreferences
import app.ui.util.ResourceUtil

/**
 * The viewer's own key-value store: one SharedPreferences file of the application context that
 * ResourceUtil holds. Before that context is set, reads give the default and writes do nothing.
 */
object PreferenceStore {
    private const val PREFS_NAME = "calredex_viewer_prefs"

    private val prefs: SharedPreferences?
        get() = ResourceUtil.getContext()?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @JvmOverloads
    fun getString(key: String, defaultValue: String = ""): String = prefs?.getString(key, defaultValue) ?: defaultValue

    @JvmOverloads
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = prefs?.getBoolean(key, defaultValue) ?: defaultValue

    /** True when the value was written. */
    fun setString(key: String, value: String): Boolean = prefs?.edit()?.putString(key, value)?.commit() ?: false

    /** Writes in the background (apply), for callers that don't wait on the result. */
    fun putString(key: String, value: String) {
        prefs?.edit()?.putString(key, value)?.apply()
    }

    fun setBoolean(key: String, value: Boolean): Boolean = prefs?.edit()?.putBoolean(key, value)?.commit() ?: false

    /** A copy of the stored set (empty when none). */
    fun getStringSet(key: String): Set<String> = prefs?.getStringSet(key, null)?.toSet() ?: emptySet()

    fun putStringSet(key: String, values: Set<String>) {
        prefs?.edit()?.putStringSet(key, values)?.apply()
    }

    fun removeKey(key: String) {
        prefs?.edit()?.remove(key)?.apply()
    }
}
