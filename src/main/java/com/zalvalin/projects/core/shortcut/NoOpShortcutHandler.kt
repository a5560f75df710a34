/*
 * Implements ShortcutsView.Listener with both callbacks left empty, so any shortcut data or error
 * notification handed to it is dropped.
 */
package com.zalvalin.projects.core.shortcut

import app.interactor.params.DataParams
import app.shortcut.DynamicShortcut
import app.shortcuts.ShortcutsView

class NoOpShortcutHandler : ShortcutsView.Listener {

  override fun onData(
    data: DynamicShortcut,
    params: DataParams,
  ) {
    // DO NOTHING
  }

  override fun showErrorWithParams(
    showError: Boolean,
    params: DataParams,
  ) {
    // DO NOTHING
  }
}
