package com.zalvalin.projects.core.project.editor.view;

import com.zalvalin.projects.core.project.editor.presenter.EditProjectPresenter;

public final class EditProjectFragmentInjector {
   /**
    * Stores the presenter in the fragment's package-visible field.
    */
   public static void injectPresenter(EditProjectFragment fragment, EditProjectPresenter presenter) {
      fragment.presenter = presenter;
   }
}
