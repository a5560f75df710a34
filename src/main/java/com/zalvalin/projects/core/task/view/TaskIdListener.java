/*
 * Single callback that receives a changed long id.
 */
package com.zalvalin.projects.core.task.view;

public interface TaskIdListener {

    void onIdChanged(long id);
}
