// Stand-in for the wheel picker library's selection listener (the library is not served).
package com.dradanor.orunningplus.view.WheelView.listener

interface OnItemSelectedListener {
    fun onItemSelected(index: Int)
}
