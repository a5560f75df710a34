/*
 * IdMapper under a separate type name, with no added members.
 */
package app.tasklist.defaults;

import app.core.mapping.IdMapper;

public interface TaskListPresenterView extends IdMapper {

    // No methods
}
