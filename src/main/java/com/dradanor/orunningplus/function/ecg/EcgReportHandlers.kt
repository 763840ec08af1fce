package com.dradanor.orunningplus.function.ecg

import android.app.Activity
import android.content.Intent
import android.view.View

import b.a.a.g.BusEvent
import b.a.a.m.AppLog

import com.dradanor.orunningplus.bean.ECGBean

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

import org.greenrobot.eventbus.EventBus

/** Opens the ECG report for the record. */
open class HealthReportListener(private val bean: ECGBean, private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View) {
        EventBus.getDefault().postSticky(BusEvent("ECG_DETAIL_DATA", bean))
        activity.startActivity(Intent(activity, EcgReportActivity::class.java))
    }
}

class DetailReportListener(bean: ECGBean, activity: Activity) : HealthReportListener(bean, activity)

/** Emits each non-empty sample text of the record's ECG, then completes. */
class EcgReportSource(private val bean: ECGBean) : ObservableOnSubscribe<String> {
    override fun subscribe(emitter: ObservableEmitter<String>) {
        bean.ecgDataArr?.split("|")?.filter { it.isNotEmpty() }?.forEach { emitter.onNext(it) }
        emitter.onComplete()
    }
}

/** Turns a sample text into its value. */
class EcgValueMapper : Function<String, Float> {
    override fun apply(sample: String): Float = sample.toFloat()

    companion object {
        val INSTANCE = EcgValueMapper()
    }
}

/** Logs an error of the report's drawing. */
class EcgErrorHandler : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        AppLog.logger.log("ECG report error $error")
    }

    companion object {
        val INSTANCE = EcgErrorHandler()
    }
}
