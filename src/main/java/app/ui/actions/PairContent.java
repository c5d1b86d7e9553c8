/*
 * Stores a long, three strings, one extra object and a changed value for one of two card calls,
 * and replays them when invoked with a composer. The PremiumScreens constructor sets type 0, where
 * argument is the callback passed to showTwelveMonthCard. The ResultCards constructor sets type 1,
 * where argument is the icon passed to showIconStat. Both cases pass changed with its lowest bit
 * set and return gf.o_2.a.
 */
package app.ui.actions;

import app.game.actions.ResultCards;
import app.premium.PremiumScreens;

public final class PairContent implements wf.e_2 {
    public final int type;
    public final Object target;
    /**
     * Shared slot whose class depends on type. invoke casts it to match, so it must hold what the
     * constructor that set type put there.
     */
    public final Object argument;
    public final long value;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final int changed;

    public PairContent(PremiumScreens premiumScreens, long j, String str, String str2, String str3, wf.a_2 function0, int i) {
        this.type = 0;
        this.target = premiumScreens;
        this.value = j;
        this.firstText = str;
        this.secondText = str2;
        this.thirdText = str3;
        this.argument = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                PremiumScreens premiumScreens = (PremiumScreens) this.target;
                wf.a_2 function0 = (wf.a_2) this.argument;
                f1.q_2 composer = (f1.q_2) obj;
                ((Integer) obj2).intValue();
                premiumScreens.showTwelveMonthCard(this.value, this.firstText, this.secondText, this.thirdText, function0, composer, f1.s_2.J(this.changed | 1));
                break;
            default:
                ((ResultCards) this.target).showIconStat((g2.b_2) this.argument, this.value, this.firstText, this.secondText, this.thirdText, (f1.q_2) obj, f1.s_2.J(this.changed | 1));
                break;
        }
        return gf.o_2.a;
    }

    public PairContent(ResultCards resultCards, g2.b_2 icon, long j, String str, String str2, String str3, int i) {
        this.type = 1;
        this.target = resultCards;
        this.argument = icon;
        this.value = j;
        this.firstText = str;
        this.secondText = str2;
        this.thirdText = str3;
        this.changed = i;
    }
}
