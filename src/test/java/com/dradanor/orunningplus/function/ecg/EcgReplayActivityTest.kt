/*
 * Checks the ECG replay screen on records passed as sticky events: timed playback of the
 * "|"-separated samples, pausing, resuming, starting over after the end, opening the report with
 * the same record, and no drawing after destroy. A second test covers no record, empty entries and
 * a PPG list shorter than the ECG one.
 */
package com.dradanor.orunningplus.function.ecg

import b.a.a.g.BusEvent
import com.dradanor.orunningplus.AppTest
import com.dradanor.orunningplus.bean.ECGBean
import kotlinx.android.synthetic.main.activity_ecg_replay.*
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class EcgReplayActivityTest : AppTest() {
    private fun play(record: ECGBean?) = open(EcgReplayActivity::class.java, record).get()

    @Test
    fun playsStopsResumesAndOpensTheReport() {
        val record = ECGBean("0.1|0.5|0.2|", "1|2|3|", 72)
        val screen = open(EcgReplayActivity::class.java, record)
        val activity = screen.get()
        idle(8)
        assertEquals(listOf(0.1f, 0.5f), activity.ecg_view.points)
        activity.btn_play.performClick()
        idle(100)
        assertEquals(listOf(0.1f, 0.5f), activity.ecg_view.points)
        activity.btn_play.performClick()
        idle(100)
        // 0.5 and 2 appear twice, so resuming is expected to repeat the sample drawn before the
        // pause.
        assertEquals(listOf(0.1f, 0.5f, 0.5f, 0.2f), activity.ecg_view.points)
        assertEquals(listOf(1f, 2f, 2f, 3f), activity.ppg_view.points)
        assertEquals("Play", activity.btn_play.text.toString())
        activity.btn_play.performClick()
        // Playing after the end is expected to start over from the first sample, 0.1.
        idle()
        assertEquals(0.1f, activity.ecg_view.points.last())

        activity.btn_healthreport.performClick()
        assertEquals(EcgReportActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertSame(record, EventBus.getDefault().getStickyEvent(BusEvent::class.java).data)
        screen.destroy()
        idle(100)
        // The clock runs 100 ms past destroy and the line must not change.
        assertEquals(0.1f, activity.ecg_view.points.last())
    }

    @Test
    fun passesOverNoRecordEmptyEntriesAndShortPpg() {
        val empty = play(null)
        idle(100)
        assertEquals(listOf<Float>(), empty.ecg_view.points)
        // The empty entry between "1" and "3" is expected to be skipped, and the single PPG value
        // to end that line while the ECG goes on.
        val activity = play(ECGBean("1||3|", "5|", 0))
        idle(100)
        assertEquals(listOf(1f, 3f), activity.ecg_view.points)
        assertEquals(listOf(5f), activity.ppg_view.points)
    }
}
