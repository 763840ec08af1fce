/*
 * Replays a stored ECG recording. A sticky ECG_DETAIL_DATA event supplies an ECGBean whose
 * '|'-separated ECG and PPG strings are split into lists, and a timer plots one sample of each
 * every 8 ms. Play and pause share one button: updatePlayButton sets isPaused and the label,
 * togglePlay starts or disposes the timer, and currentIndex remembers where playback stopped.
 */
package com.dradanor.orunningplus.function.ecg

import android.view.View

import b.a.a.g.BusEvent
import b.a.a.m.AppLog
import b.a.a.m.StringResources

import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.bean.ECGBean
import com.dradanor.triaclelife.R

import kotlinx.android.synthetic.main.activity_ecg_replay.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class EcgReplayActivity : BaseActivity() {
    private var ecgList: List<String>? = null
    private var ppgList: List<String>? = null
    private var ecgBean: ECGBean? = null
    /**
     * The index of the last sample plotted; it is kept across a pause so playback resumes here,
     * and it is reset to 0 on completion or error.
     */
    private var currentIndex = 0
    var playDisposable: Disposable? = null
    private var isPaused = true
    private val pauseText = StringResources.holder.getString(R.string.pause)
    private val playText = StringResources.holder.getString(R.string.play)

    override fun getLayoutId(): Int {
        return R.layout.activity_ecg_replay
    }

    override fun initViews() {
        setupToolbar(this)
        setToolbarTitle(getString(R.string.ecg), true)
        // The report listeners are attached only if the sticky event has already set ecgBean by
        // this point.
        if (ecgBean != null) {
            btn_healthreport.setOnClickListener(HealthReportListener(ecgBean!!, this))
            btn_detailreport.setOnClickListener(DetailReportListener(ecgBean!!, this))
        }
        // Passing the old isPaused flips the state. Starting at true, updatePlayButton(true) sets
        // isPaused false and shows pause, and togglePlay(true) starts playback at once. A click
        // reverses this: isPaused becomes true and the timer is disposed.
        updatePlayButton(isPaused)
        togglePlay(!isPaused)
        btn_play.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                updatePlayButton(isPaused)
                togglePlay(!isPaused)
            }
        })
    }

    private fun togglePlay(play: Boolean) {
        val size = ecgList?.size?.toLong() ?: 0L
        if (play && size > 0) {
            // Emits size-1 values starting at currentIndex, one every 8 ms with no initial delay;
            // with currentIndex 40 and 100 samples that is 40 through 138, and the bounds check
            // below skips those past the list.
            playDisposable = Observable.intervalRange(currentIndex.toLong(), size - 1, 0, 8, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(
                    object : Consumer<Long> {
                        override fun accept(value: Long) {
                            currentIndex = value.toInt()
                            if (ecgList != null && currentIndex < ecgList!!.size) {
                                val ecg = ecgList!![currentIndex]
                                // A trailing '|' in the stored string leaves an empty last
                                // element, which is skipped; a non-numeric string makes toFloat
                                // throw and ends the stream through doOnError.
                                if (ecg.isNotEmpty()) {
                                    ecg_view.setLinePoint(ecg.toFloat())
                                }
                                // PPG uses the same index and is drawn only while its list is long
                                // enough.
                                if (ppgList != null && ppgList!!.size > currentIndex) {
                                    val ppg = ppgList!![currentIndex]
                                    if (ppg.isNotEmpty()) {
                                        ppg_view.setLinePoint(ppg.toFloat())

                                    }
                                }

                            }
                        }
                    }
                )
                .doOnError(
                    object : Consumer<Throwable> {
                        override fun accept(error: Throwable) {
                            AppLog.logger.log("心电播放错误 " + error)
                            currentIndex = 0
                        }
                    }
                )
                .doOnComplete(
                    object : Action {
                        override fun run() {
                            AppLog.logger.log("心电播放完毕")
                            currentIndex = 0
                            // Leaves the button showing play with isPaused true, so the next click
                            // restarts from index 0.
                            updatePlayButton(false)
                        }
                    }
                )
                .subscribe()
        } else {
            if (playDisposable != null) {
                playDisposable!!.dispose()
            }
            AppLog.logger.log("停止播放")
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    fun onGetEvent(event: BusEvent) {
        when (event.key) {
            "ECG_DETAIL_DATA" -> {
                ecgBean = event.data as ECGBean
                ecgList = ecgBean?.ecgDataArr?.split("|")?.toList()
                ppgList = ecgBean?.ppgDataArr?.split("|")?.toList()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        playDisposable?.dispose()
        unregisterEventBus(this)
    }

    private fun updatePlayButton(playing: Boolean) {
        isPaused = !playing
        if (playing) {
            btn_play.text = pauseText
        } else {
            btn_play.text = playText
        }
    }

    override fun initData() {}
    override fun initListeners() {}
    override fun onClick(v: View) {}
}
