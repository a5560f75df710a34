/*
 * Callback contract told when a text value is added or removed.
 */
package app.component.projects;

public interface TextEventHandler {
	void onAdd(String text);
	void onRemove(String text);
}
