/*
 * Static helpers that write dependencies straight into the people list fragment's fields, one
 * field per helper; each call overwrites whatever the field held before.
 */
package com.zalvalin.projects.core.people.list.view;

import com.zalvalin.projects.core.notebook.selector.NotebookSelectorCallbacks;
import com.zalvalin.projects.core.notebook.selector.NotebookSelectorPresenter;

public final class PeopleListFragmentInjector {
   public static void injectNotebookSelectorPresenter(PeopleListFragment fragment, NotebookSelectorPresenter notebookSelectorPresenter) {
      fragment.presenter = notebookSelectorPresenter;
   }

   public static void injectNotebookSelectorCallbacks(PeopleListFragment fragment, NotebookSelectorCallbacks notebookSelectorCallbacks) {
      // The callbacks object is stored in the field named textFilterPresenter, not in one named
      // after its type.
      fragment.textFilterPresenter = notebookSelectorCallbacks;
   }
}
