/*
 * Binds a navigation drawer screen: bind() looks up the account list, header frame, a divider, the
 * content frame, two navigation views and a footer frame under a RelativeLayout root. Each step
 * runs only after the previous one succeeded. The found views go into a private constructor; the
 * list, header, content frame and both navigation views become public fields, and getRoot()
 * returns the root. Any absent view aborts with a NullPointerException naming the id that was
 * being looked up.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.zalvalin.projects.core.ResourceIdConstants;

public final class NavigationDrawerBinding {
    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final NavigationView navDrawerFooter;

    @NonNull
    public final FrameLayout headerLayout;

    @NonNull
    public final RecyclerView accountsList;

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds the view found under startNavigation, while navDrawerFooter holds the one found under
     * endNavigation.
     */
    @NonNull
    public final NavigationView navDrawerContent;

    /**
     * Arguments are positional and mirror the lookup order in bind(). Swapping two of the same
     * type, such as the FrameLayouts or the two NavigationView arguments, compiles but binds the
     * wrong view to a field.
     */
    private NavigationDrawerBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RecyclerView recyclerView,
            @NonNull FrameLayout headerFrame,
            @NonNull View dividerView,
            @NonNull FrameLayout contentFrame,
            @NonNull NavigationView startNavigation,
            @NonNull RelativeLayout root,
            @NonNull NavigationView endNavigation,
            @NonNull FrameLayout footerFrame
    ) {
        this.rootView = rootView;
        this.accountsList = recyclerView;
        this.headerLayout = headerFrame;
        this.contentFrame = contentFrame;
        this.navDrawerContent = startNavigation;
        this.navDrawerFooter = endNavigation;
    }

    @NonNull
    public static NavigationDrawerBinding bind(@NonNull View rootView) {
        int id = ResourceIdConstants.drawerList;

        RecyclerView recyclerView = rootView.findViewById(id);
        if (recyclerView != null) {
            id = ResourceIdConstants.drawerHeader;

            FrameLayout headerFrame = rootView.findViewById(id);
            if (headerFrame != null) {
                id = ResourceIdConstants.divider;

                View dividerView = rootView.findViewById(id);
                if (dividerView != null) {
                    id = ResourceIdConstants.drawerContent;

                    FrameLayout contentFrame = rootView.findViewById(id);
                    if (contentFrame != null) {
                        id = ResourceIdConstants.startNavigation;

                        NavigationView startNavigation = rootView.findViewById(id);
                        if (startNavigation != null) {
                            // The root cast sits between the navigation lookups. A root that is
                            // not a RelativeLayout throws ClassCastException once the first five
                            // lookups succeed, before endNavigation and the footer are checked.
                            RelativeLayout root = (RelativeLayout) rootView;
                            id = ResourceIdConstants.endNavigation;

                            NavigationView endNavigation = rootView.findViewById(id);
                            if (endNavigation != null) {
                                id = ResourceIdConstants.drawerFooter;

                                FrameLayout footerFrame = rootView.findViewById(id);
                                if (footerFrame != null) {
                                    return new NavigationDrawerBinding(
                                            (RelativeLayout) rootView,
                                            recyclerView,
                                            headerFrame,
                                            dividerView,
                                            contentFrame,
                                            startNavigation,
                                            root,
                                            endNavigation,
                                            footerFrame
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }

        // For example, if only the footer is missing, id was last set to drawerFooter and that
        // name appears in the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
