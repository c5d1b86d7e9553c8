/*
 * Builds the subscription screens as composable functions that all work through one composer
 * passed down from the caller: an animated purchase dialog around game action buttons, and a
 * draggable plan card with an icon, a title, three benefit rows and one or two buttons. Each
 * composable first folds per-parameter change flags into a dirty mask that decides whether the
 * body runs or is skipped. It then reads remembered values from the composer in a fixed order and
 * finally stores a restart object holding its own arguments. getButtonLabelRes maps a PdfWriter
 * value to a label resource.
 */
package billing;

import android.graphics.Bitmap;

import app.academy.ui.a1_2;
import app.academy.ui.d3_2;
import app.academy.ui.f5_2;
import app.academy.ui.h2_2;
import app.academy.ui.y4_2;

import c0.i1_2;
import c0.n1_2;

import f1.k1_2;
import f1.q1_2;
import f1.w0;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import garsafen.lorrovel.R;

import v2.h1_2;

public abstract class SubscriptionUi {
    public static final n1.e_2 defaultCache;

    static {
        bm.a_2 content = new bm.a_2(11);
        defaultCache = new n1.e_2(false, 216007933, content);
    }

    /**
     * The four parameters each add two change bits to dirty: loader ordinal 4 or 2, appIcon 32 or
     * 16, canRetry 256 or 128, dispatchLambda 2048 or 1024. When all compare unchanged and the
     * incoming strategy is 0, dirty is 2|16|128|1024 = 1170. Then dirty & 0x493 equals 1170 and T
     * receives false, and when T returns false W() runs instead of the body.
     */
    public static final void showPurchaseDialog(PlayerGamesLoader playerGamesLoader, b2.f_2 appIcon, boolean canRetry, a6.b_2 dispatchLambda, f1.q_2 composer, int invalidationStrategy) {
        composer.f0(260391001);
        int dirty = invalidationStrategy | (composer.e(playerGamesLoader.ordinal()) ? 4 : 2) | (composer.i(appIcon) ? 32 : 16) | (composer.h(canRetry) ? 256 : 128)
                | (composer.i(dispatchLambda) ? 2048 : 1024);
        int useOpenPlay = 0;
        if (composer.T(dirty & 1, (dirty & 0x493) != 1170)) {
            // Remembered slots are read with Q() in a fixed order on every pass. A value equal to
            // the empty marker means the slot is new, so the object is built and stored with o0.
            // Keep these reads in the same order, since each one is matched to its slot by
            // position.
            Object cachedState = composer.Q();
            f1.h_2 empty = f1.l_2.a;
            if (cachedState == empty) {
                // It is created with FALSE and its c value is set to TRUE before it is stored, so
                // this happens only on the first pass and later passes get the same object back.
                u.j0_2 visibleState = new u.j0_2(Boolean.FALSE);
                cachedState = visibleState;
                Boolean target = Boolean.TRUE;
                visibleState.c.setValue(target);
                composer.o0(cachedState);
            }
            u.j0_2 visibleState = (u.j0_2) cachedState;
            Object cachedPending = composer.Q();
            if (cachedPending == empty) {
                // pendingAction is remembered without keys, so one holder, starting at null, is
                // shared by the effect, the close action and GameActions for as long as the slot
                // lives.
                cachedPending = f1.s_2.z(null);
                composer.o0(cachedPending);
            }
            w0 pendingAction = (w0) cachedPending;
            Boolean currentState = visibleState.s();
            Object targetState = visibleState.b.getValue();
            // The effect is rebuilt when dispatchLambda's bits in 0x1c00 equal 2048 (its changed
            // value) or when visibleState compares changed; otherwise the stored effect is reused.
            boolean effectChanged = (dirty & 0x1c00) == 2048 | composer.i(visibleState);
            Object cachedEffect = composer.Q();
            if (effectChanged || cachedEffect == empty) {
                DialogVisibilityEffect effect = new DialogVisibilityEffect(visibleState, dispatchLambda, pendingAction, null, 0);
                composer.o0(effect);
                cachedEffect = effect;
            }
            f1.s_2.g(currentState, targetState, (wf.e_2) cachedEffect, composer);
            // Keyed only on visibleState, because pendingAction never gets a new identity.
            boolean closeChanged = composer.i(visibleState);
            Object cachedClose = composer.Q();
            if (closeChanged || cachedClose == empty) {
                cachedClose = new CloseDialogAction(visibleState, pendingAction, 0);
                composer.o0(cachedClose);
            }
            jc.b_2.a(false, (wf.a_2) cachedClose, composer, 0);
            // Example: an UNAVAILABLE loader, or canRetry false, gives OPEN_PLAY as primary and
            // RETRY as secondary. Any other loader with canRetry true puts RETRY first.
            if (playerGamesLoader == PlayerGamesLoader.UNAVAILABLE || !canRetry) {
                useOpenPlay = 1;
            }
            PdfWriter primaryAction = useOpenPlay != 0 ? PdfWriter.OPEN_PLAY : PdfWriter.RETRY;
            PdfWriter secondaryAction = useOpenPlay != 0 ? PdfWriter.RETRY : PdfWriter.OPEN_PLAY;
            re.a_2.d(visibleState, null, t.n0_2.b(null, 3), t.n0_2.c(null, 3), null,
                    n1.f_2.d(-858168527, new GameActions(visibleState, pendingAction, playerGamesLoader, appIcon, primaryAction, secondaryAction, canRetry), composer), composer, 200064);
        } else {
            composer.W();
        }
        q1_2 scope = composer.u();
        // The restart object gets the same four arguments and the caller's original
        // invalidationStrategy, not the computed dirty mask.
        if (scope != null) {
            scope.d = new PurchaseDialogRestart(playerGamesLoader, appIcon, canRetry, dispatchLambda, invalidationStrategy, 0);
        }
    }

