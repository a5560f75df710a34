/*
 * Looks up strings by integer id, with an overload that takes format arguments.
 */
package com.zalvalin.projects.core.resources;

public interface StringProvider {

    String getString(int id);

    String getString(int id, Object... args);
}
