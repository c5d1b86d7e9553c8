/*
 * Replays a leagueScreen call on an AcademyComposables owner. The constructor only stores nine
 * arguments along with changedBits and branch. invoke reads these back and passes them in the same
 * order, taking the composer from its first argument.
 */
package academy.league.ui;

public final class RowContentLambda implements wf.e_2 {
    /**
     * This selects the switch case in invoke, but case 0 and the default case make the same
     * leagueScreen call.
     */
    public final int branch;

    public final AcademyComposables owner;

    public final app.league.ui.LeagueUiState entry;
    public final String title;
    public final String primaryText;
    public final wf.a_2 playNowCta;

    public final wf.a_2 onFriendsTap;
    public final wf.c_2 onAchievementsTap;
    public final wf.a_2 onProfileTap;

    public final wf.a_2 statsTrailingContent;
    public final wf.a_2 extraContent;
    public final int changedBits;
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (branch) {
            case 0: {
                    f1.q_2 composer = (f1.q_2) obj;
                    ((Integer) obj2).getClass();
                    // Bit 1 is set in changedBits and the result passes through f1.s_2.J before
                    // the call. A null or non-Integer obj2 throws at the cast or at getClass().
                    final int updateChangedFlags = f1.s_2.J(changedBits | 1);
                    owner.leagueScreen(entry, title, primaryText, playNowCta, onFriendsTap, onAchievementsTap, onProfileTap, statsTrailingContent, extraContent, composer, updateChangedFlags);
                    return gf.o_2.a;
                }
            default: {
                    f1.q_2 composer = (f1.q_2) obj;
                    ((Integer) obj2).getClass();
                    final int updateChangedFlags2 = f1.s_2.J(changedBits | 1);
                    owner.leagueScreen(entry, title, primaryText, playNowCta, onFriendsTap, onAchievementsTap, onProfileTap, statsTrailingContent, extraContent, composer, updateChangedFlags2);
                    return gf.o_2.a;
                }
        }
    }
    /**
     * branch is the last parameter but the first field assigned; assignment order has no effect
     * because no field is read here.
     */
    public RowContentLambda(AcademyComposables owner, app.league.ui.LeagueUiState entry, String title, String primaryText, wf.a_2 playNowCta, wf.a_2 onFriendsTap, wf.c_2 onAchievementsTap, wf.a_2 onProfileTap, wf.a_2 statsTrailingContent, wf.a_2 extraContent, int changedBits, int branch) {
        this.branch = branch;
        this.owner = owner;
        this.entry = entry;
        this.title = title;
        this.primaryText = primaryText;
        this.playNowCta = playNowCta;
        this.onFriendsTap = onFriendsTap;
        this.onAchievementsTap = onAchievementsTap;
        this.onProfileTap = onProfileTap;
        this.statsTrailingContent = statsTrailingContent;
        this.extraContent = extraContent;
        this.changedBits = changedBits;
    }

}
