/*
 * Merges the DetailView and ViewProvider contracts into one interface and adds nothing.
 */
package com.zalvalin.projects.core.calendar.event.type;

import app.ui.feedback.ViewProvider;

import com.zalvalin.projects.core.editor.DetailView;

public interface CommentsView extends DetailView, ViewProvider {

}
