/*
 * A DetailView that also supplies the Resources.Theme used to style picker items.
 */
package com.zalvalin.projects.core.tasks.detail.priority;

import android.content.res.Resources;

import com.zalvalin.projects.core.editor.DetailView;

public interface ThemedResourcesContract extends DetailView {
    Resources.Theme getPickerTheme();
}
