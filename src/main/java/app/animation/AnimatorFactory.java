/*
 * Abstraction for building an Animator that runs for a caller-given duration.
 */
package app.animation;

import android.animation.Animator;

public interface AnimatorFactory {
    Animator create(long duration);
}
