/*
 * Builds two premium screens by driving a composer directly: showGoProPage shows one of sixteen
 * GoProSlide entries picked by index, and showPurchaseOptionsNamed lays out a card holding the
 * plan options, a secure note, a legal and privacy block and a restore button. Each method packs
 * its arguments into a bit mask and passes it to composer.T; on true it builds nodes, otherwise it
 * calls composer.W(). Each method ends by registering a lambda on the scope returned by
 * composer.u(), and that lambda calls the same method again with changed or 1. The purchase method
 * hands shifted slices of its own mask to the three card methods, each called on a new
 * PremiumScreens(4). The class also rethrows DataStore corruption in b, returns a per-kind value
 * from zza, and its companion packs two-float offsets into longs for e0_2.
 */
package app.premium

import android.content.Context

import androidx.datastore.core.CorruptionException

import app.academy.ui.d3_2
import app.academy.ui.y4_2

import b2.a0_2
import b2.e0_2

import billing.BillingViewModel
import billing.priceForMonths
import billing.pricePerMonth
import billing.subscriptionInfo

import c0.i
import c0.i1_2
import c0.l1_2
import c0.n1_2
import c0.r_2

import com.google.android.gms.internal.measurement.zzng
import com.google.android.gms.internal.measurement.zznl
import com.google.android.gms.internal.measurement.zznm
import com.google.android.gms.internal.measurement.zzns
import com.google.android.gms.internal.measurement.zzok
import com.google.android.gms.internal.measurement.zzoq
import com.google.android.gms.internal.measurement.zzov
import com.google.android.gms.internal.measurement.zzpc
import com.google.android.gms.internal.measurement.zzph
import com.google.android.gms.internal.measurement.zzpn
import com.google.android.gms.internal.measurement.zzpt
import com.google.android.gms.internal.measurement.zzpu
import com.google.android.gms.internal.measurement.zzqf

import f1.q_2
import f1.s_2

import f3.m0_2

import gopro.GoProSlide

import j3.k_2

import lb.o_2

import garsafen.lorrovel.R

import app.coroutines2.n_2

// The kind selects what zza() supplies; the premium screens are created with kind 4.
class PremiumScreens(@JvmField val kind: Int) : c6.b_2, b5.b_2, da.b0_2 {

