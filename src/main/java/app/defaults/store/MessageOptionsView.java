/*
 * Adds no members of its own; all behavior comes from IdMapper.
 */
package app.defaults.store;

import app.core.mapping.IdMapper;

public interface MessageOptionsView extends IdMapper {
}
