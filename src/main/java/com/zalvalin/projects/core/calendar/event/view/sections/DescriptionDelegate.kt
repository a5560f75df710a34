/*
 * Plugs the event description section into the swipeable item adapter. It keeps the HTML adapter
 * and image loader passed in and hands the same two instances to every DescriptionViewHolder it
 * creates, so all description rows share them. Items are identified by DescriptionDetail's id.
 */
package com.zalvalin.projects.core.calendar.event.view.sections

import android.view.View
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.databinding.CalendarEventDescriptionBinding
import com.zalvalin.projects.core.calendar.event.detail.section.DescriptionDetail
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter.OnItemEventListener
import app.fresco.controller.ImageLoader
import app.ui.html.HtmlAdapter

class DescriptionDelegate(
  private val markdownRenderer: HtmlAdapter<DescriptionDetail>,
  private val imageDownloader: ImageLoader,
  clickListener: OnItemEventListener<DescriptionDetail>
) : SwipeableItemAdapter<DescriptionDetail, DescriptionViewHolder>(clickListener) {

  override fun getLayoutRes(): Int = R.layout.calendar_event_description

  /**
   * Runs for each new holder, and each holder builds its own image getter from the shared loader.
   */
  override fun createViewHolder(itemView: View): DescriptionViewHolder {
    val binding = CalendarEventDescriptionBinding.bind(itemView)
    return DescriptionViewHolder(binding, markdownRenderer, imageDownloader)
  }

  override fun getItemId(item: DescriptionDetail): Long = item.id
}
