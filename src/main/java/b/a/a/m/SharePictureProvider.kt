/*
 * Serves one PNG file in the cache directory to the app that receives a share: every URI opens
 * that same file, read-only, and query, insert, delete and update do nothing.
 * StringResources.share writes the file and sends uri with a read grant.
 */
package b.a.a.m

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor

import java.io.File

/** Lets the app that a share went to read the shared picture, and nothing else. */
class SharePictureProvider : ContentProvider() {
    override fun onCreate() = true

    override fun getType(uri: Uri) = "image/png"

    /**
     * The uri argument is ignored; if the file has not been written yet, open throws
     * FileNotFoundException.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file(context!!), ParcelFileDescriptor.MODE_READ_ONLY)

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0

    companion object {
        val uri: Uri = Uri.parse("content://com.dradanor.triaclelife.share/ecg_report.png")

        fun file(context: Context) = File(context.cacheDir, "ecg_report.png")
    }
}
