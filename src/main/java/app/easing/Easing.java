/*
 * Contract for easing curves taking time, begin value, change and duration.
 */
package app.easing;

public interface Easing {
    double easeInOut(double t, double b, double c, double d);
    double easeOut(double t, double b, double c, double d);
}
