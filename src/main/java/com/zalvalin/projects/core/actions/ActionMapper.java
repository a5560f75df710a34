/*
 * Declares the mapping from a ShortcutType to a ShortcutSpec; initializing the interface computes
 * ready through initialize(), which loads SingletonHolder and creates its INSTANCE.
 */
package com.zalvalin.projects.core.actions;

import app.shortcut.ShortcutType;

public interface ActionMapper {
  final class SingletonHolder {
    static final SingletonHolder INSTANCE = new SingletonHolder();

    private SingletonHolder() {
    }
  }

  static boolean initialize() {
    @SuppressWarnings("unused")
    SingletonHolder instance = SingletonHolder.INSTANCE;

    return true;
  }

  boolean ready = initialize();

  ShortcutSpec mapAction(ShortcutType shortcutType);
}
