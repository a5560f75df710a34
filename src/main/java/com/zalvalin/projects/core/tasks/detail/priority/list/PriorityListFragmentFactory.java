/*
 * Dagger factory that returns a new PriorityListFragment on each get(). It must live in the
 * fragment's package because the fragment's constructor is package-private.
 */
package com.zalvalin.projects.core.tasks.detail.priority.list;

import dagger.internal.Factory;

public final class PriorityListFragmentFactory implements Factory<PriorityListFragment> {
    public static PriorityListFragment create() {
        return new PriorityListFragment();
    }

    @Override
    public PriorityListFragment get() {
        return create();
    }
}
