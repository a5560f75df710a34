/*
 * A ClockInState whose constructor hands the parent one fixed long value.
 */
package com.zalvalin.projects.core.clockin.state;

public final class LegacyEventOne extends ClockInState {
  public LegacyEventOne() {
    super(-489367401L);
  }
}
