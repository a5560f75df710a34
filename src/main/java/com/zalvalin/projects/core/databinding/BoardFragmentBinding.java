/*
 * Binds the board screen, a LinearLayout root holding a swipe-refresh container, a toolbar, a tab
 * indicator and a ViewPager2. Its header and footer sections are each wrapped in a
 * BoardFragmentSectionBinding. bind resolves these in a fixed order and turns each found section
 * view into its binding at once. The first absent view stops the process with an exception naming
 * its id.
 */
package com.zalvalin.projects.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.zalvalin.projects.core.R;

/**
 * View binding of layout/board_fragment, in the form the view-binding generator gives.
 */
public final class BoardFragmentBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final SwipeRefreshLayout boardSwipeRefreshLayout;
    /**
     * Footer and header share one binding class, and each wraps whatever view its section id
     * resolves to.
     */
    @NonNull
    public final BoardFragmentSectionBinding footer;
    @NonNull
    public final BoardFragmentSectionBinding header;
    @NonNull
    public final TabLayout pagerIndicator;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ViewPager2 viewPager;

    private BoardFragmentBinding(@NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout boardSwipeRefreshLayout, @NonNull BoardFragmentSectionBinding footer, @NonNull BoardFragmentSectionBinding header, @NonNull TabLayout pagerIndicator, @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.boardSwipeRefreshLayout = boardSwipeRefreshLayout;
        this.footer = footer;
        this.header = header;
        this.pagerIndicator = pagerIndicator;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BoardFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from the parent. Attaching is done by hand below and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.board_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BoardFragmentBinding bind(@NonNull View rootView) {
        int id;
        // The order is refresh layout, footer, header, pager indicator, toolbar, then view pager,
        // and a break keeps id at the failed step. For example, a missing toolbar reports toolbar
        // even though the pager was never checked.
        missingId: {
            id = R.id.board_swipe_refresh_layout;
            SwipeRefreshLayout boardSwipeRefreshLayout = rootView.findViewById(id);
            if (boardSwipeRefreshLayout == null) {
                break missingId;
            }
            id = R.id.footer;
            View footerView = rootView.findViewById(id);
            if (footerView == null) {
                break missingId;
            }
            // The footer is wrapped before the header is looked up. So if the footer root is not a
            // FrameLayout, the section binding's cast throws before a missing header could be
            // reported.
            BoardFragmentSectionBinding footer = BoardFragmentSectionBinding.bind(footerView);
            id = R.id.header;
            View headerView = rootView.findViewById(id);
            if (headerView == null) {
                break missingId;
            }
            BoardFragmentSectionBinding header = BoardFragmentSectionBinding.bind(headerView);
            id = R.id.pager_indicator;
            TabLayout pagerIndicator = rootView.findViewById(id);
            if (pagerIndicator == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }
            // The LinearLayout cast of the root happens only after all six lookups succeed.
            return new BoardFragmentBinding((LinearLayout) rootView, boardSwipeRefreshLayout, footer, header, pagerIndicator, toolbar, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
