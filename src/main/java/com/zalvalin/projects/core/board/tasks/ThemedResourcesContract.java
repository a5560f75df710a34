/*
 * Detail view that also hands out an Android Resources.Theme through getTheme2().
 */
package com.zalvalin.projects.core.board.tasks;

import android.content.res.Resources;

import com.zalvalin.projects.core.editor.DetailView;

public interface ThemedResourcesContract extends DetailView {
    Resources.Theme getTheme2();
}
