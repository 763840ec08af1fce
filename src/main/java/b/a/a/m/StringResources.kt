/*
 * Reads strings through the app context and shares a snapshot of a screen: share draws the window
 * into a bitmap, saves it as PNG to the file SharePictureProvider serves, then opens a chooser for
 * a send intent.
 */
package b.a.a.m

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas

import com.dradanor.orunningplus.base.BaseApplication

/** Strings from the app context, and sharing a picture of a screen. */
class StringResources {
    fun getString(id: Int): String = BaseApplication.context.getString(id)

    fun share(activity: Activity, context: Context) {
        val screen = activity.window.decorView
        // The window must be laid out first: a zero width or height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        SharePictureProvider.file(context).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val send = Intent(Intent.ACTION_SEND)
            .setType("image/png")
            .putExtra(Intent.EXTRA_STREAM, SharePictureProvider.uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(send, null))
    }

    companion object {
        val holder = StringResources()
    }
}
