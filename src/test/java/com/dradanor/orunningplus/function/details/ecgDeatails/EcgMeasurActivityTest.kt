/*
 * Drives the ECG measuring screen from start to teardown: the toolbar title and 30-second
 * countdown, the teaching dialog, the measure button toggling its label and the service's flag,
 * ECG and PPG EventBus events shown on the heart rate label and two line views, and teardown
 * clearing the flag and unregistering. A second test maps an ECG event's fall-off and guide flags
 * to two hints.
 */
package com.dradanor.orunningplus.function.details.ecgDeatails

import android.view.View
import b.a.a.g.BusEvent
import b.a.a.m.MusicPlayer
import com.dradanor.orunningplus.AppTest
import com.dradanor.triaclelife.R
import com.zjw.zhbraceletsdk.bean.EcgInfo
import com.zjw.zhbraceletsdk.bean.PpgInfo
import kotlinx.android.synthetic.main.activity_ecg_measur.*
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class EcgMeasurActivityTest : AppTest() {
    @Test
    fun measuresFromOpenToLeave() {
        val screen = open(EcgMeasurActivity::class.java)
        val activity = screen.get()
        assertEquals("ECG", activity.actionBar!!.title)
        assertEquals("Countdown 30", activity.tv_count_down.text)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.btn_dialog_ok).performClick()
        assertFalse(dialog.isShowing)

        activity.btn_measuring.performClick()
        assertEquals("Stop measuring", activity.btn_measuring.text.toString())
        // CountDownComplete passes the screen's measuring state to the service only when the
        // countdown ends, so the flag is checked after the clock runs on.
        idle(5000)
        assertEquals("Countdown 0", activity.tv_count_down.text)
        assertTrue(service.isMeasuring())
        activity.btn_measuring.performClick()
        assertEquals("Start measuring", activity.btn_measuring.text.toString())
        // After stopping, the next countdown end is expected to leave the service not measuring.
        idle(6000)
        assertFalse(service.isMeasuring())

        EventBus.getDefault().post(BusEvent("ECG_INFO_DATA", EcgInfo(true, false, listOf(1f, 2f), 72)))
        EventBus.getDefault().post(BusEvent("PPG_INFO_DATA", PpgInfo(listOf(7f))))
        assertEquals("72", activity.tv_hr.text)
        assertEquals(listOf(1f, 2f), activity.ecg_view.points)
        assertEquals(listOf(7f), activity.ppg_view.points)

        service.setMeasuring(true)
        MusicPlayer.instance = null
        screen.pause().stop().destroy()
        assertFalse(service.isMeasuring())
        assertFalse(EventBus.getDefault().isRegistered(activity))

        val again = open(EcgMeasurActivity::class.java).get()
        // The latest dialog is still the first one, so reopening the screen is expected not to
        // show the teaching dialog again.
        assertEquals(dialog, ShadowDialog.getLatestDialog())
        // The home item is the toolbar's back arrow, which BaseActivity.onNavigateUp answers by
        // finishing.
        shadowOf(again).clickMenuItem(android.R.id.home)
        assertTrue(again.isFinishing)
    }

    @Test
    fun showsFallOffAndGuideHints() {
        val activity = open(EcgMeasurActivity::class.java).get()
        fun show(fallOff: Boolean, guideOff: Boolean): List<Int> {
            EventBus.getDefault().post(BusEvent("ECG_INFO_DATA", EcgInfo(fallOff, guideOff)))
            return listOf(activity.tv_tuoluo.visibility, activity.tv_guide.visibility)
        }
        // In these three cases the fall-off hint shows only when ecgFallOff is false, and the
        // guide hint only when both flags are true.
        assertEquals(listOf(View.VISIBLE, View.GONE), show(false, true))
        assertEquals(listOf(View.GONE, View.VISIBLE), show(true, true))
        assertEquals(listOf(View.GONE, View.GONE), show(true, false))
    }
}
