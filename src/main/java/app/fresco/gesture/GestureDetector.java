/*
 * Tracks up to two touch pointers and reports gestures to a Listener. onTouchEvent keeps a start
 * and a current position per slot. A pointer going down or up ends the current gesture,
 * re-captures the remaining pointers with start equal to current, and starts a new gesture. Moves
 * only update current positions and send updates, and cancel ends the gesture and resets.
 * commitTransform rebases start positions on current ones mid-gesture. The position arrays are
 * returned as they are, so readers see them change as events arrive.
 */
package app.fresco.gesture;

import android.view.MotionEvent;

public class GestureDetector {

    public interface Listener {

        void onGestureStart(GestureDetector detector);

        void onGestureUpdate(GestureDetector detector);

        void onGestureEnd(GestureDetector detector);
    }

    /**
     * Slot i holds the pointer id tracked at position i, or -1 when empty; the four coordinate
     * arrays are indexed by the same slot.
     */
    private final int[] pointerIds = new int[2];
    private final float[] startXs;
    private final float[] startYs;
    private final float[] currentXs;
    private final float[] currentYs;
    private boolean active;
    private Listener listener = null;
    /**
     * Number of filled slots; resetPointers fills slots from 0 upward, so the first pointerCount
     * entries are the valid ones.
     */
    private int pointerCount;

    public GestureDetector() {
        startXs = new float[pointerIds.length];
        startYs = new float[pointerIds.length];
        currentXs = new float[pointerIds.length];
        currentYs = new float[pointerIds.length];
        reset();
    }

    private static int getPointerCountForAction(MotionEvent event) {
        int count = event.getPointerCount();
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP) {
            --count;
        }
        return count;
    }

    /**
     * Maps a slot number to a pointer index in the event, passing over the lifting index. Example:
     * with two pointers and index 0 lifting, slot 0 maps to 1, and slot 1 maps to 2, which is past
     * the count, so -1. On ACTION_UP of the last pointer, slot 0 becomes 1 and nothing is tracked.
     */
    private int getActivePointerIndex(MotionEvent event, int targetIndex) {
        int count = event.getPointerCount();
        int action = event.getActionMasked();
        int index = event.getActionIndex();
        // Skip the pointer that is going up
        if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP) {
            if (targetIndex >= index) {
                ++targetIndex;
            }
        }
        return targetIndex < count ? targetIndex : -1;
    }

    public static GestureDetector create() {
        return new GestureDetector();
    }

    /**
     * The listener is notified before active is set, so during onGestureStart the detector still
     * reports inactive.
     */
    private void startGesture() {
        if (!active) {
            Listener listener = this.listener;
            if (listener != null) {
                listener.onGestureStart(this);
            }
            active = true;
        }
    }

    /**
     * active is cleared before the callback, so a repeat call from inside onGestureEnd does
     * nothing.
     */
    private void endGesture() {
        if (active) {
            active = false;
            Listener listener = this.listener;
            if (listener != null) {
                listener.onGestureEnd(this);
            }
        }
    }

    /**
     * Slots whose pointer no longer appears in the event keep their last coordinates.
     */
    private void updatePointers(MotionEvent event) {
        for (int i = 0; i < pointerIds.length; ++i) {
            int index = event.findPointerIndex(pointerIds[i]);
            if (index != -1) {
                currentXs[i] = event.getX(index);
                currentYs[i] = event.getY(index);
            }
        }
    }

    /**
     * Start and current become equal here, so translation, scale and rotation read as neutral
     * until the next move.
     */
    private void resetPointers(MotionEvent event) {
        pointerCount = 0;
        for (int i = 0; i < pointerIds.length; ++i) {
            int index = getActivePointerIndex(event, i);
            if (index != -1) {
                pointerIds[i] = event.getPointerId(index);
                startXs[i] = currentXs[i] = event.getX(index);
                startYs[i] = currentYs[i] = event.getY(index);
                ++pointerCount;
            } else {
                pointerIds[i] = -1;
            }
        }
    }

    /**
     * Returns the internal array, not a copy; only the first getPointerCount entries are
     * meaningful.
     */
    public float[] getCurrentXs() {
        return currentXs;
    }

    public float[] getCurrentYs() {
        return currentYs;
    }

    public int getPointerCount() {
        return pointerCount;
    }

    public float[] getStartXs() {
        return startXs;
    }

    public float[] getStartYs() {
        return startYs;
    }

    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                getPointerCountForAction(event);
                // Ending before re-capturing makes every change in the set of pointers close one
                // gesture and open another, so values derived from start positions restart from
                // the new pointer set.
                endGesture();
                resetPointers(event);
                if (pointerCount > 0 && shouldStartGesture()) {
                    startGesture();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                updatePointers(event);
                // Covers a gesture that did not start on down, as when a subclass's
                // shouldStartGesture refused then and agrees now.
                if (!active) {
                    if (pointerCount > 0 && shouldStartGesture()) {
                        startGesture();
                    }
                }
                if (active) {
                    Listener listener = this.listener;
                    if (listener != null) {
                        listener.onGestureUpdate(this);
                    }
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                getPointerCountForAction(event);
                // Lifting one of two fingers ends the two-finger gesture and, with one finger
                // left, starts a one-finger gesture.
                endGesture();
                resetPointers(event);
                if (pointerCount > 0 && shouldStartGesture()) {
                    startGesture();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                endGesture();
                reset();
                return true;
        }
        // Every event is reported as consumed, including actions not handled above.
        return true;
    }

    /**
     * Coordinates are left as they were; only the active flag, count and ids are cleared, and the
     * listener is not called.
     */
    public void reset() {
        active = false;
        pointerCount = 0;
        for (int i = 0; i < pointerIds.length; ++i) {
            pointerIds[i] = -1;
        }
    }

    /**
     * Does nothing when no gesture is active. Otherwise the running transform becomes the new
     * baseline: listeners get onGestureEnd before the copy and onGestureStart after it.
     */
    public void commitTransform() {
        if (!active) {
            return;
        }
        endGesture();
        final float[] startXs = this.startXs, startYs = this.startYs, currentXs = this.currentXs, currentYs = this.currentYs;
        for (int i = 0; i < startXs.length; ++i) {
            startXs[i] = currentXs[i];
            startYs[i] = currentYs[i];
        }
        startGesture();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Hook for subclasses to hold back a gesture; here every gesture with at least one pointer
     * starts.
     */
    protected boolean shouldStartGesture() {
        return true;
    }
}
