/*
 * Callback interface that receives a single String value through onValue.
 */
package app.listener;

public interface StringListener {
    void onValue(String value);
}
