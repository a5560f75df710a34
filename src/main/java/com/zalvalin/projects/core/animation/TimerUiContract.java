/*
 * Empty marker interface with no methods for implementers to provide.
 */
package com.zalvalin.projects.core.animation;

public interface TimerUiContract {
}
