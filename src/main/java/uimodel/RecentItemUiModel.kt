package uimodel

import android.content.res.Resources
import app.observable.Identifiable
import com.zalvalin.projects.business.entity.recent.RecentItem
import com.zalvalin.projects.core.R

/**
 * A recent item as its list row shows it: the item's name, its project, what kind of item it is
 * and when it was opened.
 */
data class RecentItemUiModel(val item: RecentItem) : Identifiable {

    override val id: Long get() = item.id.hashCode().toLong()

    fun getName(resources: Resources, packageName: String): String = item.details.description

    fun getProjectName(resources: Resources, packageName: String): String = item.details.extraDescription

    fun getTag(resources: Resources, packageName: String): String = item.entityType.replaceFirstChar { it.uppercase() }

    /** No recent item carries a picture, so the row shows its default one. */
    fun getAvatar(): String? = null

    fun getDefaultAvatarResId(): Int = R.string.recents_default_avatar

    fun getDefaultEmojiResId(): Int = R.string.recents_default_emoji

    override fun release() {}
    override fun isTracked(`object`: Any?): Boolean = `object` == this
    override fun isEmpty(): Boolean = false
    override fun accepts(`object`: Any?): Boolean = `object` is RecentItemUiModel && `object`.item.id == item.id
}
