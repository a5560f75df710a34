/*
 * Hosts MessageCreatorFragment in a bottom sheet, handing it the project id stored under
 * "ARG_PROJECT_ID".
 */
package com.zalvalin.projects.core.message.creator.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zalvalin.projects.core.common.bottomsheet.view.BottomSheetActivity

class MessageCreatorActivity : BottomSheetActivity<MessageCreatorFragment>() {

	override fun createFragment(arguments: Bundle?): MessageCreatorFragment {
		// A null bundle or a missing key both yield -1L.
		return MessageCreatorFragment(arguments?.getLong("ARG_PROJECT_ID", -1L) ?: -1L)
	}

	companion object {

		fun createIntent(context: Context, projectId: Long? = -1L)
				= Intent(context, MessageCreatorActivity::class.java).apply {
			putExtra("ARG_PROJECT_ID", projectId)
		}

	}


}
