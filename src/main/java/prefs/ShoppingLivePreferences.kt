package prefs

import app.viewer.prefs.PreferenceStore

/** The viewer's key-value store (PreferenceStore) under the replay viewer's name, with string sets. */
object ShoppingLivePreferences {
    fun getStringSet(key: String): Set<String> = PreferenceStore.getStringSet(key)

    fun putStringSet(key: String, values: Set<String>) = PreferenceStore.putStringSet(key, values)
}
