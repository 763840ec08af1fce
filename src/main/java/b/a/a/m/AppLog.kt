/*
 * Sends each message to Android's debug log under the tag "AppLog", through one shared logger.
 */
package b.a.a.m

import android.util.Log

/** The app's log. */
class AppLog {
    fun log(text: String) {
        Log.d("AppLog", text)
    }

    companion object {
        val logger = AppLog()
    }
}
