/*
 * Single-select picker fragment whose items are two privacy labels, company and personal, built
 * from the view's resources each time instance state is restored. buildResultState then maps the
 * selection to a PrivacyState carrying the chosen privacy type. The host type is EventTypeHost,
 * and state restoration by the base class is switched off through shouldRestoreState.
 */
package com.zalvalin.projects.core.calendar.event.detail.type.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;

import com.zalvalin.projects.core.calendar.event.detail.section.CalendarEventPrivacyUiModel;
import com.zalvalin.projects.core.calendar.event.detail.type.EventTypeHost;
import com.zalvalin.projects.core.calendar.privacy.ParentDetailLabel;
import com.zalvalin.projects.core.calendar.privacy.PrivacyState;
import com.zalvalin.projects.core.editor.base.BasePickerFragment;
import com.zalvalin.projects.core.picker.result.PickerBaseState;

import entity.repository.Repository;

import java.util.Arrays;
import java.util.List;

public class EventTypeFragment extends BasePickerFragment<EventTypeHost, PickerBaseState, ParentDetailLabel> {

    /**
     * Package-private no-argument constructor, reached through EventTypeFragmentFactory.
     */
    EventTypeFragment() {

    }

    @Override
    protected boolean shouldRestoreState() {
        return false;
    }

    @Override
    protected void resetData() {

    }

    @Override
    public boolean isMultiSelect() {
        return false;
    }

    @Override
    public boolean canPick() {
        return false;
    }

    @Override
    protected void onInitComponents() {

    }

    @Override
    protected Repository<?, List<ParentDetailLabel>> getPickerAdapter() {
        return null;
    }

    @Override
    public void onRestoreInstanceState(Bundle outState) {
        super.onRestoreInstanceState(outState);

        // Dereferences getView(), so restoring state before the fragment has a view throws
        // NullPointerException.
        Resources res = getView().getResources();
        // Arrays.asList yields a fixed-size list, shown in the order company then personal.
        updateItems(Arrays.asList(

                new ParentDetailLabel(res, new CalendarEventPrivacyUiModel("company", null)),
                new ParentDetailLabel(res, new CalendarEventPrivacyUiModel("personal", null))

        ));

    }

    /**
     * The id list is ignored. Only the first selected label's privacy type is used, consistent with
     * single selection.
     */
    @Override
    protected Parcelable buildResultState(List<Long> selectedIds, List<? extends ParentDetailLabel> selectedModels) {
        // Falls back to "company" when nothing is selected
        String type = selectedModels.size() > 0 ? selectedModels.get(0).getPrivacyType() : "company";
        return new PrivacyState(type, null);
    }
}
