/*
 * Holds a single literal int resource id, appStyleId.
 */
package com.zalvalin.projects.core;

/**
 * Resource identifiers.
 */
public final class StringIds2 {
	public static final int appStyleId = 2132017157;
}
