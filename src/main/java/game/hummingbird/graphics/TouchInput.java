/*
 * Records up to two pointers from each MotionEvent into static fields that game code polls.
 * onTouchEvent saves the previous position and time, stores the new raw position, works out a
 * speed for move events and rolls the phase fields; a lift sets the pointer's pressed flag.
 * Readers such as DragHandle check the pressed flag and clear it to consume the lift. The
 * constructor creates the pointer objects and sets the scales, so it has to run before any event
 * or getter.
 */
package game.hummingbird.graphics;

import android.view.MotionEvent;

import game.hummingbird.Config;

/**
 * Static touch state for two pointers, filled by onTouchEvent. Getters multiply raw coordinates by
 * design size over screen size; e.g. screen 1280 wide, design 640: raw x 200 returns 100.
 */
public final class TouchInput
{   
    /**
     * Used as a point: min holds raw x and max holds raw y, in screen pixels truncated to int.
     */
    private static IntRange primaryPointer;
    private static IntRange primaryPointerPrev;
    private static IntRange secondaryPointer;
    private static IntRange secondaryPointerPrev;
    private static IntRange tertiaryPointer;
    private static int primaryAction;
    private static int secondaryAction;
    private static Geometry geometry;
    private static boolean initialized = false;
    private static float scaleX = 1.0F;
    private static float scaleY = 1.0F;
    private static float scaleMean = 1.0F;
    private static int pointerCount = 0;
    private static float primaryPressure = 0.0F;
    private static float secondaryPressure = 0.0F;
    private static long primaryTime = 0L;
    private static long primaryPrevTime = 0L;
    private static long secondaryTime = 0L;
    private static long secondaryPrevTime = 0L;
    private static float primarySpeedX = 0.0F;
    private static float primarySpeedY = 0.0F;
    private static float secondarySpeedX = 0.0F;
    private static float secondarySpeedY = 0.0F;
    private static boolean primaryMoving = false;
    /**
     * primaryPhase is 1 from a lift until it is cleared or the next event arrives, and 2 after any
     * other event. Current is 1 while down and 2 after a lift, and Last holds the opposite.
     * Previous and Older keep Current and Last from before the latest event. 0 means reset.
     */
    private static int primaryPhase = 0;
    private static int primaryPhaseCurrent = 0;
    private static int primaryPhaseLast = 0;
    private static int primaryPhasePrevious = 0;
    private static int primaryPhaseOlder = 0;
    private static boolean secondaryMoving = false;
    private static int secondaryPhase = 0;
    private static int secondaryPhaseCurrent = 0;
    private static int secondaryPhaseLast = 0;
    private static int secondaryPhasePrevious = 0;
    private static int secondaryPhaseOlder = 0;

    public TouchInput()
    {
        initialized = true;
        scaleX = Config.designWidth / Config.screenWidth;
        scaleY = Config.designHeight / Config.screenHeight;
        // Geometric mean of the two axis scales.
        scaleMean = (float)Math.sqrt(scaleX * scaleY);
        Services services = new Services();
        primaryPointer = new IntRange(services);
        primaryPointerPrev = new IntRange(services);
        tertiaryPointer = new IntRange(services);
        secondaryPointer = new IntRange(services);
        secondaryPointerPrev = new IntRange(services);
        geometry = new Geometry(services);
    }

    /**
     * Repeats the constructor's scale maths; run it after Config's screen or design size changes,
     * since the getters read the stored scales.
     */
    public static void updateScale()
    {
        scaleX = Config.designWidth / Config.screenWidth;
        scaleY = Config.designHeight / Config.screenHeight;
        scaleMean = (float)Math.sqrt(scaleX * scaleY);
    }

