/*
 * Shared styling and two composable pieces for a billing wait screen: a curve for u.s_2, two
 * colour constants, a header column and a pulsing app logo. Both functions open a group keyed by a
 * fixed int and do their work only when composer.T(a1 & 1, a1 != 0) is true. They keep values
 * across passes through composer.Q and composer.o0, build one layout node, and finally attach a
 * PreviewLambda holding a1 to the object composer.u() returns.
 */
package billing;

import android.graphics.Paint;

import app.academy.ui.AuthConfigurer;

import app.preview.PreviewLambda;

import app.periodic.dispatch.PeriodicDispatcher;

import garsafen.lorrovel.R;

public abstract class PurchaseStyles {

    /**
     * Four parameters given to u.s_2 once at class load. PulsingLogo passes this curve into the
     * spec it builds with 1500.
     */
    public static final u.s_2 easing = new u.s_2(0.42F, 0.0F, 0.58F, 1.0F);

    /**
     * Hex literals converted once by b2.a0_2.d at class load and shared by every caller.
     */
    public static final long accentColor  = b2.a0_2.d(0xFFFF9500L);
    public static final long warningColor = b2.a0_2.d(0xFF007AFFL);

    /**
     * Builds a column whose background is the always_dark colour at opacity 0.45, with semantics
     * from string gp9. It holds PulsingLogo between two c0.c_2.c children whose modifiers get 1.0
     * before the logo and 2.0 after it.
     */
    public static final void BillingHeader(int a1, f1.q_2 composer) {
        composer.f0(2033199368);
        // When this test is false, only composer.W() runs, but the PreviewLambda is still attached
        // below.
        if (composer.T(a1 & 1, a1 != 0)) {
            String string = lb.o_2.J(R.string.gp9, composer);
            // b2.t_2.b applies this opacity to the always_dark colour read from resources, giving
            // the background of the whole column.
            float opacity = 0.45f;
            u1.p_2 background = w.n_2.f(c0.n1_2.c, b2.t_2.b(opacity, i8.a_2.q(R.color.always_dark, composer)), b2.a0_2.b);
            boolean changed = composer.g(string);
            Object rememberedValue = composer.Q();

            // create the semantics block again only when the text changed
            if (changed || rememberedValue == f1.l_2.a) {
                rememberedValue = new AuthConfigurer(string, 4);
                composer.o0(rememberedValue);
            }

            u1.p_2 semantics = c3.p_2.a(background, false, (wf.c_2) rememberedValue);

            u1.f_2 alignment = u1.c_2.z;
            c0.t_2 materialized = c0.r_2.a(c0.i.c, alignment, composer, 48);
            // The hash of composer.T, the scope from composer.m() and the modifier are each
            // written into the node below by an f1.s_2 call paired with its u2.f_2 key.
            int hashCode = Long.hashCode(composer.T);
            f1.k1_2 rememberedScope = composer.m();
            u1.p_2 materializedColumnContent = u1.a_2.c(composer, semantics);

            u2.g_2.s.getClass();
            u2.y_2 SetMaterialized = u2.f_2.b;
            // composer.h0() here and composer.q(true) at the end of the branch bracket the
            // column's children; PulsingLogo and both c0.c_2.c calls sit between them.
            composer.h0();

            // create the layout node while inserting, otherwise reuse it
            if (composer.S) {
                composer.l(SetMaterialized);
            } else {
                composer.r0();
            }

            f1.s_2.G(composer, materialized, u2.f_2.e);
            f1.s_2.G(composer, rememberedScope, u2.f_2.d);
            f1.s_2.w(composer, hashCode, u2.f_2.f);
            f1.s_2.C(composer, u2.f_2.g);
            f1.s_2.G(composer, materializedColumnContent, u2.f_2.c);

            u1.m_2 modifier = u1.m_2.a;
            float weight = 1.0f;
            c0.c_2.c(composer, c0.u_2.a(modifier, weight));
            PulsingLogo(0, composer);
            c0.c_2.c(composer, c0.u_2.a(modifier, 2.0f));
            composer.q(true);
        } else {
            composer.W();
        }

        // Runs on both paths of the test above. For a non-null result its d field gets
        // PreviewLambda(a1, 10); PulsingLogo uses 9 instead.
        f1.q1_2 scopeUpdate = composer.u();
        if (scopeUpdate != null) {
            scopeUpdate.d = new PreviewLambda(a1, 10);
        }
    }

