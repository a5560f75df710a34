/*
 * Base detail item whose model id is its section's ordinal.
 */
package com.zalvalin.projects.core.calendar.event.detail.section

import app.observable.ObservableModel

abstract class DetailItem(detailType: EventDetailSection) : ObservableModel(detailType.id())
