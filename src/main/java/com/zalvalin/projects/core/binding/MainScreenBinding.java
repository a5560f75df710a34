/*
 * Binds the main screen under a CoordinatorLayout root: bottom navigation, drawer layout, top and
 * bottom toolbars, a navigation content view bound as a nested NavigationDrawerBinding, and an
 * inner coordinator. bind casts the root first and then looks up the views in that order. It
 * throws a NullPointerException naming the first missing ID. The binding keeps only the root, the
 * bottom navigation, the drawer layout and the nested binding; the toolbars and the coordinator
 * are only checked for presence. The inflate methods inflate without attaching and then add the
 * view to the parent when asked.
 */
package com.zalvalin.projects.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalvalin.projects.core.ResourceIdConstants;
import com.zalvalin.projects.core.ResourceIds2;

public final class MainScreenBinding {

    public final NavigationDrawerBinding contentBinding;

    public final BottomNavigationView bottomNavigation;

    public final DrawerLayout drawerLayout;

    /**
     * Returns the root that bind cast to CoordinatorLayout.
     */
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    private final CoordinatorLayout rootView;

    /**
     * rootLayout, topToolbar, bottomToolbar and coordinator are accepted but not stored.
     */
    private MainScreenBinding(
            CoordinatorLayout rootView,
            CoordinatorLayout rootLayout,
            BottomNavigationView bottomNavigation,
            DrawerLayout drawerLayout,
            FrameLayout topToolbar,
            FrameLayout bottomToolbar,
            NavigationDrawerBinding content,
            CoordinatorLayout coordinator
    ) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.drawerLayout = drawerLayout;
        this.contentBinding = content;
    }

    public static MainScreenBinding bind(View rootView) {
        // Cast before any lookup, so a root of the wrong type fails with ClassCastException before
        // any missing-view check.
        CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;
        int id = ResourceIdConstants.bottomNavigation;
        BottomNavigationView bottomNav = rootView.findViewById(id);
        if (bottomNav != null) {
            id = ResourceIdConstants.drawerLayout;
            DrawerLayout drawerLayout = rootView.findViewById(id);
            if (drawerLayout != null) {
                id = ResourceIdConstants.topToolbar;
                FrameLayout topToolbar = rootView.findViewById(id);
                if (topToolbar != null) {
                    id = ResourceIdConstants.bottomToolbar;
                    FrameLayout bottomToolbar = rootView.findViewById(id);
                    if (bottomToolbar != null) {
                        id = ResourceIdConstants.navigationContent;
                        View content = rootView.findViewById(id);
                        if (content != null) {
                            // The nested bind runs before the coordinator lookup, so a fault
                            // inside the navigation content is reported first.
                            NavigationDrawerBinding binding = NavigationDrawerBinding.bind(content);
                            id = ResourceIdConstants.coordinator;
                            // View.findViewById also checks the view itself, so a root carrying
                            // the coordinator ID would satisfy this lookup.
                            CoordinatorLayout coordinator = rootView.findViewById(id);
                            if (coordinator != null) {
                                // The root is passed twice, once as rootView and once as
                                // rootLayout.
                                return new MainScreenBinding(
                                        rootLayout,
                                        rootLayout,
                                        bottomNav,
                                        drawerLayout,
                                        topToolbar,
                                        bottomToolbar,
                                        binding,
                                        coordinator
                                );
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent and no attachment.
     */
    public static MainScreenBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static MainScreenBinding inflateWithParent(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attach
    ) {
        // attachToRoot is always false. A true attach with a null parent throws
        // NullPointerException at addView, and a view added there stays attached if bind then
        // throws.
        View rootView = inflater.inflate(ResourceIds2.mainScreen, parent, false);
        if (attach) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
