/*
 * Hosts MyDayFragment as the root of a projects navigation screen. When the fragment reports a
 * selected user through OnShowTelnoFenListener, this activity launches SingleUserTasksActivity for
 * that user id. Other screens open it through createIntent, which needs only a Context.
 */
package com.zalvalin.projects.core.myday.view

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.zalvalin.projects.core.common.view.navigation.BaseProjectsNavigationActivity
import com.zalvalin.projects.core.task.list.global.OnShowTelnoFenListener
import com.zalvalin.projects.core.task.filter.factory.SingleUserTasksArguments
import com.zalvalin.projects.core.task.list.global.view.SingleUserTasksActivity

class MyDayActivity : BaseProjectsNavigationActivity(),
    OnShowTelnoFenListener {

    override fun createRootFragment(): Fragment = MyDayFragment.create()

    companion object {

        fun createIntent(context: Context): Intent =
                Intent(context, MyDayActivity::class.java)

    }

    /**
     * MyDayFragment casts its host to OnShowTelnoFenListener and calls this; it opens the task
     * list for that single user.
     */
    override fun onShowTelnoFen(userId: Long) {
        startActivity(SingleUserTasksActivity.createIntent(this,
            SingleUserTasksArguments(userId)))
    }
}
