/*
 * Binds a TaskDetailHeader to the task detail header row: priority color, checkmark, the
 * three-part path, summary text, assignees, rendered description, privacy icon and dates. View
 * lookups, the theme width fraction, the description's image getter and three click listeners are
 * set up once per holder. bind then rebinds all of these for each header it gets. The description
 * is turned into spans by the HtmlAdapter and falls back to the raw text if setting the spans
 * throws. Taps end in optional callbacks, which do nothing when null.
 */
package com.zalvalin.projects.core.task.detail.view.item

import android.annotation.SuppressLint
import android.text.Html
import android.text.Spanned
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.core.RxErrors
import app.fresco.controller.ImageLoader
import app.image.gif.HtmlImageGetter
import app.ui.html.HtmlAdapter
import app.ui.util.setVisibleState
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.common.view.android.views.PathViewerNode
import com.zalvalin.projects.core.common.view.checkmark.CheckMarkButton
import com.zalvalin.projects.core.common.view.person.PeopleListSummaryLayout
import com.zalvalin.projects.core.common.view.task.TaskDatesView
import com.zalvalin.projects.core.task.detail2.TaskDetailHeader
import com.zalvalin.projects.core.task.detail2.TaskDetailPath
import com.zalvalin.projects.core.task.list.view.item.TaskItemStyler
import com.zalvalin.projects.core.util.addTouchFeedbackToBackgroundDrawable
import com.zalvalin.projects.core.util.configureLinks
import com.zalvalin.projects.core.util.findView
import com.zalvalin.projects.core.util.getColorFromAttr
import com.zalvalin.projects.core.util.getFloatFromAttr
import com.zalvalin.projects.core.util.textlink.ClickableSpanFinder

