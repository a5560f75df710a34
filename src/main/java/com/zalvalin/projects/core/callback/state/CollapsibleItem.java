/*
 * Identifiable element that groups a list of other identifiable items.
 */
package com.zalvalin.projects.core.callback.state;

import java.util.List;
import app.observable.Identifiable;

public interface CollapsibleItem extends Identifiable {

    List<Identifiable> getItems();
}
