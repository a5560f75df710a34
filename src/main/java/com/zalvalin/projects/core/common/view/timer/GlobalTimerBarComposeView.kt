/*
 * Shows an animated timer bar inside a Compose-hosted view, drives it from an injected presenter,
 * and forwards timer edit, log, delete and dialog callbacks to a delegate. The presenter pushes
 * models through updateUiModel and clearUiModel, and the host toggles the view with
 * setTimerBarVisibility. Both paths end in updateTimerBarVisibility, which needs a non-null model
 * and View.VISIBLE, and writes the result to timerBarVisible and to the animation target. Content
 * draws the current model, falls back to the last non-null one while the exit animation runs, and
 * drops that fallback once hiding settles.
 */
package com.zalvalin.projects.core.common.view.timer

import analytics.ScreenTracked
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.R
import dimens.AppDimens
import errors.ErrorHandler
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import modifiers.applyIfElse
import modifiers.isLargeScreen
import snackbar.SnackbarOwner
import snackbarhost.SnackbarManager
import snackbarhost.createSnackbarManager
import theme.AppTheme
import timerbar.TaskCallbacks
import timerbar.TimerBar
import timerbar.TimerBarView
import timerdelegate.TimerDelegate
import timermodel.TimerUiModel
import timerpresenter.TimerBarPresenter

/**
 * The context is cast to SnackbarOwner, ErrorHandler and TaskCallbacks, and to FragmentActivity in
 * init. A context lacking any of these makes inflation throw ClassCastException.
 */
