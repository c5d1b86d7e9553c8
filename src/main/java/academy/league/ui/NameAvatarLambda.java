/*
 * Replays a NameAvatar call: the constructor captures the renderer and all five avatar arguments
 * in final fields, and invoke hands them back unchanged along with the composer it receives.
 */
package academy.league.ui;

public final class NameAvatarLambda implements wf.e_2 {
    public final LeagueRowComposables renderer;
    public final String name;

    public final boolean anonymous;
    public final float size;
    public final b2.t_2 color;
    public final int changedBits;

    public NameAvatarLambda(LeagueRowComposables renderer, String name, boolean anonymous, float size, b2.t_2 color, int changedBits) {
        this.renderer = renderer;
        this.name = name;
        this.anonymous = anonymous;
        this.size = size;
        this.color = color;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        f1.q_2 composer = (f1.q_2) (o1);
        ((Integer) (o2)).getClass();
        // Bit 1 is set in changedBits and the result passes through f1.s_2.J before reaching
        // NameAvatar. A null or non-Integer o2 throws at the cast or at getClass().
        final int updatedFlags = f1.s_2.J(changedBits | 1);
        renderer.NameAvatar(name, this.anonymous, size, color, composer, updatedFlags);
        return gf.o_2.a;
    }
}
