/*
 * Moves a flung point along a fixed direction on each animator frame and passes the new position
 * to the fling handler's callback.
 */
package app.data

import android.animation.ValueAnimator
import android.graphics.PointF

class ProjectileUpdateListener(
    val speed: Float,
    val velocity: Float,
    val acceleration: Float,
    val lengthScale: Float,
    val directionX: Float,
    val state: FlingGestureHandler,
    val directionY: Float
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // For example, an animated value of 50 with speed 2 gives 0.1 s. With velocity 10,
        // acceleration 0 and lengthScale 1, the point then lies 1 unit from the release point.
        val animationTime = (animation.animatedValue as Int) * speed
        val seconds = animationTime / 1000f
        // 등가속도 이동 거리를 lengthScale로 나눈 값
        val distance = (acceleration * seconds * seconds / 2f + velocity * seconds) / lengthScale
        val releasePoint: PointF = state.releasePoint
        state.callback(directionX * distance + releasePoint.x, distance * directionY + releasePoint.y)
    }
}
