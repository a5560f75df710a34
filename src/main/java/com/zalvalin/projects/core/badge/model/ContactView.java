package com.zalvalin.projects.core.badge.model;

import app.observable.Identifiable;

/**
 * Identifiable contact exposing both company and personal name fields.
 */
public interface ContactView extends Identifiable {

	boolean isCompany();
	String getCompanyName();

	String getFirstName();
	String getLastName();

}
