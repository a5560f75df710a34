/*
 * A single static helper stores a fields view in the fragment's presenter field, replacing any
 * earlier value.
 */
package com.zalvalin.projects.core.person.details.contact.view;

import com.zalvalin.projects.core.contactactions.presenter.FieldsView;

public final class PersonContactDetailsFragmentInjector {
   public static void injectFieldsView(PersonContactDetailsFragment fragment, FieldsView fieldsView) {
      fragment.presenter = fieldsView;
   }
}