    public static void onTouchEvent(MotionEvent motionevent)
    {
        pointerCount = motionevent.getPointerCount();
        // With two or more pointers, indexes 0 and 1 are both read from this event; otherwise only
        // index 0 is.
        if(initialized && pointerCount > 1)
        {
            primaryPressure = motionevent.getPressure(0);
            // Saved before the new position is stored; in the other order, previous and current
            // would match and every speed would be 0.
            primaryPointerPrev.copyFrom(primaryPointer);
            primaryPrevTime = primaryTime;
            primaryAction = motionevent.getAction();
            primaryTime = System.currentTimeMillis();
            primaryPointer.setMin((int)motionevent.getX(0));
            primaryPointer.setMax((int)motionevent.getY(0));
            // Speed is pixels per 100 ms: 30 px in 50 ms gives tenths = 0.5 and speed 60, above
            // the threshold of 10. Two events in one millisecond give tenths = 0,
            // so any movement is infinite speed and none is NaN, which counts as not moving.
            if(primaryAction == MotionEvent.ACTION_MOVE)
            {
                float tenths = (primaryTime - primaryPrevTime) / 100F;
                primarySpeedX = Math.abs((primaryPointer.getMin() - primaryPointerPrev.getMin()) / tenths);
                primarySpeedY = Math.abs((primaryPointer.getMax() - primaryPointerPrev.getMax()) / tenths);
                if(primarySpeedX > 10F || primarySpeedY > 10F)
                    primaryMoving = true;
                else
                    primaryMoving = false;
            } else
            {
                primaryMoving = false;
            }
            // Old Current and Last are kept before being overwritten, so isPrimaryPreviousDown can
            // tell a new touch from a held one.
            primaryPhasePrevious = primaryPhaseCurrent;
            primaryPhaseOlder = primaryPhaseLast;
            // ACTION_POINTER_UP here is that of index 0; any other action, a move included, counts as
            // down.
            if(primaryAction == MotionEvent.ACTION_POINTER_UP)
            {
                primaryPhaseCurrent = 2;
                primaryPhaseLast = 1;
                primaryPhase = 1;
            } else
            {
                primaryPhaseCurrent = 1;
                primaryPhaseLast = 2;
                primaryPhase = 2;
            }
            secondaryPressure = motionevent.getPressure(1);
            secondaryPointerPrev.copyFrom(secondaryPointer);
            secondaryPrevTime = secondaryTime;
            secondaryAction = motionevent.getAction();
            secondaryTime = System.currentTimeMillis();
            secondaryPointer.setMin((int)motionevent.getX(1));
            secondaryPointer.setMax((int)motionevent.getY(1));
            if(secondaryAction == MotionEvent.ACTION_MOVE)
            {
                float tenths = (secondaryTime - secondaryPrevTime) / 100F;
                secondarySpeedX = Math.abs((secondaryPointer.getMin() - secondaryPointerPrev.getMin()) / tenths);
                secondarySpeedY = Math.abs((secondaryPointer.getMax() - secondaryPointerPrev.getMax()) / tenths);
                if(secondarySpeedX > 10F || secondarySpeedY > 10F)
                    secondaryMoving = true;
                else
                    secondaryMoving = false;
            } else
            {
                secondaryMoving = false;
            }
            secondaryPhasePrevious = secondaryPhaseCurrent;
            secondaryPhaseOlder = secondaryPhaseLast;
            // The second pointer is marked up only when the raw action is 262; every other action,
            // a move included, marks it down.
            if(secondaryAction == 262)
            {
                secondaryPhaseCurrent = 2;
                secondaryPhaseLast = 1;
                secondaryPhase = 1;
            } else
            {
                secondaryPhaseCurrent = 1;
                secondaryPhaseLast = 2;
                secondaryPhase = 2;
            }
        } else
        {
            // Single-pointer path: the same steps as for the first pointer above, but a full lift
            // counts as up as well as a pointer lift.
            primaryPressure = motionevent.getPressure(0);
            primaryPointerPrev.copyFrom(primaryPointer);
            primaryPrevTime = primaryTime;
            primaryAction = motionevent.getAction();
            primaryTime = System.currentTimeMillis();
            primaryPointer.setMin((int)motionevent.getX(0));
            primaryPointer.setMax((int)motionevent.getY(0));
            if(primaryAction == MotionEvent.ACTION_MOVE)
            {
                float tenths = (primaryTime - primaryPrevTime) / 100F;
                primarySpeedX = Math.abs((primaryPointer.getMin() - primaryPointerPrev.getMin()) / tenths);
                primarySpeedY = Math.abs((primaryPointer.getMax() - primaryPointerPrev.getMax()) / tenths);
                if(primarySpeedX > 10F || primarySpeedY > 10F)
                    primaryMoving = true;
                else
                    primaryMoving = false;
            } else
            {
                primaryMoving = false;
            }
            primaryPhasePrevious = primaryPhaseCurrent;
            primaryPhaseOlder = primaryPhaseLast;
            // A lift also marks the second pointer up so it cannot stay
            // down after the gesture ends.
            if(primaryAction == MotionEvent.ACTION_UP || primaryAction == MotionEvent.ACTION_POINTER_UP)
            {
                primaryPhaseCurrent = 2;
                primaryPhaseLast = 1;
                primaryPhase = 1;
                secondaryPhaseCurrent = 2;
                secondaryPhaseLast = 1;
            } else
            {
                primaryPhaseCurrent = 1;
                primaryPhaseLast = 2;
                primaryPhase = 2;
            }
        }
    }

