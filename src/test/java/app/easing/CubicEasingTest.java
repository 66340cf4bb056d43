/*
 * Checks a cubic easing at fixed points, then uses its ease-out as the interpolator of a
 * ValueAnimator built by an AnimatorFactory lambda.
 */
package app.easing;

import static org.junit.Assert.assertEquals;

import android.animation.ValueAnimator;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.animation.AnimatorFactory;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CubicEasingTest {
    @Test
    public void curveDrivesTheAnimatorFromTheFactory() {
        Easing easing = new CubicEasing();
        assertEquals(2.56, easing.easeInOut(4, 0, 10, 10), 1e-9);
        // At t equal to the duration, ease-out reaches start plus change, 5 + 10.
        assertEquals(15, easing.easeOut(10, 5, 10, 10), 1e-9);

        AnimatorFactory factory = duration -> {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 100f).setDuration(duration);
            animator.setInterpolator(t -> (float) easing.easeOut(t, 0, 1, 1));
            return animator;
        };
        ValueAnimator animator = (ValueAnimator) factory.create(400);
        // At 200 of 400 ms the interpolator gets 0.5, and the expected 87.5 is 0.875 of the 0 to
        // 100 range.
        animator.setCurrentPlayTime(200);
        assertEquals(400, animator.getDuration());
        assertEquals(87.5f, (float) animator.getAnimatedValue(), 0.01f);
    }
}
