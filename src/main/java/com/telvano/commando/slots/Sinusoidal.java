/*
 * Sine-based easing curves from start to end over time 0 to 1; the constant 1.5707... is pi/2, so
 * a time of 1 reaches a quarter period.
 */
package com.telvano.commando.slots;

public class Sinusoidal {
    public static float easeIn(float start, float end, float time) {
        // Time 0 gives cos 0 = 1, which is start; time 1 gives cos(pi/2) = 0, which is end.
        return end + (start - end) * (float)Math.cos(time * 1.570796326794897);
    }
    public static float easeOut(float start, float end, float time) {
        return start + (end - start) * (float)Math.sin(time * 1.570796326794897);
    }
    public static float easeInOut(float start, float end, float time) {
        // cos(pi*t) - 1 runs from 0 to -2, so time 1 gives start - (start - end), which is end.
        return start + (start - end) / 2 * (float)(Math.cos(Math.PI * time) - 1);
    }
    public static float easeOutIn(float start, float end, float time) {
        if (time * 2 < 1) {
            return start + (end - start) / 2 * (float)(Math.sin(Math.PI * ((time *= 2) / 2)));
        } else {
            // Second half: time 0.5 maps to 0, cos 0 - 2 = -1, giving the midpoint, and then the
            // curve eases on to end.
            return start + (start - end) / 2 * (float)(Math.cos(Math.PI * ((time = time * 2 - 1) / 2)) - 2);
        }
    }
}
