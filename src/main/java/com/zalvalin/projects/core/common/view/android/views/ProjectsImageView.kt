package com.zalvalin.projects.core.common.view.android.views

import android.content.Context
import android.util.AttributeSet
import app.fresco.controller.FrescoImageLoader
import app.fresco.controller.ImageLoader
import com.facebook.drawee.backends.pipeline.Fresco
import com.zalvalin.fresco.view.TeamworkDraweeView

/**
 * The app's image view: a [TeamworkDraweeView] that loads through Fresco's image pipeline.
 */
open class ProjectsImageView(context: Context, attrs: AttributeSet?) : TeamworkDraweeView(context, attrs) {

    override fun getImageDownloader(): ImageLoader = FrescoImageLoader(Fresco.getImagePipeline())
}
