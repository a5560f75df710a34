/*
 * Gives typed access to a task creator's peek form: title and description edit fields, a path
 * chooser, a people summary, a tag group, a dates view, and a scanner button held as its own
 * ScannerButtonBinding. The fields container is the root itself, cast instead of looked up. bind
 * walks the IDs in a fixed order, passes the found scanner view on to ScannerButtonBinding.bind,
 * and throws naming the first ID whose lookup returns null. inflate creates the tree and routes
 * through bind.
 */
package com.zalvalin.projects.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvalin.projects.core.R;
import com.zalvalin.projects.core.binding.ScannerButtonBinding;
import com.zalvalin.projects.core.common.view.android.views.MultiLevelPathLayout;
import com.zalvalin.projects.core.common.view.person.PeopleListSummaryLayout;
import com.zalvalin.projects.core.common.view.task.TaskDatesView;
import com.zalvalin.projects.core.tag.group.view.TagGroupLayout;

/**
 * View binding of layout/task_creator_peek_layout, in the form the view-binding generator gives.
 */
public final class TaskCreatorPeekLayoutBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Kept as the result of ScannerButtonBinding.bind on the button_text_scanner view, not as the
     * view itself.
     */
    @NonNull
    public final ScannerButtonBinding buttonTextScanner;
    @NonNull
    public final PeopleListSummaryLayout peopleSummary;
    @NonNull
    public final MultiLevelPathLayout taskCreatorChooser;
    @NonNull
    public final EditText taskCreatorDescription;
    @NonNull
    public final LinearLayout taskCreatorFields;
    @NonNull
    public final TagGroupLayout taskCreatorTags;
    @NonNull
    public final EditText taskCreatorTitle;
    @NonNull
    public final TaskDatesView taskDates;

    private TaskCreatorPeekLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ScannerButtonBinding buttonTextScanner, @NonNull PeopleListSummaryLayout peopleSummary,
            @NonNull MultiLevelPathLayout taskCreatorChooser, @NonNull EditText taskCreatorDescription,
            @NonNull LinearLayout taskCreatorFields, @NonNull TagGroupLayout taskCreatorTags,
            @NonNull EditText taskCreatorTitle, @NonNull TaskDatesView taskDates) {
        this.rootView = rootView;
        this.buttonTextScanner = buttonTextScanner;
        this.peopleSummary = peopleSummary;
        this.taskCreatorChooser = taskCreatorChooser;
        this.taskCreatorDescription = taskCreatorDescription;
        this.taskCreatorFields = taskCreatorFields;
        this.taskCreatorTags = taskCreatorTags;
        this.taskCreatorTitle = taskCreatorTitle;
        this.taskDates = taskDates;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TaskCreatorPeekLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only; a true attachToParent adds the tree through
        // addView and so needs a non-null parent.
        View root = inflater.inflate(R.layout.task_creator_peek_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TaskCreatorPeekLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.button_text_scanner;
            // Found as a plain View and handed on; anything ScannerButtonBinding.bind does with
            // it, including failing, happens before people_summary is checked.
            View buttonTextScanner = rootView.findViewById(id);
            if (buttonTextScanner == null) {
                break missingId;
            }
            ScannerButtonBinding binding_buttonTextScanner = ScannerButtonBinding.bind(buttonTextScanner);
            id = R.id.people_summary;
            PeopleListSummaryLayout peopleSummary = rootView.findViewById(id);
            if (peopleSummary == null) {
                break missingId;
            }
            id = R.id.task_creator_chooser;
            MultiLevelPathLayout taskCreatorChooser = rootView.findViewById(id);
            if (taskCreatorChooser == null) {
                break missingId;
            }
            id = R.id.task_creator_description;
            EditText taskCreatorDescription = rootView.findViewById(id);
            if (taskCreatorDescription == null) {
                break missingId;
            }
            // The cast needs no ID, so id still holds task_creator_description here. A root that
            // is not a LinearLayout throws ClassCastException at this step, before tags, title and
            // dates are looked up.
            LinearLayout taskCreatorFields = (LinearLayout) rootView;
            id = R.id.task_creator_tags;
            TagGroupLayout taskCreatorTags = rootView.findViewById(id);
            if (taskCreatorTags == null) {
                break missingId;
            }
            id = R.id.task_creator_title;
            EditText taskCreatorTitle = rootView.findViewById(id);
            if (taskCreatorTitle == null) {
                break missingId;
            }
            // For example, if only task_dates is absent, every earlier lookup and the nested
            // scanner bind have already run when the block is left with id set to task_dates.
            id = R.id.task_dates;
            TaskDatesView taskDates = rootView.findViewById(id);
            if (taskDates == null) {
                break missingId;
            }
            // taskCreatorFields and rootView are the same reference, so getRoot and
            // taskCreatorFields return the same view.
            return new TaskCreatorPeekLayoutBinding((LinearLayout) rootView, binding_buttonTextScanner,
                    peopleSummary, taskCreatorChooser, taskCreatorDescription, taskCreatorFields,
                    taskCreatorTags, taskCreatorTitle, taskDates);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
