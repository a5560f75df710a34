/*
 * Five static setters write collaborators straight into a CalendarEventFragment's fields: the
 * description HTML renderer, clipboard copier, mention-text configurator, image loader and
 * presenter. Each setter touches exactly one field and leaves the rest alone, so they can run in
 * any order. The method names do not follow the fields they set; for example setEventLogger
 * assigns imageDownloader. Pick the setter by its parameter type.
 */
package com.zalvalin.projects.core.calendar.event.view;

import com.zalvalin.projects.core.calendar.event.detail.EventDetailView;
import com.zalvalin.projects.core.calendar.event.detail.section.DescriptionDetail;
import com.zalvalin.projects.core.account.MentionTextPresenter;
import com.zalvalin.ui.components.view.context.ClipboardCopier;

import app.fresco.controller.ImageLoader;
import app.ui.html.HtmlAdapter;

public final class CalendarEventFragmentInjector {
	
	public static void setEventSource(final CalendarEventFragment pObject,
			final HtmlAdapter<DescriptionDetail> pRenderer) {
		pObject.bodyMarkdownRenderer = pRenderer;
	}
	
	public static void setEventHelper(final CalendarEventFragment pObject, final ClipboardCopier pClipCopier) {
		pObject.clipboardDelegate = pClipCopier;
	}
	
	public static void setEventModel(final CalendarEventFragment pObject,
			final MentionTextPresenter<DescriptionDetail> pDescriptionMarkdownConfigurator) {
		pObject.descriptionMarkdownConfigurator = pDescriptionMarkdownConfigurator;
	}
	
	public static void setEventLogger(final CalendarEventFragment pObject, final ImageLoader pImageDownloader) {
		pObject.imageDownloader = pImageDownloader;
	}
	
	public static void setEventController(final CalendarEventFragment pObject, final EventDetailView pPresenter) {
		pObject.presenter = pPresenter;
	}
}
