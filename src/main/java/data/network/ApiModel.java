/*
 * Empty marker interface with no methods, grouping network model types.
 */
package data.network;

public interface ApiModel {
}
