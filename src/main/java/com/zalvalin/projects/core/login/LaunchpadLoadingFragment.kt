/*
 * Shows the loading animation during the Launchpad login by inflating a layout and limiting its
 * Lottie animation to part of its progress range.
 */
package com.zalvalin.projects.core.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.zalvalin.projects.core.ResourceIdConstants
import com.zalvalin.projects.core.ResourceIds2
import com.zalvalin.projects.core.common.view.BaseProjectsFragment
import com.zalvalin.projects.core.injection.FeatureComponent

/**
 * A minimal fragment used for the loading state of the Launchpad login flow. Displays a loading animation.
 */
public class LaunchpadLoadingFragment : BaseProjectsFragment() {

    public override fun getLabel(): String = "LaunchpadLoading"

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that injected members are set before the base
        // fragment's onCreate and initPresenters run.
        FeatureComponent.get().injectLaunchpadLoadingFragment(this)
        super.onCreate(savedInstanceState)
        initPresenters(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val loadingView = inflater.inflate(ResourceIds2.Fragments_Login_launchpadLoading, container, false)
        // Only a section of the animation is played
        loadingView.findViewById<LottieAnimationView>(ResourceIdConstants.Login_loading).apply {
            // Lottie leaves merge paths off by default, so they are switched on here.
            enableMergePathsForKitKatAndAbove(true)
            // Progress values are fractions of the whole animation, so only about 8% to 70% of it
            // plays.
            setMinProgress(0.08f)
            setMaxProgress(0.7f)
        }
        return loadingView
    }
}
