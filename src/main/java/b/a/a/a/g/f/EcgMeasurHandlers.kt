package b.a.a.a.g.f

import android.app.AlertDialog
import android.view.View

import com.dradanor.orunningplus.function.details.ecgDeatails.EcgMeasurActivity
import com.dradanor.orunningplus.service.BleService
import com.dradanor.triaclelife.R

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_ecg_measur.*

/** Closes the ECG teaching dialog. */
open class DialogCancelListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}

class DialogOkListener(dialog: AlertDialog) : DialogCancelListener(dialog)

/** Shows the seconds left on tick n of a countdown of timeout seconds. */
class CountDownConsumer(private val activity: EcgMeasurActivity, private val timeout: Long) : Consumer<Long> {
    override fun accept(n: Long) {
        activity.tv_count_down.text = activity.getString(R.string.countdown) + " " + (timeout - n)
    }
}

/** At the countdown's end, gives BleService the screen's measuring state. */
class CountDownComplete(private val activity: EcgMeasurActivity, timeout: Long) : Action {
    override fun run() {
        BleService.controller.getService().setMeasuring(activity.measuring)
    }
}
