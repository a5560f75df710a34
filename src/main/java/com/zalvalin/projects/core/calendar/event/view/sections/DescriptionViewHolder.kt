/*
 * Renders an event description as spanned text with inline images and clickable spans, then colors
 * the whole text from the model.
 */
package com.zalvalin.projects.core.calendar.event.view.sections

import android.text.Html
import android.widget.TextView
import com.zalvalin.projects.core.databinding.CalendarEventDescriptionBinding
import com.zalvalin.projects.core.calendar.event.detail.section.DescriptionDetail
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.util.textlink.ClickableSpanFinder
import app.fresco.controller.ImageLoader
import app.image.gif.HtmlImageGetter
import app.ui.html.HtmlAdapter

class DescriptionViewHolder(
  private val binding: CalendarEventDescriptionBinding,
  private val markdownRenderer: HtmlAdapter<DescriptionDetail>,
  imageDownloader: ImageLoader,
) : ItemViewHolder<DescriptionDetail>(binding.root) {

  init {
    // Set once per holder, because the movement method stays on the TextView across later binds.
    binding.description.movementMethod = ClickableSpanFinder
  }

  /**
   * Built once per holder and tied to this TextView, so images in every description bound here
   * load through the same getter.
   */
  private val imageGetter: Html.ImageGetter = HtmlImageGetter(imageDownloader, binding.description)

  override fun bind(uiModel: DescriptionDetail) {
    binding.apply {
      val imageText =
        markdownRenderer.toSpanned(uiModel, uiModel.getDisplayDescription(resources), description, imageGetter)

      // Stored as a Spannable buffer so that the spans produced by toSpanned stay attached to the
      // displayed text.
      description.setText(imageText, TextView.BufferType.SPANNABLE)
      description.setTextColor(uiModel.color)
    }
  }
}
