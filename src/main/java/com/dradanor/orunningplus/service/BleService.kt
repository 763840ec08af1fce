/*
 * Holds one measuring flag and one UserInfo for the screens, reached through controller.getService
 * once onCreate has stored the running instance; it cannot be bound.
 */
package com.dradanor.orunningplus.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.dradanor.orunningplus.bean.UserInfo

/** Keeps the bracelet's measuring state and the current user's profile for the screens. */
class BleService : Service() {
    private var measuring = false
    private val userInfo = UserInfo()

    override fun onCreate() {
        super.onCreate()
        service = this
    }

    override fun onBind(intent: Intent?): IBinder? = null

    fun setMeasuring(measuring: Boolean) {
        this.measuring = measuring
    }

    fun isMeasuring(): Boolean = measuring

    fun getUserInfo(): UserInfo = userInfo

    companion object controller {
        private var service: BleService? = null

        /**
         * Throws NullPointerException if called before the service's onCreate.
         */
        fun getService(): BleService = service!!
    }
}
