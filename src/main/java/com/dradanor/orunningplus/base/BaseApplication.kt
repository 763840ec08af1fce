package com.dradanor.orunningplus.base

import android.app.Application
import android.content.Context
import android.content.Intent

import com.dradanor.orunningplus.service.BleService

/** The app's start: keeps the app context for the helpers and starts BleService. */
class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        context = this
        startService(Intent(this, BleService::class.java))
    }

    companion object {
        lateinit var context: Context
            private set
    }
}
