/*
 * Reacts to a month wheel selection by storing the one-based month on the fragment, refilling the
 * shared day list for the fragment's current year and month, and setting a new adapter on the day
 * wheel.
 */
package app.zennovia.cycle.wheel

import com.dradanor.orunningplus.function.zennoVia.firstEntry.PhysiologicalCycleLastFragment
import com.dradanor.orunningplus.view.PickerView.adapter.ArrayWheelAdapter
import com.dradanor.orunningplus.view.WheelView.listener.OnItemSelectedListener
import com.dradanor.orunningplus.view.WheelView.view.WheelView
import com.dradanor.triaclelife.R

import app.util.CalendarUtils
import app.util.TrackingConstants

class MonthWheelListener(
    val cycleFragment: PhysiologicalCycleLastFragment,
    val days: MutableList<String>
) : OnItemSelectedListener {
    override fun onItemSelected(index: Int) {
        // The wheel index is zero-based, so index 0 stores month 1 and index 11 stores month 12.
        cycleFragment.month = index + 1
        // Uses whatever year is already stored on the fragment.
        val monthDays = CalendarUtils.getMonthDays(cycleFragment.year, cycleFragment.month)
        // Refill the day wheel with the days of the selected month
        days.clear()
        // A day count of 30 yields "1" through "30"; zero leaves the list empty.
        for (i in 1..monthDays) {
            days.add(i.toString())
        }
        (cycleFragment.`_$_findCachedViewById`(R.id.wv_one) as WheelView).adapter = ArrayWheelAdapter<String>(days)
        TrackingConstants.insertTrackEndEventToFb("bt_skipsaveuser  nextmonth" + cycleFragment.month)
    }
}
