package com.zalvalin.projects.core.time.log.list.view

import android.os.Bundle
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.common.view.BaseProjectsFragment
import timelog.UserTimeLogPresenter

/**
 * A fragment showing a list of time logs for a particular user.
 */
class UserTimeLogListFragment : BaseTimeLogListFragment<UserTimeLogPresenter>() {

    companion object {
        private val TAG = UserTimeLogListFragment::class.java.name + "_TAG"
        /**
         * Argument key derived from the class tag, so it stays unique within the bundle.
         */
        private val USER_ID_TAG = TAG + "_USER_ID"

        /**
         * Creates a new [UserTimeLogListFragment].
         *
         * @param userId the user's id.
         * @return the created [UserTimeLogListFragment].
         */
        fun newInstance(userId: Long) =
            UserTimeLogListFragment().apply {
                arguments = Bundle().apply {
                    putLong(USER_ID_TAG, userId)
                }
            }

        /**
         * Gets the tag name for the fragment.
         *
         * @return the tag.
         */
        fun getTagName(): String {
            return TAG
        }
    }

    override fun getLabel() = "UserTimeLogList"

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must happen before super.onCreate, because the base onCreate uses the lateinit
        // presenter at once.
        ProjectsApplication.getCoreComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Reads the fragment's own arguments. The base passes that same bundle as args.
     */
    override fun readArguments(args: Bundle?) {
        (presenter as UserTimeLogPresenter).setUserId(
            BaseProjectsFragment.requireLongArgument(arguments, USER_ID_TAG)
        )
    }
}
