/*
 * Receives a skip flag, data parameters and a message when an entity updates.
 */
package com.zalvalin.projects.core.progress.upload;

import app.interactor.params.DataParams;

public interface ErrorCallback {

  void onEntityUpdated(final boolean skip, final DataParams data, final String message);
}
