/*
 * Controller contract for the compose screen. It is bound to a ComposeView through a saved-state
 * lifecycle and receives project id changes. It offers prompts at list positions, replacing,
 * moving, selecting and removing items by id, sending text with file ids, and clearing the input.
 */
package com.zalvalin.projects.core.compose;

import com.zalvalin.projects.core.projectdetail.ProjectIdListener;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.lifecycle3.SavedStateLifecycle;

public interface ComposeController extends SavedStateLifecycle<ComposeView>,
        ProjectIdListener {
  void showMessageAt(int position, Function0<Unit> listener);

  void showDialogAt(int position, Function0<Unit> listener);

  void replaceItem(long oldItemId, long newItemId);

  void removeItem(long item, long projectId);

  void moveItem(long fromId, long toId);

  void selectItem(long itemId);

  void sendMessage(String text, long projectId, long taskId, List<Long> fileIds);

  void clearCompose();
}
