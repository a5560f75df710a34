/*
 * Shows a label followed by a cycling run of dots that grows from none to three and shrinks back.
 * The dot counts are built once in init by createBouncingNumbers. startAnimation then ticks once a
 * second on the main thread, and each tick advances currentIndex and redraws the label with that
 * many dots. Setting text shows it bare until the next tick. Clearing the composite disposable in
 * stopAnimation or on detach ends the ticking.
 */
package com.zalvalin.projects.core.common.view.android.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.zalvalin.projects.core.ResourceIdConstants
import com.zalvalin.projects.core.ResourceIds2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class ProjectsLoadingTextView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val textView: TextView
    /**
     * Dot counts for one full bounce, e.g. [0, 1, 2, 3, 2, 1] for maxNum 3.
     */
    private val numbers: List<Int>
    /**
     * Starts at 0, so the first tick shows numbers[1], one dot.
     */
    private var currentIndex = 0
    private val disposables = CompositeDisposable()

    init {
        View.inflate(context, ResourceIds2.projects_loading_text_view, this)
        textView = findViewById<View>(ResourceIdConstants.loading_textview) as TextView

        numbers = createBouncingNumbers(3)
    }

    var text: String = ""
        set(value) {
            // The stored value is what updateText later appends the dots to.
            field = value

            textView.text = value
        }

    @SuppressLint("SetTextI18n")
    private fun updateText() {
        textView.text = text + ".".repeat(getNextNumber())
    }

    private fun getNextNumber(): Int {
        // Increments first and then wraps, e.g. with six entries index 5 becomes 0, so the cycle
        // repeats without going out of bounds.
        currentIndex = ++currentIndex % numbers.size

        return numbers[currentIndex]
    }

    fun startAnimation() {
        // Clearing first keeps repeated starts from stacking several one-second tickers.
        disposables.clear()
        disposables.add(Observable.interval(1_000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Long> { updateText() }))
    }

    fun stopAnimation() {
        // Leaves whatever text and dots were last drawn in place.
        disposables.clear()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Ends the ticker so it does not keep running for a view that has left the window.
        disposables.clear()
    }

    companion object {
        /**
         * Builds 2 * maxNum values that rise from 0 to maxNum and fall back to 1, so the list
         * wraps smoothly into 0 again.
         */
        fun createBouncingNumbers(maxNum: Int): List<Int> {
            // Any maxNum of at least 1 passes, and maxNum 1 yields [0, 1].
            if (maxNum < 1) {
                throw IllegalArgumentException("Trying to generate invalid list, maxNum must be greater than 1")
            }

            return (0..(maxNum * 2 - 1))
                    .map { num ->
                        // Counts up from 0 to maxNum, then back down
                        when {
                            // Mirrors values past the peak: with maxNum 3, num 4 gives 3 - 1 = 2
                            // and num 5 gives 1.
                            num > maxNum -> maxNum - (num - maxNum)
                            else -> num
                        }
                    }
        }
    }
}
