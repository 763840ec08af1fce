// Stand-in for RxAndroid's AndroidSchedulers (served only as an AAR): the main-thread scheduler
// runs each task by posting it to the main Looper's Handler.
package io.reactivex.android.schedulers

import android.os.Handler
import android.os.Looper
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

object AndroidSchedulers {
    fun mainThread(): Scheduler = Schedulers.from { Handler(Looper.getMainLooper()).post(it) }
}
