/*
 * Dispatches one stored target and one int to one of thirteen composable calls, selected by type,
 * whenever it is invoked with a composer and an Integer. Most cases pass f1.s_2.J either number
 * with its lowest bit set or a fixed 1 or 49, and every case returns gf.o_2.a. Cases 1 and 2 work
 * differently: they treat number as an index into the intervals held by the item scope. When
 * composer.T returns false they call composer.W() instead. Otherwise they hand the interval's
 * content the index local to that interval.
 */
package app.ui.actions;

import android.content.Context;

import com.google.android.gms.common.api.internal.h1_2;

import garsafen.lorrovel.academia.models.game.HistoryGameItem;

import academy.league.ui.AcademyComposables;
import app.academy.ui2.AcademyViews;
import app.game.actions.ResultCards;
import app.history.HistoryGameRowKt;
import app.telnevik.ui.TelneVikScreen;
import app.review.ReviewScreen;
import details.ComposeFunction;

public final class MultiContent implements wf.e_2 {
    public final int type;
    public final Object target;
    public final int number;

    /**
     * type is the last argument and number the first int, so new MultiContent(x, 3, 9) runs case 9
     * with number 3.
     */
    public MultiContent(Object obj, int i, int i2) {
        this.type = i2;
        this.target = obj;
        this.number = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                ((ReviewScreen) this.target).ReviewsContent(f1.s_2.J(this.number | 1), (f1.q_2) obj);
                break;
            case 1: {
                e0.j_2 itemScope = (e0.j_2) this.target;
                f1.q_2 composer = (f1.q_2) obj;
                int intValue = (Integer) obj2;
                // composer.T receives bit 0 of the Integer and whether its low two bits differ
                // from 2. An Integer of 2 gives (0, false), and 3 gives (1, true).
                if (composer.T(intValue & 1, (intValue & 3) != 2)) {
                    h1_2 intervals = itemScope.b.b;
                    int index = this.number;
                    g0.h_2 interval = intervals.h(index);
                    // The stored index is global. Subtracting the interval's a field makes it
                    // local, so index 7 in an interval with a = 5 becomes 2.
                    int localIndex = index - interval.a;
                    ((e0.f_2) interval.c).c.invoke(itemScope.c, Integer.valueOf(localIndex), composer, Integer.valueOf(0));
                } else {
                    composer.W();
                }
                return gf.o_2.a;
            }
            case 2: {
                f0.h_2 itemScope = (f0.h_2) this.target;
                f1.q_2 composer = (f1.q_2) obj;
                int intValue = (Integer) obj2;
                if (composer.T(intValue & 1, (intValue & 3) != 2)) {
                    h1_2 intervals = itemScope.b.c;
                    int index = this.number;
                    g0.h_2 interval = intervals.h(index);
                    int localIndex = index - interval.a;
                    n1.e_2 content = ((f0.f_2) interval.c).c;
                    Integer localIndexBoxed = localIndex;
                    // Unlike case 1, this branch passes f0.i.a instead of a scope field and 6 as
                    // the final Integer.
                    Integer changedBoxed = 6;
                    content.invoke(f0.i.a, localIndexBoxed, composer, changedBoxed);
                } else {
                    composer.W();
                }
                return gf.o_2.a;
            }
            case 3:
                HistoryGameRowKt.HistoryGameRow((HistoryGameItem) this.target, (f1.q_2) obj, f1.s_2.J(this.number | 1));
                break;
            case 4:
                ((AcademyComposables) this.target).showLeagueEntry(this.number, f1.s_2.J(49), (f1.q_2) obj);
                break;
            case 5:
                j0.b_2.b((u1.p_2) this.target, (f1.q_2) obj, f1.s_2.J(1), this.number);
                break;
            case 6:
                AcademyViews.showContextContent((Context) this.target, (f1.q_2) obj, f1.s_2.J(this.number | 1));
                break;
            case 7:
                AcademyViews.showActionContent((wf.a_2) this.target, (f1.q_2) obj, f1.s_2.J(this.number | 1));
                break;
            case 8:
                ((ComposeFunction) this.target).drawIndexed(this.number, f1.s_2.J(1), (f1.q_2) obj);
                break;
            case 9:
                ((TelneVikScreen) this.target).showPage(this.number, f1.s_2.J(1), (f1.q_2) obj);
                break;
            case 10:
                ((ResultCards) this.target).showResultRow(this.number, f1.s_2.J(49), (f1.q_2) obj);
                break;
            case 11:
                ((db.b_2) this.target).f(f1.s_2.J(this.number | 1), (f1.q_2) obj);
                break;
            default:
                ((ComposeFunction) this.target).drawContent(f1.s_2.J(this.number | 1), (f1.q_2) obj);
                break;
        }
        return gf.o_2.a;
    }

    /**
     * The third int is not stored; type comes from the fourth.
     */
    public MultiContent(Object obj, int i, int i2, int i3) {
        this.type = i3;
        this.target = obj;
        this.number = i;
    }

    /**
     * When the first argument's static type is u1.p_2, Java prefers this overload over the Object
     * one. The object then always runs case 5 and stores the second int as number, not the first.
     */
    public MultiContent(u1.p_2 modifier, int i, int i2) {
        this.type = 5;
        this.target = modifier;
        this.number = i2;
    }
}
