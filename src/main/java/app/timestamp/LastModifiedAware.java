package app.timestamp;

public interface LastModifiedAware {
  /**
   * The timestamp is typed as a String, so any parsing is left to the caller.
   */
  String getLastModifiedAt();
}
