/*
 * Exponential easing curves from start to end over time 0 to 1; SlotWhell uses easeOut for the
 * overshoot when a reel stops.
 */
package com.telvano.commando.slots;

public class Exponential {
    public static float easeIn(float start, float end, float time) {
        // Time 0 or below returns start directly, because 2^-10 would leave a small offset; time 1
        // gives 2^0 = 1, so the result is end.
        return ((time > 0) ? start + (end - start) * (float)Math.pow(2, 10 * (time - 1)) : start);
    }
    public static float easeOut(float start, float end, float time) {
        // Time 1 or more returns end exactly, because 1 - 2^-10 falls just short of 1.
        if (time < 1)
            return (end - start) * (float)(-Math.pow(2, -10 * time) + 1) + start;
        else
            return end;
    }
    public static float easeInOut(float start, float end, float time) {
        if (time > 0) {
            if (time >= 1)
              start = end;
            else {
              float a, t;
              time *= 2;
              if (time < 1) {
                a = start;
                t = (end - start) / 2;
                time = (float)Math.pow(2, 10 * (time - 1));
              } else {
                a = start;
                t = (end - start) / 2;
                // Second half: a doubled time of 1.5 becomes 0.5 after the predecrement, -2^-5 + 2
                // is about 1.97, so the result is start plus about 98.4% of the distance.
                time = (float) (-Math.pow(2, -10 * --time) + 2);
              }
              start = a + t * time;
            }
        }
        return start;
    }
    public static float easeOutIn(float start, float end, float time) {
        float t;
        if (time < .5f) {
            if (time * 2 >= 1)
                return end / 2;
            t = (end - start) / 2 * (1 - (float)Math.pow(2, (time * -10 * 2)));
        } else if (time <= .5f) {
            t = (end - start) / 2;
        } else {
            t = (end - start) / 2;
            // The second half climbs from about the midpoint (2^-10 at time 0.5) to end at time 1,
            // where the power is 1 and start + 2t equals end.
            start += (float)Math.pow(2, 10 * ((time * 2 - 1) / 1 - 1)) * t;
        }
        return t + start;
    }
}
