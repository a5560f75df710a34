package com.zalvalin.projects.core.reactions.drawable

import android.content.Context
import android.graphics.drawable.Drawable
import app.emoji.Emoji
import app.emoji.font.EmojiSource
import com.zalvalin.projects.core.common.view.android.views.TextDrawable
import timber.log.Timber

/**
 * Base for lazily created reaction drawables that can use either an emojiDrawable or an image
 * resource.
 *
 * This uses the emoji character when [usesEmojiDrawable] returns true, and the icon resource
 * otherwise.
 */
abstract class EmojiReactionDrawable(id: Long,
    private val emojiTheme: EmojiSource) : LazyReactionDrawable(id) {

  protected abstract fun getReactionType(): String?

  abstract fun usesEmojiDrawable(): Boolean

  /**
   * Matching is by reaction type, not id, so two drawables with equal types (or both null) are
   * tracked as the same.
   */
  override fun isTracked(other: Any) = when (other) {
    is EmojiReactionDrawable -> getReactionType() == other.getReactionType()
    else -> false
  }

  override fun createDrawable(context: Context): Drawable {
    return if (usesEmojiDrawable()) {
      // The emoji source's typeface is used so the rendered glyphs match that source.
      TextDrawable(context.resources, getEmojiText(), typeface = emojiTheme.typeface())
    } else {
      super.createDrawable(context)
    }
  }

  /**
   * An emoji drawable needs no icon resource, so a badge is still built when getIconResId returns
   * 0.
   */
  override fun hasIconResource(): Boolean = usesEmojiDrawable() || super.hasIconResource()

  protected open fun getEmojiText(): CharSequence {
    val shortcode = when (getReactionType()) {
        "dislike" -> ":-1:"
        "like" -> ":+1:"
        "frown" -> ":slight_frown:"
        "heart" -> ":heart:"
        "joy" -> ":joy:"
        else -> {
          // The exception is passed to Timber.w rather than thrown here. Rendering continues with
          // an empty shortcode.
          Timber.w(IllegalArgumentException("Unknown reactionType: '" + getReactionType() + "'"))
          ""
        }
    }
    return Emoji.replaceShortcodes(emojiTheme, shortcode)
  }
}
