package com.zalvalin.projects.core.base.input.click;

/**
 * The click part of the project hub view.
 */
public interface ClickListener {
}
