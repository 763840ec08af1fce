// Stand-in for RxAndroid's main-thread scheduler (served only as an AAR): runs each task by
// posting it to the main Looper's Handler.
package q.a.j0.b.a

import android.os.Handler
import android.os.Looper
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

fun a(): Scheduler = Schedulers.from { Handler(Looper.getMainLooper()).post(it) }
