package app

import com.dradanor.triaclelife.R

object ResourceIds {
    val wv_one = R.id.wv_one
}
