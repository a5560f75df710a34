/*
 * Turns the pointer data of a GestureDetector into a transform: centroid, translation, rotation
 * and scale between start and current positions. The detector calls back into this tracker, which
 * passes start, update and end on to its own Listener. Touch events, reset and commit are
 * forwarded to the detector. Every getter recomputes its value from the detector's live arrays.
 */
package app.fresco.gesture;

import android.view.MotionEvent;

public class TransformGestureTracker implements GestureDetector.Listener {

    public interface Listener {

        void onStart(TransformGestureTracker tracker);

        void onUpdate(TransformGestureTracker tracker);

        void onEnd(TransformGestureTracker tracker);
    }

    private final GestureDetector detector;
    private Listener listener = null;

    /**
     * Registers itself as the detector's only listener, replacing any set before.
     */
    private TransformGestureTracker(GestureDetector detector) {
        this.detector = detector;
        this.detector.setListener(this);
    }

    /**
     * Averages the first length entries; a length of 0 gives 0 instead of dividing by zero.
     */
    private float averageOf(float[] values, int length) {
        float total = 0;
        for (int i = 0; i < length; ++i) {
            total += values[i];
        }
        return (length > 0) ? total / length : 0;
    }

    public static TransformGestureTracker create() {
        return new TransformGestureTracker(GestureDetector.create());
    }

    @Override
    public void onGestureStart(GestureDetector detector) {
        Listener listener = this.listener;
        if (listener != null) {
            listener.onStart(this);
        }
    }

    @Override
    public void onGestureUpdate(GestureDetector detector) {
        Listener listener = this.listener;
        if (listener != null) {
            listener.onUpdate(this);
        }
    }

    @Override
    public void onGestureEnd(GestureDetector detector) {
        Listener listener = this.listener;
        if (listener != null) {
            listener.onEnd(this);
        }
    }

    public float getStartCentroidX() {
        return averageOf(detector.getStartXs(), detector.getPointerCount());
    }

    public float getStartCentroidY() {
        return averageOf(detector.getStartYs(), detector.getPointerCount());
    }

    /**
     * Rotation in radians: current angle minus start angle of the line from pointer 0 to pointer
     * 1. Example: start (0,0),(100,0) and current (0,0),(0,200) give angles 0 and π/2, so about
     * 1.571. The difference is not wrapped, so it lies between -2π and 2π.
     */
    public float getRotation() {
        if (detector.getPointerCount() < 2) {
            return 0;
        }
        float startDX = detector.getStartXs()[1] - detector.getStartXs()[0];
        float startDY = detector.getStartYs()[1] - detector.getStartYs()[0];
        float currentDX = detector.getCurrentXs()[1] - detector.getCurrentXs()[0];
        float currentDY = detector.getCurrentYs()[1] - detector.getCurrentYs()[0];
        float startAngle = (float) Math.atan2(startDY, startDX);
        float currentAngle = (float) Math.atan2(currentDY, currentDX);
        return currentAngle - startAngle;
    }

    /**
     * Ratio of the current to the start distance between the two pointers; with the example above,
     * 200 / 100 = 2. Fewer than two pointers give 1.
     */
    public float getScale() {
        if (detector.getPointerCount() < 2) {
            return 1;
        }
        float startDX = detector.getStartXs()[1] - detector.getStartXs()[0];
        float startDY = detector.getStartYs()[1] - detector.getStartYs()[0];
        float currentDX = detector.getCurrentXs()[1] - detector.getCurrentXs()[0];
        float currentDY = detector.getCurrentYs()[1] - detector.getCurrentYs()[0];
        float startHypot = (float) Math.hypot(startDX, startDY);
        float currentHypot = (float) Math.hypot(currentDX, currentDY);
        return currentHypot / startHypot;
    }

    /**
     * Shift of the centroid; in the rotation example the mean x goes from 50 to 0, giving -50.
     * With no pointers both averages are 0.
     */
    public float getTranslationX() {
        return averageOf(detector.getCurrentXs(), detector.getPointerCount())
                - averageOf(detector.getStartXs(), detector.getPointerCount());
    }

    /**
     * Same for y: in that example the mean goes from 0 to 100, giving 100.
     */
    public float getTranslationY() {
        return averageOf(detector.getCurrentYs(), detector.getPointerCount())
                - averageOf(detector.getStartYs(), detector.getPointerCount());
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public void reset() {
        detector.reset();
    }

    /**
     * After commit, rotation 0, scale 1 and translation 0 hold again until the next move, since
     * start positions are rebased on the current ones.
     */
    public void commit() {
        detector.commitTransform();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
