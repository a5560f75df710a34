/*
 * Applies DynamicShortcut events to the system ShortcutManager as a ShortcutsView.Listener. ADD
 * maps the shortcut type through the ActionMapper and builds it with the context and URL service.
 * REMOVE deletes by the type's id, and CLEAR removes every dynamic shortcut. Error notifications
 * are ignored.
 */
package com.zalvalin.projects.core.shortcut

import android.content.Context
import android.content.pm.ShortcutManager
import app.interactor.params.DataParams
import app.shortcut.DynamicShortcut
import app.shortcut.ShortcutAction
import app.shortcut.ShortcutType
import app.shortcuts.ShortcutsView
import app.url.UrlService
import com.zalvalin.projects.core.actions.ActionMapper

class ShortcutDispatcher(
  private val context: Context,
  private val urlInteractor: UrlService,
  private val shortcutFactory: ActionMapper
) : ShortcutsView.Listener {

  /**
   * Looked up once at construction; it can be null, and every use goes through ?. so the
   * operations then do nothing.
   */
  private val shortcutManager = context.getSystemService(ShortcutManager::class.java)

  override fun onData(data: DynamicShortcut, params: DataParams) {
    when (data.actionType) {
      // ADD and REMOVE need a non-null shortcutType; a null one throws NullPointerException here.
      ShortcutAction.ADD -> addShortcut(data.shortcutType!!)
      ShortcutAction.REMOVE -> removeShortcut(data.shortcutType!!)
      ShortcutAction.CLEAR -> clearShortcuts()
    }
  }

  override fun showErrorWithParams(showError: Boolean, params: DataParams) {
    // DO NOTHING
  }

  private fun addShortcut(shortcutType: ShortcutType) {
    val shortcut =
      shortcutFactory.mapAction(shortcutType).build(context, urlInteractor)

    shortcutManager?.addDynamicShortcuts(listOf(shortcut))
  }

  private fun clearShortcuts() {
    shortcutManager?.removeAllDynamicShortcuts()
  }

  private fun removeShortcut(shortcutType: ShortcutType) {

    // Removal matches only a dynamic shortcut whose id equals shortcutType.id.
    shortcutManager?.removeDynamicShortcuts(listOf(shortcutType.id))
  }
}
