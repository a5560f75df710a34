package app.data.request2;

import com.zalvalin.data.repository.request.DataRequest.DataRequestBuilder;

public interface TagUsageCounter {

  /**
   * Returns a request builder for the given tag id, not the count itself.
   */
  DataRequestBuilder<Integer> countTagUsage(long tagId);
}
