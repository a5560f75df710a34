package com.zalvalin.projects.core.util

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import androidx.annotation.AnyRes
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.annotation.Px
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.ThemeUtils

fun <T : View> RecyclerView.ViewHolder.findView(@IdRes id: Int): T =
  itemView.requireViewById(id)

/** The colour that the theme gives the attribute. */
@ColorInt
infix fun Resources.Theme.getColorFromAttr(@AttrRes attr: Int): Int =
  ThemeUtils.resolveAttrData(this, attr)

@ColorInt
@JvmName("colorFromAttr")
fun getColorFromAttr(theme: Resources.Theme, @AttrRes attr: Int): Int = theme.getColorFromAttr(attr)

/** The resource id that the theme gives the attribute (0 when it has none). */
@AnyRes
fun Resources.Theme.resolveResourceId(@AttrRes attr: Int): Int =
  ThemeUtils.resolveAttrResourceId(this, attr)

/** The dimension that the theme gives the attribute, in whole pixels (0 when it has none). */
@Px
fun Resources.Theme.getDimenPxFromAttr(@AttrRes attr: Int): Int {
  val value = TypedValue()
  return if (resolveAttribute(attr, value, true)) {
    TypedValue.complexToDimensionPixelSize(value.data, resources.displayMetrics)
  } else {
    0
  }
}

@Px
fun getDimenPxFromAttr(context: Context, @AttrRes attr: Int): Int = context.theme.getDimenPxFromAttr(attr)

/** The float that the theme gives the attribute (0 when it has none). */
fun Resources.Theme.getFloatFromAttr(@AttrRes attr: Int): Float {
  val value = TypedValue()
  return if (resolveAttribute(attr, value, true)) value.float else 0f
}

@JvmName("floatFromAttr")
fun getFloatFromAttr(theme: Resources.Theme, @AttrRes attr: Int): Float = theme.getFloatFromAttr(attr)