    /**
     * Draws one slide: an optional top divider, then a row with the slide's drawable and a column
     * of title and description text, then an optional bottom divider. gopro picks the slide. Bits
     * 2 and 4 of defaults replace isShowRools with true and isClosedButton with false, so defaults
     * = 6 gives showTop true and showBottom false whatever was passed.
     */
    fun showGoProPage(gopro: Int, isShowRools: Boolean, isClosedButton: Boolean, composer: q_2, changed: Int, defaults: Int) {
        var showTop = isShowRools
        var showBottom = isClosedButton
        composer.f0(2052823825)
        // Track which arguments changed so unchanged content can be skipped.
        val topDefault = defaults and 2
        // dirty starts from changed and gains bits 0x30 for showTop. Both bits are set when the
        // default applies. Otherwise composer.h(showTop) picks 32 or 16, unless the caller already
        // set either bit. Example: changed = 0, defaults = 0 and h returning false give dirty =
        // 16.
        var dirty: Int
        if (topDefault != 0) {
            dirty = changed or 0x30
        } else if ((changed and 0x30) == 0) {
            dirty = (if (composer.h(showTop)) 32 else 16) or changed
        } else {
            dirty = changed
        }
        // Same scheme for showBottom in bits 0x180: 0x180 when defaulted, otherwise 256 or 128
        // from composer.h(showBottom). Continuing the example with h false again, dirty = 16 or
        // 128 = 144.
        val bottomDefault = defaults and 4
        if (bottomDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.h(showBottom)) 256 else 128)
        }
        // The second argument is false only when dirty and 0x93 equals 146 (0x92): bit 0 clear,
        // bit 1 set, and the two argument slots reading 16 and 128. Bit 1 is never set in this
        // method, so it comes only from changed. The re-run lambda adds bit 0, so on re-runs the
        // first argument is nonzero and the second is true. Example: dirty 144 masks to 0x90, not
        // 146.
        if (composer.T(dirty and 1, (dirty and 0x93) != 146)) {
            // Defaults are applied only inside the content branch, and the re-run lambda below
            // captures these replaced values rather than the original arguments.
            if (topDefault != 0) {
                showTop = true
            }
            if (bottomDefault != 0) {
                showBottom = false
            }
            // Slides carry indexes 0 to 15 in list order. Each holds a title string, a text
            // string, a drawable and two color resources.
            val gopro1 = GoProSlide(0, R.string.gopro1_title, R.string.gopro1, R.drawable.gopro1, R.color.gopro1_color1, R.color.gopro1_color2)
            val gopro2 = GoProSlide(1, R.string.gopro2_title, R.string.gopro2, R.drawable.gopro2, R.color.gopro2_color1, R.color.gopro2_color2)
            val gopro3 = GoProSlide(2, R.string.gopro3_title, R.string.gopro3, R.drawable.gopro3, R.color.gopro3_color1, R.color.gopro3_color2)
            val gopro4 = GoProSlide(3, R.string.gopro4_title, R.string.gopro4, R.drawable.gopro4, R.color.gopro4_color1, R.color.gopro4_color2)
            val gopro5 = GoProSlide(4, R.string.gopro5_title, R.string.gopro5, R.drawable.gopro5, R.color.gopro5_color1, R.color.gopro5_color2)
            val gopro6 = GoProSlide(5, R.string.gopro6_title, R.string.gopro6, R.drawable.gopro6, R.color.gopro6_color1, R.color.gopro6_color2)
            val gopro7 = GoProSlide(6, R.string.gopro7_title, R.string.gopro7, R.drawable.gopro7, R.color.gopro7_color1, R.color.gopro7_color2)
            val gopro8 = GoProSlide(7, R.string.gopro8_title, R.string.gopro8, R.drawable.gopro8, R.color.gopro8_color1, R.color.gopro8_color2)
            val gopro9 = GoProSlide(8, R.string.gopro9_title, R.string.gopro9, R.drawable.gopro9, R.color.gopro9_color1, R.color.gopro9_color2)
            val gopro10 = GoProSlide(9, R.string.gopro10_title, R.string.gopro10, R.drawable.gopro10, R.color.gopro10_color1, R.color.gopro10_color2)
            val gopro11 = GoProSlide(10, R.string.gopro11_title, R.string.gopro11, R.drawable.gopro11, R.color.gopro11_color1, R.color.gopro11_color2)
            val gopro12 = GoProSlide(11, R.string.gopro12_title, R.string.gopro12, R.drawable.gopro12, R.color.gopro12_color1, R.color.gopro12_color2)
            val gopro13 = GoProSlide(12, R.string.gopro13_title, R.string.gopro13, R.drawable.gopro13, R.color.gopro13_color1, R.color.gopro13_color2)
            val gopro14 = GoProSlide(13, R.string.gopro14_title, R.string.gopro14, R.drawable.gopro14, R.color.gopro14_color1, R.color.gopro14_color2)
            val gopro15 = GoProSlide(14, R.string.gopro15_title, R.string.gopro15, R.drawable.gopro15, R.color.gopro15_color1, R.color.gopro15_color2)
            val gopro16 = GoProSlide(15, R.string.gopro16_title, R.string.gopro16, R.drawable.gopro16, R.color.gopro7_color1, R.color.gopro7_color2)
            // The list is rebuilt on every pass through the content branch. Its order matches the
            // index field, so position and index agree.
            val goproList = listOf(gopro1, gopro2, gopro3, gopro4, gopro5, gopro6, gopro7, gopro8, gopro9, gopro10,
                gopro11, gopro12, gopro13, gopro14, gopro15, gopro16)

            // Lookup is by the index field, not by position. Any gopro outside 0..15, such as 16
            // or -1, falls back to the last slide (index 15). Example: gopro = 3 selects gopro4.
            val slide = goproList.find { it.index == gopro } ?: goproList.last()

            val titleRes = slide.title
            val descRes = slide.desc
            val imageRes = slide.image
            val columnTop = i.c
            val start = u1.c_2.y
            val pagePolicy = r_2.a(columnTop, start, composer, 0)
            val pageKeyHash = composer.T.hashCode()
            val pageLocals = composer.m()
            val root = u1.m_2.a
            val pageModifier = u1.a_2.c(composer, root)
            val nodeFactory = u2.f_2.b
            // Every node in this file repeats this shape: h0, then composer.l(nodeFactory) when
            // composer.S is true or composer.r0() otherwise, then the policy, the locals, the key
            // hash and the modifier handed to the s_2 calls with the u2.f_2 values. Each h0 here
            // is later matched by one q(true) on the same path.
            composer.h0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.r0()
            }
            val setMeasurePolicy = u2.f_2.e
            s_2.G(composer, pagePolicy, setMeasurePolicy)
            val setLocals = u2.f_2.d
            s_2.G(composer, pageLocals, setLocals)
            val setKeyHash = u2.f_2.f
            s_2.w(composer, pageKeyHash, setKeyHash)
            val applyKeyHash = u2.f_2.g
            s_2.C(composer, applyKeyHash)
            val setModifier = u2.f_2.c
            s_2.G(composer, pageModifier, setModifier)
            // Each branch calls d0 with its own int and is followed by one q(false). Both else
            // branches in this method use -1774535641.
            if (showTop) {
                composer.d0(-1767257523)
                val dividerColor = i8.a_2.q(R.color.pro2_divider, composer)
                // Full-width divider colored from R.color.pro2_divider, drawn only when showTop is
                // true. The same call is repeated for showBottom below.
                d3_2.d(n1_2.j(n1_2.c(root, 1.0f), 1f), 0.0f, dividerColor, composer, 6, 2)
                composer.q(false)
            } else {
                composer.d0(-1774535641)
                composer.q(false)
            }
            val rowModifier = c0.c_2.t(c0.c_2.t(n1_2.c(root, 1.0f), 24f, 0.0f, 2), 0.0f, 16f, 1)
            val centerVertically = u1.c_2.w
            // Row children are spaced by i.g(20f): first the 28f image, then the weighted text
            // column.
            val rowPolicy = i1_2.a(i.g(20f), centerVertically, composer, 54)
            val rowKeyHash = composer.T.hashCode()
            val rowLocals = composer.m()
            val rowMaterialized = u1.a_2.c(composer, rowModifier)
            composer.h0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.r0()
            }
            s_2.G(composer, rowPolicy, setMeasurePolicy)
            s_2.G(composer, rowLocals, setLocals)
            // w.r_2.i receives the same key hash and the same two u2.f_2 values that the page node
            // passes separately to s_2.w and s_2.C.
            w.r_2.i(rowKeyHash, composer, setKeyHash, composer, applyKeyHash)
            s_2.G(composer, rowMaterialized, setModifier)
            n_2.c(jc.b_2.A(imageRes, 0, composer), null, n1_2.g(root, 28f), null, null, 0.0f, null, composer, 440, 120)
            if (!(1.0f > 0.0)) {
                d0.a_2.a("invalid weight; must be greater than zero")
            }
            // c0.t0_2(1.0f, true) is used directly as the text column's modifier, so that column
            // takes the row space left after the image.
            val weight = c0.t0_2(1.0f, true)
            val textPolicy = r_2.a(i.g(8f), start, composer, 6)
            val textKeyHash = composer.T.hashCode()
            val textLocals = composer.m()
            val textMaterialized = u1.a_2.c(composer, weight)
            composer.h0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.r0()
            }
            s_2.G(composer, textPolicy, setMeasurePolicy)
            s_2.G(composer, textLocals, setLocals)
            w.r_2.i(textKeyHash, composer, setKeyHash, composer, applyKeyHash)
            s_2.G(composer, textMaterialized, setModifier)
            // o_2.J turns the slide's string resource into text. Title and description are both
            // white and differ in the size passed to u7.s_2.z (19 versus 14) and in weight (k_2.t
            // versus k_2.e).
            val title = o_2.J(titleRes, composer)
            val titleWeight = k_2.t
            val titleSize = u7.s_2.z(19)
            y4_2.b(title, root, i8.a_2.q(R.color.white, composer), titleSize, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                1597488, 0, 262056)
            val des = o_2.J(descRes, composer)
            val textWeight = k_2.e
            val desSize = u7.s_2.z(14)
            y4_2.b(des, root, i8.a_2.q(R.color.white, composer), desSize, textWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                1597488, 0, 262056)
            // These two q(true) calls pair with the h0 of the text column and then with the row.
            // The q(true) at the end of the branch pairs with the page node.
            composer.q(true)
            composer.q(true)
            // Mirrors the top divider with group int -1765586995. Here a single q(false) after the
            // if/else serves both branches, whereas each top branch has its own.
            if (showBottom) {
                composer.d0(-1765586995)
                val dividerColor = i8.a_2.q(R.color.pro2_divider, composer)
                d3_2.d(n1_2.j(n1_2.c(root, 1.0f), 1f), 0.0f, dividerColor, composer, 6, 2)
            } else {
                composer.d0(-1774535641)
            }
            composer.q(false)
            composer.q(true)
        } else {
            // Taken when composer.T returns false. No slide list is built and no node is created
            // on this path.
            composer.W()
        }
        // Re-run with the same arguments when the scope is invalidated.
        val scope = composer.u()
        // composer.u() may return null, in which case nothing is registered. The lambda ignores
        // its Int and passes changed or 1, which sets bit 0 for the next run.
        if (scope != null) {
            scope.d = { nextComposer: q_2, _: Int ->
                showGoProPage(gopro, showTop, showBottom, nextComposer, changed or 1, defaults)
            }
        }
    }

    /**
     * Rethrows the DataStore CorruptionException unchanged, so this handler never produces a
     * replacement value and the failure propagates to whoever called b.
     */
    @Override
    override fun b(exception: CorruptionException): Any {
        throw exception
    }

    /**
     * Builds the plan picker: a bordered card with a header, a block tinted by color holding the
     * lifetime, twelve-month and one-month cards, and a footer. The footer holds the secure note,
     * the restore text, a privacy row and a restore button. The privacy row calls
     * onClickPrivacy(context) and the restore button calls
     * billingViewModel.restorePurchases(context). Plan click lambdas go to the card methods
     * unchanged.
     */
    fun showPurchaseOptionsNamed(context: Context, billingViewModel: BillingViewModel, color: Long, idMonth1: String, idMonth12: String,
                                 priceLifetime: String, price1Month: String, price12Month: String, clickLifetime: () -> Unit,
                                 click1Month: () -> Unit, click12Month: () -> Unit, composer: q_2, changed: Int) {
        composer.f0(-1483578898)
        // One mask covers ten arguments in three-bit slots starting at bit 1, taking the higher
        // value when the composer check is true: context 4/2, billingViewModel 32/16, color
        // 256/128, priceLifetime 0x20000/0x10000, and so on up to click1Month
        // 0x20000000/0x10000000. idMonth1 and idMonth12 get no bits here, so their slots (0x1c00
        // and 0xe000) hold only what changed carried in.
        val dirtyAll = changed or (if (composer.i(context)) 4 else 2) or (if (composer.i(billingViewModel)) 32 else 16) or (if (composer.f(color)) 256 else 128) or
            (if (composer.g(priceLifetime)) 131072 else 65536) or (if (composer.g(price1Month)) 1048576 else 524288) or
            (if (composer.g(price12Month)) 8388608 else 4194304) or (if (composer.i(clickLifetime)) 67108864 else 33554432) or
            (if (composer.i(click1Month)) 536870912 else 268435456)
        // click12Month's slot would start past bit 31, so it gets its own value: 4 when
        // composer.i(click12Month) is true, otherwise 2.
        val clickDirty: Int
        if (composer.i(click12Month)) {
            clickDirty = 4
        } else {
            clickDirty = 2
        }
        // 0x12492493 keeps bit 0 plus the low bit of every slot. The masked value equals 306783378
        // (0x12492492) only when bit 0 is clear and every slot shows its lower value, including
        // the idMonth slots that only changed can fill. The second argument is also true whenever
        // click12Month reported a change, because clickDirty and 3 is then 0 rather than 2.
        if (composer.T(dirtyAll and 1, (dirtyAll and 0x12492493) != 306783378 || (clickDirty and 3) != 2)) {
            val root = u1.m_2.a
            val fullWidth = n1_2.c(root, 1.0f)
            val gap10 = 10f
            val paddedVertically = c0.c_2.t(fullWidth, 0.0f, gap10, 1)
            val gap8 = 8f
            val paddedHorizontally = c0.c_2.t(paddedVertically, gap8, 0.0f, 2)
            val corner16 = 16f
            // The card is clipped with i0.e_2.b(16f), filled with R.color.pro2_windows_back, and
            // then passed to n_2.i with 1f, the pro2_divider color and the same shape.
            val clipped = y1.g_2.b(paddedHorizontally, i0.e_2.b(corner16))
            val windowBack = i8.a_2.q(R.color.pro2_windows_back, composer)
            val rectangle = a0_2.b
            val cardModifier = n_2.i(n_2.f(clipped, windowBack, rectangle), 1f, i8.a_2.q(R.color.pro2_divider, composer), i0.e_2.b(corner16))
            val rowStart = i.a
            val top = u1.c_2.v
            val cardPolicy = i1_2.a(rowStart, top, composer, 0)
            val cardKeyHash = composer.T.hashCode()
            val cardLocals = composer.m()
            val cardMaterialized = u1.a_2.c(composer, cardModifier)
            val nodeFactory = u2.f_2.b
            composer.h0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.r0()
            }
            val setMeasurePolicy = u2.f_2.e
            s_2.G(composer, cardPolicy, setMeasurePolicy)
            val setLocals = u2.f_2.d
            s_2.G(composer, cardLocals, setLocals)
            val setKeyHash = u2.f_2.f
            s_2.w(composer, cardKeyHash, setKeyHash)
            val applyKeyHash = u2.f_2.g
            s_2.C(composer, applyKeyHash)
            val setModifier = u2.f_2.c
            s_2.G(composer, cardMaterialized, setModifier)
            val columnTop = i.c
            val start = u1.c_2.y
            val contentPolicy = r_2.a(columnTop, start, composer, 0)
            val contentKeyHash = composer.T.hashCode()
            val contentLocals = composer.m()
            val contentMaterialized = u1.a_2.c(composer, root)
            composer.h0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.r0()
            }
            s_2.G(composer, contentPolicy, setMeasurePolicy)
            s_2.G(composer, contentLocals, setLocals)
            w.r_2.i(contentKeyHash, composer, setKeyHash, composer, applyKeyHash)
            s_2.G(composer, contentMaterialized, setModifier)
            // corner16 is reused here as a plain 16f amount beside the 20f, not as a shape.
            val headerModifier = c0.c_2.t(c0.c_2.t(root, 0.0f, 20f, 1), corner16, 0.0f, 2)
            val headerPolicy = r_2.a(columnTop, start, composer, 0)
            val headerKeyHash = composer.T.hashCode()
            val headerLocals = composer.m()
            val headerMaterialized = u1.a_2.c(composer, headerModifier)
            composer.h0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.r0()
            }
            s_2.G(composer, headerPolicy, setMeasurePolicy)
            s_2.G(composer, headerLocals, setLocals)
            w.r_2.i(headerKeyHash, composer, setKeyHash, composer, applyKeyHash)
            s_2.G(composer, headerMaterialized, setModifier)
            val selectTitle = o_2.J(R.string.pro_screen2_select_title, composer)
            val titleWeight = k_2.t
            val titleSize = u7.s_2.z(18)
            y4_2.b(selectTitle, null, i8.a_2.q(R.color.white, composer), titleSize, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                1597440, 0, 262058)
            val cancelAnytime = o_2.J(R.string.pro_screen2_cancel_anytime, composer)
            val textWeight = k_2.e
            val subtitleSize = u7.s_2.z(15)
            y4_2.b(cancelAnytime, null, i8.a_2.q(R.color.white, composer), subtitleSize, textWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                1597440, 0, 262058)
            // Pairs with the header's h0. The options block then opens inside the content column.
            composer.q(true)
            // This block's fill comes from the color argument through b2.t_2.b(0.1f, color), so it
            // follows the caller's color while the outer card stays pro2_windows_back.
            val optionsModifier = n_2.f(y1.g_2.b(root, i0.e_2.b(corner16)), b2.t_2.b(0.1f, color), rectangle)
            val optionsPolicy = i1_2.a(rowStart, top, composer, 0)
            val optionsKeyHash = composer.T.hashCode()
            val optionsLocals = composer.m()
            val optionsMaterialized = u1.a_2.c(composer, optionsModifier)
            composer.h0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.r0()
            }
            s_2.G(composer, optionsPolicy, setMeasurePolicy)
            s_2.G(composer, optionsLocals, setLocals)
            w.r_2.i(optionsKeyHash, composer, setKeyHash, composer, applyKeyHash)
            s_2.G(composer, optionsMaterialized, setModifier)
            val gap6 = 6f
            val innerModifier = c0.c_2.r(root, gap6)
            val innerPolicy = r_2.a(columnTop, start, composer, 0)
            val innerKeyHash = composer.T.hashCode()
            val innerLocals = composer.m()
            val innerMaterialized = u1.a_2.c(composer, innerModifier)
            composer.h0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.r0()
            }
            s_2.G(composer, innerPolicy, setMeasurePolicy)
            s_2.G(composer, innerLocals, setLocals)
            w.r_2.i(innerKeyHash, composer, setKeyHash, composer, applyKeyHash)
            s_2.G(composer, innerMaterialized, setModifier)
            // Children of the cards column are spaced by i.g(6f). A 4f spacer sits only between
            // the lifetime and twelve-month cards.
            val cardsPolicy = r_2.a(i.g(gap6), start, composer, 6)
            val cardsKeyHash = composer.T.hashCode()
            val cardsLocals = composer.m()
            val cardsMaterialized = u1.a_2.c(composer, root)
            composer.h0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.r0()
            }
            s_2.G(composer, cardsPolicy, setMeasurePolicy)
            s_2.G(composer, cardsLocals, setLocals)
            w.r_2.i(cardsKeyHash, composer, setKeyHash, composer, applyKeyHash)
            s_2.G(composer, cardsMaterialized, setModifier)
            // Each card runs on a new PremiumScreens(4). The kind matters only to zza, where 4
            // falls to the else branch.
            val lifetime = PremiumScreens(4)
            // Child masks are slices of dirtyAll moved to new bit positions. For the lifetime
            // card, priceLifetime's bits 16-18 shift right 15 into 0xe, and clickLifetime's bits
            // 25-27 shift right 21 into 0x70. So 0x20000 becomes 4 and 0x4000000 becomes 32.
            val shift15 = dirtyAll shr 15
            val shift21 = dirtyAll shr 21
            lifetime.showLifetimeCard(priceLifetime, clickLifetime, composer, (shift15 and 0xe) or (shift21 and 0x70))
            c0.c_2.c(composer, n1_2.d(root, 4f))
            val twelveMonth = PremiumScreens(4)
            val shift12 = dirtyAll shr 12
            // Twelve-month mask: color's 0x380 bits shift right 6 into 0xe (256 gives 4), and
            // idMonth12's position always gets 0x30. price1Month (bits 19-21) and price12Month
            // (bits 22-24) shift right 12 into 0x380 and 0x1c00. clickDirty shifts left 12 into
            // 0xe000 (4 gives 0x4000).
            twelveMonth.showTwelveMonthCard(color, idMonth12, price1Month, price12Month, click12Month, composer,
                ((dirtyAll shr 6) and 0xe) or 0x30 or (shift12 and 0x380) or (shift12 and 0x1c00) or ((clickDirty shl 12) and 0xe000))
            // One-month mask: a fixed 6 in the lowest slot, price1Month shifted right 15 into 0x70
            // (0x100000 gives 32), and click1Month shifted right 21 into 0x380 (0x20000000 gives
            // 256). This call puts the mask first and the composer second, unlike the other two
            // card calls.
            PremiumScreens(4).showOneMonthCard(6 or (shift15 and 0x70) or (shift21 and 0x380), composer, idMonth1, price1Month, click1Month)
            // Pairs with the cards column's h0. The footer then opens inside the inner column.
            composer.q(true)
            val centerHorizontally = u1.c_2.z
            val footerWidth = n1_2.c(root, 1.0f)
            val gap12 = 12f
            val footerModifier = c0.c_2.v(c0.c_2.v(footerWidth, 0.0f, gap12, 0.0f, 0.0f, 13), 0.0f, 0.0f, 0.0f, gap10, 7)
            val footerPolicy = r_2.a(columnTop, centerHorizontally, composer, 48)
            val footerKeyHash = composer.T.hashCode()
            val footerLocals = composer.m()
            val footerMaterialized = u1.a_2.c(composer, footerModifier)
            composer.h0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.r0()
            }
            s_2.G(composer, footerPolicy, setMeasurePolicy)
            s_2.G(composer, footerLocals, setLocals)
            w.r_2.i(footerKeyHash, composer, setKeyHash, composer, applyKeyHash)
            s_2.G(composer, footerMaterialized, setModifier)
            val centerVertically = u1.c_2.w
            val securePolicy = i1_2.a(i.g(gap6), centerVertically, composer, 54)
            val secureKeyHash = composer.T.hashCode()
            val secureLocals = composer.m()
            val secureMaterialized = u1.a_2.c(composer, root)
            composer.h0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.r0()
            }
            s_2.G(composer, securePolicy, setMeasurePolicy)
            s_2.G(composer, secureLocals, setLocals)
            w.r_2.i(secureKeyHash, composer, setKeyHash, composer, applyKeyHash)
            s_2.G(composer, secureMaterialized, setModifier)
            // The shield and the restore icon share iconSize 14f and a white tint passed through
            // b2.l_2(5, tint).
            val shieldIcon = jc.b_2.A(R.drawable.ic_shield, 0, composer)
            val iconSize = 14f
            val shieldModifier = n1_2.g(root, iconSize)
            val shieldTint = i8.a_2.q(R.color.white, composer)
            n_2.c(shieldIcon, null, shieldModifier, null, null, 0.0f, b2.l_2(5, shieldTint), composer, 440, 56)
            val secureTitle = o_2.J(R.string.pro_screen2_secure_gp_title, composer)
            val secureColor = i8.a_2.q(R.color.white, composer)
            val secureWeight = k_2.g
            y4_2.b(secureTitle, null, secureColor, u7.s_2.z(12), secureWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0,
                262058)
            // Pairs with the secure row's h0. The legal column follows inside the footer.
            composer.q(true)
            val legalPolicy = r_2.a(columnTop, start, composer, 0)
            val legalKeyHash = composer.T.hashCode()
            val legalLocals = composer.m()
            val legalMaterialized = u1.a_2.c(composer, root)
            composer.h0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.r0()
            }
            s_2.G(composer, legalPolicy, setMeasurePolicy)
            s_2.G(composer, legalLocals, setLocals)
            w.r_2.i(legalKeyHash, composer, setKeyHash, composer, applyKeyHash)
            s_2.G(composer, legalMaterialized, setModifier)
            val restoreTitle = o_2.J(R.string.premium_restore_gp_title, composer)
            // The restore text is white scaled by b2.t_2.b(0.85f, …), reuses textWeight from the
            // header, and gets line height 12 alongside size 10.
            val restoreTitleColor = b2.t_2.b(0.85f, i8.a_2.q(R.color.white, composer))
            val restoreTitleSize = u7.s_2.z(10)
            val restoreLineHeight = u7.s_2.z(12)
            y4_2.b(restoreTitle, null, restoreTitleColor, restoreTitleSize, textWeight, null, 0L, null, q3.k_2.a(), restoreLineHeight, 0, false, 7, 0, null, composer, 1597440, 24624,
                242602)
            val privacyName1 = o_2.J(R.string.privacy_name1, composer)
            val privacyName2 = o_2.J(R.string.privacy_name2, composer)
            // The privacy lambda is rebuilt and passed to composer.o0 only when
            // composer.i(context) is true or composer.Q() returned f1.l_2.a. Otherwise the object
            // from composer.Q() is reused as is.
            val contextChanged = composer.i(context)
            var onPrivacyClick: Any? = composer.Q()
            val empty = f1.l_2.a
            // The comparison with f1.l_2.a uses reference identity (===), not equals.
            if (contextChanged || onPrivacyClick === empty) {
                onPrivacyClick = { onClickPrivacy(context) }
                composer.o0(onPrivacyClick)
            }
            // The cast assumes composer.Q() returned a () -> Unit. Any other stored type throws
            // ClassCastException here.
            val privacyClickable = n_2.n(root, false, null, onPrivacyClick as () -> Unit, 15)
            val privacyPolicy = i1_2.a(rowStart, top, composer, 0)
            val privacyKeyHash = composer.T.hashCode()
            val privacyLocals = composer.m()
            val privacyMaterialized = u1.a_2.c(composer, privacyClickable)
            composer.h0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.r0()
            }
            s_2.G(composer, privacyPolicy, setMeasurePolicy)
            s_2.G(composer, privacyLocals, setLocals)
            w.r_2.i(privacyKeyHash, composer, setKeyHash, composer, applyKeyHash)
            s_2.G(composer, privacyMaterialized, setModifier)
            val privacyTextModifier = n1_2.c(root, 1.0f)
            // w.r_2.f receives both privacy names with " | " between them. The click is attached
            // to the whole row through privacyClickable, not to the text.
            val privacyText = w.r_2.f(privacyName1, " | ", privacyName2)
            val privacySize = u7.s_2.z(10)
            val privacyColor = i8.a_2.q(R.color.pro_screen2_6month_main, composer)
            val privacyAlign = q3.k_2.a()
            y4_2.b(privacyText, privacyTextModifier, privacyColor, privacySize, null, null, 0L, q3.l_2.c, privacyAlign, 0L, 0, false, 0, 0, null, composer, 805330992, 0, 260584)
            // These two calls pair with the privacy row and then with the legal column.
            composer.q(true)
            composer.q(true)
            // Built from the inside out: gap12 through c0.c_2.v, a clip with i0.e_2.b(8f), a white
            // fill at 0.2, then gap10 and gap8 through two c0.c_2.t calls.
            val restoreModifier = c0.c_2.t(c0.c_2.t(n_2.f(y1.g_2.b(c0.c_2.v(root, 0.0f, gap12, 0.0f, 0.0f, 13), i0.e_2.b(gap8)),
                b2.t_2.b(0.2f, i8.a_2.q(R.color.white, composer)), rectangle), gap10, 0.0f, 2), 0.0f, gap8, 1)
            // The Boolean or does not short-circuit, so both composer.i calls run on every pass in
            // this order. A new lambda is stored when either returns true or when composer.Q()
            // returns f1.l_2.a.
            val restoreKeysChanged = composer.i(billingViewModel) or composer.i(context)
            var onRestoreClick: Any? = composer.Q()
            if (restoreKeysChanged || onRestoreClick === empty) {
                // The lambda captures billingViewModel and context. A change to either key
                // replaces it, so the restore call never uses an outdated pair.
                onRestoreClick = { billingViewModel.restorePurchases(context) }
                composer.o0(onRestoreClick)
            }
            val restoreClickable = n_2.n(restoreModifier, false, null, onRestoreClick as () -> Unit, 15)
            val restorePolicy = i1_2.a(rowStart, top, composer, 0)
            val restoreKeyHash = composer.T.hashCode()
            val restoreLocals = composer.m()
            val restoreMaterialized = u1.a_2.c(composer, restoreClickable)
            composer.h0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.r0()
            }
            s_2.G(composer, restorePolicy, setMeasurePolicy)
            s_2.G(composer, restoreLocals, setLocals)
            w.r_2.i(restoreKeyHash, composer, setKeyHash, composer, applyKeyHash)
            s_2.G(composer, restoreMaterialized, setModifier)
            val restoreRowPolicy = i1_2.a(i.g(gap8), centerVertically, composer, 54)
            val restoreRowKeyHash = composer.T.hashCode()
            val restoreRowLocals = composer.m()
            val restoreRowMaterialized = u1.a_2.c(composer, root)
            composer.h0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.r0()
            }
            s_2.G(composer, restoreRowPolicy, setMeasurePolicy)
            s_2.G(composer, restoreRowLocals, setLocals)
            w.r_2.i(restoreRowKeyHash, composer, setKeyHash, composer, applyKeyHash)
            s_2.G(composer, restoreRowMaterialized, setModifier)
            val restoreIcon = jc.b_2.A(R.drawable.ic_restore, 0, composer)
            val restoreIconModifier = n1_2.g(root, iconSize)
            val restoreTint = i8.a_2.q(R.color.white, composer)
            n_2.c(restoreIcon, null, restoreIconModifier, null, null, 0.0f, b2.l_2(5, restoreTint), composer, 440, 56)
            y4_2.b(o_2.J(R.string.premium_restore_btn, composer), null, i8.a_2.q(R.color.white, composer), u7.s_2.z(12), k_2.f,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058)
            // These four q(true) calls pair, in order, with the h0 of the restore row, the restore
            // box, the footer and the inner column. e6.d_2.u then receives composer and three true
            // flags.
            composer.q(true)
            composer.q(true)
            composer.q(true)
            composer.q(true)
            e6.d_2.u(composer, true, true, true)
        } else {
            // Taken when composer.T returns false. No child card method is called on this path.
            composer.W()
        }
        // As in showGoProPage, a non-null scope receives a lambda that passes all eleven arguments
        // back with changed or 1. click12Month is re-checked on that run.
        val scope = composer.u()
        if (scope != null) {
            scope.d = { nextComposer: q_2, _: Int ->
                showPurchaseOptionsNamed(context, billingViewModel, color, idMonth1, idMonth12, priceLifetime, price1Month, price12Month,
                    clickLifetime, click1Month, click12Month, nextComposer, changed or 1)
            }
        }
    }

    // Value supplied for this instance's kind.
    @Override
    override fun zza(): Any {
        // Kinds 6 to 28 each map to one static call from the measurement package. Kinds 10, 17,
        // 19, 20, 23 and 26 convert the result with toInt() before it is returned as Any. Any
        // other kind, including the 4 used for the card calls, returns zzok.zzb().
        when (kind) {
            6 -> return zzns.zza()
            7 -> return zzpn.zzb()
            8 -> return zzpt.zza()
            9 -> return zzov.zzc()
            10 -> return zzng.zzai().toInt()
            11 -> return zzoq.zza()
            12 -> return zzqf.zza()
            13 -> return zzng.zzau()
            14 -> return zznm.zzc()
            15 -> return zzng.zzx()
            16 -> return zzng.zzap()
            17 -> return zzng.zzm().toInt()
            18 -> return zzph.zze()
            19 -> return zzng.zzl().toInt()
            20 -> return zzng.zzc().toInt()
            21 -> return zzng.zzas()
            22 -> return zzng.zzf()
            23 -> return zzng.zzp().toInt()
            24 -> return zzng.zzbd()
            25 -> return zzpc.zza()
            26 -> return zznl.zza().toInt()
            27 -> return zzpu.zzc()
            28 -> return zzpu.zzf()
            else -> return zzok.zzb()
        }
    }

    companion object {
        // Start and end offsets are packed as two float bit patterns in one long.
        @JvmStatic
        fun horizontalBrush(colors: List<b2.t_2>): e0_2 {
            // Each offset long holds x's float bits in the high 32 bits and y's in the low 32
            // bits. The and 0xffffffffL stops a negative y bit pattern from sign-extending over x.
            // The start point is (0, 0), which packs to 0L.
            val startOffset = (java.lang.Float.floatToRawIntBits(0.0f).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(0.0f).toLong() and 0xffffffffL)
            // The end point is (+infinity, 0): the bits 0x7f800000 shifted up give
            // 0x7f80000000000000, so start and end differ only in x.
            val endOffset = (java.lang.Float.floatToRawIntBits(Float.POSITIVE_INFINITY).toLong() shl 32) or
                (java.lang.Float.floatToRawIntBits(0.0f).toLong() and 0xffffffffL)
            // colors is passed through as given. Its size is not checked here.
            return e0_2(colors, startOffset, endOffset)
        }

        @JvmStatic
        fun verticalBrush(colors: List<b2.t_2>): e0_2 {
            val startOffset = (java.lang.Float.floatToRawIntBits(0.0f).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(0.0f).toLong() and 0xffffffffL)
            // Same packing with infinity in the low half: the end point is (0, +infinity), packed
            // as 0x000000007f800000. This brush differs from horizontalBrush only in which half
            // carries the infinity.
            val endOffset = (java.lang.Float.floatToRawIntBits(0.0f).toLong() shl 32) or
                (java.lang.Float.floatToRawIntBits(Float.POSITIVE_INFINITY).toLong() and 0xffffffffL)
            return e0_2(colors, startOffset, endOffset)
        }
    }
}
