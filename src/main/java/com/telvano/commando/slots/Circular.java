/*
 * Quarter-circle easing curves that map time from 0 to 1 onto a value between start and end;
 * SlotWhell uses easeIn to settle a reel back after its overshoot.
 */
package com.telvano.commando.slots;

public class Circular {
    /**
     * Example with start 0, end 10, time 0.6: sqrt(1 - 0.36) - 1 = -0.2, times -10 gives 2; time 1
     * gives -1, so the result is end.
     */
    public static float easeIn(float start, float end, float time) {
        return start + (start - end) * (float)(Math.sqrt(1 - time * time) - 1);
    }
    public static float easeOut(float start, float end, float time) {
        float t = time - 1;
        return start + (end - start) * (float)Math.sqrt(1 - t * t);
    }
    public static float easeInOut(float start, float end, float time) {
        // Each half covers half the distance; at time 0.5 the doubled time is 1, the else branch
        // gives d = 1, and the result is exactly the midpoint.
        time *= 2;

        float t;
        double d;
        if (time < 1) {
          t = (start - end) / 2;
          d = Math.sqrt(1 - time * time) - 1;
        } else {
          t = (end - start) / 2;
          time -= 2;
          d = Math.sqrt(1 - time * time) + 1;
        }
        return start + t * (float) d;
    }
    public static float easeOutIn(float start, float end, float time) {
        if (time < .5f) {
            time = time * 2 - 1;
            return start + (end - start) / 2 * (float) Math.sqrt(1 - time * time);
        }
        else {
            time = time * 2 - 1;
            return start + (end - start) / 2 + (start - end) / 2 * (float) (Math.sqrt(1 - time * time) - 1);
        }
    }
}
