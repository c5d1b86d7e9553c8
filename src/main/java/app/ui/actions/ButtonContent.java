/*
 * Holds the arguments for one of two composable calls and replays them when invoked with a
 * composer, returning gf.o_2.a. Type 0 comes from the ReviewScreen constructor and calls
 * ReviewsCard. Type 1 comes from the AcademyScreens constructor and calls showUsernameHeader.
 */
package app.ui.actions;

import android.content.Context;

import app.academy.AcademyScreens;
import app.review.ReviewScreen;

public final class ButtonContent implements wf.e_2 {
    public final int type;
    public final Object target;
    public final Object argument;
    public final long value;
    public final int number;

    public ButtonContent(ReviewScreen reviewScreen, Context context, long j, int i) {
        this.type = 0;
        this.target = reviewScreen;
        this.argument = context;
        this.value = j;
        this.number = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                ((ReviewScreen) this.target).ReviewsCard((Context) this.argument, this.value, (f1.q_2) obj, f1.s_2.J(this.number | 1));
                break;
            default:
                ((AcademyScreens) this.target).showUsernameHeader((String) this.argument, this.number, this.value, (f1.q_2) obj, f1.s_2.J(3073));
                break;
        }
        return gf.o_2.a;
    }

    /**
     * The last int is not stored; invoke passes the fixed 3073 in its place.
     */
    public ButtonContent(AcademyScreens academyScreens, String str, int i, long j, int i2) {
        this.type = 1;
        this.target = academyScreens;
        this.argument = str;
        this.number = i;
        this.value = j;
    }
}
