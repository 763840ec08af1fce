// Stand-in for the wheel picker library's WheelView (not served): it shows its current item, and a
// tap stands in for a scroll: to the next item (after the last, the first), told to the listener.
package com.dradanor.orunningplus.view.WheelView.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.dradanor.orunningplus.view.PickerView.adapter.ArrayWheelAdapter
import com.dradanor.orunningplus.view.WheelView.listener.OnItemSelectedListener

class WheelView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var adapter: ArrayWheelAdapter<*>? = null
    var currentItem = 0
    private var listener: OnItemSelectedListener? = null
    private val paint = Paint().apply {
        textSize = 40f
        textAlign = Paint.Align.CENTER
    }

    init {
        setOnClickListener {
            val count = adapter?.getItemsCount() ?: 0
            if (count > 0) {
                currentItem = (currentItem + 1) % count
                invalidate()
                listener?.onItemSelected(currentItem)
            }
        }
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawText(adapter?.getItem(currentItem)?.toString() ?: "", width / 2f, paint.textSize, paint)
    }
}
