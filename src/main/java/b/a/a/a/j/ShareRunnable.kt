package b.a.a.a.j

import com.dradanor.orunningplus.function.ecg.EcgReportActivity

/** Lets the report be shared again. */
class ShareRunnable(private val activity: EcgReportActivity) : Runnable {
    override fun run() {
        activity.sharing = false
    }
}
