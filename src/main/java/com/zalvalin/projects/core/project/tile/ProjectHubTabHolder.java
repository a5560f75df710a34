/*
 * Identifiable item that reports the ProjectHubTab it belongs to through getTab.
 */
package com.zalvalin.projects.core.project.tile;

import app.observable.Identifiable;

public interface ProjectHubTabHolder extends Identifiable {
  ProjectHubTab getTab();
}
