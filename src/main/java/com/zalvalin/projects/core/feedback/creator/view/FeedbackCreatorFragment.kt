/*
 * Shows the feedback bottom sheet: a peek area with fixed text, an editable body and a send
 * button. Each edit of the body is pushed to the injected presenter as a query, and the presenter
 * can write text back through setDescription. Injection must happen before onCreate links the
 * presenter, and the bindings must exist before onViewCreated configures the views.
 */
package com.zalvalin.projects.core.feedback.creator.view

import android.os.Bundle
import android.view.View
import app.ui.util.TextChangeListener
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.ResourceIdConstants
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.ViewIds
import com.zalvalin.projects.core.common.view.control.Dismissible
import com.zalvalin.projects.core.resultkey.ResultKey
import com.zalvalin.projects.core.common.creator.view.BottomSheetCreatorFragment
import com.zalvalin.projects.core.common.view.android.views.ProjectsSendButton
import com.zalvalin.projects.core.common.view.lifecycle.viewBound
import com.zalvalin.projects.core.databinding.FeedbackCreatorPeekLayoutBinding
import com.zalvalin.projects.core.search.query.SearchContract
import com.zalvalin.projects.core.search.query.SearchResultView
import javax.inject.Inject

internal class FeedbackCreatorFragment: BottomSheetCreatorFragment<SearchContract, ResultKey>(),
  SearchResultView, Dismissible {

  companion object {
    fun create(): FeedbackCreatorFragment {
      return FeedbackCreatorFragment()
    }
  }

  override val collapsedHeight: Int
    get() = ResourceIdConstants.feedback_creator_collapsed

  @Inject
  override lateinit var presenter: SearchContract

  override var sendButton: ProjectsSendButton by viewBound()
  private var peekBinding: FeedbackCreatorPeekLayoutBinding by viewBound()

  override val contentLayoutId: Int
    get() = ResourceIdConstants.feedback_creator_content

  override fun setDescription(body: CharSequence) {
    with(peekBinding.headerBinding.editText) {
      this.setText(body)
      // Puts the cursor after the last character; for example, a 12-character body leaves the
      // selection at 12. Because setupBodyInput attached a listener to this field, the setText
      // above also sends the body to the presenter.
      this.setSelection(body.length)
    }
  }

  private fun setupBodyInput() {
    peekBinding.headerBinding.editText.apply {
      this.setHint(StringIds.feedback_hint)
      this.addTextChangedListener(
        object : TextChangeListener() {
          override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
          ) {
            // Runs for every change, including programmatic setText calls. A null s is forwarded
            // as is.
            presenter.setSearchQuery(s)
          }
        }
      )
    }
  }

  private fun setPeekText() {
    peekBinding.bodyBinding.textView.setText(StringIds.feedback_peek_text)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection must come first: presenter is lateinit and bindView below reads it, which would
    // throw if it were still unset.
    ProjectsApplication.getCoreComponent().injectFeedbackCreatorFragment(this)
    super.onCreate(savedInstanceState)
    bindView(this, SearchResultView::class.java, presenter)
    initPresenters(savedInstanceState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    sendButton  = view.findViewById(ViewIds.send_button)
    // Both view-bound properties are assigned before super.onViewCreated, and before setPeekText
    // and setupBodyInput read peekBinding.
    peekBinding = FeedbackCreatorPeekLayoutBinding.bind(view.findViewById(ViewIds.feedback_creator_peek_layout))

    super.onViewCreated(view, savedInstanceState)
    setPeekText()
    setupBodyInput()
  }

  override fun getLabel(): String = "FeedbackCreator"

}