    /**
     * Five change pairs occupy bits 4/2, 32/16, 256/128, 2048/1024 and 16384/8192 for the loader,
     * appIcon, pdfWriter, pdfWriter2 and dateTimeFormatter; a null pdfWriter2 is compared as
     * ordinal -1. With everything unchanged and changed 0, dirty & 0x2493 is 9362, so T receives
     * false and W() runs when T returns false.
     */
    public static final void showPlanCard(PlayerGamesLoader playerGamesLoader, b2.f_2 appIcon, PdfWriter pdfWriter, PdfWriter pdfWriter2, wf.c_2 dateTimeFormatter, f1.q_2 composer, int changed) {
        Integer cat2Color = R.color.cat2;
        Integer gp20Text = R.string.gp20;
        Integer cat4Color = R.color.cat4;
        composer.f0(-650778431);
        int dirty = changed | (composer.e(playerGamesLoader.ordinal()) ? 4 : 2) | (composer.i(appIcon) ? 32 : 16) | (composer.e(pdfWriter.ordinal()) ? 256 : 128)
                | (composer.e(pdfWriter2 == null ? -1 : pdfWriter2.ordinal()) ? 2048 : 1024) | (composer.i(dateTimeFormatter) ? 16384 : 8192);
        if (composer.T(dirty & 1, (dirty & 0x2493) != 9362)) {
            long accentColor = i8.a_2.q(R.color.flask_blue2, composer);
            long textColor = i8.a_2.q(R.color.white, composer);
            // coroutineScope and offset are remembered without keys, so the drag callbacks built
            // later keep pointing at the same two objects across passes.
            Object cachedScope = composer.Q();
            f1.h_2 empty = f1.l_2.a;
            if (cachedScope == empty) {
                cachedScope = f1.s_2.p(composer);
                composer.o0(cachedScope);
            }
            hg.d0_2 coroutineScope = (hg.d0_2) cachedScope;
            Object cachedOffset = composer.Q();
            if (cachedOffset == empty) {
                cachedOffset = u.d_2.a(0.0F);
                composer.o0(cachedOffset);
            }
            u.c_2 offset = (u.c_2) cachedOffset;
            // dismissThreshold is recomputed on every run from 120 through the r3.c_2 read from
            // composer.k(h1_2.h), and it is one of the keys of the drag stop handler below.
            float dismissThreshold = ((r3.c_2) composer.k(h1_2.h)).U(120);
            u1.m_2 modifier = u1.m_2.a;
            u1.p_2 fillWidth = n1_2.c(modifier, 1.0F);
            boolean offsetChanged = composer.i(offset);
            Object cachedOffsetBlock = composer.Q();
            // Rebuilt whenever offset compares changed, since offset is passed into h2_2.
            if (offsetChanged || cachedOffsetBlock == empty) {
                cachedOffsetBlock = new h2_2(offset, 1);
                composer.o0(cachedOffsetBlock);
            }
            u1.p_2 offsetModifier = c0.c_2.m(fillWidth, (wf.c_2) cachedOffsetBlock);
            long backgroundColor = i8.a_2.q(R.color.dark, composer);
            b2.l0_2 rectangleShape = b2.a0_2.b;
            u1.p_2 background = w.n_2.f(offsetModifier, backgroundColor, rectangleShape);
            Object cachedInteraction = composer.Q();
            if (cachedInteraction == empty) {
                cachedInteraction = new a0.k_2();
                composer.o0(cachedInteraction);
            }
            a0.k_2 interactionSource = (a0.k_2) cachedInteraction;
            // a6.h_2(25) is built from a constant alone, so it is created once and never rebuilt.
            Object cachedClick = composer.Q();
            if (cachedClick == empty) {
                cachedClick = new a6.h_2(25);
                composer.o0(cachedClick);
            }
            u1.p_2 clickable = w.n_2.m(background, interactionSource, null, false, null, (wf.a_2) cachedClick, 28);
            y.h1_2 orientation = y.h1_2.Vertical;
            boolean deltaChanged = composer.i(coroutineScope) | composer.i(offset);
            Object cachedDelta = composer.Q();
            if (deltaChanged || cachedDelta == empty) {
                cachedDelta = new ak.b_2(15, coroutineScope, offset);
                composer.o0(cachedDelta);
            }
            wf.c_2 onDelta = (wf.c_2) cachedDelta;
            y.l0_2 draggableDefaults = y.m0_2.a;
            // dragState is created only on the first pass and never rebuilt. A newer onDelta can
            // reach it only through onDeltaState, which E receives on every pass.
            w0 onDeltaState = f1.s_2.E(onDelta, composer);
            Object cachedDragState = composer.Q();
            if (cachedDragState == empty) {
                f5_2 deltaCallback = new f5_2(onDeltaState, 17);
                y.i dragState = new y.i(deltaCallback);
                composer.o0(dragState);
                cachedDragState = dragState;
            }
            y.o0_2 draggableState = (y.o0_2) cachedDragState;
            boolean stopChanged = composer.i(offset) | composer.d(dismissThreshold);
            // callbackBits equals 16384 exactly when dateTimeFormatter compared changed; the same
            // test keys both button handlers further down.
            int callbackBits = dirty & 0xe000;
            boolean stopInvalid = stopChanged | callbackBits == 16384 | composer.i(coroutineScope);
            Object cachedStop = composer.Q();
            // The stop handler is rebuilt when offset, dismissThreshold, dateTimeFormatter or
            // coroutineScope changes, since all four are passed to PlanCardDragHandler.
            if (stopInvalid || cachedStop == empty) {
                PlanCardDragHandler dragHandler = new PlanCardDragHandler(offset, dismissThreshold, dateTimeFormatter, coroutineScope, null);
                composer.o0(dragHandler);
                cachedStop = dragHandler;
            }
            u1.p_2 draggable = c0.c_2.l(y.m0_2.a(clickable, draggableState, false, false, (wf.f_2) cachedStop, 188));
            float horizontalPadding = 20;
            u1.p_2 padded = c0.c_2.v(c0.c_2.t(draggable, horizontalPadding, 0.0F, 2), 0.0F, horizontalPadding, 0.0F, horizontalPadding, 5);
            c0.d_2 top = c0.i.c;
            u1.f_2 centerHorizontally = u1.c_2.y;
            c0.t_2 columnPolicy = c0.r_2.a(top, centerHorizontally, composer, 0);
            // Every layout node follows the same sequence: take the composite key, local map and
            // materialized modifier, then call h0. Next the node is created with l(constructor)
            // when S is true, or r0 is called otherwise. Finally the measure policy, local map,
            // composite key, apply hook and modifier are set. Each such node is closed with
            // q(true) and each d0 group with q(false); keep these pairings matched when adding or
            // moving content.
            int compositeKey = Long.hashCode(composer.T);
            k1_2 localMap = composer.m();
            u1.p_2 materialized = u1.a_2.c(composer, padded);
            u2.g_2.s.getClass();
            u2.y_2 constructor = u2.f_2.b;
            composer.h0();
            if (composer.S) {
                composer.l(constructor);
            } else {
                composer.r0();
            }
            u2.e_2 setMeasurePolicy = u2.f_2.e;
            f1.s_2.G(composer, columnPolicy, setMeasurePolicy);
            u2.e_2 setLocalMap = u2.f_2.d;
            f1.s_2.G(composer, localMap, setLocalMap);
            Integer compositeKeyValue = compositeKey;
            u2.e_2 setCompositeKey = u2.f_2.f;
            f1.s_2.w(composer, compositeKeyValue, setCompositeKey);
            u2.d_2 applyOnChange = u2.f_2.g;
            f1.s_2.C(composer, applyOnChange);
            u2.e_2 setModifier = u2.f_2.c;
            f1.s_2.G(composer, materialized, setModifier);
            // Drag handle
            u1.p_2 handleArea = n1_2.c(modifier, 1.0F);
            float sectionSpacing = 16;
            u1.p_2 handlePadding = c0.c_2.v(handleArea, 0.0F, 0.0F, 0.0F, sectionSpacing, 7);
            u1.h_2 center = u1.c_2.e;
            s2.n0_2 boxPolicy = c0.m_2.d(center, false);
            int compositeKey1 = Long.hashCode(composer.T);
            k1_2 localMap1 = composer.m();
            u1.p_2 materialized1 = u1.a_2.c(composer, handlePadding);
            composer.h0();
            if (composer.S) {
                composer.l(constructor);
            } else {
                composer.r0();
            }
            f1.s_2.G(composer, boxPolicy, setMeasurePolicy);
            f1.s_2.G(composer, localMap1, setLocalMap);
            // w.r_2.i receives the same key, setter and apply hook that the outer column passes to
            // w and C separately.
            w.r_2.i(compositeKey1, composer, setCompositeKey, composer, applyOnChange);
            f1.s_2.G(composer, materialized1, setModifier);
            c0.m_2.a(w.n_2.f(y1.g_2.b(n1_2.d(n1_2.j(modifier, 36), 4), i0.e_2.b(2)),
                    b2.t_2.b(0.6F, i8.a_2.q(R.color.white_reverse, composer)), rectangleShape), composer, 0);
            // Closes the drag handle box; the row holding icon and title opens next.
            composer.q(true);
            u1.g_2 centerVertically = u1.c_2.w;
            c0.k1_2 rowPolicy = i1_2.a(c0.i.a, centerVertically, composer, 48);
            int compositeKey2 = Long.hashCode(composer.T);
            k1_2 localMap2 = composer.m();
            u1.p_2 materialized2 = u1.a_2.c(composer, modifier);
            composer.h0();
            if (composer.S) {
                composer.l(constructor);
            } else {
                composer.r0();
            }
            f1.s_2.G(composer, rowPolicy, setMeasurePolicy);
            f1.s_2.G(composer, localMap2, setLocalMap);
            w.r_2.i(compositeKey2, composer, setCompositeKey, composer, applyOnChange);
            f1.s_2.G(composer, materialized2, setModifier);
            // The two branches open groups with different keys, so the painter remembered in the
            // icon branch is kept apart from the fallback branch.
            if (appIcon != null) {
                composer.d0(-1323435152);
                u1.p_2 iconSize = n1_2.g(modifier, 44);
                boolean iconChanged = composer.g(appIcon);
                Object cachedPainter = composer.Q();
                // The painter is rebuilt only when g reports appIcon changed.
                if (iconChanged || cachedPainter == empty) {
                    Bitmap bitmap = appIcon.a;
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // Packs the bitmap size into one long, with width in the high 32 bits and
                    // height in the low 32. For a 96 by 64 bitmap this is (96L << 32) | 64; the
                    // mask stops height from sign-extending into the width half.
                    g2.a_2 painter = new g2.a_2(appIcon, height & 0xffffffffL | (long) width << 32);
                    cachedPainter = painter;
                    painter.g = 1;
                    composer.o0(cachedPainter);
                }
                w.n_2.c((g2.a_2) cachedPainter, null, iconSize, center, s2.h_2.b, 1.0F, null, composer, 440, 0);
                composer.q(false);
            } else {
                composer.d0(-1323322281);
                h2.f_2 shopIcon = v9.e_2.d;
                // The outlined vector is built only while the static v9.e_2.d is null and is then
                // stored there, so later compositions reuse that one instance. Its path
                // coordinates are in the 24 by 24 viewport given to the builder.
                if (shopIcon == null) {
                    h2.e_2 builder = new h2.e_2("Outlined.Shop", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    int defaultFillType = h2.i0_2.a;
                    b2.s0_2 fill = new b2.s0_2(b2.t_2.b);
                    h2.g_2 path = new h2.g_2();
                    path.h(16.0F, 6.0F);
                    path.f(16.0F, 4.0F);
                    path.c(0.0F, -1.11F, -0.89F, -2.0F, -2.0F, -2.0F);
                    path.e(-4.0F);
                    path.c(-1.11F, 0.0F, -2.0F, 0.89F, -2.0F, 2.0F);
                    path.k(2.0F);
                    path.f(2.0F, 6.0F);
                    path.k(13.0F);
                    path.c(0.0F, 1.11F, 0.89F, 2.0F, 2.0F, 2.0F);
                    path.e(16.0F);
                    path.c(1.11F, 0.0F, 2.0F, -0.89F, 2.0F, -2.0F);
                    path.f(22.0F, 6.0F);
                    path.e(-6.0F);
                    path.a();
                    path.h(10.0F, 4.0F);
                    path.e(4.0F);
                    path.k(2.0F);
                    path.e(-4.0F);
                    path.f(10.0F, 4.0F);
                    path.a();
                    path.h(20.0F, 19.0F);
                    path.f(4.0F, 19.0F);
                    path.f(4.0F, 8.0F);
                    path.e(16.0F);
                    path.k(11.0F);
                    path.a();
                    path.h(9.0F, 18.0F);
                    path.g(7.5F, -5.0F);
                    path.f(9.0F, 9.0F);
                    path.a();
                    h2.e_2.a(builder, path.a, fill);
                    shopIcon = builder.b();
                    v9.e_2.d = shopIcon;
                }
                a1_2.b(shopIcon, null, n1_2.g(modifier, 44), accentColor, composer, 432, 0);
                composer.q(false);
            }
            c0.c_2.c(composer, n1_2.j(modifier, 12));
            PlayerGamesLoader unavailable = PlayerGamesLoader.UNAVAILABLE;
            // Title text is gp16 for an UNAVAILABLE loader and gp15 otherwise; the extra gp17 line
            // below appears only in the UNAVAILABLE case.
            y4_2.b(lb.o_2.J(playerGamesLoader == unavailable ? R.string.gp16 : R.string.gp15, composer), null, textColor, u7.s_2.z(22), j3.k_2.t, null, 0L,
                    null, null, u7.s_2.z(26), 0, false, 0, 0, null, composer, 1597440, 48, 260010);
            composer.q(true);
            if (playerGamesLoader == unavailable) {
                composer.d0(1784811129);
                c0.c_2.c(composer, n1_2.d(modifier, 8));
                y4_2.b(lb.o_2.J(R.string.gp17, composer), null, textColor, u7.s_2.z(14), null, null, 0L, null, null, u7.s_2.z(18), 0,
                        false, 0, 0, null, composer, 24576, 48, 260074);
            } else {
                composer.d0(1776402999);
            }
            composer.q(false);
            c0.c_2.c(composer, n1_2.d(modifier, sectionSpacing));
            c0.t_2 benefitsPolicy = c0.r_2.a(top, centerHorizontally, composer, 0);
            int compositeKey3 = Long.hashCode(composer.T);
            k1_2 localMap3 = composer.m();
            u1.p_2 materialized3 = u1.a_2.c(composer, modifier);
            composer.h0();
            if (composer.S) {
                composer.l(constructor);
            } else {
                composer.r0();
            }
            f1.s_2.G(composer, benefitsPolicy, setMeasurePolicy);
            f1.s_2.G(composer, localMap3, setLocalMap);
            w.r_2.i(compositeKey3, composer, setCompositeKey, composer, applyOnChange);
            f1.s_2.G(composer, materialized3, setModifier);
            // Pairs of (string resource, color resource) for each benefit row
            List list;
            // Both lists hold three pairs and end with gp20 in cat2. UNAVAILABLE puts gp21/cat4
            // and gp22/cat3 before it; any other loader puts gp18/cat1 and gp19/cat4.
            if (playerGamesLoader == unavailable) {
                gf.g_2[] benefits = new gf.g_2[3];
                Integer gp21Text = R.string.gp21;
                benefits[0] = new gf.g_2(gp21Text, cat4Color);
                Integer gp22Text = R.string.gp22;
                Integer cat3Color = R.color.cat3;
                benefits[1] = new gf.g_2(gp22Text, cat3Color);
                benefits[2] = new gf.g_2(gp20Text, cat2Color);
                list = v9.e_2.v(benefits);
            } else {
                gf.g_2[] benefits = new gf.g_2[3];
                Integer gp18Text = R.string.gp18;
                Integer cat1Color = R.color.cat1;
                benefits[0] = new gf.g_2(gp18Text, cat1Color);
                Integer gp19Text = R.string.gp19;
                benefits[1] = new gf.g_2(gp19Text, cat4Color);
                benefits[2] = new gf.g_2(gp20Text, cat2Color);
                list = v9.e_2.v(benefits);
            }
            // The loop runs inside one d0 group closed right after it. Each pair's a and b must be
            // Numbers, since they are unboxed with intValue before text and color are resolved.
            composer.d0(-1288333979);
            for (gf.g_2 benefit : (List<gf.g_2>) list) {
                int textRes = ((Number) benefit.a).intValue();
                int colorRes = ((Number) benefit.b).intValue();
                showBenefitRow(lb.o_2.J(textRes, composer), i8.a_2.q(colorRes, composer), composer, 0);
            }
            composer.q(false);
            // This q(true) closes the benefits column; the one after the buttons closes the outer
            // column.
            composer.q(true);
            c0.c_2.c(composer, n1_2.d(modifier, 6));
            // The primary handler is rebuilt when dateTimeFormatter changed or when pdfWriter's
            // bits in 0x380 equal 256 (its changed value); both are passed to InvokeWithArgument.
            int primaryChanged = (callbackBits == 16384 ? 1 : 0) | ((dirty & 0x380) == 256 ? 1 : 0);
            Object cachedPrimary = composer.Q();
            if (primaryChanged != 0 || cachedPrimary == empty) {
                cachedPrimary = new InvokeWithArgument(dateTimeFormatter, pdfWriter, 0);
                composer.o0(cachedPrimary);
            }
            wf.a_2 onPrimaryClick = (wf.a_2) cachedPrimary;
            u1.p_2 buttonWidth = n1_2.c(modifier, 1.0F);
            float buttonHeight = 48;
            d3_2.a(onPrimaryClick, n1_2.d(buttonWidth, buttonHeight), false, null, b1.l_2.a(accentColor, 0L, composer, 14), null, null, null,
                    n1.f_2.d(248307867, new LambdaDispatcher(pdfWriter, 0), composer), composer, 805306416, 492);
            // The secondary button exists only for a non-null pdfWriter2. Its handler is keyed on
            // pdfWriter2's 2048 bit and dateTimeFormatter's 16384 bit.
            if (pdfWriter2 != null) {
                composer.d0(1786135542);
                c0.c_2.c(composer, n1_2.d(modifier, 8));
                int secondaryChanged = ((dirty & 0x1c00) == 2048 ? 1 : 0) | (callbackBits == 16384 ? 1 : 0);
                Object cachedSecondary = composer.Q();
                if (secondaryChanged != 0 || cachedSecondary == empty) {
                    cachedSecondary = new InvokeWithArgument(dateTimeFormatter, pdfWriter2, 1);
                    composer.o0(cachedSecondary);
                }
                d3_2.h((wf.a_2) cachedSecondary, n1_2.d(n1_2.c(modifier, 1.0F), buttonHeight), false, null, null,
                        w.n_2.a(1, i8.a_2.q(R.color.pro2_divider, composer)), null,
                        n1.f_2.d(1951054535, new StateSetter(pdfWriter2, 0, textColor), composer), composer, 805306416);
            } else {
                composer.d0(1776402999);
            }
            composer.q(false);
            composer.q(true);
        } else {
            composer.W();
        }
        q1_2 scope = composer.u();
        if (scope != null) {
            // The restart object is a b1.v_2 built with final argument 1, and it carries the
            // original changed value rather than dirty.
            scope.d = new b1.v_2(playerGamesLoader, appIcon, pdfWriter, pdfWriter2, dateTimeFormatter, changed, 1);
        }
    }

    /**
     * Draws one benefit row: a dot filled with color n, followed by the text s. Change bits are
     * 4/2 for s and 32/16 for n. With both unchanged and a strategy of 0, dirty & 0x13 is 18 and T
     * receives false.
     */
    public static final void showBenefitRow(String s, long n, f1.q_2 composer, int invalidationStrategy) {
        composer.f0(-1524008534);
        int dirty = invalidationStrategy | (composer.g(s) ? 4 : 2) | (composer.f(n) ? 32 : 16);
        if (composer.T(dirty & 1, (dirty & 0x13) != 18)) {
            c0.g_2 spacing = c0.i.g(20);
            u1.g_2 centerVertically = u1.c_2.w;
            u1.m_2 modifier = u1.m_2.a;
            u1.p_2 rowModifier = c0.c_2.v(n1_2.c(modifier, 1.0F), 0.0F, 0.0F, 0.0F, 10, 7);
            c0.k1_2 rowPolicy = i1_2.a(spacing, centerVertically, composer, 54);
            int compositeKey = Long.hashCode(composer.T);
            k1_2 localMap = composer.m();
            u1.p_2 materialized = u1.a_2.c(composer, rowModifier);
            u2.g_2.s.getClass();
            u2.y_2 constructor = u2.f_2.b;
            composer.h0();
            if (composer.S) {
                composer.l(constructor);
            } else {
                composer.r0();
            }
            f1.s_2.G(composer, rowPolicy, u2.f_2.e);
            f1.s_2.G(composer, localMap, u2.f_2.d);
            f1.s_2.w(composer, compositeKey, u2.f_2.f);
            f1.s_2.C(composer, u2.f_2.g);
            f1.s_2.G(composer, materialized, u2.f_2.c);
            // Colored dot
            c0.m_2.a(w.n_2.f(y1.g_2.b(n1_2.g(modifier, 8), i0.e_2.a), n, b2.a0_2.b), composer, 0);
            long fontSize = u7.s_2.z(13);
            // dirty & 0xe forwards the s bits to the text call, combined with 0x6000.
            y4_2.b(s, null, b2.t_2.b(0.8F, i8.a_2.q(R.color.white, composer)), fontSize, null, null, 0L, null, null, u7.s_2.z(19), 0,
                    false, 0, 0, null, composer, dirty & 0xe | 0x6000, 48, 260074);
            composer.q(true);
        } else {
            composer.W();
        }
        q1_2 scope = composer.u();
        if (scope != null) {
            // The argument order here is strategy, 0, n, s, unlike the method's own s, n order.
            scope.d = new AnalyticsTracker(invalidationStrategy, 0, n, s);
        }
    }

    /**
     * Maps by ordinal: 0 gives gp12 and 1 gives gp13. Ordinal 2 throws IllegalStateException
     * because that value has no button, and any other ordinal throws NoWhenBranchMatchedException,
     * so callers must not pass ordinal 2.
     */
    public static final int getButtonLabelRes(PdfWriter pdfWriter) {
        int ordinal = pdfWriter.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                throw new IllegalStateException("CLOSE has no button");
            }
            return R.string.gp13;
        }
        return R.string.gp12;
    }
}
