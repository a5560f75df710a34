package com.zalvalin.projects.core.reactions.drawable

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.zalvalin.projects.core.AppColors
import com.zalvalin.projects.core.badge.Background
import com.zalvalin.projects.core.badge.Badge
import app.observable.ObservableModel
import app.ui.util.getTintedDrawable

/**
 * Base for a lazily created reaction drawable that supports sharing the same instance across
 * all views.
 */
abstract class LazyReactionDrawable(id: Long) : ObservableModel(id) {
  /**
   * Volatile so a badge built on one thread is seen by others. Concurrent first calls may each
   * build a badge, and the last write is kept.
   */
  @Volatile
  private var cachedDrawable: Badge? = null

  protected abstract fun getStrokeColor(): Int
  protected abstract fun getFillColor(): Int
  @DrawableRes protected abstract fun getIconResId(): Int

  /**
   * A resource id of 0 means no icon, so no badge is built.
   */
  protected open fun hasIconResource() = getIconResId() != 0

  /**
   * Returns the drawable shown inside the reaction badge.
   */
  protected open fun createDrawable(context: Context): Drawable =
      getTintedDrawable(context, ContextCompat.getColor(context, AppColors.reactionIcon),
                                      getIconResId())!!

  /**
   * Returns the cached badge, or null if [hasIconResource] returns false.
   */
  fun getReactionDrawable(context: Context): Badge? {
    if (!hasIconResource()) {
      return null
    }

    // The first context passed decides the badge. Later calls reuse it whatever context they pass.
    cachedDrawable = cachedDrawable ?: createReactionDrawable(context)
    // The field is never reset to null, so it is non-null after the assignment above.
    return cachedDrawable!!
  }

  private fun createReactionDrawable(context: Context): Badge {
    val reactionDrawable = createDrawable(context)
    val background = Background(borderColor = getStrokeColor(),
                                backgroundColor = getFillColor())
    return Badge(icon = reactionDrawable, gravity = 80, background = background)
  }
}
