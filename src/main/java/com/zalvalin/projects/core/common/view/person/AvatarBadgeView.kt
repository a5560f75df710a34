/*
 * Shows a circular avatar and an optional badge inside a FrameLayout, sized by a size attribute
 * from XML. The init block inflates the avatar layout, reads the size and sets the avatar margins.
 * Subclasses supply the avatar dimension, which is applied in onFinishInflate. The badge
 * controller is created on the first non-null badge and reused afterwards, while a null badge only
 * hides it.
 */
package com.zalvalin.projects.core.common.view.person

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import app.ui.util.KeyboardUtils
import com.zalvalin.projects.core.DrawableIds
import com.zalvalin.projects.core.LayoutIds
import com.zalvalin.projects.core.StyleableAttrs
import com.zalvalin.projects.core.ViewIds
import com.zalvalin.projects.core.common.view.android.views.CircularImageView
import com.zalvalin.projects.core.common.view.size.SizeHelper
import com.zalvalin.projects.core.badge.Badge
import com.zalvalin.projects.core.badge.BadgeView
import kotlin.math.roundToInt

abstract class AvatarBadgeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet
) : FrameLayout(context, attrs) {

    private val avatarView: CircularImageView
    private var badgeController: BadgeView? = null
    private var avatarUri: String? = null

    /**
     * Assigned only from the size attribute in init; it selects margins, badge size, placeholder
     * and the subclass dimension.
     */
    protected var size: SizeHelper.Size2 = SizeHelper.Size2.N
        private set

    init {
        avatarView = inflate(context, LayoutIds.viewAvatarBadge, this).findViewById<CircularImageView>(ViewIds.avatar2)
        setPlaceholderImageRes(getDefaultPlaceholderImageRes())

        context.obtainStyledAttributes(attrs, StyleableAttrs.AvatarBadgeView).apply {
            // The attribute index is mapped through SizeHelper to a size, with index 2 used when
            // the attribute is absent; recycle runs after the lookup.
            size = SizeHelper.INSTANCE.ofIndex(getInt(StyleableAttrs.AvatarBadgeView_size, 2)).also { recycle() }
        }
        // XS avatars get 2 dp margins on end, top and bottom, and every other size gets 6 dp; the
        // start margin is left as inflated.
        when (size) {
            SizeHelper.Size2.XS -> applyMargins(2f)
            else -> applyMargins(6f)
        }
    }

    private fun applyMargins(marginDips: Float) {
        (avatarView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            val margin = KeyboardUtils.dpToPx(resources, marginDips)
            marginEnd = margin
            bottomMargin = margin
            topMargin = margin
        }
    }

    /**
     * The badge edge is 25 dp for XS and 20 dp otherwise, scaled by display density and rounded.
     * For example, at density 2.0 a non-XS badge is 40 px.
     */
    private fun getSizeInPixels(): Int {
        val density = resources.displayMetrics.density
        val dp = when (size) {
            SizeHelper.Size2.XS -> 25f
            else -> 20f
        }
        return (dp * density).roundToInt()
    }

    /**
     * Subclasses return the dimension resource used for both the avatar's width and height; it is
     * read in onFinishInflate.
     */
    @DimenRes
    abstract fun getAvatarSizeRes(): Int

    @DrawableRes
    protected fun getDefaultPlaceholderImageRes() = when (size) {
        SizeHelper.Size2.XS -> DrawableIds.avatarPlaceholderXs
        SizeHelper.Size2.S -> DrawableIds.avatarPlaceholderS
        SizeHelper.Size2.N -> DrawableIds.avatarPlaceholderN
        SizeHelper.Size2.M -> DrawableIds.avatarPlaceholderM
        SizeHelper.Size2.L,
        SizeHelper.Size2.XL,
        SizeHelper.Size2.XXL -> DrawableIds.avatarPlaceholderL
    }

    fun setPlaceholderImageRes(@DrawableRes imageRes: Int) {
        avatarView.hierarchy.setPlaceholderImage(imageRes)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // getDimension returns pixels as a float and toInt truncates it; one value sets both
        // sides, so the avatar stays square.
        val avatarSizePx = resources.getDimension(getAvatarSizeRes()).toInt()
        avatarView.layoutParams.apply {
            width = avatarSizePx
            height = avatarSizePx
        }
        avatarView.requestLayout()
    }

    fun setAvatarUri(uri: String?) {
        // Setting the same URI again, including null twice, skips reloading the image.
        if (avatarUri == uri) return
        avatarUri = uri
        avatarView.setSmallImageURI(uri)
    }

    fun setBadge(badge: Badge?, clickListener: (() -> Unit)? = null) {
        // A null badge only hides an existing badge; if none was created nothing happens, and the
        // click listener is dropped.
        if (badge == null) {
            badgeController?.setVisible(false)
            return
        }

        // The badge layout is inflated into this view only on first use; later calls reuse the
        // stored controller.
        val controller = badgeController ?: BadgeView(inflate(context, LayoutIds.viewBadge, this))
        controller.size = getSizeInPixels()
        // END is always combined in, so only the badge's own gravity bits vary between badges.
        controller.setGravity(Gravity.END or badge.gravity)
        controller.clickAction = clickListener
        controller.bind(badge)
        badgeController = controller
    }

    fun setPlaceholderImage(@DrawableRes imageRes: Int) = setPlaceholderImageRes(imageRes)
}
