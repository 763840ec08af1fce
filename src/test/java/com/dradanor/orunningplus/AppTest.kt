/*
 * Base for the Robolectric tests: before each test it sends RxJava's computation timers to a
 * TestScheduler and io work to trampoline, builds the BleService the application started, and
 * clears sticky EventBus events; afterwards it resets RxJava's hooks. open and idle start screens
 * and move time.
 */
package com.dradanor.orunningplus

import android.app.Activity
import b.a.a.g.BusEvent
import com.dradanor.orunningplus.bean.ECGBean
import com.dradanor.orunningplus.service.BleService
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The app as Android starts it, with RxJava's timers on a test clock. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val clock = TestScheduler()
    lateinit var service: BleService

    @Before
    fun startApp() {
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // nextStartedService is the intent from BaseApplication.onCreate; creating the service
        // from it sets controller's instance.
        service = Robolectric.buildService(BleService::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedService).create().get()
        EventBus.getDefault().removeAllStickyEvents()
    }

    @After
    fun stopApp() = RxJavaPlugins.reset()

    fun <T : Activity> open(screen: Class<T>, record: ECGBean? = null): ActivityController<T> {
        // Posted sticky before the activity is built, so BaseActivity's registration delivers it.
        record?.let { EventBus.getDefault().postSticky(BusEvent("ECG_DETAIL_DATA", it)) }
        return Robolectric.buildActivity(screen).setup().also { idle() }
    }

    fun idle(millis: Long = 0) {
        // Runs the timers due within millis, then the main-thread tasks they posted.
        clock.advanceTimeBy(millis, TimeUnit.MILLISECONDS)
        ShadowLooper.idleMainLooper()
    }
}
