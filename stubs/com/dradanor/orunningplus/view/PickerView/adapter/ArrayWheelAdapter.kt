// Stand-in for the wheel picker library's list adapter (the library is not served).
package com.dradanor.orunningplus.view.PickerView.adapter

class ArrayWheelAdapter<T>(private val items: List<T>) {
    fun getItemsCount(): Int = items.size

    fun getItem(index: Int): T? = items.getOrNull(index)
}
