/*
 * Checks the last-period wheels on a plain activity: the day wheel first lists this month's days,
 * a tap moves the year wheel to last year, and tapping the month wheel round to February leaves 28
 * or 29 days. Each choice is expected in the AppLog log.
 */
package app.zennovia.cycle.wheel

import android.app.Activity
import com.dradanor.orunningplus.AppTest
import com.dradanor.orunningplus.function.zennoVia.firstEntry.PhysiologicalCycleLastFragment
import com.dradanor.orunningplus.view.WheelView.view.WheelView
import com.dradanor.triaclelife.R
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.shadows.ShadowLog
import java.time.Year
import java.time.YearMonth

class CycleWheelTest : AppTest() {
    @Test
    fun picksYearThenFebruaryAndRefillsTheDays() {
        val today = YearMonth.now()
        val activity = open(Activity::class.java).get()
        val fragment = PhysiologicalCycleLastFragment()
        activity.fragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val days = activity.findViewById<WheelView>(R.id.wv_one)
        assertEquals(today.lengthOfMonth(), days.adapter!!.getItemsCount())

        // The year wheel starts at index 1, this year; one tap wraps it to index 0, last year.
        activity.findViewById<WheelView>(R.id.wv_year).performClick()
        val lastYear = today.year - 1
        assertEquals(lastYear, fragment.year)
        // Taps from month m to February: (13 - m) % 12 + 1; m = 5 gives 9 taps, index 4 to 13 % 12
        // = 1; m = 2 gives 12, all the way round.
        repeat((13 - today.monthValue) % 12 + 1) { activity.findViewById<WheelView>(R.id.wv_month).performClick() }
        assertEquals(2, fragment.month)
        assertEquals(if (Year.isLeap(lastYear.toLong())) 29 else 28, days.adapter!!.getItemsCount())
        val log = ShadowLog.getLogsForTag("AppLog").map { it.msg }
        assertTrue(log.containsAll(listOf("bt_skipsaveuser  nextyear$lastYear", "bt_skipsaveuser  nextmonth2")))
    }
}
