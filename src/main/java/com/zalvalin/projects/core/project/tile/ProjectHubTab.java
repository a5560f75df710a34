/*
 * Two tabs; getCode subtracts the ordinal from a base, giving TIMERS -371852 and TILE -371853.
 */
package com.zalvalin.projects.core.project.tile;

public enum ProjectHubTab {
  TIMERS,
  TILE;

  public final long getCode() {
    return -371852L - ordinal();
  }
}
