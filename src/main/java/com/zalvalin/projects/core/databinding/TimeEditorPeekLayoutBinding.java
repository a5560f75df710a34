/*
 * Binds the time editor peek layout under a LinearLayout root: the project chooser, the
 * description, the duration text, the date selector container, the start and end dates, two
 * divider rows and the billable switch. bind checks these ten children in a fixed nested order and
 * throws NullPointerException naming the first one missing. The constructor then derives six more
 * fields from two of those rows. The footer_divider view doubles as the start date row and
 * separator_view as the end date row, and their label and value fields are looked up only inside
 * those rows.
 */
package com.zalvalin.projects.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import com.zalvalin.projects.core.common.view.android.views.MultiLevelPathLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvalin.projects.core.R;

/**
 * View binding of layout/time_editor_peek_layout, in the form the view-binding generator gives.
 */
public final class TimeEditorPeekLayoutBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MultiLevelPathLayout projectChooser;
    @NonNull
    public final EditText descriptionText;
    @NonNull
    public final TextView timeLogDurationText;
    @NonNull
    public final LinearLayout dateSelectorContainer;
    @NonNull
    public final LinearLayout footerDivider;
    @NonNull
    public final TextView startDate;
    @NonNull
    public final LinearLayout separatorView;
    @NonNull
    public final TextView endDate;
    @NonNull
    public final LinearLayout headerDivider;
    @NonNull
    public final SwitchCompat billableSwitch;
    /** The start date's row (footer_divider), which selects the start, with its date label and value. */
    @NonNull
    public final View startDateSelector;
    @NonNull
    public final TextView dateLabel;
    @NonNull
    public final TextView dateValue;
    /** The end date's row (separator_view), which selects the end, with its time label and value. */
    @NonNull
    public final View endDateSelector;
    @NonNull
    public final TextView timeLabel;
    @NonNull
    public final TextView timeValue;

    /**
     * bind hands over eleven checked views. The six fields after billableSwitch are not
     * parameters: they are computed below from footerDivider and separatorView.
     */
    private TimeEditorPeekLayoutBinding(@NonNull LinearLayout rootView, @NonNull MultiLevelPathLayout projectChooser, @NonNull EditText descriptionText, @NonNull TextView timeLogDurationText, @NonNull LinearLayout dateSelectorContainer, @NonNull LinearLayout footerDivider, @NonNull TextView startDate, @NonNull LinearLayout separatorView, @NonNull TextView endDate, @NonNull LinearLayout headerDivider, @NonNull SwitchCompat billableSwitch) {
        this.rootView = rootView;
        this.projectChooser = projectChooser;
        this.descriptionText = descriptionText;
        this.timeLogDurationText = timeLogDurationText;
        this.dateSelectorContainer = dateSelectorContainer;
        this.footerDivider = footerDivider;
        this.startDate = startDate;
        this.separatorView = separatorView;
        this.endDate = endDate;
        this.headerDivider = headerDivider;
        this.billableSwitch = billableSwitch;
        // Not a new lookup: the start row field is the footerDivider object itself, so anything
        // set through one field shows on the other.
        this.startDateSelector = footerDivider;
        // Searched from footerDivider, not from the root, so only a date_label inside that row can
        // be found, even if the id appears elsewhere in the layout.
        this.dateLabel = footerDivider.findViewById(R.id.date_label);
        this.dateValue = footerDivider.findViewById(R.id.date_value);
        // Likewise the end row field is the separatorView object, and its time label and value are
        // looked up only inside it.
        this.endDateSelector = separatorView;
        this.timeLabel = separatorView.findViewById(R.id.time_label);
        this.timeValue = separatorView.findViewById(R.id.time_value);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TimeEditorPeekLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added by hand, as in the other bindings; a null
        // parent is allowed only when attachToParent is false.
        View root = inflater.inflate(R.layout.time_editor_peek_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimeEditorPeekLayoutBinding bind(@NonNull View rootView) {
        // Nested ifs instead of a labelled block, with the same effect: each step reassigns id
        // before its lookup, so when a check fails, control falls out of every brace with id
        // naming that view. Example: if every view up to end_date is found and end_date is absent,
        // id equals R.id.end_date at the throw.
        int id = R.id.project_chooser;
        MultiLevelPathLayout projectChooser = rootView.findViewById(id);
        if (projectChooser != null) {
            id = R.id.description_text;
            EditText descriptionText = rootView.findViewById(id);
            if (descriptionText != null) {
                id = R.id.time_log_duration_text;
                TextView timeLogDurationText = rootView.findViewById(id);
                if (timeLogDurationText != null) {
                    id = R.id.date_selector_container;
                    LinearLayout dateSelectorContainer = rootView.findViewById(id);
                    if (dateSelectorContainer != null) {
                        id = R.id.footer_divider;
                        LinearLayout footerDivider = rootView.findViewById(id);
                        if (footerDivider != null) {
                            id = R.id.start_date;
                            TextView startDate = rootView.findViewById(id);
                            if (startDate != null) {
                                id = R.id.separator_view;
                                LinearLayout separatorView = rootView.findViewById(id);
                                if (separatorView != null) {
                                    id = R.id.end_date;
                                    TextView endDate = rootView.findViewById(id);
                                    if (endDate != null) {
                                        id = R.id.header_divider;
                                        LinearLayout headerDivider = rootView.findViewById(id);
                                        if (headerDivider != null) {
                                            id = R.id.billable_switch;
                                            SwitchCompat billableSwitch = rootView.findViewById(id);
                                            if (billableSwitch != null) {
                                                // Reached only when all ten lookups succeeded; the
                                                // cast requires a LinearLayout root.
                                                return new TimeEditorPeekLayoutBinding((LinearLayout) rootView, projectChooser, descriptionText, timeLogDurationText, dateSelectorContainer, footerDivider, startDate, separatorView, endDate, headerDivider, billableSwitch);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared exit for every failed check in the nest; the message carries the full resource
        // name of id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
