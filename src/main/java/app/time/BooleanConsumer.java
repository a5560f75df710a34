/*
 * Callback taking a boxed Boolean, so implementers may receive null.
 */
package app.time;

public interface BooleanConsumer {
  void accept(Boolean classValue);
}
