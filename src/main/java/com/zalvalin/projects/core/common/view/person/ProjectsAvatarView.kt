/*
 * A concrete avatar view that maps each of the seven sizes to its own avatar dimension resource.
 * AvatarBadgeView applies that dimension as width and height in onFinishInflate.
 */
package com.zalvalin.projects.core.common.view.person

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DimenRes
import com.zalvalin.projects.core.AppDimens
import com.zalvalin.projects.core.common.view.size.SizeHelper

class ProjectsAvatarView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet
) : AvatarBadgeView(context, attrs) {

    @DimenRes
    override fun getAvatarSizeRes() = when (size) {
        SizeHelper.Size2.XS -> AppDimens.avatarSizeXs
        SizeHelper.Size2.S -> AppDimens.avatarSizeS
        SizeHelper.Size2.N -> AppDimens.avatarSizeN
        SizeHelper.Size2.M -> AppDimens.avatarSizeM
        SizeHelper.Size2.L -> AppDimens.avatarSizeL
        SizeHelper.Size2.XL -> AppDimens.avatarSizeXl
        SizeHelper.Size2.XXL -> AppDimens.avatarSizeXxl
    }
}
