package com.zalvalin.projects.core.project.creator.view;

import com.zalvalin.projects.core.draftproject.DraftProjectFormView;

public final class ProjectCreatorFragmentInjector {
   /**
    * Stores the form view directly in the fragment's package-visible field.
    */
   public static void injectDraftProjectFormView(ProjectCreatorFragment fragment, DraftProjectFormView draftProjectFormView) {
      fragment.presenter = draftProjectFormView;
   }

   /**
    * Stores the presenter of the other creator sheet in its package-visible field.
    */
   public static void injectPresenter(CreateProjectFragment fragment, projectcreator.CreateProjectPresenter presenter) {
      fragment.presenter = presenter;
   }
}
