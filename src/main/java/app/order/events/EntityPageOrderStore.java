/*
 * Combines clearing with event listening for a page-order store and declares nothing more.
 */
package app.order.events;

import app.cache.Clearable;
import app.events.EventListener;

public interface EntityPageOrderStore extends Clearable, EventListener {
}