    /**
     * Draws the 1024 app icon at size 130 inside a box. An infinite transition scales it between
     * 1.0 and 0.9, and a PeriodicDispatcher paints with a shared Paint and a glow value animated
     * between 50 and 70.
     */
    public static final void PulsingLogo(int a1, f1.q_2 composer) {
        composer.f0(56330015);
        if (composer.T(a1 & 1, a1 != 0)) {
            // Both animated values below come from this one transition labelled billingWait and
            // share one spec, so scale and glow run on the same timing.
            u.f0_2 infiniteTransition = u.d_2.l("billingWait", composer, 0);
            u.c0_2 easingSpec = u.d_2.k(u.d_2.n(1500, 0, easing, 2), u.o0_2.Reverse, 0L, 4);

            int pauseMillis = 0;
            // firstTarget (29112) and pauseMillis (0) are the same two trailing arguments to both
            // u.d_2.e calls. secondTarget only supplies the glow's upper value, 70.
            int firstTarget = 29112;
            int secondTarget = 70;

            // scale between 100% and 90%
            float targetValue = 0.9f;
            u.d0_2 scale = u.d_2.e(infiniteTransition, 1.0f, targetValue, easingSpec, "scale", composer, firstTarget, pauseMillis);

            // glow between 50 and 70
            u.d0_2 glow = u.d_2.e(infiniteTransition, 50.0f, (float) secondTarget, easingSpec, "glow", composer, firstTarget, pauseMillis);

            // clip shape of the logo
            i0.d_2 sughrowColorFilter = i0.e_2.b(23);

            Object remember = composer.Q();
            f1.h_2 nothing = f1.l_2.a;

            // The Paint is created once, with ANTI_ALIAS_FLAG, and every later pass reuses the
            // stored one, so the draw block keeps the same object.
            if (remember == nothing) {
                remember = new Paint(1);
                composer.o0(remember);
            }

            Paint glowPaint = (Paint) remember;

            // The current scale, between 1.0 and 0.9, goes to y1.g_2.h on the base modifier before
            // the 130 size is applied.
            float scaleValue = ((Number) scale.c.getValue()).floatValue();
            u1.m_2 modifier = u1.m_2.a;
            u1.p_2 scaled = y1.g_2.h(modifier, scaleValue);

            // Logotype size 130x130
            float logoSize = 130;
            u1.p_2 sized = c0.n1_2.g(scaled, logoSize);

            // The non-short-circuit | makes both composer.g and composer.i run on every pass. A
            // new PeriodicDispatcher is built if either returns true, or on the first pass.
            boolean dryingGlow = composer.g(glow) | composer.i(glowPaint);
            Object dryingLambda = composer.Q();

            if (dryingGlow || dryingLambda == nothing) {
                dryingLambda = new PeriodicDispatcher(16, glowPaint, glow);
                composer.o0(dryingLambda);
            }

            u1.p_2 drawn = y1.g_2.d(sized, (wf.c_2) dryingLambda);

            boolean blend = false;
            s2.n0_2 box = c0.m_2.d(u1.c_2.e, blend);

            int hashCode = Long.hashCode(composer.T);
            f1.k1_2 rememberedScope = composer.m();
            u1.p_2 boxContent = u1.a_2.c(composer, drawn);

            u2.g_2.s.getClass();
            u2.y_2 SetBox = u2.f_2.b;
            composer.h0();

            // create the layout node while inserting, otherwise reuse it
            if (composer.S) {
                composer.l(SetBox);
            } else {
                composer.r0();
            }

            f1.s_2.G(composer, box, u2.f_2.e);
            f1.s_2.G(composer, rememberedScope, u2.f_2.d);
            f1.s_2.w(composer, hashCode, u2.f_2.f);
            f1.s_2.C(composer, u2.f_2.g);
            f1.s_2.G(composer, boxContent, u2.f_2.c);

            // The icon uses the same 130 size and is wrapped by y1.g_2.b with the i0 value built
            // from 23. The trailing 56 and 120 are passed as given.
            w.n_2.c(jc.b_2.A(R.drawable.app_icon_1024, 0, composer), null,
                    y1.g_2.b(c0.n1_2.g(modifier, logoSize), sughrowColorFilter), null, null, 0.0f, null, composer, 56, 120);
            composer.q(true);
        } else {
            composer.W();
        }

        f1.q1_2 scopeUpdate = composer.u();
        if (scopeUpdate != null) {
            int finalA = a1;
            scopeUpdate.d = new PreviewLambda(finalA, 9);
        }
    }
}