    public static int getPrimaryX()
    {
        // Scaled with the current scaleX, so a later scale change also shifts positions already
        // stored.
        return (int)(primaryPointer.getMin() * scaleX);
    }

    public static int getPrimaryY()
    {
        return (int)(primaryPointer.getMax() * scaleY);
    }

    /**
     * Position before the latest event, with the same scaling.
     */
    public static int getPrimaryPreviousX()
    {
        return (int)(primaryPointerPrev.getMin() * scaleX);
    }

    public static int getPrimaryPreviousY()
    {
        return (int)(primaryPointerPrev.getMax() * scaleY);
    }

    public static boolean isPrimaryDown()
    {
        return primaryPhaseCurrent == 1;
    }

    /**
     * A lift sets Last to 1, so this is true after the pointer has been released.
     */
    public static boolean isPrimaryLastDown()
    {
        return primaryPhaseLast == 1;
    }

    /**
     * True when the pointer was down before the latest event; isPrimaryDown() &&
     * !isPrimaryPreviousDown() picks out a fresh touch.
     */
    public static boolean isPrimaryPreviousDown()
    {
        return primaryPhasePrevious == 1;
    }

    /**
     * 1 only after a lift event, so this reports a completed tap until it is cleared or another
     * event arrives.
     */
    public static boolean isPrimaryPressed()
    {
        return primaryPhase == 1;
    }

    /**
     * Leaves the Previous and Older fields as they were.
     */
    public static void resetPhases()
    {
        primaryPhase = 0;
        primaryPhaseCurrent = 0;
        primaryPhaseLast = 0;
        secondaryPhase = 0;
        secondaryPhaseCurrent = 0;
        secondaryPhaseLast = 0;
    }

    public static void clearPrimaryPressed()
    {
        // Consumes the lift so that only the first handler to check it reacts.
        primaryPhase = 0;
    }

    public static int getSecondaryX()
    {
        // Mirrors the primary getters for pointer index 1.
        return (int)(secondaryPointer.getMin() * scaleX);
    }

    public static int getSecondaryY()
    {
        return (int)(secondaryPointer.getMax() * scaleY);
    }

    public static boolean isSecondaryDown()
    {
        return secondaryPhaseCurrent == 1;
    }

    public static boolean isSecondaryPressed()
    {
        return secondaryPhase == 1;
    }

    public static void clearSecondaryPressed()
    {
        secondaryPhase = 0;
    }
}
