/*
 * Shows an event's privacy choices in a bottom-sheet picker. newInstance stores the given
 * PrivacyDetail as a parcelable under "key_args". performInjection hands the fragment to the
 * FragmentInjector. privacyPresenter, which CalendarEventPrivacyPickerDialogFragmentInjector sets,
 * serves both as the presenter returned by createPresenter and as the target of the row binder
 * built in configureAdapter. Both methods read the field as it stands at call time, so they see
 * null if it has not been set yet.
 */
package com.zalvalin.projects.core.calendar.event.picker.privacy.view;

import android.os.Bundle;

import com.zalvalin.projects.core.calendar.event.detail.type.EventTypeHost;
import com.zalvalin.projects.core.calendar.privacy.ParentDetailLabel;
import com.zalvalin.projects.core.calendar.privacy.PrivacyDetail;
import com.zalvalin.projects.core.calendar.event.detail.type.fragment.EventTypeFragment;
import com.zalvalin.projects.core.editor.base.BasePickerFragment;
import com.zalvalin.projects.core.common.picker.view.BottomSheetPickerDialogFragment;
import com.zalvalin.projects.core.common.picker.view.item.PickerBinder;
import com.zalvalin.projects.core.common.picker.view.item.PickerDisplayType;
import com.zalvalin.projects.core.injection.FragmentInjector;

import app.ui.adapter.base.TypedRecyclerAdapter;

public class CalendarEventPrivacyPickerDialogFragment extends BottomSheetPickerDialogFragment implements EventTypeHost {

    EventTypeFragment privacyPresenter;

    public static CalendarEventPrivacyPickerDialogFragment newInstance(final PrivacyDetail pDetail) {
        final CalendarEventPrivacyPickerDialogFragment dialog = new CalendarEventPrivacyPickerDialogFragment();
        final Bundle args = new Bundle();
        args.putParcelable("key_args", pDetail);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    protected void performInjection(FragmentInjector pInjector) {
        pInjector.injectCalendarEventPrivacyPickerDialogFragment(this);
    }

    @Override
    protected void configureAdapter(TypedRecyclerAdapter pAdapter) {
        // Only ParentDetailLabel items get a binder here, shown as plain text and tied to the same
        // presenter instance that createPresenter returns.
        pAdapter.registerTypeAdapter(ParentDetailLabel.class, new PickerBinder<>(privacyPresenter, PickerDisplayType.TEXT));
    }

    @Override
    protected BasePickerFragment createPresenter() {
        return privacyPresenter;
    }

    @Override
    public String getLabel() {
        return "EventPrivacyPicker";
    }
}
