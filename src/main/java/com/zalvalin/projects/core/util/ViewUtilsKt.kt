/*
 * View helpers cover constraint width limits, EditText text and line settings, and compound
 * drawable tinting and replacement. Others cover link styling, TypedArray reads that yield null
 * instead of throwing, view lookup by id or type, and Menu iteration. The MotionEvent helper
 * obtains a copy, passes it to a callback and recycles it, so the callback must not keep the
 * event.
 */
@file:JvmName("ViewUtilsKt")

package com.zalvalin.projects.core.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.util.AttributeSet
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.annotation.StyleableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.getFloatOrThrow
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.text.util.LinkifyCompat
import androidx.core.util.PatternsCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.ThemeUtils
import com.zalvalin.projects.core.ThemeAttrs
import com.zalvalin.projects.core.util.keys.NewlineFilter
import kotlin.reflect.KClass
import kotlin.reflect.cast

/**
 * The layoutParams must be ConstraintLayout.LayoutParams, otherwise this throws
 * ClassCastException. It reads measuredWidth, which is 0 before parentLayout is measured.
 */
fun View.calculateMaxWidthForTruncation(parentLayout: View) {
  // calculate max width for truncation
  val parentWidth = parentLayout.measuredWidth

  (this.layoutParams as ConstraintLayout.LayoutParams).apply {
    matchConstraintMaxWidth = parentWidth / 2
    // Reassigning layoutParams requests a new layout, so the new maximum width takes effect.
    this@calculateMaxWidthForTruncation.layoutParams = this
  }
}

fun EditText.setTextWithCaretOnEnd(text: CharSequence?) {
  this.setText(text)
  // Places the caret after the last character; a null text skips the selection.
  text?.let { setSelection(it.length) }
}

fun EditText.configureSingleLineWithLineWrapping(filter: InputFilter? = NewlineFilter(" ")) {
  setHorizontallyScrolling(false)
  maxLines = Int.MAX_VALUE
  if (filter != null) {
    // A non-null filter replaces all current filters instead of being appended, and null keeps the
    // existing ones.
    filters = arrayOf(filter)
  }
}

/**
 * Tints every compound drawable of this view with the given color.
 */
infix fun TextView.setDrawableColor(
  @ColorInt color: Int
) {
  // Positions without a drawable are null and skipped.
  compoundDrawablesRelative.filterNotNull()
    .forEach {
      val wrappedDrawable = DrawableCompat.wrap(it)
        .mutate()
      // mutate() keeps the tint from changing other drawables that share the same constant state.
      wrappedDrawable.setTint(color)
    }
}

fun TextView.configureLinks(color: Int? = null) {
  LinkifyCompat.addLinks(this, PatternsCompat.WEB_URL, "http://", arrayOf("https://"), null, null)
  // A null color falls back to the theme's link color attribute.
  setLinkTextColor(color ?: ThemeUtils.resolveAttrValue(context.theme, ThemeAttrs.linkColor))
  linksClickable = true
}

fun TypedArray.getFloatOrNull(@StyleableRes index: Int) =
  runCatching { getFloatOrThrow(index) }.getOrNull()

fun TypedArray.getFloatOrNull(
  @StyleableRes index: Int,
  defaultValue: Float
) = runCatching { this.getFloat(index, defaultValue) }.getOrNull()

/**
 * A null index counts as having no value.
 */
fun TypedArray.hasValue(@StyleableRes index: Int?) = index?.let { hasValue(it) } ?: false

/**
 * Obtains the styled attributes for this [AttributeSet] and the given [attrs].
 */
fun AttributeSet?.obtainAttributes(
  context: Context,
  @StyleableRes attrs: IntArray
): TypedArray = context.obtainStyledAttributes(this, attrs)

fun <T : View> RecyclerView.ViewHolder.findViewById(@IdRes id: Int): T =
  itemView.findViewById<T>(id) as T

@SuppressLint("ClickableViewAccessibility")
fun View.addTouchFeedbackToBackgroundDrawable() {
  this.setOnTouchListener(TouchFeedbackListener)
}

inline fun TextView.removeCompoundDrawables() {
  this.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
}

inline fun TextView.setEndCompoundDrawable(drawable: Drawable?) {
  this.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
}

/**
 * The copy keeps the times, action and meta state and shifts the coordinates. Only a single
 * pointer is carried over.
 */
inline fun MotionEvent.applyOffset(offsetX: Float, offsetY: Float, onTouchEvent: (MotionEvent) -> Unit) {
  MotionEvent.obtain(downTime, eventTime, action, x + offsetX, y + offsetY, metaState)
    .apply {
      onTouchEvent(this)
    }
    .recycle()
}

/**
 * Walks the items lazily by index.
 */
val Menu.items: Sequence<MenuItem> get() = iterator().asSequence()

inline fun Menu.iterator() =
  object : Iterator<MenuItem> {
    private var currentIndex = 0

    override fun next(): MenuItem {
      // Does not check hasNext, so calling it past the end fails in getItem.
      return getItem(currentIndex++)
    }

    override fun hasNext(): Boolean {
      // size() is read on every call, so items added or removed between calls are seen.
      return currentIndex < size()
    }
  }


fun <T : View> View.bind(@IdRes viewId: Int): Lazy<T> {
  // The lookup runs once, on first access, and its result is cached.
  return lazy {
    findViewById<T>(viewId) as T
  }
}

@Suppress("UNCHECKED_CAST")
fun <T : Any> View.findViewByType(type: KClass<T>): T? {
  // Searches depth-first. This view is checked first, then the children in index order, and the
  // first match wins.
  if (type.isInstance(this)) {
    type.cast(this)
    return this as T
  } else if (this is ViewGroup) {
    for (i in 0 until this.childCount) {
      val child = this.getChildAt(i)
      val foundView = child.findViewByType(type)
      if (foundView != null) return foundView
    }
  }

  return null
}
