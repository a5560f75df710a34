/*
 * Combines identity and collapsible text with an entry's dated, titled content, its entity and
 * version numbers, a privacy flag and the associated person.
 */
package com.zalvalin.projects.core.callback.state;

import com.zalvalin.projects.core.badge.model.PersonBaseModel;
import java.util.Date;
import app.observable.Identifiable;

public interface CollapsibleEntry extends Identifiable, CollapsibleText {

  Date getDate();

  long getEntityId();

  /** The version the summary row names. */
  long getVersionNumber();

  CharSequence getDescription();

  CharSequence getTitle();

  boolean isPrivate();

  PersonBaseModel getPerson();
}
