/*
 * Reads and writes boolean flags in the app's private "app" preferences; each call fetches them
 * afresh from BaseApplication.context, so that must be set before the first call.
 */
package b.a.a.m

import android.content.Context

import com.dradanor.orunningplus.base.BaseApplication

/** Flags kept in the app's SharedPreferences. */
object PreferenceHelper {
    private val preferences
        get() = BaseApplication.context.getSharedPreferences("app", Context.MODE_PRIVATE)

    fun get(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    fun put(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }
}
