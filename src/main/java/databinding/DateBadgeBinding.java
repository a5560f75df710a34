/*
 * Binds layout date_badge: a FrameLayout root with a CardView badge and two TextViews for day and
 * month. The one-argument inflate forwards with no parent. The three-argument one inflates and
 * hands the tree to bind, which must find all three views before it builds the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.zalvalin.projects.core.R;

/**
 * View binding of layout/date_badge, in the form the view-binding generator gives.
 */
public final class DateBadgeBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final CardView badgeView;
    @NonNull
    public final TextView dayView;
    @NonNull
    public final TextView monthView;

    private DateBadgeBinding(@NonNull FrameLayout rootView, @NonNull CardView badgeView,
            @NonNull TextView dayView, @NonNull TextView monthView) {
        this.rootView = rootView;
        this.badgeView = badgeView;
        this.dayView = dayView;
        this.monthView = monthView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DateBadgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DateBadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.date_badge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DateBadgeBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so a failed lookup names that one. With
        // badge_view found and day_view missing, the checks stop and R.id.day_view is reported.
        int id = R.id.badge_view;
        CardView badgeView = rootView.findViewById(id);
        if (badgeView != null) {
            id = R.id.day_view;
            TextView dayView = rootView.findViewById(id);
            if (dayView != null) {
                id = R.id.month_view;
                TextView monthView = rootView.findViewById(id);
                if (monthView != null) {
                    return new DateBadgeBinding((FrameLayout) rootView, badgeView, dayView, monthView);
                }
            }
        }
        // Reached only when a lookup returned null; it throws instead of returning.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
