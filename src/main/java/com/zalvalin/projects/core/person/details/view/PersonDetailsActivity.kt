package com.zalvalin.projects.core.person.details.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.BaseProjectsActivity
import com.zalvalin.projects.core.people.edit.ItemsView

class PersonDetailsActivity : BaseProjectsActivity() {

    override val containerId: Int
        get() = linearLayoutId

    private val linearLayoutId = R.id.fragment_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_person_details)
        // This runs only on first creation. After recreation the fragment manager restores the
        // fragment, and adding it again would stack a copy.
        if (savedInstanceState == null) {
            // The value is -1 when the intent has no id extra.
            val longExtra = intent.getLongExtra(ItemsView.ARGS.key, -1)
            addFragment(PersonDetailsFragment.newInstance(longExtra))
        }
    }

    companion object {

        /**
         * Stores the id under the same key that onCreate reads.
         */
        fun createIntent(context: Context, personId: Long): Intent =
                Intent(context, PersonDetailsActivity::class.java).putExtra(ItemsView.ARGS.key, personId)
    }
}
