/*
 * Surface for showing a plain message or an error string to the user, with a nested holder class.
 */
package com.zalvalin.projects.core.drafts.analytics;

public interface DraftActions {

  //========================================================================================================================================
  // STATIC
  //========================================================================================================================================


  final class Holder {

    /**
     * This is the only instance that can exist, since the constructor is private, and the class
     * carries no fields.
     */
    static final Holder INSTANCE = new Holder();

    private Holder() {
    }
  }

  //========================================================================================================================================
  // API
  //========================================================================================================================================

  void showMessage(String msg);

  void showError(String error);
}
