package com.zalvalin.projects.core.quickadd.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zalvalin.projects.core.common.bottomsheet.view.BottomSheetActivity

/**
 * Activity which contains and displays [QuickAddTasksFragment].
 */
class QuickAddTasksActivity : BottomSheetActivity<QuickAddTasksFragment>() {
    
    /**
     * The arguments bundle is ignored; the fragment is always created without arguments.
     */
    override fun createFragment(arguments: Bundle?): QuickAddTasksFragment {
        return QuickAddTasksFragment.newInstance()
    }
    
    companion object {
        
        /**
         * Creates `Intent` which can be used to start Quick Add Tasks Activity and Fragment.
         *
         * @param context Context which can be used to create Intent.
         *
         * @return Newly created Intent.
         */
        fun createIntent(context: Context): Intent =
            Intent(context, QuickAddTasksActivity::class.java)
    }
    
}
