/*
 * Bundles eleven listener and view contracts into a single interface with no members of its own.
 * One screen object can then be passed wherever any of those roles is expected.
 */
package com.zalvalin.projects.core.projects.list;

import com.zalvalin.projects.core.common.view.emptystate.ItemSource;
import com.zalvalin.projects.core.projectdetail.ProjectIdListener;
import com.zalvalin.projects.core.projecthub.ProjectRemovalListener;
import com.zalvalin.projects.core.compose.ComposeView;
import com.zalvalin.projects.core.ui.mention.MentionContract;
import com.zalvalin.projects.core.listeners.IdSelectionListener;
import com.zalvalin.projects.core.ui.view.CountView;
import com.zalvalin.projects.core.ui.view.VisibilityView;
import view.callback.DialogController;
import view.callback.ToggleControl;
import app.ui.feedback.FeedbackListener;

/**
 * Serves as the view type argument of both project list presenter contracts in this package.
 */
public interface ProjectDetailView extends ProjectRemovalListener, ComposeView, ProjectIdListener, IdSelectionListener, ToggleControl, MentionContract, ItemSource, DialogController, FeedbackListener, VisibilityView, CountView {
}
