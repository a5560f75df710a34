/*
 * Extends Clearable and declares no members of its own.
 */
package app.links;

import app.cache.Clearable;

public interface LinkParamsBase extends Clearable { }
