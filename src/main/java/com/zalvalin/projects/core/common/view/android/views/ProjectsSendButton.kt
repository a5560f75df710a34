/*
 * Drives a send button through three states held in a BehaviorSubject: a static icon, a one-shot
 * intro animation and a looping spinner. startIntroAnimation, resetState and the intro listener
 * push states. A single consumer receives each one, stops the Lottie view, then shows the matching
 * content. A click disables the button and starts the intro. When the intro ends the listener
 * pushes SPINNER, and if it is cancelled it pushes NONE. release drops the subscriptions and the
 * listener.
 */
package com.zalvalin.projects.core.common.view.android.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.LightingColorFilter
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorInt
import app.ui.util.setVisibleState
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.zalvalin.projects.core.ResourceIdConstants
import com.zalvalin.projects.core.ResourceIds2
import com.zalvalin.projects.core.ThemeAttrs
import com.zalvalin.projects.core.util.getColorFromAttr
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

class ProjectsSendButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * A BehaviorSubject replays the latest state to each new subscriber, which
     * setOnIntroAnimationCompletedListener relies on.
     */
    private val stateSubject: Subject<SendState>
    private val stateDisposable: Disposable
    /**
     * Subscription made by setOnIntroAnimationCompletedListener; null when none is active.
     */
    private var introDisposable: Disposable? = null

    private val lottieView: LottieAnimationView
    private val imageView: ImageView

    /**
     * Added only while the intro plays, and removed on its end, its cancel and every state change.
     */
    private val introListener: AnimatorListenerAdapter

    /**
     * Both compositions stay null until their asset finishes loading; applyAnimation loads by
     * asset name until then.
     */
    private var introAnimation: LottieComposition? = null
    private var spinnerAnimation: LottieComposition? = null

    init {
        View.inflate(context, ResourceIds2.projects_send_button, this)
        imageView = findViewById(ResourceIdConstants.image) as ImageView
        lottieView = findViewById(ResourceIdConstants.lottie) as LottieAnimationView

        // Loading completes asynchronously, so an intro started right after construction may use
        // the name fallback.
        LottieCompositionFactory.fromAsset(context, "send_button_animation_part_1.json").addListener {
            introAnimation = it
        }

        LottieCompositionFactory.fromAsset(context, "send_button_animation_part_2.json").addListener {
            spinnerAnimation = it
        }

        // Clearing any tint leaves updateColorFilter's filter as the only recoloring of the icon.
        imageView.imageTintList = null
        imageView.imageTintMode = null

        // Listener for play one time intro animation
        introListener = getIntroAnimatorListener()

        // State
        stateSubject = BehaviorSubject.create()
        // The subject starts with no value, so the consumer does nothing until the first state is
        // pushed.
        stateDisposable = stateSubject.subscribe(getStateListener())
    }

    private fun getIntroAnimatorListener(): AnimatorListenerAdapter {
        return object : AnimatorListenerAdapter() {
            /**
             * A cancelled intro returns the button to its plain icon.
             */
            override fun onAnimationCancel(animation: Animator?) {
                lottieView.removeAnimatorListener(introListener)

                resetState()
            }

            /**
             * A finished intro hands over to the looping spinner.
             */
            override fun onAnimationEnd(animation: Animator?) {
                lottieView.removeAnimatorListener(introListener)

                stateSubject.onNext(SendState.SPINNER)
            }
        }
    }

    private fun getStateListener(): Consumer<SendState> {
        return Consumer {
            imageView.clearAnimation()
            lottieView.clearAnimation()
            // The listener is removed before cancelAnimation, so a cancel caused by a state change
            // does not call back into resetState.
            lottieView.removeAnimatorListener(introListener)
            lottieView.cancelAnimation()

            when (it) {
                SendState.INTRO -> playIntroAnimation()
                SendState.SPINNER -> playSpinnerAnimation()
                SendState.NONE -> showImage()
            }
        }
    }

    private fun applyAnimation(animation: LottieComposition?, fallbackName: String) {
        when (animation) {
            null -> lottieView.setAnimation(fallbackName)
            else -> lottieView.setComposition(animation)
        }
    }

    private fun updateColorFilter() {
        // Enabled uses iconColor, disabled uses iconColorDisabled.
        val tintAttr = if (this.isEnabled) {
            ThemeAttrs.iconColor
        } else ThemeAttrs.iconColorDisabled

        @ColorInt val tintColor = context.theme getColorFromAttr tintAttr
        // With mul -1 (all bits set) each channel passes unchanged and tintColor is added per
        // channel, so black icon pixels become tintColor.
        imageView.colorFilter = LightingColorFilter(-1, tintColor)
    }

    private fun playIntroAnimation() {
        imageView setVisibleState false

        // Get animation view
        val view = lottieView

        // Setup animation
        view setVisibleState true

        // Set animation file
        applyAnimation(introAnimation, "send_button_animation_part_1.json")

        // Play animation
        view.repeatCount = 0
        // repeatCount 0 plays once, so the end callback fires and moves on to the spinner.
        view.playAnimation()

        // Continue to spinner animation
        view.addAnimatorListener(introListener)
    }

    private fun showImage() {
        // Starts transparent and fades in over 500 ms.
        imageView.alpha = 0f

        imageView setVisibleState true
        lottieView setVisibleState false

        imageView.animate()
                .alpha(1f)
                .setDuration(500)
                .apply {
                    // The apply block runs while the fade is set up, so the tint is in place as
                    // the icon appears.
                    updateColorFilter()
                }
    }

    private fun playSpinnerAnimation() {
        imageView setVisibleState false

        // Get animation view
        val view = lottieView

        // Setup animation
        view setVisibleState true

        // Set animation file
        applyAnimation(spinnerAnimation, "send_button_animation_part_2.json")

        // Play animation
        view.repeatCount = ValueAnimator.INFINITE
        // Loops until the next state change cancels it in the state consumer.
        view.playAnimation()
    }

    /**
     * Call when the button is done with; after this, pushed states no longer change the view.
     */
    fun release() {
        stateDisposable.dispose()
        introDisposable?.dispose()

        lottieView.removeAnimatorListener(introListener)
    }

    /**
     * Shows the static icon; the button is not re-enabled here.
     */
    fun resetState() {
        stateSubject.onNext(SendState.NONE)
    }

    fun startIntroAnimation() {
        stateSubject.onNext(SendState.INTRO)
    }

    private enum class SendState {
        NONE, INTRO, SPINNER
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        updateColorFilter()
    }

    /**
     * Wraps the caller's listener so each click first disables the button and starts the intro;
     * null removes the click listener.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        super.setOnClickListener(listener?.let {
            View.OnClickListener { view ->
                this.setEnabled(false)

                this.startIntroAnimation()

                it.onClick(view)
            }
        })
    }

    /**
     * Replaces any previous callback. func runs once, on the first state other than INTRO, and the
     * subscription then ends. Because the subject replays, it runs right away if the current state
     * is already NONE or SPINNER.
     */
    fun setOnIntroAnimationCompletedListener(func: () -> Unit) {
        // Stop listening
        introDisposable?.dispose()

        stateSubject.subscribe(object : Observer<SendState> {
            override fun onNext(state: SendState) {
                // SPINNER (intro finished) and NONE (intro cancelled or reset) both count as
                // completion.
                if (state != SendState.INTRO) {
                    // Stop listening
                    introDisposable!!.dispose()
                    introDisposable = null

                    func.invoke()
                }
            }

            // onSubscribe comes before any onNext, so introDisposable is set when the completion
            // branch disposes it.
            override fun onSubscribe(d: Disposable) {
                introDisposable = d
            }

            override fun onError(e: Throwable) {}
            override fun onComplete() {}
        })
    }
}
