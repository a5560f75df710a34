/*
 * Shows a month label and a day number with an optional badge, sized by the sizeStyle attribute.
 * Construction maps sizeStyle through SizeHelper to one of three BadgeSize presets, applies
 * radius, text sizes and paddings, and fixes the badge's pixel size. setData fills the text, then
 * either hides the badge and restores the view's margins, or builds or reuses a BadgeView and
 * shrinks those margins by the badge margin. The first margins seen are cached, so each later
 * change starts from them instead of compounding.
 */
package com.zalvalin.projects.core.common.view.android.datebadge

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zalvalin.projects.core.badge.Badge
import com.zalvalin.projects.core.badge.BadgeView
import com.zalvalin.projects.core.common.view.android.datebadge.model.DateBadge
import com.zalvalin.projects.core.common.view.size.SizeHelper
import com.zalvalin.projects.core.common.view.size.SizeHelper.Size2 as Category
import databinding.DateBadgeBinding
import kotlin.math.roundToInt
import res.R

internal class DateBadgeView(
	context: Context,
	attrs: AttributeSet?
) : FrameLayout(context, attrs) {
	
	/**
	 * Inflated before init runs, so applyStyle and the setEnabled override can already reach the
	 * inner views.
	 */
	private val binding = DateBadgeBinding.inflate(LayoutInflater.from(context), this, true)
	/**
	 * Stays null until the first non-null badge, then is reused; while it is null, getMarginInPx
	 * returns 0.
	 */
	private var badgeHolder: BadgeView? = null
	private val badgeSize: Int
	private var cachedMargins: Margins? = null
	
	init {
		val array = context.theme.obtainStyledAttributes(attrs, R.styleable.DateBadgeView, 0, 0)
		// When sizeStyle is unset, index 3 is passed to SizeHelper.ofIndex.
		val size = resolveSizeStyle(array.getInt(R.styleable.DateBadgeView_sizeStyle, 3))
		applyStyle(size)
		// Converted from sp with the display metrics and rounded: at a scaled density of 2, preset
		// S's 32sp gives 64 px.
		badgeSize = spToPx(size.dimension).roundToInt()
		array.recycle()
		// Goes through the setEnabled override, so the inner badgeView starts disabled too.
		isEnabled = false
	}
	
	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		
		// With no visible badge the margin is 0 and the size is just badgeSize.
		val viewWidth = badgeSize + getMarginInPx()
		val viewWidthSpec = MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY)
		val badgeWidthSpec = MeasureSpec.makeMeasureSpec(badgeSize, MeasureSpec.EXACTLY)
		
		setMeasuredDimension(viewWidthSpec, viewWidthSpec)
		binding.badgeView.measure(badgeWidthSpec, badgeWidthSpec)
	}
	
	fun setData(dateBadge: DateBadge) {
		binding.monthView.text = dateBadge.month
		binding.monthView.setBackgroundResource(dateBadge.stateColor)
		binding.dayView.text = dateBadge.day.toString()
		setBadge(dateBadge.badge)
	}
	
	/**
	 * Seven categories fold into three presets: XS and S give S, N and M give M, L and larger give
	 * L; the when is exhaustive, so an added category fails to compile until mapped.
	 */
	private fun resolveSizeStyle(relativeSizeIndex: Int): BadgeSize = when (SizeHelper.INSTANCE.ofIndex(relativeSizeIndex)) {
		Category.XS,
		Category.S  -> BadgeSize.S
		
		Category.N,
		Category.M  -> BadgeSize.M
		
		Category.L,
		Category.XL,
		Category.XXL -> BadgeSize.L
	}
	
	private fun setBadge(badge: Badge?) {
		// The holder is hidden rather than removed, and the margins go back to the cached
		// originals.
		if (badge == null) {
			badgeHolder?.setVisible(false)
			applyStoredMargins()
			return
		}
		
		// Built once from the badge layout and reused; each call re-applies size, gravity and
		// data, with END always OR-ed into the badge's gravity.
		val holder = (badgeHolder ?: BadgeView(inflate(context, R.layout.badge, this))).apply {
			size = resources.getDimensionPixelSize(R.dimen.badge_size)
			setGravity(badge.gravity or Gravity.END)
			bind(badge)
		}
		
		badgeHolder = holder
		
		// Gets the badge gravity without END, so only an exact TOP or BOTTOM value moves a
		// vertical margin.
		applyGravity(badge.gravity)
	}
	
	private fun applyStyle(styleInfo: BadgeSize) {
		with(binding) {
			badgeView.radius = spToPx(styleInfo.edgeMargin)
			monthView.textSize = styleInfo.monthOffset
			dayView.textSize = styleInfo.dayOffset
			applyPadding(styleInfo.dayPadding, dayView)
			applyPadding(styleInfo.monthPadding, monthView)
		}
	}
	
	private fun applyGravity(gravity: Int) {
		val params = layoutParams as? ViewGroup.MarginLayoutParams
			?: return
		
		// Example: a cached marginEnd of 10 and a badge margin of 4 give 6; a badge margin of 12
		// clamps it to 0.
		val initialMargins = getInitialMargins(params)
		val marginPx = getMarginInPx()
		
		applyVerticalMargin(params, initialMargins, marginPx, gravity)
		clampEndMargin(params, initialMargins, marginPx)
		
		layoutParams = params
	}
	
	/**
	 * Snapshots the params only when nothing is cached yet, so later changes made to the params
	 * elsewhere are never picked up.
	 */
	private fun getInitialMargins(
		params: ViewGroup.MarginLayoutParams
	): Margins = (cachedMargins ?: Margins(
		params.marginEnd,
		params.topMargin,
		params.bottomMargin
	)).also { cachedMargins = it }
	
	private fun getMarginInPx(): Int =
		if (badgeHolder?.isVisible() == true) resources.getDimensionPixelSize(R.dimen.badge_margin)
		else 0
	
	// Shrinks the margin on the badge's side by the badge margin, never below zero.
	private fun applyVerticalMargin(
		params: ViewGroup.MarginLayoutParams,
		initialMargins: Margins,
		marginPx: Int,
		gravity: Int
	) {
		// Any other gravity, including combined values such as TOP or START, leaves both vertical
		// margins as they are.
		when (gravity) {
			Gravity.TOP    -> params.topMargin =
				if (initialMargins.topMargin - marginPx > 0) initialMargins.topMargin - marginPx else 0
			
			Gravity.BOTTOM -> params.bottomMargin = if (initialMargins.bottomMargin -
				marginPx > 0
			) initialMargins.bottomMargin - marginPx else 0
		}
	}
	
	private fun clampEndMargin(
		params: ViewGroup.MarginLayoutParams,
		initialMargins: Margins,
		marginPx: Int
	) {
		val newEndMargin = initialMargins.marginEnd - marginPx
		params.marginEnd = if (newEndMargin > 0) newEndMargin else 0
	}
	
	private fun applyStoredMargins() {
		val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
		// If no badge was ever shown, this caches the current margins and writes them back
		// unchanged.
		val margins = getInitialMargins(params)
		
		params.apply {
			marginEnd = margins.marginEnd
			topMargin = margins.topMargin
			bottomMargin = margins.bottomMargin
		}
		
		layoutParams = params
	}
	
	private fun applyPadding(rect: Rect, view: View) {
		view.setPadding(
			spToPxInt(rect.left),
			spToPxInt(rect.top),
			spToPxInt(rect.right),
			spToPxInt(rect.bottom)
		)
	}
	
	/**
	 * SP conversion scales by the font-scaled density, so sizes follow the user's font scale.
	 */
	private fun spToPx(value: Float): Float = TypedValue.applyDimension(
		TypedValue.COMPLEX_UNIT_SP,
		value,
		resources.displayMetrics
	)
	
	private fun spToPxInt(value: Int): Int = spToPx(value.toFloat()).roundToInt()
	
	override fun setEnabled(enabled: Boolean) {
		// The inner badge view follows this view's enabled state.
		binding.badgeView.isEnabled = enabled
		super.setEnabled(enabled)
	}
	
	private data class Margins(
		val marginEnd: Int,
		val topMargin: Int,
		val bottomMargin: Int
	)
	
	private companion object {
		/**
		 * Padding presets in sp, given as left, top, right, bottom; only top and bottom are ever
		 * non-zero.
		 */
		private val noPadding = Rect(0, 0, 0, 0)
		private val mediumPadding = Rect(0, 0, 0, 3)
		private val largePadding = Rect(0, 0, 0, 8)
		private val smallPadding = Rect(0, 2, 0, 1)
		private val mediumTextPadding = Rect(0, 4, 0, 2)
		private val largeTextPadding = Rect(0, 6, 0, 3)
	}
	
	/**
	 * Metrics in sp: dimension is the badge's edge length, edgeMargin is its corner radius, and
	 * dayOffset and monthOffset are the day and month text sizes.
	 */
	@Suppress("UNUSED")
	private enum class BadgeSize(
		val dimension: Float,
		val edgeMargin: Float,
		val dayOffset: Float,
		val monthOffset: Float,
		val dayPadding: Rect,
		val monthPadding: Rect
	) {
		S(
			dimension = 32f,
			edgeMargin = 8f,
			dayOffset = 16f,
			monthOffset = 7f,
			dayPadding = noPadding,
			monthPadding = smallPadding
		),
		M(
			dimension = 56f,
			edgeMargin = 12f,
			dayOffset = 20f,
			monthOffset = 10f,
			dayPadding = mediumPadding,
			monthPadding = mediumTextPadding
		),
		L(
			dimension = 88f,
			edgeMargin = 18f,
			dayOffset = 32f,
			monthOffset = 16f,
			dayPadding = largePadding,
			monthPadding = largeTextPadding
		),
	}
}
