package com.zalvalin.projects.core.version

import android.content.Context
import app.core.AndroidUtils
import com.zalvalin.projects.core.formatting.ScreenPresenter

/**
 * A presenter to handle the text view and the package manager for
 * showing the app's version name.
 *
 * @constructor Creates an instance of this presenter.
 */
class VersionPresenter(private val appContext: Context) : ScreenPresenter<TextEditorView>(),
        TextPresenter {

    // Protected
    override fun shouldRestoreState(): Boolean = false

    // Public
    override fun onViewCreated(view: TextEditorView) {
        // The base class handling runs before the text is set on the view.
        super.onViewCreated(view)
        // The value is read on every result rather than cached, so each delivered view shows the
        // installed package's version name.
        val packageInfo = AndroidUtils.getPackageInfo(appContext)
        view.showText(packageInfo.versionName)
    }

    // Protected
    override fun onInitComponents() {}
}
