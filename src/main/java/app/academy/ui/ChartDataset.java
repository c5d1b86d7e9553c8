/*
 * Packs many small two-argument callbacks into one Function2 class. Each instance stores a kind
 * number and two captured objects, and invoke switches on kind. Each case casts the captured
 * objects and the call arguments p1 and p2 to the types it expects, then forwards them to one
 * composable or layout routine. Most cases treat p1 as the f1.q_2 composer and return Unit. Cases
 * 8, 9 and 12 read p1 differently, and cases 8 and 12 return a computed value instead of Unit. If
 * kind does not match the captured objects' types, the failure is a ClassCastException when invoke
 * runs, not at construction.
 */
package app.academy.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import androidx.compose.ui.unit.LayoutDirection;
import app.academy.ui.d4_2;
import app.academy.ui.m0_2;
import app.academy.ui.y4_2;
import callbacks.CallbackComposables;
import clickables.ClickableComposables;
import common.CommonComposables;
import common.CommonUtils;
import containers.ContainerComposables;
import app.game.history.HistoryComposables;
import historyactions.HistoryAction;
import historystate.HistoryUiState;
import itemdata.ItemData;
import items.ItemComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import labels.LabelComposables;
import lambdas.CapturingLambda;
import league.LeagueComposables;
import leagueactions.LeagueAction;
import leagueactions.LeagueCallback;
import leaguestate.LeagueInfo;
import leaguestate.LeagueMember;
import leaguestate.LeagueRanking;
import leaguestate.LeagueStanding;
import leaguestate.LeagueSummary;
import leaguestate.LeagueUiState;
import lists.ListComposables;
import garsafen.lorrovel.academia.models.league.LeagueGuestPreview;
import garsafen.lorrovel.academia.models.league.PlayerGame;
import garsafen.lorrovel.academia.models.league.PlayerStats;
import garsafen.lorrovel.academia.ui.history.HistoryActivity;
import garsafen.lorrovel.academia.ui.league.LeagueActivity;
import prompts.PromptComposables;
import titles.TitleComposables;

/**
 * Several two-argument lambdas sharing one class; {@code kind} selects which call is made
 * with the captured {@code first} and {@code second} values.
 */
public final class ChartDataset implements Function2 {
    /**
     * Chooses the branch of invoke: values 0 to 28 have their own case, and every other value,
     * negatives included, reaches default.
     */
    public final int kind;
    /**
     * The expected types of first and second depend entirely on kind, since invoke casts them
     * separately in each case.
     */
    public final Object first;
    public final Object second;

