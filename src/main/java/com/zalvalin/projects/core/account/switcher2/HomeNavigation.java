/*
 * Navigation callbacks for going back and showing a text message.
 */
package com.zalvalin.projects.core.account.switcher2;

public interface HomeNavigation {
  void goBack();

  void showMessage(String message);
}
