/*
 * Resets the path using orbitRadius times radiusEffect with arguments 180 and 90, then draws a
 * line to that scaled radius on x and zero on y.
 */
package app.promo;

import shape.CornerEffect;

public final class OrbitEffect extends CornerEffect {
    @Override
    public final void orbit(EdgePath pathE, float radiusEffect, float orbitRadius) {
        pathE.reset(orbitRadius * radiusEffect, 180f, 90f);
        pathE.lineTo((float) (Math.sin(Math.toRadians(90f)) * orbitRadius * radiusEffect), (float) (Math.sin(Math.toRadians(0f)) * orbitRadius * radiusEffect));
    }
}