    public ChartDataset(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        // Cases 3, 11, 15 and 28 compare each composer.Q() result with this shared marker. They
        // build a fresh object and store it with composer.o0 only when Q returns the marker or a
        // watched argument reports a change.
        f1.h_2 empty = f1.l_2.a;
        Unit unit = Unit.INSTANCE;
        Object secondArg = second;
        Object firstArg = first;
        switch (kind) {
            case 0:
                {
                    m0_2 target = (m0_2) firstArg;
                    d4_2 argument = (d4_2) secondArg;
                    f1.q_2 composer = (f1.q_2) p1;
                    // Cases that only forward pass f1.s_2.J of a fixed literal as their last
                    // argument. The literal differs per target (1, 7, 49 or 57) and goes with its
                    // call when a case is moved.
                    target.a(argument, composer, f1.s_2.J(1));
                    return unit;
                }
            case 1:
                {
                    f3.m0_2 target = (f3.m0_2) firstArg;
                    n1.e_2 content = (n1.e_2) secondArg;
                    f1.q_2 composer = (f1.q_2) p1;
                    y4_2.a(target, content, composer, f1.s_2.J(1));
                    return unit;
                }
            case 2:
                {
                    String firstText = (String) firstArg;
                    String secondText = (String) secondArg;
                    f1.q_2 composer = (f1.q_2) p1;
                    CommonComposables.TextPair(firstText, secondText, composer, f1.s_2.J(7));
                    return unit;
                }
            case 3:
                {
                    HistoryUiState state = (HistoryUiState) firstArg;
                    HistoryActivity activity = (HistoryActivity) secondArg;
                    f1.q_2 composer = (f1.q_2) p1;
                    // In this case p2 carries an int bit set, and two expressions derived from it
                    // go to composer.T. For changed = 2 the second expression is false; for
                    // changed = 3 it is true.
                    int changed = (Integer) p2;
                    if (composer.T(changed & 1, (changed & 3) != 2)) {
                        HistoryComposables screen = HistoryComposables.INSTANCE;
                        // The callback lookup and the action lookup run in this fixed order. Each
                        // rebuilds its object only when composer.i(activity) is true or Q returns
                        // the empty marker.
                        boolean activityChanged = composer.i(activity);
                        Object callback = composer.Q();
                        if (activityChanged || callback == empty) {
                            callback = new CapturingLambda(activity, 9);
                            composer.o0(callback);
                        }
                        Function1 typedCallback = (Function1) callback;
                        boolean activityChangedAgain = composer.i(activity);
                        Object action = composer.Q();
                        if (activityChangedAgain || action == empty) {
                            action = new HistoryAction(activity, 1);
                            composer.o0(action);
                        }
                        screen.HistoryScreen(state, typedCallback, (Function0) action, composer, 3080);
                    } else {
                        // Taken when composer.T returns false; HistoryScreen is not called in that
                        // pass.
                        composer.W();
                    }
                    return unit;
                }
            case 4:
                {
                    // Cases 4 and 5 differ only in calling Decoration or Backdrop on the same kind
                    // of captured object with the same literal.
                    HistoryComposables history = (HistoryComposables) firstArg;
                    b2.e0_2 graphics = (b2.e0_2) secondArg;
                    f1.q_2 composer = (f1.q_2) p1;
                    history.Decoration(graphics, composer, f1.s_2.J(49));
                    return unit;
                }
            case 5:
                {
                    HistoryComposables history = (HistoryComposables) firstArg;
                    b2.e0_2 graphics = (b2.e0_2) secondArg;
                    f1.q_2 composer = (f1.q_2) p1;
                    history.Backdrop(graphics, composer, f1.s_2.J(49));
                    return unit;
                }
            case 6:
                {
                    ClickableComposables clickable = (ClickableComposables) firstArg;
                    Function0 action = (Function0) secondArg;
                    f1.q_2 composer = (f1.q_2) p1;
                    clickable.ClickableContent(action, composer, f1.s_2.J(1));
                    return unit;
                }
            case 7:
                {
                    Function0 action = (Function0) firstArg;
                    Function1 callback = (Function1) secondArg;
                    f1.q_2 composer = (f1.q_2) p1;
                    CallbackComposables.CallbackContent(action, callback, composer, f1.s_2.J(7));
                    return unit;
                }
            case 8:
                {
                    f0.a_2 cells = (f0.a_2) firstArg;
                    c0.f_2 arrangement = (c0.f_2) secondArg;
                    r3.c_2 density = (r3.c_2) p1;
                    r3.a_2 constraints = (r3.a_2) p2;
                    // An unbounded width, which shows up as Integer.MAX_VALUE, is reported through
                    // b0.a_2.a with a message before the width is used below.
                    if (r3.a_2.h(constraints.a) == Integer.MAX_VALUE) {
                        b0.a_2.a("LazyVerticalGrid's width should be bound by parent.");
                    }
                    int gridWidth = r3.a_2.h(constraints.a);
                    int spacing = density.i0(arrangement.a());
                    // cells.a is the column count. It must be positive, because zero makes the
                    // division below throw ArithmeticException.
                    int count = cells.a;
                    // Spacing sits only between columns, so count - 1 gaps are subtracted.
                    // Example: width 100, spacing 4 and count 3 give available 92, slotWidth 30
                    // and remainder 2, so sizes become [31, 31, 30], which sum back to 92.
                    int available = gridWidth - (count - 1) * spacing;
                    int slotWidth = available / count;
                    int remainder = available % count;
                    ArrayList list = new ArrayList<>(count);
                    // The first `remainder` slots take one extra pixel each
                    for (int i = 0; i < count; i++) {
                        list.add(Integer.valueOf((i < remainder ? 1 : 0) + slotWidth));
                    }
                    int[] sizes = hf.m_2.D0(list);
                    // positions has the same length as sizes and starts zeroed; arrangement.b
                    // fills it in place, with LayoutDirection.Ltr fixed.
                    int[] positions = new int[sizes.length];
                    arrangement.b(density, gridWidth, sizes, LayoutDirection.Ltr, positions);
                    return new c8.e_2(4, sizes, positions);
                }
            case 9:
                {
                    n1.k_2 owner = (n1.k_2) firstArg;
                    f1.g2_2 writer = (f1.g2_2) secondArg;
                    // Case 9 reads p1 as an Integer index and branches on the runtime type of p2.
                    // An f1.a2_2 value, or any type not listed here, leads to no call.
                    int index = (Integer) p1;
                    if (p2 instanceof f1.k_2) {
                        f1.k_2 node = (f1.k_2) p2;
                        ((h1.e_2) owner.f).c(node);
                    } else if (!(p2 instanceof f1.a2_2)) {
                        if (p2 instanceof f1.y1_2) {
                            // For f1.y1_2 and f1.q1_2 values, f1.s_2.F(writer, index, p2) runs
                            // first, and only then the type-specific call on owner or on p2.
                            f1.s_2.F(writer, index, p2);
                            owner.e((f1.y1_2) p2);
                        } else if (p2 instanceof f1.q1_2) {
                            f1.s_2.F(writer, index, p2);
                            ((f1.q1_2) p2).d();
                        }
                    }
                    return unit;
                }
            case 10:
                {
                    LabelComposables labels = (LabelComposables) firstArg;
                    String text = (String) secondArg;
                    f1.q_2 composer = (f1.q_2) p1;
                    labels.Label(text, composer, f1.s_2.J(49));
                    return unit;
                }
            case 11:
                {
                    g0.w_2 layout = (g0.w_2) firstArg;
                    g0.v_2 item = (g0.v_2) secondArg;
                    f1.q_2 composer = (f1.q_2) p1;
                    int changed = (Integer) p2;
                    if (composer.T(changed & 1, (changed & 3) != 2)) {
                        // layout.b is invoked on every pass, so the cached index and key are
                        // checked against the provider it returns now.
                        g0.x_2 provider = (g0.x_2) layout.b.invoke();
                        int index = item.c;
                        Object key = item.a;
                        // Look the key up again when the cached index no longer matches it
                        if (index >= provider.a() || !provider.b(index).equals(key)) {
                            // A result of -1 leaves item.c unchanged, and any other result
                            // replaces it. Example: a cached index of 5 with only 5 items forces
                            // this lookup.
                            index = provider.d(key);
                            if (index != -1) {
                                item.c = index;
                            }
                        }
                        // composer.d0 gets one of two distinct numbers depending on whether an
                        // index was found, and composer.q(false) follows either branch.
                        if (index != -1) {
                            composer.d0(-1664741271);
                            g0.l_2.d(provider, layout.a, index, item.a, composer, 0);
                        } else {
                            composer.d0(-1668376610);
                        }
                        composer.q(false);
                        boolean itemChanged = composer.i(item);
                        Object callback = composer.Q();
                        if (itemChanged || callback == empty) {
                            callback = new CapturingLambda(item, 23);
                            composer.o0(callback);
                        }
                        // f1.s_2.d receives the item's key and the cached CapturingLambda. That
                        // lambda is rebuilt only when composer.i(item) is true or nothing is
                        // stored yet.
                        f1.s_2.d(key, (Function1) callback, composer);
                    } else {
                        composer.W();
                    }
                    return unit;
                }
            case 12:
                {
                    g0.w_2 layout = (g0.w_2) firstArg;
                    g0.b0_2 measurePolicy = (g0.b0_2) secondArg;
                    s2.n1_2 scope = (s2.n1_2) p1;
                    r3.a_2 constraints = (r3.a_2) p2;
                    // Wraps layout and the measure scope in a g0.c0_2 and returns whatever
                    // measurePolicy.a yields for the raw constraints value.
                    return measurePolicy.a(new g0.c0_2(layout, scope), constraints.a);
                }
            case 13:
                {
                    n1.e_2 content = (n1.e_2) firstArg;
                    g0.u0_2 scope = (g0.u0_2) secondArg;
                    f1.q_2 composer = (f1.q_2) p1;
                    int changed = (Integer) p2;
                    if (composer.T(changed & 1, (changed & 3) != 2)) {
                        // content runs with the captured scope and a 0 int, but only when
                        // composer.T passes.
                        content.invoke(scope, composer, Integer.valueOf(0));
                    } else {
                        composer.W();
                    }
                    return unit;
                }
            case 14:
                {
                    TitleComposables titles = (TitleComposables) firstArg;
                    String text = (String) secondArg;
                    f1.q_2 composer = (f1.q_2) p1;
                    titles.Title(text, composer, f1.s_2.J(49));
                    return unit;
                }
            case 15:
                {
                    LeagueUiState state = (LeagueUiState) firstArg;
                    LeagueActivity activity = (LeagueActivity) secondArg;
                    f1.q_2 composer = (f1.q_2) p1;
                    int changed = (Integer) p2;
                    if (composer.T(changed & 1, (changed & 3) != 2)) {
                        LeagueComposables screen = LeagueComposables.INSTANCE;
                        // The user id and nickname are read again on every pass through this
                        // branch; neither is cached through composer.Q.
                        String userId = CommonUtils.userId(activity);
                        String string = activity.getSharedPreferences("academy_prefs", 0).getString("nickname", null);
                        // An absent nickname and an empty one both become null, so LeagueScreen
                        // never receives an empty string.
                        String nickname = string != null && string.length() > 0 ? string : null;
                        boolean activityChanged = composer.i(activity);
                        Object action = composer.Q();
                        if (activityChanged || action == empty) {
                            action = new LeagueAction(activity, 1);
                            composer.o0(action);
                        }
                        Function0 typedAction = (Function0) action;
                        boolean activityChangedAgain = composer.i(activity);
                        Object callback = composer.Q();
                        if (activityChangedAgain || callback == empty) {
                            callback = new LeagueCallback(activity, 0);
                            composer.o0(callback);
                        }
                        screen.LeagueScreen(state, userId, nickname, typedAction, (Function1) callback, composer, 196608);
                    } else {
                        composer.W();
                    }
                    return unit;
                }
            case 16:
                {
                    LeagueComposables league = (LeagueComposables) firstArg;
                    LeagueSummary summary = (LeagueSummary) secondArg;
                    f1.q_2 composer = (f1.q_2) p1;
                    league.Summary(summary, composer, f1.s_2.J(57));
                    return unit;
                }
            case 17:
                {
                    LeagueComposables league = (LeagueComposables) firstArg;
                    LeagueStanding standing = (LeagueStanding) secondArg;
                    f1.q_2 composer = (f1.q_2) p1;
                    league.Standing(standing, composer, f1.s_2.J(49));
                    return unit;
                }
            case 18:
                {
                    LeagueComposables league = (LeagueComposables) firstArg;
                    LeagueGuestPreview preview = (LeagueGuestPreview) secondArg;
                    f1.q_2 composer = (f1.q_2) p1;
                    league.GuestPreview(preview, composer, f1.s_2.J(49));
                    return unit;
                }
            case 19:
                {
                    LeagueComposables league = (LeagueComposables) firstArg;
                    LeagueRanking ranking = (LeagueRanking) secondArg;
                    f1.q_2 composer = (f1.q_2) p1;
                    league.Ranking(ranking, composer, f1.s_2.J(57));
                    return unit;
                }
            case 20:
                {
                    LeagueComposables league = (LeagueComposables) firstArg;
                    LeagueInfo info = (LeagueInfo) secondArg;
                    f1.q_2 composer = (f1.q_2) p1;
                    league.Info(info, composer, f1.s_2.J(57));
                    return unit;
                }
            case 21:
                {
                    LeagueComposables league = (LeagueComposables) firstArg;
                    PlayerGame game = (PlayerGame) secondArg;
                    f1.q_2 composer = (f1.q_2) p1;
                    league.GameItem(game, composer, f1.s_2.J(49));
                    return unit;
                }
            case 22:
                {
                    LeagueComposables league = (LeagueComposables) firstArg;
                    PlayerStats stats = (PlayerStats) secondArg;
                    f1.q_2 composer = (f1.q_2) p1;
                    league.StatsItem(stats, composer, f1.s_2.J(49));
                    return unit;
                }
            case 23:
                {
                    LeagueComposables league = (LeagueComposables) firstArg;
                    LeagueMember member = (LeagueMember) secondArg;
                    f1.q_2 composer = (f1.q_2) p1;
                    league.Member(member, composer, f1.s_2.J(57));
                    return unit;
                }
            case 24:
                {
                    ItemComposables items = (ItemComposables) firstArg;
                    ItemData item = (ItemData) secondArg;
                    f1.q_2 composer = (f1.q_2) p1;
                    items.Item(item, composer, f1.s_2.J(1));
                    return unit;
                }
            case 25:
                {
                    List list = (List) firstArg;
                    Collection collection = (Collection) secondArg;
                    f1.q_2 composer = (f1.q_2) p1;
                    ListComposables.ListContent(list, collection, composer, f1.s_2.J(1));
                    return unit;
                }
            case 26:
                {
                    r1.b_2 placement = (r1.b_2) firstArg;
                    n1.e_2 content = (n1.e_2) secondArg;
                    f1.q_2 composer = (f1.q_2) p1;
                    ContainerComposables.Container(placement, content, composer, f1.s_2.J(1));
                    return unit;
                }
            case 27:
                {
                    PromptComposables prompts = (PromptComposables) firstArg;
                    Function0 action = (Function0) secondArg;
                    f1.q_2 composer = (f1.q_2) p1;
                    prompts.Prompt(action, composer, f1.s_2.J(49));
                    return unit;
                }
            case 28:
                {
                    q0.d_2 menuSource = (q0.d_2) firstArg;
                    m0.g_2 menuScope = (m0.g_2) secondArg;
                    f1.q_2 composer = (f1.q_2) p1;
                    int changed = (Integer) p2;
                    if (composer.T(changed & 1, (changed & 3) != 2)) {
                        boolean sourceChanged = composer.g(menuSource);
                        Object state = composer.Q();
                        // The state object is rebuilt when composer.g(menuSource) is true or
                        // nothing is stored yet. Its getValue result, cast to m0.c_2, is what
                        // reaches o0.k_2.a.
                        if (sourceChanged || state == empty) {
                            state = f1.s_2.s(new ad.e_2(0, menuSource, q0.d_2.class, "data",
                                    "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;", 0,
                                    10));
                            composer.o0(state);
                        }
                        o0.k_2.a(menuScope, (m0.c_2) ((f1.r2_2) state).getValue(), composer, 0);
                    } else {
                        composer.W();
                    }
                    return unit;
                }
            // Calls the same target as case 28, but with menu data captured directly instead of
            // read from a cached state object.
            default:
                {
                    m0.g_2 menuScope = (m0.g_2) firstArg;
                    m0.c_2 menuData = (m0.c_2) secondArg;
                    f1.q_2 composer = (f1.q_2) p1;
                    o0.k_2.a(menuScope, menuData, composer, f1.s_2.J(1));
                    return unit;
                }
        }
    }

    /**
     * Takes the arguments in another order, captured values first and kind last, and sets the same
     * three fields as the other constructor.
     */
    public ChartDataset(Object first, Object second, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
