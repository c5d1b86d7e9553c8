/*
 * Draws pieces of a league leaderboard: a padded frame around caller content, a round avatar
 * showing an initial or a person icon, a ranked entry row, and a row of brush-painted placeholder
 * blocks. Each method first builds a flags word from the caller's changed bits and from
 * comparisons through the composer. It then asks composer.T whether to run its body, emits its
 * nodes between composer.h0() and composer.q(true), and ends by storing a re-invoking object in
 * the scope returned by composer.u(). LeagueTopEntryRow reaches NameAvatar through the shared
 * instance and relies on LeagueFormat for tier colors and number text. Besides rankRange, the only
 * shared state is the person icon kept in yf.a_2.b after its first build.
 */
package academy.league.ui;

import app.academy.ui.a1_2;
import app.academy.ui.x1_2;
import app.academy.ui.y4_2;

import b2.s0_2;

import c0.i1_2;
import c0.n1_2;
import c0.t0_2;

import f1.k1_2;
import f1.q1_2;

import garsafen.lorrovel.R;
import garsafen.lorrovel.academia.models.league.LeagueTopEntry;

import s2.n0_2;

/**
 * Holds no per-call state, so one shared instance is enough; LeagueTopEntryRow calls NameAvatar
 * through it.
 */
public final class LeagueRowComposables {

    public static final LeagueRowComposables instance = new LeagueRowComposables();
    // Ranks for which the rank-level subtitle is shown
    public static final cg.g_2 rankRange = new cg.g_2(1, 10, 1);

