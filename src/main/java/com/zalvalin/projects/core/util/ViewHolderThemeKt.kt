package com.zalvalin.projects.core.util

import android.content.res.Resources
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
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
