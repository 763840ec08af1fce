// Stand-in for AppCompat's AlertDialog (not reachable here): a platform AlertDialog, made by its
// builder g.a(context).a().
package k.b.k

import android.app.AlertDialog
import android.content.Context

class g(context: Context) : AlertDialog(context) {
    class a(private val context: Context) {
        fun a(): g = g(context)
    }
}
