/*
 * A fixed-size dot view whose background is a state-list drawable: a filled oval in the theme's
 * highlight color while the view is selected, and in the theme's divider color otherwise. The init
 * block sizes the view as a square from a dimension resource and builds the first background.
 * Assigning a different boardTheme rebuilds the background through an observable delegate.
 */
package com.zalvalin.projects.core.board.view

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.zalvalin.projects.core.AppDimens
import com.zalvalin.projects.core.board.ThemeStyle
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class BoardPageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Takes color resource ids, not color ints, and converts them with the given context before
     * building the ovals.
     */
    companion object DrawableFactory {
        private fun createSelector(context: Context, selectedColorRes: Int, unselectedColorRes: Int): StateListDrawable {
            val selectedColor = ContextCompat.getColor(context, selectedColorRes)
            val unselectedColor = ContextCompat.getColor(context, unselectedColorRes)
            return buildStateDrawable(selectedColor, unselectedColor)
        }

        private fun buildStateDrawable(selected: Int, unselected: Int): StateListDrawable {
            val drawable = StateListDrawable()
            // A StateListDrawable uses the first state set that matches, and an empty set matches
            // every state. The selected entry must therefore be added before the empty one, or it
            // would never be chosen.
            val stateSelected = intArrayOf(android.R.attr.state_selected)
            drawable.addState(stateSelected, createDotDrawable(selected))
            drawable.addState(intArrayOf(), createDotDrawable(unselected))
            return drawable
        }

        private fun createDotDrawable(color: Int): Drawable {
            val shape = ShapeDrawable(OvalShape()).apply {
                paint.color = color
                paint.style = Paint.Style.FILL
            }
            return shape
        }
    }

    // Redraws the indicator whenever a different theme is assigned
    private class BoardThemeObserver(
        initialValue: ThemeStyle,
        private val view: BoardPageIndicator
    ) : ObservableProperty<ThemeStyle>(initialValue) {

        override fun afterChange(property: KProperty<*>, oldValue: ThemeStyle, newValue: ThemeStyle) {
            // Assigning the same theme again skips building a new drawable.
            if (newValue != oldValue) {
                view.updateBackground()
            }
        }
    }

    /**
     * Property initializers and init blocks run in declaration order, so the delegate exists
     * before init calls updateBackground and reads boardTheme.
     */
    private val boardThemeDelegate = BoardThemeObserver(ThemeStyle.LIGHT, this)
    var boardTheme: ThemeStyle by boardThemeDelegate

    init {
        val sizeRes = AppDimens.page_indicator_size
        val sizePx = resources.getDimensionPixelSize(sizeRes)
        layoutParams = ViewGroup.LayoutParams(sizePx, sizePx)
        updateBackground()
    }

    private fun updateBackground() {
        background = createSelector(
            context,
            boardTheme.getHighlightColor(),
            boardTheme.getDividerColor()
        )
    }
}
