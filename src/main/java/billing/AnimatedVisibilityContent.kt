/*
 * Draws a sheet in two layers. The first is a full-size backdrop tinted with R.color.always_dark
 * at 0.45 alpha, and clicking it runs a SheetHideLambda. The second is a bottom-aligned container
 * with an enter offset and a slide-out exit, and it holds ActionSheet.Content. Each layer opens
 * with q.h0, calls q.l(factory) or q.r0 depending on q.S, and then feeds its measure policy, local
 * map, hash and modifier through the same f1.s_2 setters. The sheet layer is opened before the
 * backdrop layer is closed, so the two q.q(true) calls at the end close both.
 */
package billing

import anim.OffsetLambda
import ui.layout.n1_2
import f1.w0
import garsafen.lorrovel.R
import t.f1_2
import t.h1_2

class AnimatedVisibilityContent(
    val transitionState: u.j0_2,
    val scope: w0,
    val state: SheetState,
    val alignment: b2.f_2,
    val errorAction: SheetAction,
    val action: SheetAction,
    val enabled: Boolean,
) : Function3<t.a0_2, f1.q_2, Int, Unit> {

    override fun invoke(a0: t.a0_2, q: f1.q_2, i: Int) {
        val modifier = n1_2.c
        val contentAlignment = u1.c_2.a
        // The same call is made again for the sheet layer, because each layer needs its own policy
        // value.
        val measurePolicy = c0.m_2.d(contentAlignment, false)
        // The hash of q.T goes to the f1.s_2.w setter below together with setCompositeKeyHash.
        val densityHash = q.T.hashCode()
        val localMap = q.m()
        val modifierChain = u1.a_2.c(q, modifier)
        val factory = u2.f_2.b

        q.h0()
        // Both branches fall through to the same five setter calls, so the setters run whichever
        // way q.S goes.
        if (q.S) {
            q.l(factory)
        } else {
            q.r0()
        }

        val setMeasurePolicy = u2.f_2.e
        f1.s_2.G(q, measurePolicy, setMeasurePolicy)
        val setLocalMap = u2.f_2.d
        f1.s_2.G(q, localMap, setLocalMap)
        val setCompositeKeyHash = u2.f_2.f
        f1.s_2.w(q, densityHash, setCompositeKeyHash)
        val applyReuse = u2.f_2.g
        f1.s_2.C(q, applyReuse)
        val setModifier = u2.f_2.c
        f1.s_2.G(q, modifierChain, setModifier)

        // Dimmed backdrop; clicking it runs the hide action
        val backgroundModifier = w.n_2.f(modifier, b2.t_2.b(0.45f, i8.a_2.q(R.color.always_dark, q)), b2.a0_2.b)

        var rememberedSource = q.Q()
        val empty = f1.l_2.a
        // The a0.k_2 is built only when q.Q yields the f1.l_2.a marker, and it is handed to q.o0;
        // later passes cast the stored object back.
        if (rememberedSource === empty) {
            rememberedSource = a0.k_2()
            q.o0(rememberedSource)
        }
        val interactionSource = rememberedSource as a0.k_2
        val stateChanged = q.i(transitionState)
        var hideAction = q.Q()
        // The hide lambda is rebuilt whenever q.i(transitionState) returns true, so it never keeps
        // an old transitionState.
        if (stateChanged || hideAction === empty) {
            hideAction = SheetHideLambda(transitionState, scope, 1)
            q.o0(hideAction)
        }

        c0.m_2.a(
            w.n_2.m(
                backgroundModifier,
                interactionSource,
                null,
                false,
                null,
                hideAction as Function0<Unit>,
                28,
            ),
            q,
            0,
        )

        val bottomAlignment = u1.c_2.t
        val alignedModifier = c0.q_2.a.a(u1.m_2.a, bottomAlignment)

        var enterOffset = q.Q()
        if (enterOffset === empty) {
            enterOffset = OffsetLambda(5)
            q.o0(enterOffset)
        }
        val enterTransition = t.n0_2.e(1, enterOffset as (Int) -> Int)

        var exitOffset = q.Q()
        if (exitOffset === empty) {
            exitOffset = OffsetLambda(5)
            q.o0(exitOffset)
        }
        val exitOffsetLambda = exitOffset as (Int) -> Int

        val one = 1L
        // Both 32-bit halves are 1, so r3.j_2 receives 4294967297 (0x100000001).
        val exitSpec = u.d_2.m(r3.j_2((one shl 32) or (one and 0xffffffffL)), 1, 0.0f, 400.0f)
        val slideOut = t.m0_2(1, exitOffsetLambda)
        val sheetModifier = a0.a(alignedModifier, enterTransition, t.t0_2(h1_2(null, f1_2(slideOut, exitSpec), null, null, null, 125)))

        val sheetMeasurePolicy = c0.m_2.d(contentAlignment, false)
        val sheetDensityHash = q.T.hashCode()
        val sheetLocalMap = q.m()
        val sheetModifierChain = u1.a_2.c(q, sheetModifier)

        q.h0()
        if (q.S) {
            q.l(factory)
        } else {
            q.r0()
        }

        f1.s_2.G(q, sheetMeasurePolicy, setMeasurePolicy)
        f1.s_2.G(q, sheetLocalMap, setLocalMap)
        f1.s_2.w(q, sheetDensityHash, setCompositeKeyHash)
        f1.s_2.C(q, applyReuse)
        f1.s_2.G(q, sheetModifierChain, setModifier)

        // A RETRY action is only offered when retrying is enabled
        val secondaryAction = if (action == SheetAction.RETRY && !enabled) {
            null
        } else {
            action
        }

        val closeStateChanged = q.i(transitionState)
        var closeHandler = q.Q()
        // This follows the same rebuild rule as the hide lambda, so closing the sheet acts on the
        // current transitionState.
        if (closeStateChanged || closeHandler === empty) {
            closeHandler = BillingErrorSheetClose(transitionState, scope)
            q.o0(closeHandler)
        }
        val closeCallback = closeHandler as Function1<SheetAction, Unit>

        ActionSheet.Content(state, alignment, errorAction, secondaryAction, closeCallback, q, 0)

        // Two closes are needed because two layers were opened; the inner sheet layer closes
        // first.
        q.q(true)
        q.q(true)
    }
}
