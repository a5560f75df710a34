/*
 * Id mapper that also computes a delta between two ids and reports whether changes exist.
 */
package g.f.h.a.q0.a.projectdefaults;

import app.core.mapping.IdMapper;

public interface TaskCalculator extends IdMapper {
    long computeDelta(long startId, long endId);
    boolean hasChanges();
}
