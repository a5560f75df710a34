/*
 * Exposes the log priority an implementation expects to use.
 */
package app.core;

public interface LogPriorityProvider {
	LogPriority expectedLogPriority();
}
