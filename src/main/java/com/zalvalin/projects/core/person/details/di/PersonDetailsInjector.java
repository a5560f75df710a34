/*
 * Injection entry point that fills the dependencies of a PersonDetailsFragment.
 */
package com.zalvalin.projects.core.person.details.di;

import com.zalvalin.projects.core.person.details.view.PersonDetailsFragment;

public interface PersonDetailsInjector {
  void inject(PersonDetailsFragment fragment);
}
