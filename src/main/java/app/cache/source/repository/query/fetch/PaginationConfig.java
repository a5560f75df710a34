/*
 * Immutable pair made of a maximum page size and a maximum number of incremental pages, with
 * value-based equality, hashing and a readable toString.
 */
package app.cache.source.repository.query.fetch;

public final class PaginationConfig {

  private final int maxPageSize;
  private final int maxIncrementalPages;

  public PaginationConfig(int maxPageSize, int maxIncrementalPages) {
    this.maxPageSize = maxPageSize;
    this.maxIncrementalPages = maxIncrementalPages;
  }

  public final int getMaxIncrementalPages() {
    return this.maxIncrementalPages;
  }

  public final int getMaxPageSize() {
    return this.maxPageSize;
  }

  @Override
  public boolean equals(Object other) {
    // The same reference returns true at once; otherwise both fields must match on another
    // PaginationConfig, and null or any other type falls through to false.
    if (this != other) {
      if (other instanceof PaginationConfig) {
        PaginationConfig config = (PaginationConfig) other;
        if (this.maxPageSize == config.maxPageSize && this.maxIncrementalPages == config.maxIncrementalPages) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // Uses the 31-multiplier combination, so equal configs hash equally; for example, (50, 3)
    // gives 50*31+3 = 1553.
    return this.maxPageSize * 31 + this.maxIncrementalPages;
  }

  @Override
  public String toString() {
    return "PaginationConfig(maxPageSize=" + this.maxPageSize + ", maxIncrementalPages=" + this.maxIncrementalPages
        + ")";
  }
}
