/*
 * Two-argument callback that shows the stored text and action either as an error message (kind 0)
 * or as a text button (any other kind). The incoming int is only checked to be a non-null Integer;
 * the flag passed on is built from the stored int instead, with bit 0 set.
 */
package academy.league.ui;

public final class LeagueTextContent implements wf.e_2 {
    public final int kind;
    public final AcademyComposables composables;
    public final String variantSyncTokens;
    public final wf.a_2 variantAddResume;
    public final int variantBuilder;

    public LeagueTextContent(AcademyComposables academyComposables, String str, wf.a_2 function0, int i, int i2) {
        this.kind = i2;
        this.composables = academyComposables;
        this.variantSyncTokens = str;
        this.variantAddResume = function0;
        this.variantBuilder = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        f1.q_2 composer = (f1.q_2) obj;
        ((Integer) obj2).getClass();
        switch (kind) {
            case 0: {
                // Example: a stored value of 6 becomes 6 | 1 = 7 before J is applied; an odd value
                // is left unchanged by the OR.
                int updateChangedFlags = f1.s_2.J(this.variantBuilder | 1);
                composables.errorMessage(this.variantSyncTokens, this.variantAddResume, composer, updateChangedFlags);
                break;
            }
            default: {
                int updateChangedFlags2 = f1.s_2.J(this.variantBuilder | 1);
                composables.textButton(this.variantSyncTokens, this.variantAddResume, composer, updateChangedFlags2);
                break;
            }
        }
        return gf.o_2.a;
    }
}
