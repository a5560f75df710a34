/*
 * Dagger factory that returns a new EventTypeFragment on every get, through the static
 * newInstance.
 */
package com.zalvalin.projects.core.calendar.event.detail.type.fragment;

import dagger.internal.Factory;

public final class EventTypeFragmentFactory implements Factory<EventTypeFragment> {
  @Override
  public EventTypeFragment get() {
    return newInstance();
  }

  public static EventTypeFragment newInstance() {
    return new EventTypeFragment();
  }
}
