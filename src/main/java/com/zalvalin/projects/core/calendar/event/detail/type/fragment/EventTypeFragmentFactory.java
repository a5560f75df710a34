package com.zalvalin.projects.core.calendar.event.detail.type.fragment;

import h.b.c;

public final class EventTypeFragmentFactory implements c<EventTypeFragment> {
  @Override
  public EventTypeFragment get() {
    return newInstance();
  }

  public static EventTypeFragment newInstance() {
    return new EventTypeFragment();
  }
}
