/*
 * Cubic easing: maps elapsed time to a value moving from begin to begin plus change over the
 * duration.
 */
package app.easing;

/**
 * Cubic ease-in-out and ease-out curves.
 */
public class CubicEasing implements Easing {
    @Override
    public double easeInOut(double time, double begin, double change, double duration) {
        // Scaled time is 1 at mid-duration, so the branches meet there; e.g. t=5, d=10, c=8, b=0
        // takes the second branch, t becomes -1, giving 8/2·(-1+2)=4.
        time = time / (duration / 2.0);
        if (time < 1.0) {
            return change / 2.0 * time * time * time + begin;
        }
        time -= 2.0;
        return change / 2.0 * (time * time * time + 2.0) + begin;
    }

    @Override
    public double easeOut(double time, double begin, double change, double duration) {
        time = (time / duration) - 1.0;
        return change * (time * time * time + 1.0) + begin;
    }
}
