/*
 * Turns one touch gesture into a fling. While the pointer moves, its position is sampled at most
 * once per 100 ms into `currentPoint`/`previousPoint`. On release, the distance from the reference
 * sample to `releasePoint` and the time gap give a start velocity. A `ValueAnimator` then drives a
 * `ProjectileUpdateListener` built from the timing, velocity, deceleration and the release deltas.
 * A release that moved 10 px or less calls `onSwipe` at once; otherwise `onSwipe` runs when the
 * animation ends. The points and timestamps persist across calls, so events must arrive in
 * down-move-up order.
 */
package app.data;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FlingGestureHandler {

    public final ValueAnimator animator;
    public final Function2<Float, Float, Unit> callback;
    public final Function0 onSwipe;
    public long lastEventTime;
    public final PointF previousPoint;
    public final PointF releasePoint;
    public final PointF currentPoint;
    public long elapsedTime;
    public FlingGestureHandler(Function2<Float, Float, Unit> callback,Function0 onSwipe) {
        this.callback=callback;
        this.onSwipe = onSwipe;
        this.animator = ValueAnimator.ofInt();
        previousPoint=new PointF(0F,0F);
        currentPoint=new PointF(0F,0F);
        releasePoint=new PointF(0F,0F);
    }

    /**
     * Stops any running fling and clears its listeners so that a new touch starts sampling from
     * this point.
     */
    public final void onTouchDown(MotionEvent event) {
        float xCoordinate = event.getX();
        float yCoordinate = event.getY();
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                animator.cancel();
                animator.removeAllUpdateListeners();
                animator.removeAllListeners();
                currentPoint.set(xCoordinate,yCoordinate);
                break;
            }
        }
    }

    public final void onTouchEvent(MotionEvent event) {
        float xCoordinate = event.getX();
        float yCoordinate = event.getY();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                animator.cancel();
                animator.removeAllUpdateListeners();
                animator.removeAllListeners();
                currentPoint.set(xCoordinate,yCoordinate);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final long eventTime=System.currentTimeMillis();
                elapsedTime=eventTime-lastEventTime;
                // `elapsedTime` is updated even when the sample is skipped, so it always holds the
                // time since the last kept sample, which can be under 100 ms.
                if(elapsedTime<100) break;
                previousPoint.set(currentPoint);
                currentPoint.set(xCoordinate, yCoordinate);
                lastEventTime=eventTime;
                break;
            }
            case MotionEvent.ACTION_UP: {
                // When release comes within 100 ms of the last kept sample, distance is measured
                // from the sample before it, so the stretch is long enough to judge speed.
                if(System.currentTimeMillis()-lastEventTime<100) currentPoint.set(previousPoint);
                releasePoint.set(xCoordinate, yCoordinate);
                final float deltaXRelease= releasePoint.x-currentPoint.x;
                final float deltaYRelease= releasePoint.y-currentPoint.y;
                // Straight-line distance: for example, deltas of 30 and 40 give a magnitude of 50.
                final float magnitude= (float)Math.sqrt((float)Math.pow(deltaXRelease,2) + (float)Math.pow(deltaYRelease,2));
                // Releases this close to the reference point get no animation.
                if(magnitude<=10F){
                    onSwipe.invoke();
                    break;
                }
                // For example, 50 px over an `elapsedTime` of 125 ms gives 0.4 px/ms and an
                // acceleration of -0.001. If `elapsedTime` is 0, velocity is infinite and
                // `duration` becomes NaN, which the check below drops.
                final float startingVelocity=magnitude/elapsedTime;
                final float acceleration=-0.0025F*startingVelocity;
                // time until the velocity decays to zero
                final float duration=-startingVelocity/acceleration;
                animator.cancel();
                animator.removeAllUpdateListeners();
                animator.removeAllListeners();
                // `duration` is -v/(-0.0025v), so it is 400 for any finite nonzero velocity; only
                // NaN from the cases above stops here.
                if(Float.isNaN(duration)) break;
                animator.setInterpolator(new LinearInterpolator());
                animator.setIntValues(0,1000);
                // The cast applies before the multiplication: 400 becomes 800 ms, during which
                // values run linearly from 0 to 1000.
                animator.setDuration((long)duration*2);
                animator.addUpdateListener(new ProjectileUpdateListener(duration, startingVelocity, acceleration, magnitude, deltaXRelease, this, deltaYRelease));
                // The end of the fling hands off to onSwipe, as a short release does.
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        onSwipe.invoke();
                    }
                });
                animator.start();
                break;
            }
        }
    }
}
