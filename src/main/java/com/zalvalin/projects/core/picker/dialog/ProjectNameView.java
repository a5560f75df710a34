/*
 * Extends ProjectView with one callback that takes a project name as a String.
 */
package com.zalvalin.projects.core.picker.dialog;

public interface ProjectNameView extends ProjectView {
  void setProjectName(String name);
}
