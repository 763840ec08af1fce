package com.dradanor.orunningplus.bean

/** A stored ECG record: its samples as "|"-joined text, and the heart index. */
class ECGBean(
    var ecgDataArr: String? = null,
    var ppgDataArr: String? = null,
    var healtHeartIndex: Int = 0
)
