package com.zalvalin.projects.core.common.datepicker

import android.content.Context
import android.os.Bundle
import android.view.View
import com.zalvalin.projects.core.ProjectsApplication
import java.util.Date

class SimpleDatePickerDialogFragment :
    DatePickerDialogFragment<DatePickerView, DatePickerController>() {

    companion object Factory {
        /**
         * A null dayOfMonth leads the view to hide its title. "key_args" is the key the presenter
         * reads back in onCreate.
         */
        fun newInstance(dayOfMonth: Int?, selectedDate: Date): SimpleDatePickerDialogFragment {
            val args = Bundle()
            val datePickerDialogFragment = SimpleDatePickerDialogFragment()
            args.putParcelable("key_args",
                DatePickerArgs(selectedDate, dayOfMonth))
            datePickerDialogFragment.arguments = args
            return datePickerDialogFragment
        }
    }

    override fun onViewBound(view: View, savedInstanceState: Bundle?) {
        super.onViewBound(view, savedInstanceState)
        // Attached after views are bound, because onViewCreated calls showDayOfMonth on this view.
        presenter.onViewCreated(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injected here so the presenter exists before onCreate registers it.
        ProjectsApplication.getCoreComponent().injectSimpleDatePickerDialogFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        attachPresenter(this, DatePickerView::class.java, presenter)
        restorePresenters(savedInstanceState)
    }
}
