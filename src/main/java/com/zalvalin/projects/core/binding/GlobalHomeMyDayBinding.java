/*
 * Binds the views of the global home my-day layout: a calendar group, a stats container, and a
 * count with a subtitle for each of events, milestones and tasks. The layout is inflated against
 * the parent, optionally added to it, and handed to bind. bind resolves all eight ids in a fixed
 * order and returns the binding only when every one is found, so a caller never sees a binding
 * with a null view field.
 */
package com.zalvalin.projects.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zalvalin.projects.core.R;

/**
 * View binding of layout/global_home_my_day, in the form the view-binding generator gives.
 */
public final class GlobalHomeMyDayBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final LinearLayout calendarGroup;
    @NonNull
    public final TextView eventsCount;
    @NonNull
    public final TextView eventsSubtitle;
    @NonNull
    public final TextView milestonesCount;
    @NonNull
    public final TextView milestonesSubtitle;
    @NonNull
    public final LinearLayout statsContainer;
    @NonNull
    public final TextView tasksCount;
    @NonNull
    public final TextView tasksSubtitle;

    private GlobalHomeMyDayBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout calendarGroup, @NonNull TextView eventsCount, @NonNull TextView eventsSubtitle, @NonNull TextView milestonesCount, @NonNull TextView milestonesSubtitle, @NonNull LinearLayout statsContainer, @NonNull TextView tasksCount, @NonNull TextView tasksSubtitle) {
        this.rootView = rootView;
        this.calendarGroup = calendarGroup;
        this.eventsCount = eventsCount;
        this.eventsSubtitle = eventsSubtitle;
        this.milestonesCount = milestonesCount;
        this.milestonesSubtitle = milestonesSubtitle;
        this.statsContainer = statsContainer;
        this.tasksCount = tasksCount;
        this.tasksSubtitle = tasksSubtitle;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GlobalHomeMyDayBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is created without parent layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GlobalHomeMyDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is false in this call because the view is added by addView below; parent
        // may be null only when attachToParent is false, since addView is called on it.
        View root = inflater.inflate(R.layout.global_home_my_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GlobalHomeMyDayBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block replaces a chain of nested ifs: any lookup that returns null jumps
        // past the constructor to the throw, with id set to that lookup's id. For example, if
        // events_count exists but events_subtitle does not, the message names events_subtitle.
        missingId: {
            id = R.id.calendar_group;
            LinearLayout calendarGroup = rootView.findViewById(id);
            if (calendarGroup == null) {
                break missingId;
            }
            id = R.id.events_count;
            TextView eventsCount = rootView.findViewById(id);
            if (eventsCount == null) {
                break missingId;
            }
            id = R.id.events_subtitle;
            TextView eventsSubtitle = rootView.findViewById(id);
            if (eventsSubtitle == null) {
                break missingId;
            }
            id = R.id.milestones_count;
            TextView milestonesCount = rootView.findViewById(id);
            if (milestonesCount == null) {
                break missingId;
            }
            id = R.id.milestones_subtitle;
            TextView milestonesSubtitle = rootView.findViewById(id);
            if (milestonesSubtitle == null) {
                break missingId;
            }
            id = R.id.stats_container;
            LinearLayout statsContainer = rootView.findViewById(id);
            if (statsContainer == null) {
                break missingId;
            }
            id = R.id.tasks_count;
            TextView tasksCount = rootView.findViewById(id);
            if (tasksCount == null) {
                break missingId;
            }
            id = R.id.tasks_subtitle;
            TextView tasksSubtitle = rootView.findViewById(id);
            if (tasksSubtitle == null) {
                break missingId;
            }
            // Reached only when all eight views are non-null; the root must be a FrameLayout for
            // the cast to succeed.
            return new GlobalHomeMyDayBinding((FrameLayout) rootView, calendarGroup, eventsCount, eventsSubtitle, milestonesCount, milestonesSubtitle, statsContainer, tasksCount, tasksSubtitle);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
