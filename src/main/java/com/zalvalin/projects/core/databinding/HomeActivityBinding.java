/*
 * Wraps the view tree of the home_activity layout and exposes its required children as final
 * fields. It can inflate the layout or take a root that already exists. Both inflate overloads end
 * in bind. bind looks up each child by resource id, wraps the drawer content in its own binding,
 * and builds the instance only after every lookup succeeds. A missing child stops binding with a
 * NullPointerException that names its id. The root view is stored twice: once as the private root
 * and once as the public navDrawer field.
 */
package com.zalvalin.projects.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalvalin.projects.core.R;
import com.zalvalin.projects.core.binding.NavigationDrawerBinding;

/**
 * View binding of layout/home_activity, in the form the view-binding generator gives.
 */
public final class HomeActivityBinding {
    /**
     * Same object as navDrawer, because bind passes the root cast to DrawerLayout for both.
     */
    @NonNull
    private final DrawerLayout rootView;
    @NonNull
    public final LinearLayout homeContent;
    @NonNull
    public final BottomNavigationView navBottomView;
    @NonNull
    public final DrawerLayout navDrawer;
    @NonNull
    public final FrameLayout navFragmentContainer;
    @NonNull
    public final FrameLayout navTabContainer;
    /**
     * A nested binding rather than a view, built from the view with id primary_nav_drawer_content.
     */
    @NonNull
    public final NavigationDrawerBinding primaryNavDrawerContent;

    private HomeActivityBinding(@NonNull DrawerLayout rootView, @NonNull LinearLayout homeContent,
            @NonNull BottomNavigationView navBottomView, @NonNull DrawerLayout navDrawer,
            @NonNull FrameLayout navFragmentContainer, @NonNull FrameLayout navTabContainer,
            @NonNull NavigationDrawerBinding primaryNavDrawerContent) {
        this.rootView = rootView;
        this.homeContent = homeContent;
        this.navBottomView = navBottomView;
        this.navDrawer = navDrawer;
        this.navFragmentContainer = navFragmentContainer;
        this.navTabContainer = navTabContainer;
        this.primaryNavDrawerContent = primaryNavDrawerContent;
    }

    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching the root, and parent only supplies
        // layout params. Attaching is done by hand below, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.home_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeActivityBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so a failed check reports that view.
        // For example, if home_content exists but nav_bottom_view does not, id is
        // R.id.nav_bottom_view when the throw runs.
        int id = R.id.home_content;
        LinearLayout homeContent = rootView.findViewById(id);
        if (homeContent != null) {
            id = R.id.nav_bottom_view;
            BottomNavigationView navBottomView = rootView.findViewById(id);
            if (navBottomView != null) {
                // Casts the root itself. A root that is not a DrawerLayout fails here with
                // ClassCastException instead of the missing-view error.
                DrawerLayout navDrawer = (DrawerLayout) rootView;
                id = R.id.nav_fragment_container;
                FrameLayout navFragmentContainer = rootView.findViewById(id);
                if (navFragmentContainer != null) {
                    id = R.id.nav_tab_container;
                    FrameLayout navTabContainer = rootView.findViewById(id);
                    if (navTabContainer != null) {
                        id = R.id.primary_nav_drawer_content;
                        View primaryNavDrawerContent = rootView.findViewById(id);
                        if (primaryNavDrawerContent != null) {
                            // The included drawer content is wrapped in NavigationDrawerBinding,
                            // so its children are reached through one field.
                            NavigationDrawerBinding binding_primaryNavDrawerContent =
                                    NavigationDrawerBinding.bind(primaryNavDrawerContent);
                            return new HomeActivityBinding((DrawerLayout) rootView, homeContent,
                                    navBottomView, navDrawer, navFragmentContainer, navTabContainer,
                                    binding_primaryNavDrawerContent);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the full
        // package:type/entry name of that id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
