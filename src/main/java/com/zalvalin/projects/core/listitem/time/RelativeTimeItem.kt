/*
 * A list model for a dated entry. Emoji shortcodes in the description are replaced once, when the
 * object is built. It formats its date relative to a current time, using a short or long time
 * pattern for its locale. It builds a summary sentence from a string resource that a subclass
 * names, filling in the owner's name. isTracked compares every content field for change tracking.
 */
package com.zalvalin.projects.core.listitem.time

import android.annotation.SuppressLint
import android.content.res.Resources
import app.emoji.Emoji
import app.emoji.font.EmojiSource
import app.observable.ObservableModel
import app.observable.isModelEqual
import com.zalvalin.projects.core.badge.model.PersonBaseModel
import com.zalvalin.projects.core.formatting.TimePatterns
import com.zalvalin.projects.core.formatting.lazyDateFormat
import com.zalvalin.projects.core.util.DateUtils
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

abstract class RelativeTimeItem(
  private val locale: Locale,
  private val shortFormat: Boolean,
  emojiTheme: EmojiSource,
  tag: Long,
  val itemId: Long,
  val parentId: Long?,
  val projectId: Long?,
  val itemType: String,
  val userId: Long,
  private val owner: PersonBaseModel?,
  rawDescription: String,
  val date: Date,
  val link: String?,
) : ObservableModel(tag) {
  /**
   * Looked up once per instance and kept even when it is 0, so a missing resource is not searched
   * for again and a later different packageName is ignored.
   */
  private var cachedResId: Int? = null
  val description: CharSequence = Emoji.replaceShortcodes(emojiTheme, rawDescription)
  val ownerName: CharSequence
    get() = owner?.name.orEmpty()
  val ownerId: String?
    get() = owner?.avatarUrl
  /**
   * Built on first use from the pattern that shortFormat picks.
   */
  protected val timeFormatter: DateFormat by lazyDateFormat(TimePatterns.instance.getTimePattern(shortFormat), locale)

  /**
   * Pass currentTime explicitly to get the same text on every call.
   */
  fun getRelativeTime(resources: Resources, currentTime: Long = System.currentTimeMillis()): CharSequence {
    return DateUtils.formatRelativeTime(resources, currentTime, date, timeFormatter)
  }

  override fun isTracked(other: Any): Boolean {
    if (other !is RelativeTimeItem) return false
    // The description is compared after emoji replacement, and owners are compared through
    // isModelEqual.
    return itemId == other.itemId &&
        shortFormat == other.shortFormat &&
        parentId == other.parentId &&
        projectId == other.projectId &&
        itemType == other.itemType &&
        userId == other.userId &&
        locale == other.locale &&
        isModelEqual(owner, other.owner) &&
        description == other.description &&
        date == other.date &&
        link == other.link
  }

  @SuppressLint("DefaultLocale")
  fun getSummary(resources: Resources, packageName: String): String {
    val summaryTextResource = getSummaryResId(resources, packageName)
    // getIdentifier returns 0 when no resource has the name, which gives a warning and an empty
    // summary.
    if (summaryTextResource == 0) {
      Timber.w(IllegalArgumentException("Unknown combination of types: '$summaryResName'"))
      return ""
    }
    val userName = ownerName

    var summary: String = resources.getString(summaryTextResource, userName)
    // without a user name, tidy up the remaining text
    if (userName.isEmpty()) {
      summary = summary.trim().capitalize()
    }

    return summary
  }

  private fun getSummaryResId(resources: Resources, packageName: String): Int {
    if (cachedResId == null) {
      cachedResId = resources.getIdentifier(summaryResName, "string", packageName)
    }
    return cachedResId!!
  }

  protected abstract val summaryResName: String
}
