/*
 * Dispatches one three-argument call to one of twenty-one bodies, chosen by the constructor's
 * kind, so a single class can serve wherever a Function3 is expected. Each body first casts the
 * untyped arguments to the types it needs, so arguments of the wrong type fail at the cast before
 * any work is done. Kinds 0 and 1 measure and place padded content. Kinds 7 to 9 forward Ktor
 * retry checks to HttpRequestRetryConfig, and kind 10 returns a modifier. The remaining kinds take
 * a scope, an f1.q_2 and an Int flag word, and call their content only when the flag test passes;
 * any unmatched kind, including 11, runs the else body.
 */
package app.ui.lambdas

import app.academy.ui.a1_2
import app.academy.ui.y4_2
import c0.i1_2
import c0.l1_2
import c0.n1_2
import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpRetryShouldRetryContext
import io.ktor.client.request.HttpRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import items.ListItem
import garsafen.lorrovel.R
import model.ItemState
import shimmer.ShimmerScope
import shimmer.ShimmerSizes
import v0.g1_2
import views.ItemViews

/**
 * Shared three-argument lambda; [kind] selects which body runs.
 */
public class ComposeLambdaSwitch(@JvmField val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Every branch returns from inside the when, so the when's own value is never used. The UI
     * branches return Unit, while kinds 0, 1, 7, 8, 9 and 10 return the value of their last call.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                // Widens the measured content horizontally by the padding on each side.
                val scope = p1 as s2.p0_2
                val measurables = p2 as s2.m0_2
                val constraints = p3 as r3.a_2
                // p is the padding resolved through the scope. The constraints passed to w are
                // built from 2 * p, 0 and constraints.a, and the reported width drops 2 * p again:
                // with p = 8 and a measured width of 100, the result is 84 wide and keeps the
                // measured height.
                val p = scope.i0(LayoutPaddings.horizontal)
                val out = measurables.w(r3.b_2.i(p * 2, 0, constraints.a))
                val width = out.a
                val height = out.b
                // PlaceWithOffset receives the measured result, the same p and the flag 1, where
                // the vertical branch passes 0.
                return scope.t0(width - 2 * p, height, hf.u_2.a, PlaceWithOffset(out, p, 1))
            }
            1 -> {
                // Widens the measured content vertically by the padding on each side.
                val scopeV = p1 as s2.p0_2
                val measurables = p2 as s2.m0_2
                val constraints = p3 as r3.a_2
                // Mirrors kind 0 with 2 * p on the second constraint argument: p = 6 and a
                // measured height of 50 report a height of 38, while the width passes through
                // unchanged.
                val p = scopeV.i0(LayoutPaddings.vertical)
                val out = measurables.w(r3.b_2.i(0, p * 2, constraints.a))
                val height = out.b
                val width = out.a
                return scopeV.t0(width, height - 2 * p, hf.u_2.a, PlaceWithOffset(out, p, 0))
            }
            2 -> {
                val buttonScope = p1 as l1_2
                val it = p2 as f1.q_2
                val changed = p3 as Int
                // Whether the content runs depends on T, given bit 0 of changed and a flag that is
                // false only when bit 4 is set and bit 0 is clear. For changed = 16, 16 and 17 =
                // 16, so the flag is false; 17 or 0 give true. The same test guards kinds 3 to 6,
                // 12, 15 to 20 and the else body.
                if (it.T(changed and 0b01, (changed and 0b10001) != 0b10000)) {
                    // The label is a literal string, not looked up through R.string, and every
                    // styling argument is left at a fixed empty or zero value.
                    y4_2.b("Войти через Google", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, it, 0b00000110, 0, 262142)
                } else {
                    // When the test fails, only W is called and nothing else runs in this branch,
                    // which still returns Unit.
                    it.W()
                }
                return Unit
            }
            3 -> {
                val buttonScope = p1 as l1_2
                val it = p2 as f1.q_2
                val changed = p3 as Int
                if (it.T(changed and 0b01, (changed and 0b10001) != 0b10000)) {
                    val horizontal = u1.c_2.w
                    val modifier = u1.m_2.a
                    // The row policy, the hash of it.T, the map from m() and the resolved modifier
                    // are all read before h0, then written through the f1.s_2 calls in that order.
                    val rowMeasurePolicy = i1_2.a(c0.i.e, horizontal, it, 0b00110110)
                    val localDensity = it.T.hashCode()
                    val compositionLocalMap = it.m()
                    val resolved = u1.a_2.c(it, modifier)
                    val constructor = u2.f_2.b
                    // h0 is paired with the q(true) below. The S check, the five f1.s_2 calls and
                    // the three children must stay between them in this order.
                    it.h0()
                    // When S is true, l receives the u2.f_2.b constructor; otherwise r0 is called.
                    // Exactly one of the two runs before the setters.
                    if (it.S) {
                        it.l(constructor)
                    } else {
                        it.r0()
                    }
                    f1.s_2.G(it, rowMeasurePolicy, u2.f_2.e)
                    f1.s_2.G(it, compositionLocalMap, u2.f_2.d)
                    f1.s_2.w(it, localDensity, u2.f_2.f)
                    f1.s_2.C(it, u2.f_2.g)
                    f1.s_2.G(it, resolved, u2.f_2.c)
                    // The icon from ic_google_login is sized through n1_2.g with 24, followed by a
                    // spacer built from n1_2.j with 12, then the text. Unlike kind 2, this label
                    // comes from a string resource.
                    w.n_2.c(jc.b_2.A(R.drawable.ic_google_login, 0, it), "Google Logo", n1_2.g(modifier, 24), null, s2.h_2.b, 0.0f, null, it, 25016, 0b01101000)
                    c0.c_2.c(it, n1_2.j(modifier, 12))
                    y4_2.b(lb.o_2.J(R.string.onboard_academy_login_google, it), null, i8.a_2.q(R.color.always_dark, it), u7.s_2.z(16), j3.k_2.f, j3.q_2.a, 0L, null, null, 0L, 0, false, 0, 0, null, it, 1597440, 0, 261930)
                    it.q(true)
                } else {
                    it.W()
                }
                return Unit
            }
            4 -> {
                val itemScope = p1 as e0.c_2
                val it = p2 as f1.q_2
                val changed = p3 as Int
                if (it.T(changed and 0b01, (changed and 0b10001) != 0b10000)) {
                    // A new ListItem is created on every pass through this body, so nothing is
                    // kept between calls.
                    ListItem().Content(0, it)
                } else {
                    it.W()
                }
                return Unit
            }
            5 -> {
                val buttonScope = p1 as l1_2
                val it = p2 as f1.q_2
                val changed = p3 as Int
                if (it.T(changed and 0b01, (changed and 0b10001) != 0b10000)) {
                    // Uses g1_2.b rather than y4_2.b, with the white color, size 16 and j3.k_2.t
                    // wrapped in one f3.m0_2 value instead of passed one by one.
                    g1_2.b(lb.o_2.J(R.string.qr_main_btn, it), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, f3.m0_2(i8.a_2.q(R.color.always_white, it), u7.s_2.z(16), j3.k_2.t, 0L, 0, 0L, 16777208), it, 0, 0, 65534)
                } else {
                    it.W()
                }
                return Unit
            }
            6 -> {
                val itemScope = p1 as e0.c_2
                val it = p2 as f1.q_2
                val changed = p3 as Int
                if (it.T(changed and 0b01, (changed and 0b10001) != 0b10000)) {
                    val text = lb.o_2.J(R.string.academy_ladder_ranks_title, it)
                    val color = i8.a_2.q(R.color.white, it)
                    val bold = j3.k_2.t
                    val fontSize = u7.s_2.z(18)
                    // The modifier starts from u1.m_2.a and gets 8 and 4 through c0.c_2.s before
                    // it is handed to the title text.
                    val modifier = c0.c_2.s(u1.m_2.a, 8, 4)
                    y4_2.b(text, modifier, color, fontSize, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, it, 1597488, 0, 262056)
                } else {
                    it.W()
                }
                return Unit
            }
            7 -> {
                val retryContext = p1 as HttpRetryShouldRetryContext
                val request = p2 as HttpRequest
                val response = p3 as HttpResponse
                // This receiver, request and response shape matches Ktor's response-based retry
                // predicate. The result of HttpRequestRetryConfig.f is returned unchanged, so this
                // kind's answer is entirely f's.
                return HttpRequestRetryConfig.f(retryContext, request, response)
            }
            8 -> {
                val retryContext = p1 as HttpRetryShouldRetryContext
                val request = p2 as HttpRequestBuilder
                val cause = p3 as Throwable
                // Unlike kinds 7 and 9, this shape takes the request builder and the thrown cause,
                // matching Ktor's exception-based retry predicate. The result of h is returned as
                // is.
                return HttpRequestRetryConfig.h(retryContext, request, cause)
            }
            9 -> {
                val retryContext = p1 as HttpRetryShouldRetryContext
                val request = p2 as HttpRequest
                val response = p3 as HttpResponse
                // Same shape as kind 7 but delegates to c instead of f, so the two kinds can
                // answer differently for the same response.
                return HttpRequestRetryConfig.c(retryContext, request, response)
            }
            10 -> {
                val modifier = p1 as u1.p_2
                val composer = p2 as f1.q_2
                // The Int is cast only so that a wrong type fails; its value is not used.
                p3 as Int
                // d0 with this fixed key is paired with the q(false) before the return, and both
                // must stay on the path that reaches it.
                composer.d0(-2126899193)
                val color = (composer.k(u0.x0.a) as u0.w0).a
                val inspectorInfo = composer.f(color)
                var drawBlock = composer.Q()
                // A new f1.d_2 block is built and stored through o0 only when f(color) is true or
                // Q() returned the f1.l_2.a marker; otherwise the block Q() returned is reused.
                if (inspectorInfo || drawBlock == f1.l_2.a) {
                    drawBlock = f1.d_2(1, color)
                    composer.o0(drawBlock)
                }
                // The block is cast to Function1 and wrapped by y1.g_2.e around u1.m_2.a, then
                // chained onto the incoming modifier through d.
                val result = modifier.d(y1.g_2.e(u1.m_2.a, drawBlock as Function1<*, *>))
                composer.q(false)
                return result
            }
            12 -> {
                val itemScope = p1 as e0.c_2
                val composer = p2 as f1.q_2
                val changed = p3 as Int
                if (composer.T(changed and 0b01, (changed and 0b10001) != 0b10000)) {
                    // The only content is c0.c_2.c with a modifier from n1_2.d(u1.m_2.a, 100).
                    c0.c_2.c(composer, n1_2.d(u1.m_2.a, 100))
                } else {
                    composer.W()
                }
                return Unit
            }
            13 -> {
                // Unlike the other branches, this one accepts a null first argument instead of
                // failing the cast.
                val state = p1 as ItemState?
                val composer = p2 as f1.q_2
                var changed = p3 as Int
                // If bits 1 and 2 are both clear, one of them is filled in from g(state): 0b100
                // when g is true, 0b10 otherwise. Example: changed = 0 with g false becomes 2, and
                // 2 and 19 = 2, not 18, so T's second argument is true. changed = 18 skips the
                // fill-in and gives 18, so it is false.
                if ((changed and 0b0110) == 0) {
                    changed = changed or if (composer.g(state)) 0b100 else 0b10
                }
                if (composer.T(changed and 0b01, (changed and 0b10011) != 0b10010)) {
                    // The two d0 keys differ by one, so the null and non-null paths are told
                    // apart; both end at the shared q(false) below.
                    if (state == null) {
                        composer.d0(-1561342904)
                    } else {
                        composer.d0(-1561342903)
                        val modifier = t.c0_2.a()
                        val columnMeasurePolicy = c0.r_2.a(c0.i.c, u1.c_2.y, composer, 0)
                        val localDensity = composer.T.hashCode()
                        val compositionLocalMap = composer.m()
                        val resolved = u1.a_2.c(composer, modifier)
                        val constructor = u2.f_2.b
                        // Same sequence as kind 3, with a column policy and t.c0_2.a() as the
                        // modifier. The q(true) after ItemContent closes this inner pair before
                        // the outer q(false).
                        composer.h0()
                        if (composer.S) {
                            composer.l(constructor)
                        } else {
                            composer.r0()
                        }
                        f1.s_2.G(composer, columnMeasurePolicy, u2.f_2.e)
                        f1.s_2.G(composer, compositionLocalMap, u2.f_2.d)
                        f1.s_2.w(composer, localDensity, u2.f_2.f)
                        f1.s_2.C(composer, u2.f_2.g)
                        f1.s_2.G(composer, resolved, u2.f_2.c)
                        ItemViews.ItemContent(state, composer, 0)
                        composer.q(true)
                    }
                    composer.q(false)
                } else {
                    composer.W()
                }
                return Unit
            }
            14 -> {
                val shimmerScope = p1 as ShimmerScope
                val it = p2 as f1.q_2
                var changed = p3 as Int
                // Same bit fill-in as kind 13, based on g(shimmerScope).
                if ((changed and 0b0110) == 0) {
                    changed = changed or if (it.g(shimmerScope)) 0b100 else 0b10
                }
                if (it.T(changed and 0b01, (changed and 0b10011) != 0b10010)) {
                    // Each call wraps the previous result, so the steps apply in order: c0.c_2.t
                    // with 0, the vertical padding and 1, then n1_2.c with 1.0f, n1_2.d with the
                    // item height, and w.n_2.f with the scope's color and b2.a0_2.b. The variable
                    // names label the step, not the value.
                    val padded = c0.c_2.t(u1.m_2.a, 0.0f, ShimmerSizes.verticalPadding, 1)
                    val width = n1_2.c(padded, 1.0f)
                    val height = n1_2.d(width, ShimmerSizes.itemHeight)
                    val background = w.n_2.f(height, shimmerScope.color, b2.a0_2.b)
                    c0.m_2.a(background, it, 0)
                } else {
                    it.W()
                }
                return Unit
            }
            15 -> {
                val buttonScope = p1 as l1_2
                val composer = p2 as f1.q_2
                val changed = p3 as Int
                if (composer.T(changed and 0b01, (changed and 0b10001) != 0b10000)) {
                    // Takes the third entry of the element_name array, so the array needs at least
                    // three items or the index fails.
                    val text = lb.o_2.I(R.array.element_name, composer)[2]
                    val color = i8.a_2.q(R.color.always_white, composer)
                    val bold = j3.k_2.t
                    y4_2.b(text, null, color, 0L, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0b0110000000000000000000, 0, 262074)
                    // A spacer from n1_2.j with 4 separates the text from the arrow icon, which is
                    // sized 18 and tinted with the same white as the text.
                    c0.c_2.c(composer, n1_2.j(u1.m_2.a, 4))
                    val painter = jc.b_2.A(R.drawable.arrow_next, 0, composer)
                    val tint = i8.a_2.q(R.color.always_white, composer)
                    a1_2.a(painter, null, n1_2.g(u1.m_2.a, 18), tint, composer, 0b0110111000)
                } else {
                    composer.W()
                }
                return Unit
            }
            16 -> {
                val buttonScope = p1 as l1_2
                val it = p2 as f1.q_2
                val changed = p3 as Int
                // Kinds 16, 18, 19 and 20 have identical bodies with the guide_read_btn_done
                // label; kind 17 differs only in its label resource.
                if (it.T(changed and 0b01, (changed and 0b10001) != 0b10000)) {
                    val text = lb.o_2.J(R.string.guide_read_btn_done, it)
                    val color = i8.a_2.q(R.color.always_white, it)
                    val fontSize = u7.s_2.z(14)
                    val fontWeight = j3.k_2.t
                    val params = 262058
                    y4_2.b(text, null, color, fontSize, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, it, 1597440, 0, params)
                } else {
                    it.W()
                }
                return Unit
            }
            17 -> {
                val buttonScope = p1 as l1_2
                val it = p2 as f1.q_2
                val changed = p3 as Int
                if (it.T(changed and 0b01, (changed and 0b10001) != 0b10000)) {
                    // guide_other_btn_finish is the one value that sets this body apart from kind
                    // 16.
                    val text = lb.o_2.J(R.string.guide_other_btn_finish, it)
                    val color = i8.a_2.q(R.color.always_white, it)
                    val fontSize = u7.s_2.z(14)
                    val fontWeight = j3.k_2.t
                    val params = 262058
                    y4_2.b(text, null, color, fontSize, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, it, 1597440, 0, params)
                } else {
                    it.W()
                }
                return Unit
            }
            18 -> {
                val buttonScope = p1 as l1_2
                val it = p2 as f1.q_2
                val changed = p3 as Int
                if (it.T(changed and 0b01, (changed and 0b10001) != 0b10000)) {
                    val text = lb.o_2.J(R.string.guide_read_btn_done, it)
                    val color = i8.a_2.q(R.color.always_white, it)
                    val fontSize = u7.s_2.z(14)
                    val fontWeight = j3.k_2.t
                    val params = 262058
                    y4_2.b(text, null, color, fontSize, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, it, 1597440, 0, params)
                } else {
                    it.W()
                }
                return Unit
            }
            19 -> {
                val buttonScope = p1 as l1_2
                val it = p2 as f1.q_2
                val changed = p3 as Int
                if (it.T(changed and 0b01, (changed and 0b10001) != 0b10000)) {
                    val text = lb.o_2.J(R.string.guide_read_btn_done, it)
                    val color = i8.a_2.q(R.color.always_white, it)
                    val fontSize = u7.s_2.z(14)
                    val fontWeight = j3.k_2.t
                    val params = 262058
                    y4_2.b(text, null, color, fontSize, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, it, 1597440, 0, params)
                } else {
                    it.W()
                }
                return Unit
            }
            20 -> {
                val buttonScope = p1 as l1_2
                val it = p2 as f1.q_2
                val changed = p3 as Int
                if (it.T(changed and 0b01, (changed and 0b10001) != 0b10000)) {
                    val text = lb.o_2.J(R.string.guide_read_btn_done, it)
                    val color = i8.a_2.q(R.color.always_white, it)
                    val fontSize = u7.s_2.z(14)
                    val fontWeight = j3.k_2.t
                    val params = 262058
                    y4_2.b(text, null, color, fontSize, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, it, 1597440, 0, params)
                } else {
                    it.W()
                }
                return Unit
            }
            else -> {
                // Reached for kind 11 and for any kind outside 0 to 20, including negative values.
                val buttonScope = p1 as l1_2
                val it = p2 as f1.q_2
                val changed = p3 as Int
                if (it.T(changed and 0b01, (changed and 0b10001) != 0b10000)) {
                    // Literal text rather than a resource lookup, with the same fixed trailing
                    // arguments as kind 2.
                    val text = "Создать PDF"
                    val params = 262142
                    y4_2.b(text, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, it, 0b00000110, 0, params)
                } else {
                    it.W()
                }
                return Unit
            }
        }
    }
}
