/*
 * Base for the screens: onCreate sets the layout, registers the screen on EventBus, then calls
 * initViews, initData and initListeners in that order. It also makes the layout's toolbar the
 * action bar, whose back arrow finishes the screen. Nothing here unregisters the screen;
 * unregisterEventBus is there for that.
 */
package com.dradanor.orunningplus.base

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toolbar

import com.dradanor.triaclelife.R

import org.greenrobot.eventbus.EventBus

/** Registers the screen on EventBus before initViews, so that a sticky event has arrived by then. */
abstract class BaseActivity : Activity(), View.OnClickListener {
    abstract fun getLayoutId(): Int
    abstract fun initViews()
    abstract fun initData()
    abstract fun initListeners()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // EventBus throws here if the subclass has no @Subscribe method, so each subclass needs
        // one.
        EventBus.getDefault().register(this)
        initViews()
        initData()
        initListeners()
    }

    fun setupToolbar(activity: Activity) {
        activity.setActionBar(activity.findViewById<Toolbar>(R.id.toolbar))
    }

    fun setToolbarTitle(title: String, showBack: Boolean) {
        actionBar?.title = title
        actionBar?.setDisplayHomeAsUpEnabled(showBack)
    }

    /** The toolbar's back arrow closes the screen. */
    override fun onNavigateUp(): Boolean {
        finish()
        return true
    }

    fun unregisterEventBus(subscriber: Any) {
        EventBus.getDefault().unregister(subscriber)
    }
}
