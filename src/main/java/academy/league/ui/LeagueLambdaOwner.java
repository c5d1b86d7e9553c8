/*
 * Draws either the offline notice (kind 0) or the loading placeholder (any other kind) from the
 * held AcademyComposables. The incoming int is only checked to be a non-null Integer; J(7) is
 * always passed as the flag.
 */
package academy.league.ui;

public final class LeagueLambdaOwner implements wf.e_2 {
    public final int kind;
    public final AcademyComposables composables;

    /**
     * The middle int is not stored; only the last one becomes the kind.
     */
    public LeagueLambdaOwner(AcademyComposables academyComposables, int i, int i2) {
        this.kind = i2;
        this.composables = academyComposables;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        f1.q_2 composer = (f1.q_2) obj;
        ((Integer) obj2).getClass();
        switch (kind) {
            case 0: {
                int updateChangedFlags = f1.s_2.J(7);
                composables.offlineNotice(updateChangedFlags, composer);
                break;
            }
            default: {
                int updateChangedFlags2 = f1.s_2.J(7);
                composables.loadingPlaceholder(updateChangedFlags2, composer);
                break;
            }
        }
        return gf.o_2.a;
    }
}
