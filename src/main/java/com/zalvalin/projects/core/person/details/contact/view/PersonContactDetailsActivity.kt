package com.zalvalin.projects.core.person.details.contact.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zalvalin.projects.core.ResourceIdConstants
import com.zalvalin.projects.core.ResourceIds2
import com.zalvalin.projects.core.common.view.BaseProjectsActivity
import com.zalvalin.projects.core.contactactions.presenter.FieldsListView

class PersonContactDetailsActivity : BaseProjectsActivity() {

    override val layoutId: Int = ResourceIdConstants.fragmentContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds2.personContactDetailsActivity)

        // Runs only on first creation. After recreation the fragment is restored by the system, so
        // adding it again would duplicate it.
        if (savedInstanceState == null) {
            // Falls back to -1 when the extra is missing.
            val userId = intent.getLongExtra(FieldsListView.ARGS.key, -1)

            addFragment(PersonContactDetailsFragment.newInstance(userId))
        }
    }

    companion object {
        /**
         * Uses the same key that onCreate reads.
         */
        fun newIntent(context: Context, userId: Long): Intent {
            return Intent(context,
                    PersonContactDetailsActivity::class.java)
                    .putExtra(FieldsListView.ARGS.key, userId)
        }
    }
}
