/*
 * Lifecycle contract with a reset operation and an initialize operation.
 */
package app.registry;

import data.network.ApiModel;

public interface Resettable<C, API extends ApiModel> {

    void reset();

    void initialize();

}
