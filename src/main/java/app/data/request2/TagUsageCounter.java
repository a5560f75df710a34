package app.data.request2;

import com.zalvalin.data.repository.request.DataRequest.DataRequestBuilder;

public interface TagUsageCounter {

  /**
   * Returns a request builder for the given board column id, not the result itself.
   */
  DataRequestBuilder<Integer> removeBoardColumnFromTasks(long boardColumnId);
}
