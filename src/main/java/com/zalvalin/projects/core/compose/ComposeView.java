/*
 * View side of the compose screen. It adds no methods and only combines navigation, resource,
 * string and snackbar capabilities.
 */
package com.zalvalin.projects.core.compose;

import com.zalvalin.projects.core.di2.TaskCreatorNavigator;
import com.zalvalin.projects.core.resources.ResourcesHolder;
import com.zalvalin.projects.core.resources.StringProvider;

import app.ui.feedback.SnackbarHelper;

public interface ComposeView extends TaskCreatorNavigator, ResourcesHolder, StringProvider,
        SnackbarHelper {
}
