/*
 * Hosts the feedback creator as a bottom-sheet screen, started through an explicit intent with no
 * extras.
 */
package com.zalvalin.projects.core.feedback.creator.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zalvalin.projects.core.common.bottomsheet.view.BottomSheetActivity

internal class FeedbackCreatorActivity: BottomSheetActivity<FeedbackCreatorFragment>() {

  companion object {
    fun newIntent(context: Context): Intent {
      return Intent(context, FeedbackCreatorActivity::class.java)
    }
  }

  /**
   * @return: a FeedbackCreatorFragment to be used as the page's fragment
   * */
  override fun createFragment(arguments: Bundle?): FeedbackCreatorFragment {
    // The arguments bundle is ignored, so nothing in the launching intent reaches the fragment.
    return FeedbackCreatorFragment.create()
  }

}
