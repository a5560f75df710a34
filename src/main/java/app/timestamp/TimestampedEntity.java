/*
 * Entity contract combining LastModifiedAware and PageSource in one type.
 */
package app.timestamp;

import app.core.paging.PageSource;

public interface TimestampedEntity extends LastModifiedAware, PageSource {
}
