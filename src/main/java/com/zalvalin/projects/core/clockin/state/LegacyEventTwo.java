/*
 * A ClockInState passing a fixed long one above LegacyEventOne's value.
 */
package com.zalvalin.projects.core.clockin.state;

public final class LegacyEventTwo extends ClockInState {
  public LegacyEventTwo() {
    super(-489367400L);
  }
}
