// Stand-in for RxJava 2's Disposable under its short name; hands on to io.reactivex.
package q.a.k0

typealias c = io.reactivex.disposables.Disposable
