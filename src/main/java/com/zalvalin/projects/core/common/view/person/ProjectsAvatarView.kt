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
        SizeHelper.Size.XS -> AppDimens.avatarSizeXs
        SizeHelper.Size.S -> AppDimens.avatarSizeS
        SizeHelper.Size.N -> AppDimens.avatarSizeN
        SizeHelper.Size.M -> AppDimens.avatarSizeM
        SizeHelper.Size.L -> AppDimens.avatarSizeL
        SizeHelper.Size.XL -> AppDimens.avatarSizeXl
        SizeHelper.Size.XXL -> AppDimens.avatarSizeXxl
    }
}
