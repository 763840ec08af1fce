/*
 * Sets up three wheels for the day the last period began: years holds last year and this one,
 * months 1 to 12, and days the day numbers of the current month. year and month start at today's
 * and are public so the year and month listeners can change them. The days list is not copied by
 * ArrayWheelAdapter, so the month listener, which gets the same list, can change what the day
 * wheel shows.
 */
package com.dradanor.orunningplus.function.zennoVia.firstEntry

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.util.CalendarUtils
import app.zennovia.cycle.wheel.MonthWheelListener
import app.zennovia.cycle.wheel.YearWheelListener

import com.dradanor.orunningplus.view.PickerView.adapter.ArrayWheelAdapter
import com.dradanor.orunningplus.view.WheelView.view.WheelView
import com.dradanor.triaclelife.R

import java.util.Calendar

/** Asks for the day the last period began, on a year, a month and a day wheel. */
class PhysiologicalCycleLastFragment : Fragment() {
    var year = Calendar.getInstance().get(Calendar.YEAR)
    /**
     * Calendar.MONTH counts from 0, so one is added to get 1 to 12.
     */
    var month = Calendar.getInstance().get(Calendar.MONTH) + 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_physiological_cycle_last, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The last period began this year or the year before.
        val years = mutableListOf((year - 1).toString(), year.toString())
        // For example, February of a leap year gives 29 items, "1" to "29".
        val days = (1..CalendarUtils.getMonthDays(year, month)).map { it.toString() }.toMutableList()
        // Index 1 selects this year, the second entry.
        wheel(R.id.wv_year, years, 1).setOnItemSelectedListener(YearWheelListener(this, years))
        wheel(R.id.wv_month, (1..12).map { it.toString() }, month - 1).setOnItemSelectedListener(MonthWheelListener(this, days))
        // Today's day is always within days, since the list covers the current month.
        wheel(R.id.wv_one, days, Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1)
    }

    /**
     * Throws if the id is not in the inflated view, so this runs only after onCreateView.
     */
    private fun wheel(id: Int, items: List<String>, current: Int) = (`_$_findCachedViewById`(id) as WheelView).apply {
        adapter = ArrayWheelAdapter(items)
        currentItem = current
    }

    fun `_$_findCachedViewById`(id: Int): View? = view?.findViewById(id)
}
