/*
 * Identifiable item that also exposes a boolean active flag through a getter and a setter.
 */
package com.zalvalin.projects.core.visibility;

import app.observable.Identifiable;

public interface MentionsVisibilityView extends Identifiable {

    boolean isActive();

    void setActive(boolean active);

}
