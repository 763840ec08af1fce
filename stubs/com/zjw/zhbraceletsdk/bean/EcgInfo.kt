// Stand-in for the bracelet SDK's ECG bean (the SDK is not served): one packet of ECG samples as
// the bracelet reports it.
package com.zjw.zhbraceletsdk.bean

class EcgInfo(
    var ecgFallOff: Boolean = false,
    var guideOff: Boolean = false,
    var ecgData: List<Float> = ArrayList(),
    var healtHeartIndex: Int = 0
)
