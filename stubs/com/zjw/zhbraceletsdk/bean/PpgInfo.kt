// Stand-in for the bracelet SDK's PPG bean (the SDK is not served): one packet of PPG samples.
package com.zjw.zhbraceletsdk.bean

class PpgInfo(var ppgData: List<Float> = ArrayList())
