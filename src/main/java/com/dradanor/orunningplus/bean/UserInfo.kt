package com.dradanor.orunningplus.bean

import java.util.Date

/** The user's profile; gender 1 is female. */
class UserInfo(
    var name: String? = null,
    var gender: Int? = null,
    var birthday: Date? = null,
    var height: Int? = null,
    var weight: Int? = null
)