    /**
     * Wraps content in a single box whose padding defaults to 12 when bit 2 of defaultFlags is
     * set; modifier and padding are the only compared parameters.
     */
    public final void ListItemFrame(u1.p_2 modifier, float padding, n1.e_2 content, f1.q_2 composer, int changed, int defaultFlags) {
        composer.f0(-1160542888);
        int flags = changed;
        // When the caller's changed bits hold nothing for modifier (bits 6 clear), the composer
        // compares it and records 4 if it changed, 2 if not.
        if ((changed & 6) == 0) {
            flags |= composer.g(modifier) ? 4 : 2;
        }
        // Example: defaultFlags = 2 gives paddingDefault = 2, so padding's bits become 0x30
        // without any comparison, and inside the body padding becomes 12 whatever value was
        // passed.
        int paddingDefault = defaultFlags & 2;
        if (paddingDefault != 0) {
            flags |= 0x30;
        } else if ((changed & 0x30) == 0) {
            flags |= composer.d(padding) ? 32 : 16;
        }
        // The body runs only when composer.T returns true; otherwise the else branch calls
        // composer.W() instead.
        if (composer.T(flags & 1, (flags & 0x93) != 146)) {
            if (paddingDefault != 0) {
                padding = 12;
            }
            // The same padding value is passed twice, to y1.g_2.b and as the last argument of
            // w.n_2.i, and both colors are read from resources through the composer.
            var framed = w.n_2.i(w.n_2.f(y1.g_2.b(modifier, i0.e_2.b(padding)), i8.a_2.q(R.color.other_fragment2_dark_item, composer), b2.a0_2.b), 1, i8.a_2.q(R.color.other_fragment2_divider, composer), i0.e_2.b(padding));
            n0_2 measurePolicy = c0.m_2.d(u1.c_2.a, false);
            int keyHash = Long.hashCode(composer.T);
            k1_2 localMap = composer.m();
            var materialized = u1.a_2.c(composer, framed);
            u2.g_2.s.getClass();
            u2.y_2 nodeConstructor = u2.f_2.b;
            composer.h0();
            // composer.S chooses between composer.l(nodeConstructor) and composer.r0(); either way
            // the same five f1.s_2 setter calls follow, and composer.q(true) after content pairs
            // with the composer.h0() above.
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.r0();
            }
            f1.s_2.G(composer, measurePolicy, u2.f_2.e);
            f1.s_2.G(composer, localMap, u2.f_2.d);
            f1.s_2.w(composer, keyHash, u2.f_2.f);
            f1.s_2.C(composer, u2.f_2.g);
            f1.s_2.G(composer, materialized, u2.f_2.c);
            content.invoke(composer, Integer.valueOf(6));
            composer.q(true);
        } else {
            composer.W();
        }
        // The stored SectionContent gets the original changed and defaultFlags but the current
        // padding, which is already 12 if it was defaulted in the body.
        q1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new SectionContent(this, modifier, padding, content, changed, defaultFlags);
        }
    }


    /**
     * Paints a disc of the given size filled with white passed through b2.t_2.b at 0.12F, with an
     * extra layer in color when one is given, and an upper-case initial or a person icon centered
     * inside it.
     */
    public final void NameAvatar(String name, boolean anonymous, float size, b2.t_2 color, f1.q_2 composer, int changed) {
        composer.f0(-270249406);
        // name, anonymous and color are always compared through the composer; size is compared
        // only when bits 0x180 of changed are clear.
        int flags = changed | (composer.g(name) ? 4 : 2) | (composer.h(anonymous) ? 32 : 16);
        int allFlags = ((changed & 0x180) == 0 ? flags | (composer.d(size) ? 256 : 128) : flags) | (composer.g(color) ? 2048 : 1024);
        if (composer.T(allFlags & 1, (allFlags & 0x493) != 1170)) {
            var fillColor = b2.t_2.b(0.12F, i8.a_2.q(R.color.white, composer));
            String initial;
            // Any null or empty result along the way leaves initial as the empty string, which
            // sends the avatar to the icon branch below. Example: trimmed "maria" gives the
            // character 'm' and initial "M".
            if (name != null) {
                String trimmed = fg.m_2.G0(name).toString();
                if (trimmed != null) {
                    Character character;
                    if (trimmed.length() == 0) {
                        character = null;
                    } else {
                        character = trimmed.charAt(0);
                    }
                    if (character != null) {
                        initial = Character.valueOf(Character.toUpperCase(character.charValue())).toString();
                        if (initial == null) {
                            initial = "";
                        }
                    } else {
                        initial = "";
                    }
                } else {
                    initial = "";
                }
            } else {
                initial = "";
            }
            var companion = u1.m_2.a;
            var sized = n1_2.g(companion, size);
            var shape = i0.e_2.a;
            // The w.n_2.i layer with width 2 and color.a is chained only when color is non-null;
            // otherwise the bare companion is appended, leaving just the filled shape.
            u1.p_2 backgroundModifier = w.n_2.f(y1.g_2.b(sized, shape), fillColor, b2.a0_2.b).d(color != null ? w.n_2.i(companion, 2, color.a, shape) : companion);
            n0_2 measurePolicy = c0.m_2.d(u1.c_2.e, false);
            int keyHash = Long.hashCode(composer.T);
            k1_2 localMap = composer.m();
            var materialized = u1.a_2.c(composer, backgroundModifier);
            u2.g_2.s.getClass();
            u2.y_2 nodeConstructor = u2.f_2.b;
            composer.h0();
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.r0();
            }
            f1.s_2.G(composer, measurePolicy, u2.f_2.e);
            f1.s_2.G(composer, localMap, u2.f_2.d);
            f1.s_2.w(composer, keyHash, u2.f_2.f);
            f1.s_2.C(composer, u2.f_2.g);
            f1.s_2.G(composer, materialized, u2.f_2.c);
            // Text is drawn only for a non-anonymous entry with a non-empty initial, so an
            // anonymous entry gets the icon even when its name has letters. The font size scales
            // with the disc: size 38 gives 0.45 × 38 = 17.1.
            if (!anonymous && initial.length() != 0) {
                composer.d0(1018021129);
                var white = i8.a_2.q(R.color.white, composer);
                var weight = j3.k_2.t;
                y4_2.b(initial, null, white, u7.s_2.E(0.45F * size, 4294967296L), weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262058);
                composer.q(false);
            } else {
                // Each branch opens its own composer.d0 group and closes it with composer.q(false)
                // before the node's composer.q(true).
                composer.d0(1017726722);
                // Person icon, built once and cached
                var icon = yf.a_2.b;
                // The vector is built only while yf.a_2.b is null and is then stored there, so
                // later calls, from any avatar, skip construction and reuse it.
                if (icon == null) {
                    var builder = new h2.e_2("Filled.Person", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    int nonZero = h2.i0_2.a;
                    var black = new s0_2(b2.t_2.b);
                    var path = new h2.g_2();
                    path.h(12.0F, 12.0F);
                    path.c(2.21F, 0.0F, 4.0F, -1.79F, 4.0F, -4.0F);
                    path.i(-1.79F, -4.0F, -4.0F, -4.0F);
                    path.i(-4.0F, 1.79F, -4.0F, 4.0F);
                    path.i(1.79F, 4.0F, 4.0F, 4.0F);
                    path.a();
                    path.h(12.0F, 14.0F);
                    path.c(-2.67F, 0.0F, -8.0F, 1.34F, -8.0F, 4.0F);
                    path.k(2.0F);
                    path.e(16.0F);
                    path.k(-2.0F);
                    path.c(0.0F, -2.66F, -5.33F, -4.0F, -8.0F, -4.0F);
                    path.a();
                    h2.e_2.a(builder, path.a, black);
                    icon = builder.b();
                    yf.a_2.b = icon;
                }
                // The icon takes 0.6 of the disc and white passed through b2.t_2.b at 0.6F; size
                // 38 gives a 22.8 icon.
                long iconColor = b2.t_2.b(0.6F, i8.a_2.q(R.color.white, composer));
                a1_2.b(icon, null, n1_2.g(companion, 0.6F * size), iconColor, composer, 48, 0);
                composer.q(false);
            }
            composer.q(true);
        } else {
            composer.W();
        }
        q1_2 scope = composer.u();
        if (scope != null) {
            // NameAvatarLambda re-calls NameAvatar with exactly these arguments.
            scope.d = new NameAvatarLambda(this, name, anonymous, size, color, changed);
        }
    }


    /**
     * Lays out one leaderboard row: rank text in a fixed-width box, the avatar, a weighted column
     * with the name and optional rank subtitle, then XP text, highlighted for the current user and
     * clickable when onClick is given.
     */
    public final void LeagueTopEntryRow(LeagueTopEntry entry, boolean isCurrentUser, u1.p_2 modifier, boolean showRank, boolean showName, boolean showScore, wf.a_2 onClick, f1.q_2 composer, int changed, int defaultFlags) {
        composer.f0(1293725776);
        // entry and isCurrentUser are compared through the composer on every call, while
        // modifier's bits are set to 0x180 without any comparison.
        int baseFlags = changed | (composer.g(entry) ? 4 : 2) | (composer.h(isCurrentUser) ? 32 : 16);
        int flags = baseFlags | 0x180;
        // defaultFlags bits select defaults applied in the body: 8 sets showRank false, 0x10 sets
        // showName true, 0x20 sets showScore true, and 0x40 sets onClick null.
        int showRankDefault = defaultFlags & 8;
        if (showRankDefault != 0) {
            // This rebuilds flags from baseFlags; 0xd80 already contains the 0x180 set just above,
            // so modifier's bits are kept.
            flags = baseFlags | 0xd80;
        } else if ((changed & 0xc00) == 0) {
            flags |= composer.h(showRank) ? 2048 : 1024;
        }
        int showNameDefault = defaultFlags & 0x10;
        if (showNameDefault != 0) {
            flags |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            flags |= composer.h(showName) ? 16384 : 8192;
        }
        int onClickDefault = defaultFlags & 0x40;
        int allFlags;
        if (onClickDefault != 0) {
            allFlags = flags | 0x180000;
        } else {
            // Unlike the other parameters, onClick is always compared, through composer.i, unless
            // it was defaulted.
            allFlags = flags | (composer.i(onClick) ? 1048576 : 524288);
        }

        if (composer.T(allFlags & 1, (0x82493 & allFlags) != 533650)) {
            if (showRankDefault != 0) {
                showRank = false;
            }
            if (showNameDefault != 0) {
                showName = true;
            }
            showScore = (defaultFlags & 0x20) != 0 ? true : showScore;
            onClick = onClickDefault != 0 ? null : onClick;

            int rank = entry.getRank();
            // Only ranks 1, 2 and 3 pass a tier name ("gold", "silver", "bronze"); any other rank
            // passes null, and the code below treats a null tierColor as no tier. Example: rank 2
            // passes "silver", rank 4 passes null.
            b2.t_2 tierColor = LeagueFormat.tierColor(rank != 1 ? rank != 2 ? rank != 3 ? null : "bronze" : "silver" : "gold", composer);
            long white = i8.a_2.q(R.color.white, composer);
            long mutedText = b2.t_2.b(0.7F, white);
            long highlightColor = i8.a_2.q(R.color.academy_league_me_highlight, composer);
            var displayName = entry.getDisplayName();
            String guestName;
            // A display name that is null or for which fg.m_2.j0 returns true is replaced by the
            // academy_league_guest_name string.
            if (displayName == null || fg.m_2.j0(displayName)) {
                guestName = null;
            } else {
                guestName = displayName;
            }
            if (guestName == null) {
                // Both branches open a composer.d0 group, each with its own key, and the single
                // composer.q(false) below closes whichever one was opened.
                composer.d0(2024950914);
                guestName = lb.o_2.J(R.string.academy_league_guest_name, composer);
            } else {
                composer.d0(2024949395);
            }
            composer.q(false);

            var companion = u1.m_2.a;
            var fill = n1_2.c(companion, 1.0F);
            // spacing 10 is reused for the row's padding shape, for the highlight's shape, and as
            // the vertical padding when no rank is shown.
            float spacing = 10;
            var paddedFill = y1.g_2.b(fill, i0.e_2.b(spacing));
            // Only the current user's row gets highlightColor passed through b2.t_2.b at 0.18F as
            // a fill, plus the w.n_2.i layer with width 1 in full highlightColor.
            u1.p_2 highlightModifier = isCurrentUser
                    ? w.n_2.i(w.n_2.f(companion, b2.t_2.b(0.18F, highlightColor), b2.a0_2.b), 1, highlightColor, i0.e_2.b(spacing))
                    : companion;

            var withHighlight = paddedFill.d(highlightModifier);
            u1.p_2 clickableModifier;
            if (onClick != null) {
                composer.d0(2024962887);
                // This is true only when composer.i(onClick) returned true; a defaulted onClick
                // sets 0x180000, which masks to 0x180000 rather than 1048576.
                boolean onClickChanged = (0x380000 & allFlags) == 1048576;
                Object remembered = composer.Q();
                // A new x1_2 wrapper is created and stored with composer.o0 only when onClick
                // changed or nothing has been stored yet (f1.l_2.a); otherwise the stored wrapper
                // is reused.
                if (onClickChanged || remembered == f1.l_2.a) {
                    remembered = new x1_2(onClick, 17);
                    composer.o0(remembered);
                }
                clickableModifier = w.n_2.n(companion, false, null, (wf.a_2) remembered, 15);
                composer.q(false);
            } else {
                composer.d0(2024963800);
                composer.q(false);
                clickableModifier = companion;
            }

            var rowModifier = withHighlight.d(clickableModifier);
            // Vertical padding is 6 with a rank shown and 10 without, matching the smaller 32
            // avatar used in ranked rows.
            var rowPadded = c0.c_2.s(rowModifier, 8, showRank ? 6 : spacing);

            u1.g_2 verticalAlignment = u1.c_2.w;
            c0.k1_2 rowPolicy = i1_2.a(c0.i.g(12), verticalAlignment, composer, 54);
            int keyHash = Long.hashCode(composer.T);
            k1_2 localMap = composer.m();
            var materialized = u1.a_2.c(composer, rowPadded);
            u2.g_2.s.getClass();
            u2.y_2 nodeConstructor = u2.f_2.b;
            composer.h0();
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.r0();
            }
            // The setters are kept in locals so the rank box and the column below reuse the same
            // ones as the row.
            u2.e_2 measureSetter = u2.f_2.e;
            f1.s_2.G(composer, rowPolicy, measureSetter);
            u2.e_2 localMapSetter = u2.f_2.d;
            f1.s_2.G(composer, localMap, localMapSetter);
            Integer hashInt = keyHash;
            u2.e_2 hashSetter = u2.f_2.f;
            f1.s_2.w(composer, hashInt, hashSetter);
            u2.d_2 applierSetter = u2.f_2.g;
            f1.s_2.C(composer, applierSetter);
            u2.e_2 modifierSetter = u2.f_2.c;
            f1.s_2.G(composer, materialized, modifierSetter);

            // The rank box is a nested node sized by n1_2.j(companion, 30).
            n0_2 boxPolicy = c0.m_2.d(u1.c_2.a, false);
            int childKeyHash = Long.hashCode(composer.T);
            k1_2 childLocalMap = composer.m();
            var childMaterialized = u1.a_2.c(composer, companion);
            composer.h0();
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.r0();
            }
            f1.s_2.G(composer, boxPolicy, measureSetter);
            f1.s_2.G(composer, childLocalMap, localMapSetter);
            w.r_2.i(childKeyHash, composer, hashSetter, composer, applierSetter);
            f1.s_2.G(composer, childMaterialized, modifierSetter);
            var rankModifier = n1_2.j(companion, 30);
            // Tier ranks get their tier color, size 18 and weight j3.k_2.t; all other ranks get
            // mutedText, size 14 and j3.k_2.f.
            var rankText = LeagueFormat.formatInt(entry.getRank(), 48, composer);
            long rankTextColor = tierColor != null ? tierColor.a : mutedText;
            var rankWeight = tierColor != null ? j3.k_2.t : j3.k_2.f;
            var rankAlignment = new q3.k_2(3);
            var rankFontSize = tierColor != null ? u7.s_2.z(18) : u7.s_2.z(14);
            y4_2.b(rankText, rankModifier, rankTextColor, rankFontSize, rankWeight, null, 0L, null, rankAlignment, 0L, 0, false, 0, 0, null,
                    composer, 48, 0, 261032);

            // This closes the rank box, so the avatar that follows becomes a sibling inside the
            // row.
            composer.q(true);
            var displayName2 = entry.getDisplayName();
            boolean isAnonymous = entry.isAnonymous();
            // The avatar is 32 in ranked rows and 38 otherwise. Since tierColor is used as the
            // avatar's color, only ranks 1 to 3 get the extra colored layer in NameAvatar.
            float avatarSize = showRank ? 32 : 38;
            var avatarTint = tierColor;
            LeagueRowComposables.instance.NameAvatar(displayName2, isAnonymous, avatarSize, avatarTint, composer, 0);

            if (!(1.0F > 0.0)) {
                d0.a_2.a("invalid weight; must be greater than zero");
            }
            // The column's modifier is t0_2(1.0F, true), built from the same weight value checked
            // just above.
            var weightModifier = new t0_2(1.0F, true);
            c0.t_2 columnPolicy = c0.r_2.a(c0.i.c, u1.c_2.y, composer, 0);
            int columnKeyHash = Long.hashCode(composer.T);
            k1_2 columnLocalMap = composer.m();
            var columnMaterialized = u1.a_2.c(composer, weightModifier);
            composer.h0();
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.r0();
            }
            f1.s_2.G(composer, columnPolicy, measureSetter);
            f1.s_2.G(composer, columnLocalMap, localMapSetter);
            w.r_2.i(columnKeyHash, composer, hashSetter, composer, applierSetter);
            f1.s_2.G(composer, columnMaterialized, modifierSetter);

            // The current user's name is drawn with j3.k_2.t and every other name with j3.k_2.f,
            // at size 15 in white.
            var nameWeight = isCurrentUser ? j3.k_2.t : j3.k_2.f;
            y4_2.b(guestName, null, white, u7.s_2.z(15), nameWeight, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    composer, 24576, 24960, 241578);

            // The subtitle needs all of: showName, a rank within rankRange (1 to 10), a rankId
            // that is non-null and for which fg.m_2.j0 is false, and a subLevel above 0. Example:
            // rank 4 with subLevel 2 shows academy_league_rank_level filled with the rank name and
            // 2, while rank 11 shows nothing.
            if (showName) {
                var range = rankRange;
                int start = range.a;
                int end = range.b;
                int entryRank = entry.getRank();
                if (start <= entryRank && entryRank <= end) {
                    var rankId = entry.getRankId();
                    if (rankId != null && !fg.m_2.j0(rankId) && entry.getSubLevel() > 0) {
                        composer.d0(-1358829149);
                        var rankName = lb.o_2.J(t9.ResultKt.rankStringRes(entry.getRankId()), composer);
                        int subLevel = entry.getSubLevel();
                        var rankFullText = lb.o_2.K(R.string.academy_league_rank_level, new Object[]{rankName, subLevel}, composer);
                        // b2.t_2.b with 0.7F is applied twice here: once to white to make
                        // mutedText, and again to mutedText for the subtitle.
                        long rankMutedColor = b2.t_2.b(0.7F, mutedText);
                        var rankSize = u7.s_2.z(11);
                        y4_2.b(rankFullText, null, rankMutedColor, rankSize, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                                composer, 24576, 24960, 241642);
                        composer.q(false);
                    } else {
                        // All three no-subtitle paths open and close a group with the same key, so
                        // the group structure is identical whichever condition failed.
                        composer.d0(-1366400744);
                        composer.q(false);
                    }
                } else {
                    composer.d0(-1366400744);
                    composer.q(false);
                }
            } else {
                composer.d0(-1366400744);
                composer.q(false);
            }

            // This closes the name column; the XP text that follows is the row's last child.
            composer.q(true);

            // The XP number is formatted with LeagueFormat.formatInt and placed into
            // academy_league_xp_short, then drawn in the tier color or mutedText.
            var xpText = lb.o_2.K(R.string.academy_league_xp_short, new Object[]{LeagueFormat.formatInt(entry.getLeagueXP(), 48, composer)}, composer);
            long xpColor = tierColor != null ? tierColor.a : mutedText;
            var xpWeight = j3.k_2.g;
            var xpSize = u7.s_2.z(14);
            y4_2.b(xpText, null, xpColor, xpSize, xpWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058);
            // This pairs with the row's composer.h0(), closing the outermost node.
            composer.q(true);
            modifier = companion;
        } else {
            composer.W();
        }

        q1_2 scope = composer.u();
        if (scope != null) {
            // TopEntryContent receives the values as they stand after the body applied its
            // defaults.
            scope.d = new TopEntryContent(this, entry, isCurrentUser, modifier, showRank, showName, showScore, onClick, changed, defaultFlags);
        }
    }


    // Row of placeholder blocks painted with the given brush
    public final void StatsBlock(b2.e0_2 brush, boolean showHeader, f1.q_2 composer, int changed, int defaultFlags) {
        composer.f0(-147280936);
        // Only brush is compared through the composer; showHeader does not enter the flags word.
        int flags = changed | (composer.g(brush) ? 4 : 2);
        if (composer.T(flags & 1, (flags & 3) != 2)) {
            if ((defaultFlags & 2) != 0) {
                showHeader = false;
            }

            var companion = u1.m_2.a;
            var fill = n1_2.c(companion, 1.0F);
            float spacing = 12;
            // The row fills the width with padding 12 and 10, and its children are spaced 12 apart
            // through c0.i.g.
            var paddedContainer = c0.c_2.s(fill, spacing, 10);
            u1.g_2 verticalAlignment = u1.c_2.w;
            c0.k1_2 rowPolicy = i1_2.a(c0.i.g(spacing), verticalAlignment, composer, 54);
            int rowKeyHash = Long.hashCode(composer.T);
            k1_2 rowLocalMap = composer.m();
            var rowMaterialized = u1.a_2.c(composer, paddedContainer);
            u2.g_2.s.getClass();
            u2.y_2 nodeConstructor = u2.f_2.b;
            composer.h0();
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.r0();
            }
            f1.s_2.G(composer, rowPolicy, u2.f_2.e);
            f1.s_2.G(composer, rowLocalMap, u2.f_2.d);
            f1.s_2.w(composer, rowKeyHash, u2.f_2.f);
            f1.s_2.C(composer, u2.f_2.g);
            f1.s_2.G(composer, rowMaterialized, u2.f_2.c);

            // The first block is n1_2.j(companion, 24) followed by n1_2.d(…, 14), painted with
            // brush through r5.a_2.p with gap 4; the third and fourth blocks repeat this pattern.
            var statsRow = n1_2.j(companion, 24);
            float itemPadding = 14;
            var sizedItem = n1_2.d(statsRow, itemPadding);
            float gap = 4;
            var placeholder1 = r5.a_2.p(gap, sizedItem, brush, null, 6);
            c0.m_2.a(placeholder1, composer, 0);

            // The second block is size 36 with the same i0.e_2.a shape that NameAvatar uses for
            // its disc, painted with brush through w.n_2.e.
            var modifiedPlaceholder = w.n_2.e(y1.g_2.b(n1_2.g(companion, 36), i0.e_2.a), brush, null, 6);
            c0.m_2.a(modifiedPlaceholder, composer, 0);

            if (!(1.0F > 0.0)) {
                d0.a_2.a("invalid weight; must be greater than zero");
            }
            // The third block takes t0_2(1.0F, true) as its base modifier instead of a fixed
            // width.
            var spaceWeight = n1_2.d(new t0_2(1.0F, true), itemPadding);
            var placeholder2 = r5.a_2.p(gap, spaceWeight, brush, null, 6);
            c0.m_2.a(placeholder2, composer, 0);

            // The fourth block uses width 56 with the same 14 and gap 4 as the first.
            var placeholder3 = r5.a_2.p(gap, n1_2.d(n1_2.j(companion, 56), itemPadding), brush, null, 6);
            c0.m_2.a(placeholder3, composer, 0);

            // This closes the row opened by composer.h0() above; the four blocks are its only
            // children.
            composer.q(true);
        } else {
            composer.W();
        }

        q1_2 scope = composer.u();
        if (scope != null) {
            // BrushSectionContent receives showHeader after its default has been applied.
            scope.d = new BrushSectionContent(this, brush, showHeader, changed, defaultFlags);
        }
    }
}
