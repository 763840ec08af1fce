/*
 * Runs as a test that opens one screen on a record built from system properties, lets its timers
 * run, prints the text of its visible views and of a showing dialog, and saves a PNG of the window
 * under target, named for the screen.
 */
package com.dradanor.orunningplus

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dradanor.orunningplus.bean.ECGBean
import com.dradanor.orunningplus.function.details.ecgDeatails.EcgMeasurActivity
import com.dradanor.orunningplus.function.ecg.EcgReplayActivity
import com.dradanor.orunningplus.function.ecg.EcgReportActivity
import com.dradanor.orunningplus.function.zennoVia.firstEntry.PhysiologicalCycleLastFragment
import com.dradanor.orunningplus.view.WheelView.view.WheelView
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Starts -Dscreen on the record -Decg, -Dppg, -Dhr: see README. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenLauncher : AppTest() {
    @Test
    fun launch() {
        // hr defaults to "0" and must parse as an Int; a missing ecg or ppg leaves that field
        // null.
        val record = ECGBean(System.getProperty("ecg"), System.getProperty("ppg"), System.getProperty("hr", "0").toInt())
        val screen = System.getProperty("screen", "EcgReplayActivity")
        val activities = listOf(EcgMeasurActivity::class.java, EcgReplayActivity::class.java, EcgReportActivity::class.java)
        // A name not in the list, such as the fragment's, opens a plain Activity instead.
        val activity = open(activities.find { it.simpleName == screen } ?: Activity::class.java, record).get()
        if (screen == "PhysiologicalCycleLastFragment") {
            activity.fragmentManager.beginTransaction().add(android.R.id.content, PhysiologicalCycleLastFragment()).commitNow()
        }
        // 100 steps of 10 ms move the clock one second, running main-thread tasks after each step.
        repeat(100) { idle(10) }
        val root = activity.window.decorView
        print(root)
        // Only the latest dialog is printed, and only while it still shows.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { print(it.window!!.decorView) }
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        File("target/$screen.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun print(view: View) {
        // Hidden views and all their children are skipped.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println(view.text)
        // A wheel draws only its current item, so that is what is printed.
        if (view is WheelView) println(view.adapter?.getItem(view.currentItem))
        if (view is ViewGroup) (0 until view.childCount).forEach { print(view.getChildAt(it)) }
    }
}
