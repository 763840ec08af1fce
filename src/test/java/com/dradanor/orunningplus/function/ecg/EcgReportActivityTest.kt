/*
 * Checks the ECG report screen, opened on a record with heart index 72 and a profile set on the
 * service: its top line, the drawn samples, sharing a screenshot through the content provider,
 * refusing a second share too soon, and closing. A second test counts age in whole years and shows
 * gender, with no gender shown as male and no birthday as age 0.
 */
package com.dradanor.orunningplus.function.ecg

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import com.dradanor.orunningplus.AppTest
import com.dradanor.orunningplus.bean.ECGBean
import com.dradanor.orunningplus.bean.UserInfo
import kotlinx.android.synthetic.main.activity_ecg_report.*
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar
import java.util.Date

class EcgReportActivityTest : AppTest() {
    private fun report(record: String = "0.1|", user: UserInfo.() -> Unit = {}): EcgReportActivity {
        service.getUserInfo().apply(user)
        return open(EcgReportActivity::class.java, ECGBean(record, null, 72)).get()
    }

    /**
     * Moves by days, then back by years: days 1 gives a birthday one day after today's date, years
     * ago, so the person is a year younger.
     */
    private fun yearsAgo(years: Int, days: Int): Date = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, days)
        add(Calendar.YEAR, -years)
    }.time

    /**
     * The started activity is the chooser; the shared URI sits in the send intent inside
     * EXTRA_INTENT, or null if nothing started.
     */
    private fun shared(activity: EcgReportActivity) = shadowOf(activity).nextStartedActivity
        ?.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)?.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)

    @Test
    fun showsDrawsSharesAndCloses() {
        val activity = report("0.1||0.5|0.2|") {
            name = "Ann"; gender = 1; birthday = yearsAgo(30, 0); height = 170; weight = 60
        }
        assertEquals("Name: Ann  Gender: Female  Age: 30  Height: 170  Weight: 60  Heart index: 72 ", activity.tv_top.text.toString())
        assertEquals(listOf(0.1f, 0.5f, 0.2f), activity.ecg_peport_view.points)
        activity.iv_share.performClick()
        val picture = activity.contentResolver.openInputStream(shared(activity)!!).use { BitmapFactory.decodeStream(it) }
        assertEquals(activity.window.decorView.width, picture.width)
        activity.btn_shareinpdf.performClick()
        // A share right after another is expected to start nothing; once the main looper has run
        // one second on, it works again.
        assertNull(shared(activity))
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        activity.btn_shareinpdf.performClick()
        assertNotNull(shared(activity))
        activity.iv_back.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun countsAgeInFullYearsAndShowsGender() {
        fun line(gender: Int?, born: Date?) = report { this.gender = gender; birthday = born }.tv_top.text.toString()
        assertTrue(line(2, yearsAgo(30, 1)).contains("Gender: Male  Age: 29 "))
        assertTrue(line(1, yearsAgo(30, -1)).contains("Gender: Female  Age: 30 "))
        assertTrue(line(null, null).contains("Gender: Male  Age: 0 "))
    }
}
