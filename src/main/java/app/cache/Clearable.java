/*
 * Contract for dropping cached data, either fully with possible I/O failure or only from memory.
 */
package app.cache;

import java.io.IOException;

public interface Clearable {

    void clear() throws IOException;

    void clearMemoryCache();
}
