/*
 * Two-argument callback that forwards stored values to one of two UI functions. Kind 0 calls
 * SubscriptionUi.showPurchaseDialog; any other kind calls DifficultyScreens.optionItem. The first
 * argument is passed on as f1.q_2. The second is unboxed but otherwise unused, and f1.s_2.J(1) is
 * always passed last.
 */
package billing;

import app.academy.ui3.DifficultyScreens;

import app.randomgame.MainRandomGameModel;

import app.ui.action.DispatchLambda;

public final class LaunchPurchaseAction implements wf.e_2 {

    public final Object first;
    public final Object second;
    public final boolean flag;
    public final gf.c_2 callback;

    public final int kind; // 0 = purchase dialog, 1 = option item

    /**
     * The int i is not stored. The parameter named callback is kept in second, and onSubscribe is
     * kept in callback.
     */
    public LaunchPurchaseAction(Object first, Object callback, boolean flag, gf.c_2 onSubscribe, int i, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = callback;
        this.flag = flag;
        this.callback = onSubscribe;
    }

    @Override
    public final Object invoke(Object a1c, Object a2) {
        if (this.kind == 0) {
            // Kind 0 expects a PlayerGamesLoader, a b2.f_2 and a DispatchLambda; other objects
            // fail with ClassCastException.
            PlayerGamesLoader i = (PlayerGamesLoader) first;
            b2.f_2 playerGamesPreload = (b2.f_2) second;
            DispatchLambda onSubscribe = (DispatchLambda) callback;
            f1.q_2 composer = (f1.q_2) a1c;
            ((Integer) a2).intValue();
            int changedFlags = f1.s_2.J(1);
            SubscriptionUi.showPurchaseDialog(i, playerGamesPreload, flag, onSubscribe, composer, changedFlags);
        } else {
            // Any other kind expects a u1.p_2, a MainRandomGameModel and a wf.a_2 in the same
            // three fields.
            u1.p_2 i = (u1.p_2) first;
            MainRandomGameModel playerGamesPreload = (MainRandomGameModel) second;
            wf.a_2 onSubscribe = (wf.a_2) callback;
            f1.q_2 composer = (f1.q_2) a1c;
            ((Integer) a2).intValue();
            int changedFlags = f1.s_2.J(1);
            DifficultyScreens.optionItem(i, playerGamesPreload, flag, onSubscribe, composer, changedFlags);
        }
        return gf.o_2.a;
    }
}
