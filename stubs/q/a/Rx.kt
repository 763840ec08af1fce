// Stand-in for RxJava 2 under the short names that the app's code calls: each hands on to
// io.reactivex (rxjava 2.2.21), which does the work.
package q.a

typealias h<T> = io.reactivex.Observable<T>
typealias s_2<T> = io.reactivex.Observable<T>
