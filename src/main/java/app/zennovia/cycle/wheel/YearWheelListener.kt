/*
 * Stores the year chosen on the year wheel into the fragment and logs a tracking event with it.
 */
package app.zennovia.cycle.wheel

import com.dradanor.orunningplus.function.zennoVia.firstEntry.PhysiologicalCycleLastFragment
import com.dradanor.orunningplus.view.WheelView.listener.OnItemSelectedListener

import app.util.TrackingConstants

class YearWheelListener(
    val cycleFragment: PhysiologicalCycleLastFragment,
    val years: MutableList<String>
) : OnItemSelectedListener {
    override fun onItemSelected(index: Int) {
        // Each entry in years must parse as an integer; the day list is not rebuilt here.
        cycleFragment.year = years[index].toInt()
        TrackingConstants.insertTrackEndEventToFb("bt_skipsaveuser  nextyear" + cycleFragment.year)
    }
}
