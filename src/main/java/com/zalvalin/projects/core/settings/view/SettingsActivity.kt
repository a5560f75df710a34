/*
 * Hosts the settings preference screen and feeds it version text produced by an injected
 * presenter. onCreate injects dependencies, sets the layout and toolbar, then either adds a new
 * SettingsFragment or, after recreation, looks up the one already restored, so the fragment field
 * points at the displayed instance. Text from the presenter arrives through showText and is
 * forwarded to the fragment's version summary. The fragment calls back onStateRestored once its
 * view exists, and that runs initScreen.
 */
package com.zalvalin.projects.core.settings.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.ResourceIdConstants
import com.zalvalin.projects.core.ResourceIds2
import com.zalvalin.projects.core.common.view.BaseProjectsActivity
import com.zalvalin.projects.core.version.TextEditorView
import com.zalvalin.projects.core.version.TextPresenter

class SettingsActivity : BaseProjectsActivity(), TextEditorView, SettingsStateListener {
    /**
     * Filled by the core component in onCreate; it must be set before attachPresenter reads it, or
     * reading it throws.
     */
    lateinit var presenter: TextPresenter

    override fun getContainerId(): Int = ResourceIdConstants.settingsContainer

    /**
     * Null until onCreate creates or finds the fragment; while it is null, showText drops the
     * text.
     */
    private var fragment: SettingsFragment? = null

    override fun showText(value: CharSequence) {
        fragment?.setVersionSummary(value)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ProjectsApplication.getCoreComponent().injectSettingsActivity(this)
        setContentView(ResourceIds2.activitySettings)
        useToolbar()
        enableBackButton()
        // The fragment manager re-adds the fragment itself after recreation, so adding again would
        // stack a second copy; only the first creation adds one.
        if (savedInstanceState == null) {
            addFragment(createFragment())
        } else {
            fragment = getFragment<SettingsFragment>()
        }
        // Runs after the fragment field is set, so text the presenter sends from here on reaches
        // the fragment.
        attachPresenter(this, TextEditorView::class.java, presenter)
    }

    private fun createFragment(): Fragment {
        return SettingsFragment().also { fragment = it }
    }

    /**
     * Called from SettingsFragment.onViewCreated with the fragment's saved state, which is null on
     * first display.
     */
    override fun onStateRestored(savedInstanceState: Bundle?) {
        initScreen(savedInstanceState)
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, SettingsActivity::class.java)
        }
    }
}
