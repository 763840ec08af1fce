// Stand-in for RxJava 2's Schedulers.io() under its short name; hands on to io.reactivex.
package q.a.u0.a

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

val c: Scheduler
    get() = Schedulers.io()
