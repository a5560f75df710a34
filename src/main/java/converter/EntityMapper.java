/*
 * Converts one PageSource entity into a UI model, declaring IllegalArgumentException for
 * unconvertible input.
 */
package converter;

import app.core.paging.PageSource;

public interface EntityMapper<Entity extends PageSource, UiModel> {
    UiModel map(Entity entity) throws IllegalArgumentException;
}
