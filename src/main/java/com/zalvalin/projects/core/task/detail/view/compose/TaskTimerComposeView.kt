/*
 * Draws a task timer as an Android view that hosts Compose content: a tinted rounded container
 * that widens and fades in, a row with either duration text or a spinner, and a button showing one
 * of two Lottie animations. `bind` pushes each model into a `TaskTimerDelegate`. `Content` then
 * asks the delegate which animation plays, what is visible and what accessibility text to expose,
 * and sends clicks back to it. The expanded flag comes from the expand animation's progress, and
 * one boolean `Transition` animates the container alpha, the container width and the text alpha
 * together.
 */
package com.zalvalin.projects.core.task.detail.view.compose

import accessibility.accessibilityLabel
import android.content.Context
import android.util.AttributeSet
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import res.R
import theme.Theme
import theme.actionColors
import timerdelegate.TaskTimerClickListeners
import timerdelegate.TaskTimerDelegate
import timermodel.TimerUiModel
import typography.toTextStyle
import theme.AppTheme

/**
 * A custom view that represents the timer on the Task details screen.
 */
class TaskTimerComposeView(
    context: Context,
    attrs: AttributeSet? = null,
) : AbstractComposeView(context, attrs) {

    /**
     * Starts with `TaskTimerClickListeners.empty()`, so a delegate exists before
     * `setClickListeners` is called; `setClickListeners` later swaps the listeners on this same
     * instance.
     */
    private var delegate: TaskTimerDelegate by mutableStateOf(TaskTimerDelegate(TaskTimerClickListeners.empty()))

    /**
     * Only forwards the model; `Content` reads it back through the delegate's queries, such as
     * `currentState()`, `durationText()` and the playing flags.
     */
    fun bind(uiModel: TimerUiModel) {
        delegate.update(uiModel)
    }

    @Composable
    override fun Content() {
        AppTheme {
            val expandComposition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.timer_expand))
            val iconComposition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.timer_icon))
            // Each playing flag comes from the delegate; the resulting progress values drive the
            // button's Lottie drawing, and `expandProgress` also feeds the expanded check below.
            val expandProgress by animateLottieCompositionAsState(expandComposition, delegate.isExpandAnimationPlaying())
            val iconProgress by animateLottieCompositionAsState(iconComposition, delegate.isIconAnimationPlaying())
            // The expanded state follows the progress of the expand animation.
            val isExpanded = remember { derivedStateOf { delegate.isExpanded(expandProgress) } }
            // Each property animated from this transition runs a 500 ms tween toward the value
            // chosen for the current boolean, so all three stay in step.
            val transition = updateTransition(isExpanded.value, label = "Timer State")
            val containerAlpha = transition.animatedContainerAlpha()
            val containerSize = transition.animatedContainerSize()
            val textAlpha = transition.animatedTextAlpha()
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The height is fixed at `COLLAPSED_WIDTH` (36dp) while the width animates, so the
                // collapsed container is a 36×36 rounded square. The end padding adds `SPACING`
                // outside that width, giving a footprint of 42dp collapsed and 118dp expanded.
                Box(
                    modifier = Modifier
                        .padding(end = SPACING)
                        .width(containerSize.value)
                        .height(COLLAPSED_WIDTH)
                        .clip(shape = RoundedCornerShape(Theme.dimensions.cornerRadius))
                        .background(
                            color = Theme.colors.actionColors().container.copy(alpha = containerAlpha.value)
                        )
                        .clickable { delegate.onContainerClick() },
                )
                // The fixed width of 118dp (112 + 6) equals the container's expanded footprint, so
                // both sit centred in the outer Box with matching widths once the timer is
                // expanded.
                Row(
                    modifier = Modifier
                        .width(EXPANDED_WIDTH + SPACING)
                        .semantics {
                            // A content description is set only when the delegate holds a model;
                            // the accessibility label is applied in every case.
                            val uiModel = delegate.currentState().uiModel
                            if (uiModel != null) {
                                contentDescription = uiModel.accessibilityDescription(resources)
                            }
                            accessibilityLabel(resources.getString(R.string.task_timer_accessibility_label))
                        },
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Both branches fade with `textAlpha`, so the text or spinner is invisible
                    // (alpha 0) while collapsed and fully shown at alpha 1 when expanded.
                    if (delegate.isDurationVisible()) {
                        // The text's own semantics are cleared, so screen readers announce only
                        // the Row's description rather than the raw duration as well.
                        Text(
                            style = Theme.typography.caption.toTextStyle(),
                            text = delegate.durationText(),
                            color = Theme.colors.actionColors().content,
                            modifier = Modifier
                                .clearAndSetSemantics { }
                                .padding(start = Theme.dimensions.spacingSmall)
                                .alpha(textAlpha.value),
                        )
                    } else {
                        // Shown in place of the duration whenever the delegate reports that the
                        // duration is not visible.
                        CircularProgressIndicator(
                            modifier = Modifier
                                .padding(start = Theme.dimensions.spacingXSmall)
                                .size(Theme.dimensions.iconSizeSmall)
                                .alpha(textAlpha.value),
                            color = Theme.colors.actionColors().content,
                            strokeWidth = 3.dp,
                        )
                    }
                    IconButton(
                        onClick = { delegate.onToggleClick() },
                    ) {
                        // While the icon animation plays, the button shows it; otherwise the
                        // button shows the expand animation at its current progress.
                        if (delegate.isIconAnimationPlaying()) {
                            LottieAnimation(
                                composition = iconComposition,
                                progress = { iconProgress },
                            )
                        } else {
                            LottieAnimation(
                                composition = expandComposition,
                                progress = { expandProgress },
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Wraps the four callbacks into `TaskTimerClickListeners` in the order start, resume, stop,
     * edit; the start callback is the only one without the model.
     */
    fun setClickListeners(
        onStartTimerClick: () -> Unit,
        onResumeTimerClick: (TimerUiModel) -> Unit,
        onStopTimerClick: (TimerUiModel) -> Unit,
        onEditTimerClick: (TimerUiModel) -> Unit,
    ) {
        delegate.setClickListeners(
            TaskTimerClickListeners(
                onStartTimerClick,
                onResumeTimerClick,
                onStopTimerClick,
                onEditTimerClick,
            ),
        )
    }

    @Composable
    private fun Transition<Boolean>.animatedContainerAlpha(): State<Float> {
        // Gives a faint tint, with alpha 0.08 when expanded and 0 when collapsed, so the collapsed
        // container has no visible background.
        return animateFloat(
            label = "Container visibility",
            transitionSpec = { tween(durationMillis = 500) },
            targetValueByState = { if (it) 0.08f else 0.0f },
        )
    }

    @Composable
    private fun Transition<Boolean>.animatedContainerSize(): State<Dp> {
        // Grows the container from 36dp to 112dp as the timer expands, and shrinks it back when it
        // collapses.
        return animateDp(
            label = "Container size",
            transitionSpec = { tween(durationMillis = 500) },
            targetValueByState = { if (it) EXPANDED_WIDTH else COLLAPSED_WIDTH },
        )
    }

    @Composable
    private fun Transition<Boolean>.animatedTextAlpha(): State<Float> {
        // Reaches 1 when expanded and 0 when collapsed.
        return animateFloat(
            label = "Text visibility",
            transitionSpec = { tween(durationMillis = 500) },
            targetValueByState = { if (it) 1f else 0.0f },
        )
    }

    /**
     * `COLLAPSED_WIDTH` also sets the container's height, and `SPACING` is counted both in the
     * container's end padding and in the Row's width.
     */
    companion object {
        private val EXPANDED_WIDTH = 112.dp
        private val COLLAPSED_WIDTH = 36.dp
        private val SPACING = 6.dp
    }
}
