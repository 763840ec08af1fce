/*
 * Keeps at most 500 points and draws them as a red line that fills the view: the lowest point sits
 * on the bottom edge, the highest on the top, spaced evenly across the width.
 */
package com.dradanor.orunningplus.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/** Draws its latest points as a line, scaled to its height. */
class LineView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    val points = ArrayList<Float>()
    private val paint = Paint().apply {
        color = Color.RED
        style = Paint.Style.STROKE
        strokeWidth = 3f
    }

    fun setLinePoint(point: Float) {
        points.add(point)
        // A 501st point drops the oldest, so the line scrolls left.
        if (points.size > 500) {
            points.removeAt(0)
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val min = points.minOrNull() ?: return
        // The 1e-6 floor keeps a flat line from dividing by zero; points 1 and 3 in a 100-px tall
        // view give scale 50.
        val scale = height / maxOf(points.maxOrNull()!! - min, 1e-6f)
        val step = width / maxOf(points.size - 1f, 1f)
        val path = Path()
        points.forEachIndexed { i, point ->
            val y = height - (point - min) * scale
            if (i == 0) path.moveTo(0f, y) else path.lineTo(i * step, y)
        }
        canvas.drawPath(path, paint)
    }
}
