/*
 * Static helpers that set four fields of the person details fragment directly, one field per call.
 * Each helper writes a different field, so the calls can run in any order, and each replaces the
 * field's previous value.
 */
package com.zalvalin.projects.core.person.details.view;

import com.zalvalin.projects.core.common.view.android.expandabletext.presenter.ExpandableTextPresenter;
import com.zalvalin.projects.core.people.edit.EditView;
import com.zalvalin.projects.core.content.RichText;
import app.ui.html.HtmlAdapter;
import app.fresco.controller.ImageLoader;

public final class PersonDetailsFragmentInjector {
   public static void injectExpandableTextPresenter(PersonDetailsFragment fragment, ExpandableTextPresenter expandableTextPresenter) {
      fragment.expandableTextPresenter = expandableTextPresenter;
   }

   public static void injectImageLoader(PersonDetailsFragment fragment, ImageLoader imageLoader) {
      // The image loader is stored under the field name imageDownloader.
      fragment.imageDownloader = imageLoader;
   }

   public static void injectHtmlAdapter(PersonDetailsFragment fragment, HtmlAdapter<RichText> htmlAdapter) {
      // Stores the rich-text HTML adapter in the field named markdownRenderer.
      fragment.markdownRenderer = htmlAdapter;
   }

   public static void injectEditView(PersonDetailsFragment fragment, EditView editView) {
      fragment.presenter = editView;
   }
}