class GlobalTimerBarComposeView(context: Context, attrs: AttributeSet?) :
    AbstractComposeView(context, attrs, 0),
    TimerBarView,
    SnackbarOwner by context as SnackbarOwner,
    ErrorHandler by context as ErrorHandler,
    ScreenTracked,
    TaskCallbacks by context as TaskCallbacks {

    @Inject
    lateinit var presenter: TimerBarPresenter

    /**
     * This public mirror of the computed visibility starts as false.
     */
    override val timerBarVisible = MutableStateFlow(false)
    /**
     * This is the target end inset in dp, set by setFabInset. The drawn padding animates toward it
     * rather than jumping.
     */
    private var timerBarFabOffset by mutableStateOf(0.dp)
    private var uiModel by mutableStateOf<TimerUiModel?>(null)
    // Last non-null model, kept so the exit animation still has content to show
    private var temporaryAnimationUiModel by mutableStateOf<TimerUiModel?>(null)
    /**
     * The transition starts hidden, so the first model shown plays the enter animation.
     */
    private var visibilityState = MutableTransitionState(timerBarVisible.value)

    private val timerDelegate: TimerDelegate
    private val snackbarManager: SnackbarManager

    init {
        // Injection must run first, because presenter is lateinit and is read on the next lines
        // and by the delegate and snackbar manager.
        ProjectsApplication.appComponent().inject(this)
        presenter.setCallerName(GlobalTimerBarComposeView::class.simpleName)

        timerDelegate = TimerDelegate.create(context as FragmentActivity, presenter, REQUEST_CODE)
        snackbarManager = createSnackbarManager(this, this, presenter)
    }

    @Composable
    private fun clearTemporaryUiModelIfNecessary() {
        // The fallback is cleared only after the transition has settled on hidden. Clearing it
        // earlier would blank the exiting content, because uiModel is already null by then.
        if (visibilityState.isIdle && !visibilityState.targetState) {
            temporaryAnimationUiModel = null
        }
    }

    /**
     * Springs toward timerBarFabOffset. For example, setFabInset(56f) eases the end padding from
     * fabGap to 56.dp + fabGap.
     */
    @Composable
    fun animatedTimerBarFabOffset(): Dp = animateDpAsState(
        targetValue = timerBarFabOffset,
        animationSpec = spring(visibilityThreshold = Dp.VisibilityThreshold)
    ).value

    override fun updateUiModel(uiModel: TimerUiModel?) {
        // A null model never overwrites the fallback, so hiding still has the last content to
        // animate out.
        if (uiModel != null) {
            temporaryAnimationUiModel = uiModel
        }
        this.uiModel = uiModel
        updateTimerBarVisibility()
    }

    override fun setFabInset(inset: Float) {
        timerBarFabOffset = inset.dp
    }

    override fun clearUiModel() {
        updateUiModel(null)
    }

    /**
     * Shifts the parent container rather than this view itself.
     */
    override fun setHostTranslationY(translationY: Float) {
        (parent as View).translationY = translationY
    }

    override fun setTimerBarVisibility(visible: Boolean) {
        // GONE removes the view from layout, and the recomputation below then hides the bar even
        // if a model is present.
        visibility = if (visible) View.VISIBLE else View.GONE
        updateTimerBarVisibility()
    }

    @Composable
    override fun Content() {
        AppTheme {
            clearTemporaryUiModelIfNecessary()
            AnimatedVisibility(
                visibleState = visibilityState,
                enter = fadeIn() + slideInVertically { it },
                exit = fadeOut() + slideOutVertically { it }
            ) {
                // During exit uiModel is already null, so the cached model keeps the bar drawn. If
                // neither model exists, nothing is emitted.
                val uiModel = uiModel ?: temporaryAnimationUiModel ?: return@AnimatedVisibility
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = AppDimens.spacing.screenEdge,
                            end = animatedTimerBarFabOffset() + AppDimens.spacing.fabGap,
                            bottom = AppDimens.spacing.screenEdge,
                        ),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val maxWidth = dimensionResource(R.dimen.timer_bar_max_width)
                    // On large screens the width is capped at timer_bar_max_width and the Row's
                    // End arrangement pushes the bar right; otherwise it fills the row. Each
                    // action is forwarded to the presenter, and item selection passes only the
                    // item's id.
                    TimerBar(
                        modifier = Modifier.applyIfElse(
                            enabledState = isLargeScreen(),
                            modifierWhenIfIsTrue = { sizeIn(maxWidth = maxWidth) },
                            modifierWhenIfIsElse = { fillMaxWidth() }
                        ),
                        timerUiModel = uiModel,
                        onPrimaryAction = {
                            presenter.onPrimaryAction()
                        },
                        onSecondaryAction = {
                            presenter.onSecondaryAction()
                        },
                        onTertiaryAction = {
                            presenter.onTertiaryAction()
                        },
                        onQuaternaryAction = {
                            presenter.onQuaternaryAction()
                        },
                        onItemSelected = {
                            presenter.onItemSelected(it.id)
                        }
                    )
                }
            }
        }
    }

    private fun updateTimerBarVisibility() {
        // Both conditions must hold. A model that arrives while the view is GONE leaves the bar
        // hidden until setTimerBarVisibility(true).
        val shouldShowTimerBar = uiModel != null && visibility == View.VISIBLE
        timerBarVisible.value = shouldShowTimerBar
        // Changing targetState starts the enter or exit animation in Content.
        visibilityState.targetState = shouldShowTimerBar
    }

    /**
     * This fixed name identifies the bar for ScreenTracked.
     */
    override val screenName: String
        get() = "GlobalTimerBar"

    override fun bindView() {
        // Attaches the snackbar manager to this view.
        snackbarManager.bindView(this)
    }

    /**
     * Timer actions go to the delegate built from the host activity and the presenter.
     */
    override fun editTimer(requestCode: Int, projectId: Long, taskId: Long, timerId: Long) {
        timerDelegate.editTimer(requestCode, projectId, taskId, timerId)
    }

    override fun logTimer(requestCode: Int, projectId: Long, taskId: Long, timerId: Long) {
        timerDelegate.logTimer(requestCode, projectId, taskId, timerId)
    }

    override fun deleteTimer(timerId: Long) {
        timerDelegate.deleteTimer(timerId)
    }

    override fun onDialogItemSelected(fragmentTag: String, which: Int, extraBundle: Bundle?) {
        timerDelegate.onDialogItemSelected(fragmentTag, which, extraBundle)
    }

    override fun onDialogPositiveClick(fragmentTag: String, extraBundle: Bundle?) {
        timerDelegate.onDialogPositiveClick(fragmentTag, extraBundle)
    }

    /**
     * Negative clicks and dismissals are ignored here.
     */
    override fun onDialogNegativeClick(fragmentTag: String, extraBundle: Bundle?) {}

    override fun onDialogDismissed() {}

    companion object {
        /**
         * This is the request code passed to TimerDelegate.create.
         */
        private const val REQUEST_CODE = 5364
    }
}
