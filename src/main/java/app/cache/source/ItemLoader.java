/*
 * Loads a whole list of PageSource values with no arguments, failing with IOException or
 * TeamworkHttpException.
 */
package app.cache.source;

import app.core.paging.PageSource;

import com.zalvalin.data.api.network.TeamworkHttpException;

import java.io.IOException;
import java.util.List;

public interface ItemLoader<Value extends PageSource> {

  // Shared instance of the nested holder.
  DefaultHolder DEFAULT_HOLDER = DefaultHolder.instance;

  List<Value> invoke() throws IOException, TeamworkHttpException;

  final class DefaultHolder {
    /**
     * Created eagerly when the class loads; the private constructor makes it the only instance,
     * and DEFAULT_HOLDER exposes it.
     */
    static final DefaultHolder instance = new DefaultHolder();

    private DefaultHolder() {
    }
  }
}
