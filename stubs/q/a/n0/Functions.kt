// Stand-in for RxJava 2's Consumer (g) and Action (a) under their short names; hands on to
// io.reactivex.
package q.a.n0

typealias g<T> = io.reactivex.functions.Consumer<T>
typealias a = io.reactivex.functions.Action