internal class TaskDetailsViewHolder(
    itemView: View,
    private val markdownRenderer: HtmlAdapter<TaskDetailHeader>,
    imageDownloader: ImageLoader,
    private val onTitleClick: (() -> Unit)?,
    private val datesListener: TaskDatesView.OnDateClickListener?,
    private val headerClickListener: View.OnClickListener?,
    private val onAttachmentsClick: (() -> Unit)?,
    private val onDescriptionClick: (() -> Unit)?,
    private val onPathFirstClick: (() -> Unit)?,
    private val onPathSecondClick: (() -> Unit)?,
    private val onPathThirdClick: (() -> Unit)?
) : ItemViewHolder<TaskDetailHeader>(itemView) {
    /**
     * The as casts throw when the holder is created if the layout has a different view type under
     * one of these ids.
     */
    private val headerView: View = findView(R.id.header)
    private val checkMarkButton: CheckMarkButton = findView(R.id.checkmark) as CheckMarkButton
    private val attachmentsContainer: ViewGroup = findView(R.id.attachments) as ViewGroup
    private val summaryText: TextView = findView(R.id.summary) as TextView
    private val overviewContainer: ViewGroup = findView(R.id.overviewHolder) as ViewGroup
    private val privateIcon: ImageView = findView(R.id.privateIcon) as ImageView
    private val timelineContainer: ViewGroup = findView(R.id.timelineHolder) as ViewGroup

    private val descriptionContainer: ViewGroup = findView(R.id.description) as ViewGroup
    private val descriptionView: TextView = findView(R.id.descriptionText) as TextView

    private val peopleSummary: PeopleListSummaryLayout = findView(R.id.people) as PeopleListSummaryLayout
    private val datesView: TaskDatesView = findView(R.id.dates) as TaskDatesView
    private val statusView: View = findView(R.id.priorityIndicator)

    private val pathFirst: PathViewerNode = findView(R.id.firstPath) as PathViewerNode
    private val pathSecond: PathViewerNode = findView(R.id.secondPath) as PathViewerNode
    private val pathThird: PathViewerNode = findView(R.id.thirdPath) as PathViewerNode

    /**
     * Theme-provided cap for the second path node's width. It is read once in init and used only
     * when the subtitle is empty.
     */
    private val maxWidthFraction: Float
    /**
     * Created once and reused on every bind. A tap on the people summary runs onTitleClick, and
     * nothing happens if that callback is null, though the view still has a listener.
     */
    private val peopleClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            onTitleClick?.invoke()
        }
    }
    private val attachmentsClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            onAttachmentsClick?.invoke()
        }
    }
    private val descriptionClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            onDescriptionClick?.invoke()
        }
    }
    /**
     * Built once in init with the image loader and the description view, then handed to the
     * renderer on every description bind.
     */
    private val htmlImageGetter: Html.ImageGetter

    init {
        val context = itemView.context
        val theme = context.theme
        maxWidthFraction = getFloatFromAttr(theme, R.attr.pathMaxWidthFraction)

        val drawableColor = itemView.context.theme.getColorFromAttr(R.attr.colorPersonDateIcon)

        // Set as the movement method so the clickable spans in rendered descriptions react to
        // touches.
        descriptionView.movementMethod = ClickableSpanFinder


        htmlImageGetter = HtmlImageGetter(
            imageDownloader,
            descriptionView
        )
        // Theme color for the date icons, applied once here rather than on each bind.
        datesView.drawableColor = drawableColor
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindDescription(uiModel: TaskDetailHeader) {
        // With a description, the rendered markdown is turned into spans. Without one, the text is
        // cleared and the add-description hint shows, so a recycled view does not keep an old
        // description.
        if (uiModel.hasDescription()) {
            val renderedText = markdownRenderer.toSpanned(
                uiModel,
                uiModel.renderedDescription,
                descriptionView,
                htmlImageGetter
            )
            // The raw description is passed along only as the fallback text if setting the spans
            // throws.
            setDescriptionText(descriptionView, renderedText, uiModel.rawDescription)
            descriptionView.configureLinks()
        } else {
            descriptionView.text = null
            descriptionView.setHint(R.string.task_detail_description_add_description)
        }

        // Set in both branches so the container stays tappable even when it only shows the hint.
        descriptionContainer.setOnClickListener(descriptionClickListener)
    }

    private fun bindPaths(path: TaskDetailPath) {
        pathFirst.text = path.projectName
        pathSecond.text = path.taskListName
        pathThird.text = path.subtitle

        // Visibility follows hasSubtitle, while the width cap below uses isSubtitleEmpty, a
        // separate check.
        setVisibleState(pathThird, path.hasSubtitle())

        // The theme fraction caps the list name only when there is no subtitle; otherwise the node
        // keeps PathViewerNode's default cap.
        pathSecond.maxWidthPercent = if (path.isSubtitleEmpty()) maxWidthFraction else PathViewerNode.defaultMaxWidthPercent
        // New listeners are created on every bind. Each calls its optional callback and does
        // nothing if it is null.
        pathFirst.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onPathFirstClick?.invoke()
            }
        })
        pathSecond.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onPathSecondClick?.invoke()
            }
        })
        pathThird.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onPathThirdClick?.invoke()
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindAttachments(sequence: CharSequence) {
        // The header's name becomes the summary text, with links configured and made tappable
        // through ClickableSpanFinder.
        summaryText.text = sequence
        summaryText.configureLinks()
        summaryText.movementMethod = ClickableSpanFinder
        // Touches on these views are forwarded to the attachments container, which handles the click.
        summaryText.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                attachmentsContainer.onTouchEvent(event)
                // Returning false leaves the event unconsumed, so the view still runs its own
                // touch handling after the container has seen the event.
                return false
            }
        })
        overviewContainer.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                attachmentsContainer.onTouchEvent(event)
                return false
            }
        })
        timelineContainer.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                attachmentsContainer.onTouchEvent(event)
                return false
            }
        })
        // A tap the container registers runs onAttachmentsClick, which does nothing when that
        // callback is null.
        attachmentsContainer.setOnClickListener(attachmentsClickListener)
    }

    private fun setDescriptionText(view: TextView, spanned: Spanned, sequence: CharSequence) {
        try {
            view.setText(spanned, TextView.BufferType.SPANNABLE)
        } catch (ex: Exception) {
            // Fall back to the plain description if the rendered one can't be set.
            RxErrors.logError(
                ex,
                "Error when setting markdown-rendered task's description."
            )
            view.text = sequence
        }
    }

    override fun bind(uiModel: TaskDetailHeader) {
        TaskItemStyler.applyPriorityColor(statusView, uiModel.index)
        checkMarkButton.bindState(uiModel.state)

        bindPaths(uiModel.pathUiModel)
        bindAttachments(uiModel.name)

        // Show current assignees, if any.
        val people = uiModel.assignees
        // A null assignee list skips rebinding the summary, but its click listener is still set
        // below.
        if (people != null) {
            peopleSummary.bindUiModel(people)
        }
        peopleSummary.setOnClickListener(peopleClickListener)
        // The header listener comes straight from the constructor and may be null, which leaves no
        // click handler on the header.
        headerView.setOnClickListener(headerClickListener)
        bindDescription(uiModel)
        setVisibleState(privateIcon, uiModel.isPrivate)
        peopleSummary.addTouchFeedbackToBackgroundDrawable()
        datesView.bind(uiModel.taskDates, datesListener)
    }
}
