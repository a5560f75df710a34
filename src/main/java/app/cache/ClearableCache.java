/*
 * Marker that is a Clearable and adds no methods of its own.
 */
package app.cache;

public interface ClearableCache extends Clearable {

}
