/*
 * Recognizes an Enter key press: true only for a non-null event with the Enter key code and a down
 * action, so key-up events are ignored.
 */
package com.zalvalin.projects.core.util.keys;

import android.view.KeyEvent;

public final class EnterKeyDetector {

  public static final boolean isEnterKeyPress(KeyEvent keyEvent) {
    return checkEnterKeyCode(keyEvent);
  }

  private static final boolean checkEnterKeyCode(KeyEvent keyEvent) {
    return keyEvent != null &&
        keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN;
  }
}
