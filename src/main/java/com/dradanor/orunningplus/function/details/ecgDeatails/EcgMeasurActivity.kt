/*
 * Runs the live ECG measuring screen: a tutorial dialog on the first visit, a button that flips
 * the measuring flag and restarts a countdown, and an EventBus subscriber that plots incoming ECG
 * and PPG samples. ECG_INFO_DATA and PPG_INFO_DATA events set the electrode-contact labels, the
 * heart index text and the two chart views, and their samples are also collected as '|'-terminated
 * strings. onDestroy undoes the shared state: it stops the countdown, clears the measuring state
 * on the BLE service, stops the shared music player and unregisters from the bus.
 */
package com.dradanor.orunningplus.function.details.ecgDeatails

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import b.a.a.a.g.f.CountDownComplete
import b.a.a.a.g.f.CountDownConsumer
import b.a.a.a.g.f.DialogCancelListener
import b.a.a.a.g.f.DialogOkListener
import b.a.a.g.BusEvent
import b.a.a.m.AppLog
import b.a.a.m.MusicPlayer
import b.a.a.m.PreferenceHelper

import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.service.BleService
import com.dradanor.triaclelife.R
import com.zjw.zhbraceletsdk.bean.EcgInfo
import com.zjw.zhbraceletsdk.bean.PpgInfo

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_ecg_measur.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EcgMeasurActivity : BaseActivity() {
    var measuring = false
    private var ppgInfo: PpgInfo? = null
    private var ecgInfo: EcgInfo? = null
    /**
     * Kept so that a new press or onDestroy can dispose the running countdown.
     */
    private var countDownDisposable: Disposable? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_ecg_measur
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        setupToolbar(this)

        //弹窗
        val spValue = PreferenceHelper.get("IS_ECG_TEACHING", false)
        // The dialog shows only while the stored flag is false, and the flag is written right
        // after showing, so the tutorial appears once even if it is cancelled.
        if (spValue == false) {
            val dialog: AlertDialog = AlertDialog.Builder(this@EcgMeasurActivity).create()
            val view = LayoutInflater.from(this@EcgMeasurActivity)
                .inflate(R.layout.dialog_ecg, null)
            view.findViewById<View>(R.id.btn_dialog_cancel)
                .setOnClickListener(DialogCancelListener(dialog))
            view.findViewById<View>(R.id.btn_dialog_ok)
                .setOnClickListener(DialogOkListener(dialog))
            dialog.show()
            // These window changes come after show(), because an AlertDialog installs its own
            // layout when it is first shown and would replace the content view set here.
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            dialog.window?.setContentView(view)
            dialog.window?.setGravity(Gravity.CENTER)
            PreferenceHelper.put("IS_ECG_TEACHING", true)
        }



        setToolbarTitle(getString(R.string.ecg), true)

        btn_measuring.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                measuring = !measuring
                updateButtonText()


                // Every press restarts a 6-second countdown, whether measuring has just turned on
                // or off; intervalRange(1, 6, 0, 1s) emits 1 to 6, the first at once, and then
                // completes.
                startCountDown(6)

            }
        })


        tv_count_down.text = getString(R.string.countdown) + " 30"
    }

    @SuppressLint("SetTextI18n")
    private fun startCountDown(timeout: Long) {
        // Disposing first keeps a single countdown alive, so rapid presses restart it.
        countDownDisposable?.dispose()
        countDownDisposable =
            Observable.intervalRange(1, timeout, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(CountDownConsumer(this, timeout))
                .doOnComplete(CountDownComplete(this, timeout))
                .subscribe()
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownDisposable?.dispose()
        // Clears the service's measuring state whatever the local measuring flag holds.
        BleService.controller.getService().setMeasuring(false)

        // Lazily creates the shared player before stopping it
        if (MusicPlayer.instance == null) {
            synchronized(MusicPlayer::class.java) {
                if (MusicPlayer.instance == null) {
                    MusicPlayer.instance = MusicPlayer(this, "music/dd5.mp3")
                }
            }
        }
        MusicPlayer.instance!!.stop()
        unregisterEventBus(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: BusEvent) {
        when (event.key) {
            "ECG_INFO_DATA" -> {
                ecgInfo = event.data as EcgInfo
                // With ecgFallOff true the tuoluo label hides and the guide label follows
                // guideOff; otherwise tuoluo shows and the guide hides.
                if (ecgInfo!!.ecgFallOff) {
                    tv_tuoluo.visibility = View.GONE
                    if (ecgInfo!!.guideOff) {
                        tv_guide.visibility = View.VISIBLE
                    } else {
                        tv_guide.visibility = View.GONE
                    }
                } else {
                    tv_tuoluo.visibility = View.VISIBLE
                    tv_guide.visibility = View.GONE
                }
                val ecgData = ecgInfo!!.ecgData
                tv_hr.text = "" + ecgInfo!!.healtHeartIndex
                // Each sample is plotted and appended with a trailing '|', the separator
                // EcgReplayActivity splits on; nothing in this class clears the builders, so they
                // grow for the activity's lifetime.
                for (ecg in ecgData) {
                    ecgBuilder.append(ecg.toString())
                    ecgBuilder.append("|")
                    ecg_view.setLinePoint(ecg)
                }
            }
            "PPG_INFO_DATA" -> {
                ppgInfo = event.data as PpgInfo
                AppLog.logger.log("接收到PPG消息")
                val ppgData = ppgInfo!!.ppgData
                for (ppg in ppgData) {
                    ppgBuilder.append(ppg.toString())
                    ppgBuilder.append("|")
                    ppg_view.setLinePoint(ppg)
                }
            }

        }
    }

    private val ppgBuilder = StringBuilder()
    private val ecgBuilder = StringBuilder()

    private fun updateButtonText() {
        btn_measuring.text = if (measuring) resources.getText(R.string.measure_stop) else resources.getText(
                    R.string.measure_start)
    }

    override fun onStop() {
        super.onStop()
        // Re-syncs the button label with measuring when the screen stops.
        updateButtonText()
    }

    override fun initData() {
    }

    override fun initListeners() {}
    override fun onClick(v: View) {}

}
