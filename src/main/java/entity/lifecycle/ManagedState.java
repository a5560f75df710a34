/*
 * Contract for state that can be released and asked about objects it tracks or accepts.
 */
package entity.lifecycle;

public interface ManagedState {
    void release();

    boolean isTracked(Object object);

    boolean isEmpty();
    boolean accepts(Object object);
}
