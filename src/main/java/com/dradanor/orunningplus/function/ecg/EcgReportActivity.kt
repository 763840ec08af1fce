/*
 * Shows an ECG report for one recording. The sticky ECG_DETAIL_DATA event supplies the ECGBean,
 * whose samples EcgReportSource produces on an io thread; EcgValueMapper maps them and they are
 * plotted on the main thread. The header line combines the user profile from the BLE service with
 * the recording's heart index. Both share controls run the same guarded shareReport, and the back
 * icon closes the screen.
 */
package com.dradanor.orunningplus.function.ecg

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View

import b.a.a.a.j.ShareRunnable
import b.a.a.g.BusEvent
import b.a.a.m.StringResources

import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.bean.ECGBean
import com.dradanor.orunningplus.service.BleService
import com.dradanor.triaclelife.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.Calendar

import kotlinx.android.synthetic.main.activity_ecg_report.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EcgReportActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_ecg_report
    }

    override fun initViews() {
        setupToolbar(this)
        iv_share.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                shareReport()
            }
        })
        btn_shareinpdf.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                shareReport()
            }
        })
        iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })
    }

    /**
     * Set on the first share request and not cleared anywhere in this class, so later clicks are
     * ignored unless other code resets it.
     */
    var sharing = false
    private fun shareReport() {
        if (!sharing) {
            sharing = true

            StringResources.holder.share(this, this)
            // ShareRunnable runs on the main looper one second after the share call.
            Handler(Looper.getMainLooper()).postDelayed(
                ShareRunnable(this),
                1000
            )
        }

    }

    @SuppressLint("SetTextI18n")
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    fun onGetEvent(event: BusEvent) {
        when (event.key) {
            "ECG_DETAIL_DATA" -> {
                val ecgBean = event.data as ECGBean
                val user = BleService.controller.getService().getUserInfo()
                val genderArr = arrayOf(
                    StringResources.holder.getString(R.string.profile_female),
                    StringResources.holder.getString(R.string.profile_male)
                )
                // genderArr holds female at 0 and male at 1; male is the default, and only a
                // gender value of 1 selects female.
                var gender: String? = genderArr[1]
                if (user.gender != null && user.gender == 1) {
                    gender = genderArr[0]
                }
                // map sits after observeOn, so EcgValueMapper runs on the main thread while the
                // source runs on io.
                Observable.create(EcgReportSource(ecgBean))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(EcgValueMapper.INSTANCE)
                    .doOnError(EcgErrorHandler.INSTANCE)
                    .subscribe(object : Consumer<Float> {
                        override fun accept(linePoint: Float) {
                            ecg_peport_view.setLinePoint(linePoint)
                        }
                    })
                // Age in full years; stays 0 when no birthday is set
                var age = 0
                val birthday = user.birthday
                if (birthday != null) {
                    val cal = Calendar.getInstance()
                    // require throws IllegalArgumentException when the birthday lies after the
                    // current time, which ends this handler before the header is set.
                    require(!cal.before(birthday)) { "The birthDay is before Now.It's unbelievable!" }
                    // Today's fields are read before cal is moved to the birthday, because the
                    // same Calendar is reused.
                    val yearNow = cal.get(Calendar.YEAR)
                    val monthNow = cal.get(Calendar.MONTH)
                    val dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH)
                    cal.time = birthday
                    val yearBirth = cal.get(Calendar.YEAR)
                    val monthBirth = cal.get(Calendar.MONTH)
                    val dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH)
                    age = yearNow - yearBirth
                    // Subtracts a year when this year's birthday has not come yet: monthNow 5, day
                    // 10 against monthBirth 5, day 20 with a year difference of 30 gives 29. MONTH
                    // is zero-based for both dates, so the comparison still holds.
                    if (monthNow < monthBirth || (monthNow == monthBirth && dayOfMonthNow < dayOfMonthBirth)) {
                        age--
                    }
                }
                // Kotlin string concatenation prints a null name, height or weight as the text
                // null.
                tv_top.text = (getString(R.string.user_info_name)
                        + ": "
                        + user.name
                        + "  "
                        + getString(R.string.profile_gender)
                        + ": "
                        + gender
                        + "  "
                        + getString(R.string.age)
                        + ": "
                        + age
                        + "  "
                        + getString(R.string.temp_height)
                        + ": "
                        + user.height
                        + "  "
                        + getString(R.string.profile_weight)
                        + ": "
                        + user.weight
                        + "  "
                        + getString(R.string.manage_hr)
                        + ": "
                        + ecgBean.healtHeartIndex + " ")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus(this)
    }

    override fun initData() {}
    override fun initListeners() {}
    override fun onClick(v: View) {}
}
