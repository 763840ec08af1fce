package app.util

import java.time.YearMonth

object CalendarUtils {
    /** Days in the month (1-based) of the Gregorian year. */
    fun getMonthDays(year: Int, month: Int): Int = YearMonth.of(year, month).lengthOfMonth()
}
