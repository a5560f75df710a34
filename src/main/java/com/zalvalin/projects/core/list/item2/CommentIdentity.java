/*
 * Exposes one long identifier through getId.
 */
package com.zalvalin.projects.core.list.item2;

public interface CommentIdentity {

    long getId();
}
