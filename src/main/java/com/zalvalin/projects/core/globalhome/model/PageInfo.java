/*
 * Home page item that carries an identity through Identifiable and reports its PageType.
 */
package com.zalvalin.projects.core.globalhome.model;

import app.observable.Identifiable;

public interface PageInfo extends Identifiable {

    PageType getPageType();
}
