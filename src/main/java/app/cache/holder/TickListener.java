/*
 * Contract for receiving server time ticks.
 */
package app.cache.holder;

public interface TickListener {

    void onTick(long serverTime);

}
