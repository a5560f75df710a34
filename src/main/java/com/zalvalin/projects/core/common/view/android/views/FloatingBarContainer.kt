/*
 * Keeps a list fragment's bottom padding and the host's floating bar offset matched to whether a
 * speed-dial fab and the host's timer bar are visible. Fab visibility lives in fabVisible, which
 * is fed by a layout listener on the fab, by setFabVisible and by onResume. Timer bar visibility
 * comes from the host, or is a constant false when the context is not a TimerBarHost. While the
 * view-tree lifecycle is started, collectors on both flows call updateBars on each value, and
 * showing the owning fragment again does the same. Attaching registers the lifecycle, hidden-state
 * and fab listeners; detaching removes only the hidden-state ones.
 */
package com.zalvalin.projects.core.common.view.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.leinardi.android.speeddial.SpeedDialView
import com.zalvalin.projects.core.common.view.list.BaseListFragment
import hiddenstate.HiddenStateAware
import hiddenstate.HiddenStateChangeListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import res.R
import timer.TimerBarHost
import timer.VisibilityObserver
import units.dp

internal class FloatingBarContainer(
	context: Context,
	attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0), HiddenStateChangeListener {
	
	/**
	 * Null when the context is not a TimerBarHost; updateFabPosition then does nothing.
	 */
	private val host = context as? TimerBarHost
	private val observer: VisibilityObserver = VisibilityObserver()
	private val layoutListener = LayoutChangeListener()
	private val lifecycleObserver = LifecycleObserver()
	private val fabVisible = MutableStateFlow(false)
	private val timerBarVisible: StateFlow<Boolean> = host?.timerBarVisible ?: MutableStateFlow(false)
	
	/**
	 * findFragment throws when no fragment owns this view; runCatching turns that into null here
	 * and in the other lookups.
	 */
	private fun getHiddenStateObservable() = runCatching {
		findFragment<Fragment>() as? HiddenStateAware
	}.getOrNull()

	/**
	 * Throws if the view tree has no LifecycleOwner, so this is usable only while attached under
	 * one.
	 */
	private fun getScope() = ViewTreeLifecycleOwner.get(this)!!.lifecycleScope

	/**
	 * Only a fragment becoming visible refreshes the bars; hiding it changes nothing.
	 */
	override fun onHiddenStateChanged(fragment: Fragment, hidden: Boolean) {
		if(!hidden) updateBars()
	}
	
	private fun updateBars() {
		updateFragmentBar()
		updateFabPosition()
	}
	
	private fun updateFragmentBar() {
		(runCatching { findFragment<Fragment>() }.getOrNull() as? BaseListFragment)
			?.takeUnless { it.isHidden }
			?.bottomPadding = when {
			// Either bar showing gives the large padding; the assignment is skipped when the
			// fragment is missing, hidden or not a BaseListFragment.
			fabVisible.value || timerBarVisible.value -> Dimens.largeSize
			else                                      -> Dimens.noOffset
		}
	}
	
	// Sets the host's floating bar offset depending on the fab's visibility.
	private fun updateFabPosition() {
		// Skipped while the fragment is hidden or absent.
		runCatching { findFragment<Fragment>() }.getOrNull()
			?.takeUnless { it.isHidden }
			?.let {
				host?.setFloatingBarOffset(
					if (fabVisible.value) Dimens.mediumSize else Dimens.smallSize
				)
			}
	}
	
	/**
	 * StateFlow drops an equal value, so the collectors and updateBars run only on a real change.
	 */
	fun setFabVisible(visible: Boolean) {
		fabVisible.value = visible
	}
	
	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		
		// The same observer is added on each attach; adding it again is a no-op. It removes itself in onDestroy.
		ViewTreeLifecycleOwner.get(this)!!.lifecycle.addObserver(lifecycleObserver)
		
		// Both listeners are registered only if the owning fragment implements HiddenStateAware.
		getHiddenStateObservable()?.addHiddenStateChangeListener(observer)
		getHiddenStateObservable()?.addHiddenStateChangeListener(this)
		
		// findViewById searches this container and all its descendants.
		findViewById<SpeedDialView>(R.id.fab)?.let { fab ->
			setupFabListeners(fab)
		}
	}
	
	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		getHiddenStateObservable()?.removeHiddenStateChangeListener(observer)
		getHiddenStateObservable()?.removeHiddenStateChangeListener(this)
	}

	private inner class LifecycleObserver : DefaultLifecycleObserver {
		
		private val jobs = mutableListOf<Job>()
		
		override fun onCreate(owner: LifecycleOwner) {
			super.onCreate(owner)
		}
		
		override fun onStart(owner: LifecycleOwner) {
			// If the observer is added after the lifecycle has already started, addObserver
			// replays onCreate, onStart and onResume, so collection begins at once.
			jobs += getScope().launch { fabVisible.collectVisibility() }
			jobs += getScope().launch { timerBarVisible.collectVisibility() }
			updateBars()
		}
		
		override fun onResume(owner: LifecycleOwner) {
			// Reads the fab's actual visibility on each resume, so changes made while the
			// collectors were stopped are picked up.
			fabVisible.value = findViewById<SpeedDialView>(R.id.fab)?.isVisible == true
			updateBars()
		}
		
		override fun onPause(owner: LifecycleOwner) {
			super.onPause(owner)
		}
		
		override fun onStop(owner: LifecycleOwner) {
			// The list is cleared so that the next onStart begins with no stale jobs.
			jobs.forEach { it.cancel() }
			jobs.clear()
			super.onStop(owner)
		}
		
		private suspend fun StateFlow<Boolean>.collectVisibility() {
			// StateFlow emits its current value at once and never completes. Collection ends only
			// when its job or the scope is cancelled.
			onEach { updateBars() }.collect()
		}
		
		override fun onDestroy(owner: LifecycleOwner) {
			super.onDestroy(owner)
			owner.lifecycle.removeObserver(this)
		}
	}
	
	private inner class LayoutChangeListener : OnLayoutChangeListener {
		
		override fun onLayoutChange(
			v: View,
			left: Int,
			top: Int,
			right: Int,
			bottom: Int,
			oldLeft: Int,
			oldTop: Int,
			oldRight: Int,
			oldBottom: Int,
		) {
			// Only VISIBLE counts as shown; INVISIBLE and GONE both count as hidden.
			val current = v.visibility == VISIBLE
			if (fabVisible.value != current) fabVisible.value = current
		}
	}
	
	// Tracks the fab's layout while it is attached to the window.
	private fun setupFabListeners(fab: View) {
		// Each call adds exactly one attach-state listener: an attach listener if the fab is not
		// yet attached, a detach listener if it is.
		if (fab.isAttachedToWindow) fab.addOnLayoutChangeListener(layoutListener)
		else fab.addOnAttachStateChangeListener(FabAttachListener(fab, this))
		
		if (!fab.isAttachedToWindow) fab.removeOnLayoutChangeListener(layoutListener)
		else fab.addOnAttachStateChangeListener(FabDetachListener(fab, this))
	}
	
	// One-shot listeners that add or remove the layout listener on attach and detach.
	
	private class FabAttachListener(
		private val fab: View,
		private val container: FloatingBarContainer,
	) : OnAttachStateChangeListener {
		
		/**
		 * Fires once: it unregisters itself, then adds the layout listener to the newly attached
		 * fab.
		 */
		override fun onViewAttachedToWindow(v: View) {
			fab.removeOnAttachStateChangeListener(this)
			v.addOnLayoutChangeListener(container.layoutListener)
		}
		
		override fun onViewDetachedFromWindow(v: View) {
			// No-op
		}
	}
	
	private class FabDetachListener(
		private val fab: View,
		private val container: FloatingBarContainer,
	) : OnAttachStateChangeListener {
		
		/**
		 * Fires once: it unregisters itself and the layout listener when the fab leaves the
		 * window.
		 */
		override fun onViewDetachedFromWindow(v: View) {
			fab.removeOnAttachStateChangeListener(this)
			v.removeOnLayoutChangeListener(container.layoutListener)
		}
		
		override fun onViewAttachedToWindow(v: View) {
			// No-op
		}
	}
	
	/**
	 * updateFragmentBar uses largeSize or noOffset, and updateFabPosition uses mediumSize or
	 * smallSize.
	 */
	private object Dimens {
		// Offsets passed to the host's floating bar.
		val smallSize = dp(8)
		val mediumSize = dp(80)
		
		// Bottom padding of the list fragment.
		val largeSize = dp(88)
		val noOffset = dp(0)
	}
}
