/*
 * Shows a loading screen that plays a Lottie animation clipped to part of its timeline. onCreate
 * sets up the presenters. onCreateView inflates the layout, finds the animation view and passes it
 * to configureAnimation; subclasses can override that method and the asset name. The fragment acts
 * as its own callback and treats a context id as valid only when it is non-empty.
 */
package com.zalvalin.auth.presentation.login.appflow.view

import auth.R
import config.ScreenConfig
import mvp.Contract
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.zalvalin.ui.components.fragment.BaseTeamworkFragment

open class LaunchpadLoadingFragment : BaseTeamworkFragment<Contract>(ScreenConfig()) {

    /**
     * Read only inside configureAnimation, so a subclass that overrides it to play a different
     * asset takes effect when the view is built.
     */
    open val animationFile = "launchpad_loading_animation.json"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initPresenters(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_launchpad_loading, container, false)
        val animationView = view.findViewById<LottieAnimationView>(R.id.animation_view)

        configureAnimation(animationView)
        return view
    }

    // Plays only the 8%..70% segment of the animation.
    protected open fun configureAnimation(view: LottieAnimationView) {
        view.setAnimation(animationFile)
        view.enableMergePathsForKitKatAndAbove(true)
        view.setMinProgress(0.08F)
        view.setMaxProgress(0.7F)
    }

    override fun createCallback(): Contract = this

    override fun getLabel(): String = "LaunchpadLoading"

    /**
     * Rejects both null and "".
     */
    override fun isValidContextId(id: String?): Boolean = !id.isNullOrEmpty()

    companion object
}
