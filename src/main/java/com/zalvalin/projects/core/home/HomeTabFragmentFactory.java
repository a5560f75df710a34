/*
 * Maps a HomeTab value to the Fragment that displays it.
 */
package com.zalvalin.projects.core.home;

import androidx.fragment.app.Fragment;

public interface HomeTabFragmentFactory {

    Fragment createFragment(HomeTab tab);
}
