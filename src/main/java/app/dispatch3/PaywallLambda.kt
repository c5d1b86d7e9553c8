/*
 * Routes one two-argument invoke call to one of fifteen private bodies, chosen by the kind value
 * fixed at construction. The owner and argument fields carry the captured inputs, and each body
 * casts them to its own types. Most bodies cast p1 to an f1.q_2, forward everything to one
 * section, screen or widget call, and return gf.o_2.a. Two large bodies assemble a paywall: they
 * keep dialog state and an error effect in the composer, pick an item list by screen key, draw it,
 * and show a message dialog when the stored flag is true. The text context menu body instead fills
 * a menu builder from a cached text classification and default items.
 */
@file:Suppress("UNCHECKED_CAST")

package app.dispatch3

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.view.textclassifier.TextClassification
import app.academy.ui.b5_2
import defaultpaywall.DefaultPaywallItems
import f1.s_2
import f1.w0
import groupbscreen.LocalPaywallScreen
import garsafen.lorrovel.academia.ui.PropertySetup.PropertySetupActivity
import garsafen.lorrovel.ui.MyPaywall.Paywall.Paywall
import garsafen.lorrovel.ui.MyPaywall.Paywall_GroupB_Local.Paywall_GroupB_Local
import offer.OfferSection
import paywalldialog.PaywallDialog
import paywalleffects.PaywallEffects
import paywallmodel.PaywallViewModel
import paywallscreen.PaywallScreen
import plan.PlanSection
import promo.PromoSection
import propertysetup.PropertySetupScreen
import propertysetupstate.PropertySetupState
import themes.ThemeProvider
import widgets.PaywallWidgets

/**
 * Shared two-argument lambda; [kind] selects which body runs.
 */
class PaywallLambda(val kind: Int, val owner: Any?, val argument: Any?) : wf.e_2<Any?, Any?, Any?> {

    // The third argument is not used.
    constructor(owner: Any?, argument: Any?, ignored: Int, kind: Int) : this(kind, owner, argument)

    /**
     * Dispatch depends on kind alone. Values 0 through 13 each select one body, and every other
     * value, negative or above 13, falls through to restartContent, so a new body needs its own
     * explicit case before else. Each body casts owner, argument and p1, and some also cast p2,
     * without checking first. A kind paired with captures of the wrong types therefore throws
     * ClassCastException. The creator has to match each kind with the owner and argument types its
     * body expects.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> drawableContent(p1, p2)
            1 -> promoAction(p1, p2)
            2 -> promoBody(p1, p2)
            // Kinds 3 and 4 both end in PropertySetupScreen.Content. Kind 3 first asks the
            // composer whether to draw and passes 0 as the last argument. Kind 4 calls it
            // unconditionally with s_2.J(1).
            3 -> propertySetupContent(p1, p2)
            4 -> propertySetupRestart(p1, p2)
            5 -> purchaseFooter(p1, p2)
            6 -> offerAction(p1, p2)
            7 -> offerBody(p1, p2)
            8 -> planList(p1, p2)
            9 -> planAction(p1, p2)
            10 -> screenContainer(p1, p2)
            11 -> textContextMenu(p1, p2)
            // Kinds 12 and 13 have the same structure. They differ in owner class, price getters,
            // callback factory, default item factory, target screen and a few integer arguments,
            // so compare both bodies when changing either.
            12 -> paywallContent(p1, p2)
            13 -> groupBLocalPaywallContent(p1, p2)
            else -> restartContent(p1, p2)
        }
    }

    /**
     * Casts owner to o0.p_2 and argument to Drawable, then calls image.a with the composer from p1
     * and s_2.J(49). Only this body and screenContainer pass 49 to s_2.J; every other forwarding
     * body passes 1. p2 is not read.
     */
    private fun drawableContent(p1: Any?, p2: Any?): Any {
        val image = owner as o0.p_2
        val drawable = argument as Drawable
        val composer = p1 as f1.q_2
        image.a(drawable, composer, s_2.J(49))
        return gf.o_2.a
    }

    /**
     * Kinds 1 and 2 share the PromoSection owner but capture different arguments: kind 1 expects a
     * wf.a_2 callback and kind 2 a Context. Swapping the kinds at creation would fail at the
     * argument cast.
     */
    private fun promoAction(p1: Any?, p2: Any?): Any {
        val section = owner as PromoSection
        val onClick = argument as wf.a_2<Any?>
        val composer = p1 as f1.q_2
        section.ActionButton(onClick, composer, s_2.J(1))
        return gf.o_2.a
    }

    /**
     * Draws PromoSection.Body with the captured Context. As in every body that only forwards, p2
     * is ignored.
     */
    private fun promoBody(p1: Any?, p2: Any?): Any {
        val section = owner as PromoSection
        val context = argument as Context
        val composer = p1 as f1.q_2
        section.Body(context, composer, s_2.J(1))
        return gf.o_2.a
    }

    /**
     * Unlike the plain forwarding bodies, this one reads p2 as an Int and passes two values
     * derived from it to composer.T: changed and 1, and whether changed and 3 differs from 2. For
     * changed = 2 the second value is false; for 0, 1 or 3 it is true. The screen is drawn, with 0
     * as its last argument, only when T returns true; otherwise W is called and nothing is drawn.
     */
    private fun propertySetupContent(p1: Any?, p2: Any?): Any {
        val activity = owner as PropertySetupActivity
        val state = argument as PropertySetupState
        val composer = p1 as f1.q_2
        val changed = p2 as Int
        if (composer.T(changed and 1, (changed and 3) != 2)) {
            PropertySetupScreen.Content(activity, state, composer, 0)
        } else {
            composer.W()
        }
        return gf.o_2.a
    }

    /**
     * Draws the same PropertySetupScreen.Content as kind 3, but with a plain Context owner instead
     * of PropertySetupActivity. It has no composer check and passes s_2.J(1) instead of 0.
     */
    private fun propertySetupRestart(p1: Any?, p2: Any?): Any {
        val context = owner as Context
        val state = argument as PropertySetupState
        val composer = p1 as f1.q_2
        PropertySetupScreen.Content(context, state, composer, s_2.J(1))
        return gf.o_2.a
    }

    /**
     * Here the owner is the Context and the view model travels in argument. Both go straight to
     * PaywallWidgets.PurchaseFooter in that order, followed by the composer and s_2.J(1).
     */
    private fun purchaseFooter(p1: Any?, p2: Any?): Any {
        val context = owner as Context
        val viewModel = argument as PaywallViewModel
        val composer = p1 as f1.q_2
        PaywallWidgets.PurchaseFooter(context, viewModel, composer, s_2.J(1))
        return gf.o_2.a
    }

    /**
     * Mirrors promoAction for an OfferSection owner. The captured wf.a_2 is handed to ActionButton
     * unchanged.
     */
    private fun offerAction(p1: Any?, p2: Any?): Any {
        val section = owner as OfferSection
        val onClick = argument as wf.a_2<Any?>
        val composer = p1 as f1.q_2
        section.ActionButton(onClick, composer, s_2.J(1))
        return gf.o_2.a
    }

    /**
     * Mirrors promoBody for an OfferSection owner, drawing its Body with the captured Context.
     */
    private fun offerBody(p1: Any?, p2: Any?): Any {
        val section = owner as OfferSection
        val context = argument as Context
        val composer = p1 as f1.q_2
        section.Body(context, composer, s_2.J(1))
        return gf.o_2.a
    }

    /**
     * The only PlanSection body that takes a PaywallViewModel. Plans receives the view model, the
     * composer and s_2.J(1).
     */
    private fun planList(p1: Any?, p2: Any?): Any {
        val section = owner as PlanSection
        val viewModel = argument as PaywallViewModel
        val composer = p1 as f1.q_2
        section.Plans(viewModel, composer, s_2.J(1))
        return gf.o_2.a
    }

    /**
     * Same shape as the promo and offer action bodies, with PlanSection as the owner.
     */
    private fun planAction(p1: Any?, p2: Any?): Any {
        val section = owner as PlanSection
        val onClick = argument as wf.a_2<Any?>
        val composer = p1 as f1.q_2
        section.ActionButton(onClick, composer, s_2.J(1))
        return gf.o_2.a
    }

    /**
     * Casts owner to a u1.p_2 and argument to an n1.e_2, and passes both to
     * PaywallEffects.ScreenContainer with s_2.J(49). Like drawableContent, it differs from the
     * other forwarding bodies in that constant.
     */
    private fun screenContainer(p1: Any?, p2: Any?): Any {
        val modifier = owner as u1.p_2
        val content = argument as n1.e_2
        val composer = p1 as f1.q_2
        PaywallEffects.ScreenContainer(modifier, content, composer, s_2.J(49))
        return gf.o_2.a
    }

    /**
     * Fills a text context menu in a fixed order. First comes an optional primary item from a text
     * classification, then the default items built by a6.b_2, then any further classification
     * actions, and last a call to k0.c_2.a. Here p1 is the menu builder and p2 the Context,
     * whereas every other body treats p1 as a composer.
     */
    private fun textContextMenu(p1: Any?, p2: Any?): Any {
        val manager = owner as u0.q0_2
        val scope = argument as hg.d0_2
        val menuBuilder = p1 as l0.a_2
        val context = p2 as Context
        // editable and annotatedText come from manager.j() and manager.m(). When m() returns null,
        // text is null, which rules out the classification path and also the trailing k0.c_2.a
        // call in the fallback branch.
        val editable = manager.j()
        val annotatedText = manager.m()
        var classification: TextClassification? = null
        val text: String? = if (annotatedText != null) annotatedText.b else null
        // selection is manager.v. When it is null, no range is built and the menu ends up with
        // default items only.
        val selection = manager.v
        val transformedRange: f3.l0_2? = if (selection != null) {
            // The selection packs two Int offsets into one Long: the upper 32 bits hold one and
            // the lower 32 bits the other. For packed = (5L shl 32) or 9L, the shift gives 5 and
            // masking with 0xffffffffL gives 9.
            val packed = selection.a
            val offsetMapping = manager.b
            // Each offset goes through manager.b before f3.d0_2.b joins the pair and f3.l0_2 wraps
            // the result. The range used below is therefore in mapped offsets, not raw selection
            // offsets.
            val mapped = f3.d0_2.b(
                offsetMapping.b((packed shr 32).toInt()),
                offsetMapping.b((packed and 0xffffffffL).toInt())
            )
            f3.l0_2(mapped)
        } else {
            null
        }
        // classifier is read once. The check below that it is a u0.m_2 smart-casts it so that its
        // h, e and g members can be read.
        val classifier = manager.i_2
        // defaultItems is built before the branch, and on every path below it is invoked exactly
        // once. Only its position among the other items changes.
        val defaultItems = a6.b_2(manager, scope, context, 19)
        // The classification path needs API 28 or higher, where TextClassification.getActions
        // exists. It also needs non-null text and range and a classifier that is a u0.m_2. If any
        // of these fails, the else branch runs instead.
        if (Build.VERSION.SDK_INT >= 28 && text != null && transformedRange != null && classifier != null && classifier is u0.m_2) {
            val range = transformedRange.a
            val host = classifier.h
            val pending = classifier.e
            // The cached classification is consulted only when pending.f() returns true, and
            // pending.a(null) is called right after the read. When f() returns false,
            // classification stays null and this pass adds only the defaults, whatever
            // classifier.g holds.
            if (pending.f()) {
                // A cached entry is used only when its stored range matches the current range
                // according to f3.l0_2.b and its stored text equals the current text. An entry
                // saved for a different selection or text gives null.
                val cached = classifier.g.value as u0.h0_2?
                classification = if (cached != null && f3.l0_2.b(range, cached.b) && text == cached.a) cached.c else null
                pending.a(null)
            }
            // With no usable classification, the menu still gets the defaults and the k0.c_2.a
            // call after this if.
            if (classification == null) {
                defaultItems.invoke(menuBuilder)
            } else {
                // When the classification has actions, action 0 becomes the primary item and is
                // added ahead of the defaults.
                if (!classification.actions.isEmpty()) {
                    menuBuilder.a.a(m0.h_2(host, classification, 0))
                } else if ((classification.icon != null || !TextUtils.isEmpty(classification.label)) &&
                    (classification.intent != null || classification.onClickListener != null)
                ) {
                    // With no actions, one item with index -1 is added only if the classification
                    // has an icon or a non-empty label, and also an intent or a click listener.
                    // TextUtils.isEmpty treats a null label as empty. If either condition fails,
                    // nothing comes before the defaults.
                    menuBuilder.a.a(m0.h_2(host, classification, -1))
                }
                // The defaults always go after the primary item and before any extra actions,
                // whichever of the two cases above ran.
                defaultItems.invoke(menuBuilder)
                val actions = classification.actions
                val size = actions.size
                // For three actions, this loop adds indices 1 and 2; index 0 was added before the
                // defaults. With zero or one action the loop adds nothing.
                for (index in 0 until size) {
                    // The first action is already shown as the primary item.
                    if (index > 0) {
                        menuBuilder.a.a(m0.h_2(host, classification, index))
                    }
                }
            }
            // On this path k0.c_2.a runs even when no classification was found, because text and
            // range are already known to be non-null here.
            k0.c_2.a(menuBuilder, context, editable, text, transformedRange.a)
        } else {
            defaultItems.invoke(menuBuilder)
            // The fallback still calls k0.c_2.a, but only when text and range both exist. Below
            // API 28, or without a u0.m_2 classifier, the menu is therefore the defaults followed
            // by this call.
            if (text != null && transformedRange != null) {
                k0.c_2.a(menuBuilder, context, editable, text, transformedRange.a)
            }
        }
        return gf.o_2.a
    }

    /**
     * Draws the paywall for a Paywall owner and the screen key held in argument, with p1 as the
     * composer and p2 as the bits checked the same way as in propertySetupContent. After the
     * check, the order is: the stored dialog flag and message, the pending-error effect, one when
     * branch that builds the list for the key, PaywallScreen.Content with that list, and the
     * message dialog when the flag is true.
     */
    private fun paywallContent(p1: Any?, p2: Any?): Any {
        val paywall = owner as Paywall
        // firebaseScreenId is read before the check and passed, together with screenKey, to every
        // item factory and default list builder below.
        val firebaseScreenId = paywall.firebaseScreenId
        val screenKey = argument as String
        val composer = p1 as f1.q_2
        val changed = p2 as Int
        if (composer.T(changed and 1, (changed and 3) != 2)) {
            // The value returned by Q is kept unless it is identical to f1.l_2.a. In that case
            // s_2.z(false) builds a replacement, which is handed to o0. The same pattern recurs
            // below. Values guarded only by the identity test are built just when nothing is
            // stored. Values also guarded by composer.i or composer.g are rebuilt whenever those
            // calls return true.
            var showDialogValue = composer.Q()
            // empty is compared with ===, not equals, so only that exact object leads to a
            // rebuild.
            val empty = f1.l_2.a
            if (showDialogValue === empty) {
                showDialogValue = s_2.z(false)
                composer.o0(showDialogValue)
            }
            // The cast to w0<Boolean> is unchecked, which the file-level suppression allows.
            // showDialog.value decides later whether the dialog is drawn.
            val showDialog = showDialogValue as w0<Boolean>
            // message is stored the same way. The same holder object goes to h0.g_2 for the error
            // effect and to a6.b_2 for the confirm callback, so both work on one holder.
            var messageValue = composer.Q()
            if (messageValue === empty) {
                messageValue = s_2.z("")
                composer.o0(messageValue)
            }
            val message = messageValue as w0<String>
            // pendingError wraps the view model's pendingError through bj.a_2.S. Its current
            // value, read as a nullable String, is passed to s_2.f alongside the effect.
            val pendingError = bj.a_2.S(paywall.getViewModel().pendingError, composer)
            val localContext = v2.n0_2.b
            // context is read from composer.k with v2.n0_2.b. Each custom branch reads the same
            // local again as screenContext.
            val context = composer.k(localContext) as Context
            val errorValue = pendingError.value as String?
            val keysChanged = composer.g(pendingError) or composer.i(context) or composer.i(paywall)
            // keysChanged joins three checks with or, which in Kotlin evaluates every operand, so
            // g and both i calls run on every pass even when an earlier one already returned true.
            // Changing it to || would skip the later calls. The effect is rebuilt when any check
            // is true or nothing is stored yet.
            var effect = composer.Q()
            if (keysChanged || effect === empty) {
                // The trailing 1 is what this body passes to h0.g_2. The group B body passes 2
                // with otherwise matching arguments.
                effect = h0.g_2(pendingError, context, paywall, message, showDialog, null, 1)
                composer.o0(effect)
            }
            // s_2.f receives the composer, the current error text and the effect, in that order.
            // It runs after o0 has stored a rebuilt effect, so the stored object and the passed
            // object are the same.
            s_2.f(composer, errorValue, effect as wf.e_2<Any?, Any?, Any?>)
            // viewModel is fetched again here, and every branch below takes prices, effects and
            // default items from this instance.
            val viewModel = paywall.getViewModel()
            val list: List<*>
            // Each branch opens with d0 and its own constant, ends with q(false), and assigns list
            // exactly once; a new branch has to keep that shape. Because list is a val and the
            // when has an else, the compiler rejects a branch that leaves it unassigned. pw_guide,
            // pw_read and any other key without its own branch get their list from
            // DefaultPaywallItems.items. The eleven remaining keys build a custom list.
            when (screenKey) {
                "pw_search" -> {
                    // pw_search uses uk.b_2 index 7 and variant number 2 for header, offers,
                    // footer note and purchase. Its fixed items are bm.b_2.a to g, so the list has
                    // 11 entries.
                    composer.d0(913088292)
                    // The callback from uk.b_2 is rebuilt when composer.i(paywall) returns true or
                    // nothing is stored. ProActivationEffect then receives it together with the
                    // view model and 0.
                    val paywallChanged = composer.i(paywall)
                    var remembered = composer.Q()
                    if (paywallChanged || remembered === empty) {
                        remembered = uk.b_2(paywall, 7)
                        composer.o0(remembered)
                    }
                    val onProActivated = remembered as wf.a_2<Any?>
                    PaywallEffects.ProActivationEffect(viewModel, onProActivated, composer, 0)
                    // The prices are read in the order yearly, monthly, weekly, lifetime. am.d_2
                    // takes them as monthly, weekly, lifetime, yearly, and am.f_2 as yearly,
                    // monthly, lifetime, with no weekly price. Keep these positions when editing
                    // any branch.
                    val yearlyPrice = viewModel.yearlyPrice(composer)
                    val monthlyPrice = viewModel.monthlyPrice(composer)
                    val weeklyPrice = viewModel.weeklyPrice(composer)
                    val lifetimePrice = viewModel.lifetimePrice(composer)
                    // theme comes from ThemeProvider.current(). Its accent is resolved once into
                    // accentColor, which the offers, footer note and purchase lambdas share.
                    val theme = ThemeProvider.current()
                    val accentColor = PaywallWidgets.resolveColor(theme.accent, composer)
                    val screenContext = composer.k(localContext) as Context
                    // Each n1.f_2.d call receives its own integer constant, a lambda and the
                    // composer. Within a branch, am.b_2, am.d_2, am.e_2 and am.f_2 all receive the
                    // same variant number as their last argument, here 2.
                    val header = n1.f_2.d(217435010, am.b_2(theme, 2), composer)
                    val offers = n1.f_2.d(
                        -190588605,
                        am.d_2(accentColor, monthlyPrice, weeklyPrice, lifetimePrice, yearlyPrice, firebaseScreenId, screenKey, viewModel, screenContext, 2),
                        composer
                    )
                    // am.e_2 takes the variant number first and the accent second, the reverse of
                    // the order used by am.b_2 and am.d_2.
                    val footerNote = n1.f_2.d(840189771, am.e_2(2, accentColor), composer)
                    val purchase = n1.f_2.d(
                        -1019031541,
                        am.f_2(screenContext, viewModel, accentColor, yearlyPrice, monthlyPrice, lifetimePrice, firebaseScreenId, screenKey, 2),
                        composer
                    )
                    // v9.e_2.v turns the array into the list in the order header, offers, fixed
                    // items, footer note, purchase. PaywallScreen.Content receives the entries in
                    // that order.
                    list = v9.e_2.v(
                        arrayOf<wf.e_2<*, *, *>>(
                            header, offers, bm.b_2.a, bm.b_2.b, bm.b_2.c, bm.b_2.d,
                            bm.b_2.e, bm.b_2.f, bm.b_2.g, footerNote, purchase
                        )
                    )
                    // Closes the group opened by d0(913088292) at the top of this branch.
                    composer.q(false)
                }
                "pw_guide" -> {
                    // pw_guide has no ProActivationEffect and no price reads. Its uk.b_2 callback
                    // with index 13 goes straight to DefaultPaywallItems.items, which supplies the
                    // whole list.
                    composer.d0(913104452)
                    val paywallChanged = composer.i(paywall)
                    var remembered = composer.Q()
                    if (paywallChanged || remembered === empty) {
                        remembered = uk.b_2(paywall, 13)
                        composer.o0(remembered)
                    }
                    list = DefaultPaywallItems.items(viewModel, screenKey, firebaseScreenId, remembered as wf.a_2<Any?>, composer)
                    composer.q(false)
                }
                "pw_react" -> {
                    // pw_react uses uk.b_2 index 2 and variant 0. It has eight fixed items,
                    // am.a_2.a to h, so its list has 12 entries, one more than pw_search.
                    composer.d0(913067972)
                    val paywallChanged = composer.i(paywall)
                    var remembered = composer.Q()
                    if (paywallChanged || remembered === empty) {
                        remembered = uk.b_2(paywall, 2)
                        composer.o0(remembered)
                    }
                    val onProActivated = remembered as wf.a_2<Any?>
                    PaywallEffects.ProActivationEffect(viewModel, onProActivated, composer, 0)
                    // Same price order and argument positions as pw_search. Only the variant
                    // number and the fixed items differ.
                    val yearlyPrice = viewModel.yearlyPrice(composer)
                    val monthlyPrice = viewModel.monthlyPrice(composer)
                    val weeklyPrice = viewModel.weeklyPrice(composer)
                    val lifetimePrice = viewModel.lifetimePrice(composer)
                    val theme = ThemeProvider.current()
                    val accentColor = PaywallWidgets.resolveColor(theme.accent, composer)
                    val screenContext = composer.k(localContext) as Context
                    // Variant 0 is passed to all four am factories in this branch, including
                    // am.b_2 for the header.
                    val header = n1.f_2.d(-2043409927, am.b_2(theme, 0), composer)
                    val offers = n1.f_2.d(
                        -1740522536,
                        am.d_2(accentColor, monthlyPrice, weeklyPrice, lifetimePrice, yearlyPrice, firebaseScreenId, screenKey, viewModel, screenContext, 0),
                        composer
                    )
                    val footerNote = n1.f_2.d(1769699856, am.e_2(0, accentColor), composer)
                    val purchase = n1.f_2.d(
                        2072587247,
                        am.f_2(screenContext, viewModel, accentColor, yearlyPrice, monthlyPrice, lifetimePrice, firebaseScreenId, screenKey, 0),
                        composer
                    )
                    list = v9.e_2.v(
                        arrayOf<wf.e_2<*, *, *>>(
                            header, offers, am.a_2.a, am.a_2.b, am.a_2.c, am.a_2.d,
                            am.a_2.e, am.a_2.f, am.a_2.g, am.a_2.h, footerNote, purchase
                        )
                    )
                    composer.q(false)
                }
                "pw_table" -> {
                    // pw_table uses uk.b_2 index 6 and variant 4, with fixed items cm.a_2.a to g,
                    // giving 11 entries.
                    composer.d0(913084196)
                    val paywallChanged = composer.i(paywall)
                    var remembered = composer.Q()
                    if (paywallChanged || remembered === empty) {
                        remembered = uk.b_2(paywall, 6)
                        composer.o0(remembered)
                    }
                    val onProActivated = remembered as wf.a_2<Any?>
                    PaywallEffects.ProActivationEffect(viewModel, onProActivated, composer, 0)
                    val yearlyPrice = viewModel.yearlyPrice(composer)
                    val monthlyPrice = viewModel.monthlyPrice(composer)
                    val weeklyPrice = viewModel.weeklyPrice(composer)
                    val lifetimePrice = viewModel.lifetimePrice(composer)
                    val theme = ThemeProvider.current()
                    val accentColor = PaywallWidgets.resolveColor(theme.accent, composer)
                    val screenContext = composer.k(localContext) as Context
                    // Header, offers, footer note and purchase here all receive variant 4.
                    val header = n1.f_2.d(-1185400289, am.b_2(theme, 4), composer)
                    val offers = n1.f_2.d(
                        -1593423904,
                        am.d_2(accentColor, monthlyPrice, weeklyPrice, lifetimePrice, yearlyPrice, firebaseScreenId, screenKey, viewModel, screenContext, 4),
                        composer
                    )
                    val footerNote = n1.f_2.d(-562645528, am.e_2(4, accentColor), composer)
                    val purchase = n1.f_2.d(
                        1873100456,
                        am.f_2(screenContext, viewModel, accentColor, yearlyPrice, monthlyPrice, lifetimePrice, firebaseScreenId, screenKey, 4),
                        composer
                    )
                    list = v9.e_2.v(
                        arrayOf<wf.e_2<*, *, *>>(
                            header, offers, cm.a_2.a, cm.a_2.b, cm.a_2.c, cm.a_2.d,
                            cm.a_2.e, cm.a_2.f, cm.a_2.g, footerNote, purchase
                        )
                    )
                    composer.q(false)
                }
                "pw_diction" -> {
                    // pw_diction uses uk.b_2 index 1 and variant 12, with eight fixed items
                    // ul.a_2.a to h, giving 12 entries.
                    composer.d0(913063908)
                    val paywallChanged = composer.i(paywall)
                    var remembered = composer.Q()
                    if (paywallChanged || remembered === empty) {
                        remembered = uk.b_2(paywall, 1)
                        composer.o0(remembered)
                    }
                    val onProActivated = remembered as wf.a_2<Any?>
                    PaywallEffects.ProActivationEffect(viewModel, onProActivated, composer, 0)
                    val yearlyPrice = viewModel.yearlyPrice(composer)
                    val monthlyPrice = viewModel.monthlyPrice(composer)
                    val weeklyPrice = viewModel.weeklyPrice(composer)
                    val lifetimePrice = viewModel.lifetimePrice(composer)
                    val theme = ThemeProvider.current()
                    val accentColor = PaywallWidgets.resolveColor(theme.accent, composer)
                    val screenContext = composer.k(localContext) as Context
                    // Variant 12 is passed to all four am factories in this branch.
                    val header = n1.f_2.d(2011321220, am.b_2(theme, 12), composer)
                    val offers = n1.f_2.d(
                        1337254435,
                        am.d_2(accentColor, monthlyPrice, weeklyPrice, lifetimePrice, yearlyPrice, firebaseScreenId, screenKey, viewModel, screenContext, 12),
                        composer
                    )
                    val footerNote = n1.f_2.d(75830875, am.e_2(12, accentColor), composer)
                    val purchase = n1.f_2.d(
                        -598235910,
                        am.f_2(screenContext, viewModel, accentColor, yearlyPrice, monthlyPrice, lifetimePrice, firebaseScreenId, screenKey, 12),
                        composer
                    )
                    list = v9.e_2.v(
                        arrayOf<wf.e_2<*, *, *>>(
                            header, offers, ul.a_2.a, ul.a_2.b, ul.a_2.c, ul.a_2.d,
                            ul.a_2.e, ul.a_2.f, ul.a_2.g, ul.a_2.h, footerNote, purchase
                        )
                    )
                    composer.q(false)
                }
                "pw_pdf" -> {
                    // pw_pdf uses uk.b_2 index 12 and variant 6, with fixed items dm.b_2.a to h,
                    // giving 12 entries. dm.b_2 also supplies the pw_vs items, from a separate
                    // range of its members.
                    composer.d0(913100228)
                    val paywallChanged = composer.i(paywall)
                    var remembered = composer.Q()
                    if (paywallChanged || remembered === empty) {
                        remembered = uk.b_2(paywall, 12)
                        composer.o0(remembered)
                    }
                    val onProActivated = remembered as wf.a_2<Any?>
                    PaywallEffects.ProActivationEffect(viewModel, onProActivated, composer, 0)
                    val yearlyPrice = viewModel.yearlyPrice(composer)
                    val monthlyPrice = viewModel.monthlyPrice(composer)
                    val weeklyPrice = viewModel.weeklyPrice(composer)
                    val lifetimePrice = viewModel.lifetimePrice(composer)
                    val theme = ThemeProvider.current()
                    val accentColor = PaywallWidgets.resolveColor(theme.accent, composer)
                    val screenContext = composer.k(localContext) as Context
                    // All four am factories here receive variant 6.
                    val header = n1.f_2.d(1126783809, am.b_2(theme, 6), composer)
                    val offers = n1.f_2.d(
                        -975669694,
                        am.d_2(accentColor, monthlyPrice, weeklyPrice, lifetimePrice, yearlyPrice, firebaseScreenId, screenKey, viewModel, screenContext, 6),
                        composer
                    )
                    val footerNote = n1.f_2.d(-1431320822, am.e_2(6, accentColor), composer)
                    val purchase = n1.f_2.d(
                        761192971,
                        am.f_2(screenContext, viewModel, accentColor, yearlyPrice, monthlyPrice, lifetimePrice, firebaseScreenId, screenKey, 6),
                        composer
                    )
                    list = v9.e_2.v(
                        arrayOf<wf.e_2<*, *, *>>(
                            header, offers, dm.b_2.a, dm.b_2.b, dm.b_2.c, dm.b_2.d,
                            dm.b_2.e, dm.b_2.f, dm.b_2.g, dm.b_2.h, footerNote, purchase
                        )
                    )
                    composer.q(false)
                }
                "pw_isotope" -> {
                    // pw_isotope uses uk.b_2 index 0 and variant 16, with fixed items wl.b_2.a to
                    // g, giving 11 entries.
                    composer.d0(913059684)
                    val paywallChanged = composer.i(paywall)
                    var remembered = composer.Q()
                    if (paywallChanged || remembered === empty) {
                        remembered = uk.b_2(paywall, 0)
                        composer.o0(remembered)
                    }
                    val onProActivated = remembered as wf.a_2<Any?>
                    PaywallEffects.ProActivationEffect(viewModel, onProActivated, composer, 0)
                    val yearlyPrice = viewModel.yearlyPrice(composer)
                    val monthlyPrice = viewModel.monthlyPrice(composer)
                    val weeklyPrice = viewModel.weeklyPrice(composer)
                    val lifetimePrice = viewModel.lifetimePrice(composer)
                    val theme = ThemeProvider.current()
                    val accentColor = PaywallWidgets.resolveColor(theme.accent, composer)
                    val screenContext = composer.k(localContext) as Context
                    // Variant 16 is passed to all four am factories in this branch.
                    val header = n1.f_2.d(-1097924285, am.b_2(theme, 16), composer)
                    val offers = n1.f_2.d(
                        -1771991070,
                        am.d_2(accentColor, monthlyPrice, weeklyPrice, lifetimePrice, yearlyPrice, firebaseScreenId, screenKey, viewModel, screenContext, 16),
                        composer
                    )
                    val footerNote = n1.f_2.d(1425409242, am.e_2(16, accentColor), composer)
                    val purchase = n1.f_2.d(
                        1261552666,
                        am.f_2(screenContext, viewModel, accentColor, yearlyPrice, monthlyPrice, lifetimePrice, firebaseScreenId, screenKey, 16),
                        composer
                    )
                    list = v9.e_2.v(
                        arrayOf<wf.e_2<*, *, *>>(
                            header, offers, wl.b_2.a, wl.b_2.b, wl.b_2.c, wl.b_2.d,
                            wl.b_2.e, wl.b_2.f, wl.b_2.g, footerNote, purchase
                        )
                    )
                    composer.q(false)
                }
                "pw_calc" -> {
                    // pw_calc uses uk.b_2 index 4 and variant 10, with fixed items tl.a_2.a to g,
                    // giving 11 entries.
                    composer.d0(913076068)
                    val paywallChanged = composer.i(paywall)
                    var remembered = composer.Q()
                    if (paywallChanged || remembered === empty) {
                        remembered = uk.b_2(paywall, 4)
                        composer.o0(remembered)
                    }
                    val onProActivated = remembered as wf.a_2<Any?>
                    PaywallEffects.ProActivationEffect(viewModel, onProActivated, composer, 0)
                    val yearlyPrice = viewModel.yearlyPrice(composer)
                    val monthlyPrice = viewModel.monthlyPrice(composer)
                    val weeklyPrice = viewModel.weeklyPrice(composer)
                    val lifetimePrice = viewModel.lifetimePrice(composer)
                    val theme = ThemeProvider.current()
                    val accentColor = PaywallWidgets.resolveColor(theme.accent, composer)
                    val screenContext = composer.k(localContext) as Context
                    // All four am factories here receive variant 10.
                    val header = n1.f_2.d(1745318785, am.b_2(theme, 10), composer)
                    val offers = n1.f_2.d(
                        883014624,
                        am.d_2(accentColor, monthlyPrice, weeklyPrice, lifetimePrice, yearlyPrice, firebaseScreenId, screenKey, viewModel, screenContext, 10),
                        composer
                    )
                    val footerNote = n1.f_2.d(-1720451368, am.e_2(10, accentColor), composer)
                    val purchase = n1.f_2.d(
                        -2120413672,
                        am.f_2(screenContext, viewModel, accentColor, yearlyPrice, monthlyPrice, lifetimePrice, firebaseScreenId, screenKey, 10),
                        composer
                    )
                    list = v9.e_2.v(
                        arrayOf<wf.e_2<*, *, *>>(
                            header, offers, tl.a_2.a, tl.a_2.b, tl.a_2.c, tl.a_2.d,
                            tl.a_2.e, tl.a_2.f, tl.a_2.g, footerNote, purchase
                        )
                    )
                    composer.q(false)
                }
                "pw_list" -> {
                    // pw_list uses uk.b_2 index 5 and variant 18, with fixed items xl.a_2.a to g,
                    // giving 11 entries.
                    composer.d0(913080100)
                    val paywallChanged = composer.i(paywall)
                    var remembered = composer.Q()
                    if (paywallChanged || remembered === empty) {
                        remembered = uk.b_2(paywall, 5)
                        composer.o0(remembered)
                    }
                    val onProActivated = remembered as wf.a_2<Any?>
                    PaywallEffects.ProActivationEffect(viewModel, onProActivated, composer, 0)
                    val yearlyPrice = viewModel.yearlyPrice(composer)
                    val monthlyPrice = viewModel.monthlyPrice(composer)
                    val weeklyPrice = viewModel.weeklyPrice(composer)
                    val lifetimePrice = viewModel.lifetimePrice(composer)
                    val theme = ThemeProvider.current()
                    val accentColor = PaywallWidgets.resolveColor(theme.accent, composer)
                    val screenContext = composer.k(localContext) as Context
                    // Variant 18 is passed to all four am factories in this branch.
                    val header = n1.f_2.d(2093553656, am.b_2(theme, 18), composer)
                    val offers = n1.f_2.d(
                        -1937716615,
                        am.d_2(accentColor, monthlyPrice, weeklyPrice, lifetimePrice, yearlyPrice, firebaseScreenId, screenKey, viewModel, screenContext, 18),
                        composer
                    )
                    val footerNote = n1.f_2.d(171859585, am.e_2(18, accentColor), composer)
                    val purchase = n1.f_2.d(
                        -1607305407,
                        am.f_2(screenContext, viewModel, accentColor, yearlyPrice, monthlyPrice, lifetimePrice, firebaseScreenId, screenKey, 18),
                        composer
                    )
                    list = v9.e_2.v(
                        arrayOf<wf.e_2<*, *, *>>(
                            header, offers, xl.a_2.a, xl.a_2.b, xl.a_2.c, xl.a_2.d,
                            xl.a_2.e, xl.a_2.f, xl.a_2.g, footerNote, purchase
                        )
                    )
                    composer.q(false)
                }
                "pw_note" -> {
                    // pw_note uses uk.b_2 index 3 and variant 20, with eight fixed items yl.a_2.a
                    // to h, giving 12 entries.
                    composer.d0(913072036)
                    val paywallChanged = composer.i(paywall)
                    var remembered = composer.Q()
                    if (paywallChanged || remembered === empty) {
                        remembered = uk.b_2(paywall, 3)
                        composer.o0(remembered)
                    }
                    val onProActivated = remembered as wf.a_2<Any?>
                    PaywallEffects.ProActivationEffect(viewModel, onProActivated, composer, 0)
                    val yearlyPrice = viewModel.yearlyPrice(composer)
                    val monthlyPrice = viewModel.monthlyPrice(composer)
                    val weeklyPrice = viewModel.weeklyPrice(composer)
                    val lifetimePrice = viewModel.lifetimePrice(composer)
                    val theme = ThemeProvider.current()
                    val accentColor = PaywallWidgets.resolveColor(theme.accent, composer)
                    val screenContext = composer.k(localContext) as Context
                    // All four am factories here receive variant 20.
                    val header = n1.f_2.d(1443496887, am.b_2(theme, 20), composer)
                    val offers = n1.f_2.d(
                        1746384278,
                        am.d_2(accentColor, monthlyPrice, weeklyPrice, lifetimePrice, yearlyPrice, firebaseScreenId, screenKey, viewModel, screenContext, 20),
                        composer
                    )
                    val footerNote = n1.f_2.d(961639374, am.e_2(20, accentColor), composer)
                    val purchase = n1.f_2.d(
                        1264526765,
                        am.f_2(screenContext, viewModel, accentColor, yearlyPrice, monthlyPrice, lifetimePrice, firebaseScreenId, screenKey, 20),
                        composer
                    )
                    list = v9.e_2.v(
                        arrayOf<wf.e_2<*, *, *>>(
                            header, offers, yl.a_2.a, yl.a_2.b, yl.a_2.c, yl.a_2.d,
                            yl.a_2.e, yl.a_2.f, yl.a_2.g, yl.a_2.h, footerNote, purchase
                        )
                    )
                    composer.q(false)
                }
                "pw_read" -> {
                    // pw_read, like pw_guide, skips the effect and price reads. Its callback from
                    // uk.b_2 index 10 goes to DefaultPaywallItems.items.
                    composer.d0(913055556)
                    val paywallChanged = composer.i(paywall)
                    var remembered = composer.Q()
                    if (paywallChanged || remembered === empty) {
                        remembered = uk.b_2(paywall, 10)
                        composer.o0(remembered)
                    }
                    list = DefaultPaywallItems.items(viewModel, screenKey, firebaseScreenId, remembered as wf.a_2<Any?>, composer)
                    composer.q(false)
                }
                "pw_qr" -> {
                    // pw_qr uses uk.b_2 index 8 and variant 22. With only five fixed items,
                    // zl.a_2.a to e, its list of 9 entries is the shortest custom list in this
                    // body.
                    composer.d0(913092260)
                    val paywallChanged = composer.i(paywall)
                    var remembered = composer.Q()
                    if (paywallChanged || remembered === empty) {
                        remembered = uk.b_2(paywall, 8)
                        composer.o0(remembered)
                    }
                    val onProActivated = remembered as wf.a_2<Any?>
                    PaywallEffects.ProActivationEffect(viewModel, onProActivated, composer, 0)
                    val yearlyPrice = viewModel.yearlyPrice(composer)
                    val monthlyPrice = viewModel.monthlyPrice(composer)
                    val weeklyPrice = viewModel.weeklyPrice(composer)
                    val lifetimePrice = viewModel.lifetimePrice(composer)
                    val theme = ThemeProvider.current()
                    val accentColor = PaywallWidgets.resolveColor(theme.accent, composer)
                    val screenContext = composer.k(localContext) as Context
                    // Variant 22 is passed to all four am factories in this branch.
                    val header = n1.f_2.d(-1789360837, am.b_2(theme, 22), composer)
                    val offers = n1.f_2.d(
                        1801743484,
                        am.d_2(accentColor, monthlyPrice, weeklyPrice, lifetimePrice, yearlyPrice, firebaseScreenId, screenKey, viewModel, screenContext, 22),
                        composer
                    )
                    val footerNote = n1.f_2.d(1873532930, am.e_2(22, accentColor), composer)
                    val purchase = n1.f_2.d(
                        1169669955,
                        am.f_2(screenContext, viewModel, accentColor, yearlyPrice, monthlyPrice, lifetimePrice, firebaseScreenId, screenKey, 22),
                        composer
                    )
                    list = v9.e_2.v(
                        arrayOf<wf.e_2<*, *, *>>(
                            header, offers, zl.a_2.a, zl.a_2.b, zl.a_2.c, zl.a_2.d,
                            zl.a_2.e, footerNote, purchase
                        )
                    )
                    composer.q(false)
                }
                "pw_vs" -> {
                    // pw_vs uses uk.b_2 index 11 and variant 8. Its fixed items are dm.b_2.q to w,
                    // separate from the dm.b_2.a to h range used by pw_pdf, and its list has 11
                    // entries.
                    composer.d0(913096228)
                    val paywallChanged = composer.i(paywall)
                    var remembered = composer.Q()
                    if (paywallChanged || remembered === empty) {
                        remembered = uk.b_2(paywall, 11)
                        composer.o0(remembered)
                    }
                    val onProActivated = remembered as wf.a_2<Any?>
                    PaywallEffects.ProActivationEffect(viewModel, onProActivated, composer, 0)
                    val yearlyPrice = viewModel.yearlyPrice(composer)
                    val monthlyPrice = viewModel.monthlyPrice(composer)
                    val weeklyPrice = viewModel.weeklyPrice(composer)
                    val lifetimePrice = viewModel.lifetimePrice(composer)
                    val theme = ThemeProvider.current()
                    val accentColor = PaywallWidgets.resolveColor(theme.accent, composer)
                    val screenContext = composer.k(localContext) as Context
                    // All four am factories here receive variant 8.
                    val header = n1.f_2.d(-646379945, am.b_2(theme, 8), composer)
                    val offers = n1.f_2.d(
                        -1350242920,
                        am.d_2(accentColor, monthlyPrice, weeklyPrice, lifetimePrice, yearlyPrice, firebaseScreenId, screenKey, viewModel, screenContext, 8),
                        composer
                    )
                    val footerNote = n1.f_2.d(1608787872, am.e_2(8, accentColor), composer)
                    val purchase = n1.f_2.d(
                        571068512,
                        am.f_2(screenContext, viewModel, accentColor, yearlyPrice, monthlyPrice, lifetimePrice, firebaseScreenId, screenKey, 8),
                        composer
                    )
                    list = v9.e_2.v(
                        arrayOf<wf.e_2<*, *, *>>(
                            header, offers, dm.b_2.q, dm.b_2.r, dm.b_2.s, dm.b_2.t,
                            dm.b_2.u, dm.b_2.v, dm.b_2.w, footerNote, purchase
                        )
                    )
                    composer.q(false)
                }
                else -> {
                    // Any key without its own branch lands here. It uses uk.b_2 index 14 with
                    // DefaultPaywallItems.items, so it looks like pw_guide and pw_read except for
                    // the callback index.
                    composer.d0(913108580)
                    val paywallChanged = composer.i(paywall)
                    var remembered = composer.Q()
                    if (paywallChanged || remembered === empty) {
                        remembered = uk.b_2(paywall, 14)
                        composer.o0(remembered)
                    }
                    list = DefaultPaywallItems.items(viewModel, screenKey, firebaseScreenId, remembered as wf.a_2<Any?>, composer)
                    composer.q(false)
                }
            }
            // PaywallScreen.Content runs after the when, so it gets exactly the list the chosen
            // branch built. It runs on every pass that got past the T check, whether or not the
            // dialog is shown.
            PaywallScreen.Content(list, composer, 0)
            // Both arms of this if open a group with d0, using different constants. The single
            // q(false) after the if closes whichever group was opened.
            if (showDialog.value) {
                composer.d0(-1954268781)
                // The dismiss callback from b5_2(showDialog, 12) is guarded only by the identity
                // test, so it is not rebuilt when paywall changes, unlike the confirm callback.
                var dismissValue = composer.Q()
                if (dismissValue === empty) {
                    dismissValue = b5_2(showDialog, 12)
                    composer.o0(dismissValue)
                }
                val onDismiss = dismissValue as wf.a_2<Any?>
                val paywallChanged = composer.i(paywall)
                // The confirm callback from a6.b_2 with paywall, message, showDialog and 20 is
                // rebuilt when composer.i(paywall) returns true. It is cast to wf.c_2, whereas
                // dismiss is a wf.a_2.
                var confirmValue = composer.Q()
                if (paywallChanged || confirmValue === empty) {
                    confirmValue = a6.b_2(paywall, message, showDialog, 20)
                    composer.o0(confirmValue)
                }
                // MessageDialog receives 6 as its last argument, and the group B body passes 6
                // too.
                PaywallDialog.MessageDialog(onDismiss, confirmValue as wf.c_2<Any?, Any?>, composer, 6)
            } else {
                composer.d0(-1962371716)
            }
            // This q(false) pairs with the d0 call made in whichever arm of the if above ran.
            composer.q(false)
        } else {
            // When T returns false, W is called and nothing above runs: no state is read, no
            // effect is set up and no list is built.
            composer.W()
        }
        return gf.o_2.a
    }

    /**
     * Mirrors paywallContent for a Paywall_GroupB_Local owner. Callbacks come from wk.a_2, prices
     * from the local price getters, and default lists from DefaultPaywallItems.localItems.
     * LocalPaywallScreen.Content draws the list, and h0.g_2, b5_2 and a6.b_2 receive 2, 13 and 23.
     * Each custom branch uses the odd variant one above its counterpart in paywallContent, for
     * example 3 instead of 2 for pw_search.
     */
    private fun groupBLocalPaywallContent(p1: Any?, p2: Any?): Any {
        val paywall = owner as Paywall_GroupB_Local
        val firebaseScreenId = paywall.firebaseScreenId
        val screenKey = argument as String
        val composer = p1 as f1.q_2
        val changed = p2 as Int
        // Same two-bit check as paywallContent: for changed = 2 the second value passed to T is
        // false, otherwise it is true.
        if (composer.T(changed and 1, (changed and 3) != 2)) {
            var showDialogValue = composer.Q()
            val empty = f1.l_2.a
            if (showDialogValue === empty) {
                showDialogValue = s_2.z(false)
                composer.o0(showDialogValue)
            }
            val showDialog = showDialogValue as w0<Boolean>
            var messageValue = composer.Q()
            if (messageValue === empty) {
                messageValue = s_2.z("")
                composer.o0(messageValue)
            }
            val message = messageValue as w0<String>
            val pendingError = bj.a_2.S(paywall.getViewModel().pendingError, composer)
            val localContext = v2.n0_2.b
            val context = composer.k(localContext) as Context
            val errorValue = pendingError.value as String?
            val keysChanged = composer.g(pendingError) or composer.i(context) or composer.i(paywall)
            var effect = composer.Q()
            if (keysChanged || effect === empty) {
                // The trailing 2 is the only argument that differs from the h0.g_2 call in
                // paywallContent.
                effect = h0.g_2(pendingError, context, paywall, message, showDialog, null, 2)
                composer.o0(effect)
            }
            s_2.f(composer, errorValue, effect as wf.e_2<Any?, Any?, Any?>)
            val viewModel = paywall.getViewModel()
            val list: List<*>
            // This when has no pw_guide branch, so that key falls through to else here and uses
            // localItems.
            when (screenKey) {
                "pw_search" -> {
                    // pw_search here uses wk.a_2 index 5 and variant 3, with fixed items bm.b_2.h
                    // to n, giving 11 entries.
                    composer.d0(-714298784)
                    val paywallChanged = composer.i(paywall)
                    var remembered = composer.Q()
                    if (paywallChanged || remembered === empty) {
                        remembered = wk.a_2(paywall, 5)
                        composer.o0(remembered)
                    }
                    val onProActivated = remembered as wf.a_2<Any?>
                    PaywallEffects.ProActivationEffect(viewModel, onProActivated, composer, 0)
                    // The local price getters are read in the same order as the plain ones in
                    // paywallContent, and they go into am.d_2 and am.f_2 in the same positions.
                    val yearlyPrice = viewModel.localYearlyPrice(composer)
                    val monthlyPrice = viewModel.localMonthlyPrice(composer)
                    val weeklyPrice = viewModel.localWeeklyPrice(composer)
                    val lifetimePrice = viewModel.localLifetimePrice(composer)
                    val theme = ThemeProvider.current()
                    val accentColor = PaywallWidgets.resolveColor(theme.accent, composer)
                    val screenContext = composer.k(localContext) as Context
                    val header = n1.f_2.d(317691446, am.b_2(theme, 3), composer)
                    val offers = n1.f_2.d(
                        -250280777,
                        am.d_2(accentColor, monthlyPrice, weeklyPrice, lifetimePrice, yearlyPrice, firebaseScreenId, screenKey, viewModel, screenContext, 3),
                        composer
                    )
                    val footerNote = n1.f_2.d(-499091265, am.e_2(3, accentColor), composer)
                    val purchase = n1.f_2.d(
                        1134662015,
                        am.f_2(screenContext, viewModel, accentColor, yearlyPrice, monthlyPrice, lifetimePrice, firebaseScreenId, screenKey, 3),
                        composer
                    )
                    list = v9.e_2.v(
                        arrayOf<wf.e_2<*, *, *>>(
                            header, offers, bm.b_2.h, bm.b_2.i, bm.b_2.j, bm.b_2.k, bm.b_2.l,
                            bm.b_2.m, bm.b_2.n, footerNote, purchase
                        )
                    )
                    composer.q(false)
                }
                "pw_react" -> {
                    // pw_react uses wk.a_2 index 0 and variant 1, with eight fixed items am.a_2.i
                    // to p, giving 12 entries.
                    composer.d0(-714321184)
                    val paywallChanged = composer.i(paywall)
                    var remembered = composer.Q()
                    if (paywallChanged || remembered === empty) {
                        remembered = wk.a_2(paywall, 0)
                        composer.o0(remembered)
                    }
                    val onProActivated = remembered as wf.a_2<Any?>
                    PaywallEffects.ProActivationEffect(viewModel, onProActivated, composer, 0)
                    val yearlyPrice = viewModel.localYearlyPrice(composer)
                    val monthlyPrice = viewModel.localMonthlyPrice(composer)
                    val weeklyPrice = viewModel.localWeeklyPrice(composer)
                    val lifetimePrice = viewModel.localLifetimePrice(composer)
                    val theme = ThemeProvider.current()
                    val accentColor = PaywallWidgets.resolveColor(theme.accent, composer)
                    val screenContext = composer.k(localContext) as Context
                    val header = n1.f_2.d(2006636501, am.b_2(theme, 1), composer)
                    val offers = n1.f_2.d(
                        -577052428,
                        am.d_2(accentColor, monthlyPrice, weeklyPrice, lifetimePrice, yearlyPrice, firebaseScreenId, screenKey, viewModel, screenContext, 1),
                        composer
                    )
                    val footerNote = n1.f_2.d(-574699220, am.e_2(1, accentColor), composer)
                    val purchase = n1.f_2.d(
                        1136579147,
                        am.f_2(screenContext, viewModel, accentColor, yearlyPrice, monthlyPrice, lifetimePrice, firebaseScreenId, screenKey, 1),
                        composer
                    )
                    list = v9.e_2.v(
                        arrayOf<wf.e_2<*, *, *>>(
                            header, offers, am.a_2.i, am.a_2.j, am.a_2.k, am.a_2.l, am.a_2.m,
                            am.a_2.n, am.a_2.o, am.a_2.p, footerNote, purchase
                        )
                    )
                    composer.q(false)
                }
                "pw_table" -> {
                    // pw_table uses wk.a_2 index 4 and variant 5, with fixed items cm.a_2.h to n,
                    // giving 11 entries.
                    composer.d0(-714303296)
                    val paywallChanged = composer.i(paywall)
                    var remembered = composer.Q()
                    if (paywallChanged || remembered === empty) {
                        remembered = wk.a_2(paywall, 4)
                        composer.o0(remembered)
                    }
                    val onProActivated = remembered as wf.a_2<Any?>
                    PaywallEffects.ProActivationEffect(viewModel, onProActivated, composer, 0)
                    val yearlyPrice = viewModel.localYearlyPrice(composer)
                    val monthlyPrice = viewModel.localMonthlyPrice(composer)
                    val weeklyPrice = viewModel.localWeeklyPrice(composer)
                    val lifetimePrice = viewModel.localLifetimePrice(composer)
                    val theme = ThemeProvider.current()
                    val accentColor = PaywallWidgets.resolveColor(theme.accent, composer)
                    val screenContext = composer.k(localContext) as Context
                    val header = n1.f_2.d(1962373215, am.b_2(theme, 5), composer)
                    val offers = n1.f_2.d(
                        1394400992,
                        am.d_2(accentColor, monthlyPrice, weeklyPrice, lifetimePrice, yearlyPrice, firebaseScreenId, screenKey, viewModel, screenContext, 5),
                        composer
                    )
                    val footerNote = n1.f_2.d(1145590504, am.e_2(5, accentColor), composer)
                    val purchase = n1.f_2.d(
                        -1515623512,
                        am.f_2(screenContext, viewModel, accentColor, yearlyPrice, monthlyPrice, lifetimePrice, firebaseScreenId, screenKey, 5),
                        composer
                    )
                    list = v9.e_2.v(
                        arrayOf<wf.e_2<*, *, *>>(
                            header, offers, cm.a_2.h, cm.a_2.i, cm.a_2.j, cm.a_2.k, cm.a_2.l,
                            cm.a_2.m, cm.a_2.n, footerNote, purchase
                        )
                    )
                    composer.q(false)
                }
                "pw_diction" -> {
                    // pw_diction uses wk.a_2 index 13 and variant 13, with fixed items ul.a_2.i to
                    // p, giving 12 entries.
                    composer.d0(-714325664)
                    val paywallChanged = composer.i(paywall)
                    var remembered = composer.Q()
                    if (paywallChanged || remembered === empty) {
                        remembered = wk.a_2(paywall, 13)
                        composer.o0(remembered)
                    }
                    val onProActivated = remembered as wf.a_2<Any?>
                    PaywallEffects.ProActivationEffect(viewModel, onProActivated, composer, 0)
                    val yearlyPrice = viewModel.localYearlyPrice(composer)
                    val monthlyPrice = viewModel.localMonthlyPrice(composer)
                    val weeklyPrice = viewModel.localWeeklyPrice(composer)
                    val lifetimePrice = viewModel.localLifetimePrice(composer)
                    val theme = ThemeProvider.current()
                    val accentColor = PaywallWidgets.resolveColor(theme.accent, composer)
                    val screenContext = composer.k(localContext) as Context
                    val header = n1.f_2.d(-936296480, am.b_2(theme, 13), composer)
                    val offers = n1.f_2.d(
                        774354367,
                        am.d_2(accentColor, monthlyPrice, weeklyPrice, lifetimePrice, yearlyPrice, firebaseScreenId, screenKey, viewModel, screenContext, 13),
                        composer
                    )
                    val footerNote = n1.f_2.d(-2145741833, am.e_2(13, accentColor), composer)
                    val purchase = n1.f_2.d(
                        -435090986,
                        am.f_2(screenContext, viewModel, accentColor, yearlyPrice, monthlyPrice, lifetimePrice, firebaseScreenId, screenKey, 13),
                        composer
                    )
                    list = v9.e_2.v(
                        arrayOf<wf.e_2<*, *, *>>(
                            header, offers, ul.a_2.i, ul.a_2.j, ul.a_2.k, ul.a_2.l, ul.a_2.m,
                            ul.a_2.n, ul.a_2.o, ul.a_2.p, footerNote, purchase
                        )
                    )
                    composer.q(false)
                }
                "pw_pdf" -> {
                    // pw_pdf uses wk.a_2 index 10 and variant 7, with fixed items dm.b_2.i to p,
                    // giving 12 entries.
                    composer.d0(-714285600)
                    val paywallChanged = composer.i(paywall)
                    var remembered = composer.Q()
                    if (paywallChanged || remembered === empty) {
                        remembered = wk.a_2(paywall, 10)
                        composer.o0(remembered)
                    }
                    val onProActivated = remembered as wf.a_2<Any?>
                    PaywallEffects.ProActivationEffect(viewModel, onProActivated, composer, 0)
                    val yearlyPrice = viewModel.localYearlyPrice(composer)
                    val monthlyPrice = viewModel.localMonthlyPrice(composer)
                    val weeklyPrice = viewModel.localWeeklyPrice(composer)
                    val lifetimePrice = viewModel.localLifetimePrice(composer)
                    val theme = ThemeProvider.current()
                    val accentColor = PaywallWidgets.resolveColor(theme.accent, composer)
                    val screenContext = composer.k(localContext) as Context
                    val header = n1.f_2.d(77722103, am.b_2(theme, 7), composer)
                    val offers = n1.f_2.d(
                        1084644792,
                        am.d_2(accentColor, monthlyPrice, weeklyPrice, lifetimePrice, yearlyPrice, firebaseScreenId, screenKey, viewModel, screenContext, 7),
                        composer
                    )
                    val footerNote = n1.f_2.d(1397671040, am.e_2(7, accentColor), composer)
                    val purchase = n1.f_2.d(
                        -1890373567,
                        am.f_2(screenContext, viewModel, accentColor, yearlyPrice, monthlyPrice, lifetimePrice, firebaseScreenId, screenKey, 7),
                        composer
                    )
                    list = v9.e_2.v(
                        arrayOf<wf.e_2<*, *, *>>(
                            header, offers, dm.b_2.i, dm.b_2.j, dm.b_2.k, dm.b_2.l, dm.b_2.m,
                            dm.b_2.n, dm.b_2.o, dm.b_2.p, footerNote, purchase
                        )
                    )
                    composer.q(false)
                }
                "pw_isotope" -> {
                    // pw_isotope uses wk.a_2 index 12 and variant 17, with fixed items wl.b_2.h to
                    // n, giving 11 entries.
                    composer.d0(-714330304)
                    val paywallChanged = composer.i(paywall)
                    var remembered = composer.Q()
                    if (paywallChanged || remembered === empty) {
                        remembered = wk.a_2(paywall, 12)
                        composer.o0(remembered)
                    }
                    val onProActivated = remembered as wf.a_2<Any?>
                    PaywallEffects.ProActivationEffect(viewModel, onProActivated, composer, 0)
                    val yearlyPrice = viewModel.localYearlyPrice(composer)
                    val monthlyPrice = viewModel.localMonthlyPrice(composer)
                    val weeklyPrice = viewModel.localWeeklyPrice(composer)
                    val lifetimePrice = viewModel.localLifetimePrice(composer)
                    val theme = ThemeProvider.current()
                    val accentColor = PaywallWidgets.resolveColor(theme.accent, composer)
                    val screenContext = composer.k(localContext) as Context
                    val header = n1.f_2.d(-812124257, am.b_2(theme, 17), composer)
                    val offers = n1.f_2.d(
                        898526590,
                        am.d_2(accentColor, monthlyPrice, weeklyPrice, lifetimePrice, yearlyPrice, firebaseScreenId, screenKey, viewModel, screenContext, 17),
                        composer
                    )
                    val footerNote = n1.f_2.d(1698831478, am.e_2(17, accentColor), composer)
                    val purchase = n1.f_2.d(
                        -2021569610,
                        am.f_2(screenContext, viewModel, accentColor, yearlyPrice, monthlyPrice, lifetimePrice, firebaseScreenId, screenKey, 17),
                        composer
                    )
                    list = v9.e_2.v(
                        arrayOf<wf.e_2<*, *, *>>(
                            header, offers, wl.b_2.h, wl.b_2.i, wl.b_2.j, wl.b_2.k, wl.b_2.l,
                            wl.b_2.m, wl.b_2.n, footerNote, purchase
                        )
                    )
                    composer.q(false)
                }
                "pw_calc" -> {
                    // pw_calc uses wk.a_2 index 2 and variant 11, with fixed items tl.a_2.h to n,
                    // giving 11 entries.
                    composer.d0(-714312256)
                    val paywallChanged = composer.i(paywall)
                    var remembered = composer.Q()
                    if (paywallChanged || remembered === empty) {
                        remembered = wk.a_2(paywall, 2)
                        composer.o0(remembered)
                    }
                    val onProActivated = remembered as wf.a_2<Any?>
                    PaywallEffects.ProActivationEffect(viewModel, onProActivated, composer, 0)
                    val yearlyPrice = viewModel.localYearlyPrice(composer)
                    val monthlyPrice = viewModel.localMonthlyPrice(composer)
                    val weeklyPrice = viewModel.localWeeklyPrice(composer)
                    val lifetimePrice = viewModel.localLifetimePrice(composer)
                    val theme = ThemeProvider.current()
                    val accentColor = PaywallWidgets.resolveColor(theme.accent, composer)
                    val screenContext = composer.k(localContext) as Context
                    val header = n1.f_2.d(247713889, am.b_2(theme, 11), composer)
                    val offers = n1.f_2.d(
                        11096064,
                        am.d_2(accentColor, monthlyPrice, weeklyPrice, lifetimePrice, yearlyPrice, firebaseScreenId, screenKey, viewModel, screenContext, 11),
                        composer
                    )
                    val footerNote = n1.f_2.d(-1881846536, am.e_2(11, accentColor), composer)
                    val purchase = n1.f_2.d(
                        989711416,
                        am.f_2(screenContext, viewModel, accentColor, yearlyPrice, monthlyPrice, lifetimePrice, firebaseScreenId, screenKey, 11),
                        composer
                    )
                    list = v9.e_2.v(
                        arrayOf<wf.e_2<*, *, *>>(
                            header, offers, tl.a_2.h, tl.a_2.i, tl.a_2.j, tl.a_2.k, tl.a_2.l,
                            tl.a_2.m, tl.a_2.n, footerNote, purchase
                        )
                    )
                    composer.q(false)
                }
                "pw_list" -> {
                    // pw_list uses wk.a_2 index 3 and variant 19, with fixed items xl.a_2.h to n,
                    // giving 11 entries.
                    composer.d0(-714307808)
                    val paywallChanged = composer.i(paywall)
                    var remembered = composer.Q()
                    if (paywallChanged || remembered === empty) {
                        remembered = wk.a_2(paywall, 3)
                        composer.o0(remembered)
                    }
                    val onProActivated = remembered as wf.a_2<Any?>
                    PaywallEffects.ProActivationEffect(viewModel, onProActivated, composer, 0)
                    val yearlyPrice = viewModel.localYearlyPrice(composer)
                    val monthlyPrice = viewModel.localMonthlyPrice(composer)
                    val weeklyPrice = viewModel.localWeeklyPrice(composer)
                    val lifetimePrice = viewModel.localLifetimePrice(composer)
                    val theme = ThemeProvider.current()
                    val accentColor = PaywallWidgets.resolveColor(theme.accent, composer)
                    val screenContext = composer.k(localContext) as Context
                    val header = n1.f_2.d(-2090792748, am.b_2(theme, 19), composer)
                    val offers = n1.f_2.d(
                        198683669,
                        am.d_2(accentColor, monthlyPrice, weeklyPrice, lifetimePrice, yearlyPrice, firebaseScreenId, screenKey, viewModel, screenContext, 19),
                        composer
                    )
                    val footerNote = n1.f_2.d(1334625821, am.e_2(19, accentColor), composer)
                    val purchase = n1.f_2.d(
                        853503709,
                        am.f_2(screenContext, viewModel, accentColor, yearlyPrice, monthlyPrice, lifetimePrice, firebaseScreenId, screenKey, 19),
                        composer
                    )
                    list = v9.e_2.v(
                        arrayOf<wf.e_2<*, *, *>>(
                            header, offers, xl.a_2.h, xl.a_2.i, xl.a_2.j, xl.a_2.k, xl.a_2.l,
                            xl.a_2.m, xl.a_2.n, footerNote, purchase
                        )
                    )
                    composer.q(false)
                }
                "pw_note" -> {
                    // pw_note uses wk.a_2 index 1 and variant 21, with fixed items yl.a_2.i to p,
                    // giving 12 entries.
                    composer.d0(-714316704)
                    val paywallChanged = composer.i(paywall)
                    var remembered = composer.Q()
                    if (paywallChanged || remembered === empty) {
                        remembered = wk.a_2(paywall, 1)
                        composer.o0(remembered)
                    }
                    val onProActivated = remembered as wf.a_2<Any?>
                    PaywallEffects.ProActivationEffect(viewModel, onProActivated, composer, 0)
                    val yearlyPrice = viewModel.localYearlyPrice(composer)
                    val monthlyPrice = viewModel.localMonthlyPrice(composer)
                    val weeklyPrice = viewModel.localWeeklyPrice(composer)
                    val lifetimePrice = viewModel.localLifetimePrice(composer)
                    val theme = ThemeProvider.current()
                    val accentColor = PaywallWidgets.resolveColor(theme.accent, composer)
                    val screenContext = composer.k(localContext) as Context
                    val header = n1.f_2.d(1480295059, am.b_2(theme, 21), composer)
                    val offers = n1.f_2.d(
                        -1103393870,
                        am.d_2(accentColor, monthlyPrice, weeklyPrice, lifetimePrice, yearlyPrice, firebaseScreenId, screenKey, viewModel, screenContext, 21),
                        composer
                    )
                    val footerNote = n1.f_2.d(-1101040662, am.e_2(21, accentColor), composer)
                    val purchase = n1.f_2.d(
                        610237705,
                        am.f_2(screenContext, viewModel, accentColor, yearlyPrice, monthlyPrice, lifetimePrice, firebaseScreenId, screenKey, 21),
                        composer
                    )
                    list = v9.e_2.v(
                        arrayOf<wf.e_2<*, *, *>>(
                            header, offers, yl.a_2.i, yl.a_2.j, yl.a_2.k, yl.a_2.l, yl.a_2.m,
                            yl.a_2.n, yl.a_2.o, yl.a_2.p, footerNote, purchase
                        )
                    )
                    composer.q(false)
                }
                "pw_read" -> {
                    // pw_read skips the effect and price reads and passes its wk.a_2 index 8
                    // callback to DefaultPaywallItems.localItems.
                    composer.d0(-714334848)
                    val paywallChanged = composer.i(paywall)
                    var remembered = composer.Q()
                    if (paywallChanged || remembered === empty) {
                        remembered = wk.a_2(paywall, 8)
                        composer.o0(remembered)
                    }
                    list = DefaultPaywallItems.localItems(viewModel, screenKey, firebaseScreenId, remembered as wf.a_2<Any?>, composer)
                    composer.q(false)
                }
                "pw_qr" -> {
                    // pw_qr uses wk.a_2 index 6 and variant 23, with six fixed items, zl.a_2.f to
                    // k, giving 10 entries, one more than pw_qr in paywallContent.
                    composer.d0(-714294400)
                    val paywallChanged = composer.i(paywall)
                    var remembered = composer.Q()
                    if (paywallChanged || remembered === empty) {
                        remembered = wk.a_2(paywall, 6)
                        composer.o0(remembered)
                    }
                    val onProActivated = remembered as wf.a_2<Any?>
                    PaywallEffects.ProActivationEffect(viewModel, onProActivated, composer, 0)
                    val yearlyPrice = viewModel.localYearlyPrice(composer)
                    val monthlyPrice = viewModel.localMonthlyPrice(composer)
                    val weeklyPrice = viewModel.localWeeklyPrice(composer)
                    val lifetimePrice = viewModel.localLifetimePrice(composer)
                    val theme = ThemeProvider.current()
                    val accentColor = PaywallWidgets.resolveColor(theme.accent, composer)
                    val screenContext = composer.k(localContext) as Context
                    val header = n1.f_2.d(-1712843253, am.b_2(theme, 23), composer)
                    val offers = n1.f_2.d(
                        1541832204,
                        am.d_2(accentColor, monthlyPrice, weeklyPrice, lifetimePrice, yearlyPrice, firebaseScreenId, screenKey, viewModel, screenContext, 23),
                        composer
                    )
                    val footerNote = n1.f_2.d(-1445243373, am.e_2(23, accentColor), composer)
                    val purchase = n1.f_2.d(
                        1809432084,
                        am.f_2(screenContext, viewModel, accentColor, yearlyPrice, monthlyPrice, lifetimePrice, firebaseScreenId, screenKey, 23),
                        composer
                    )
                    list = v9.e_2.v(
                        arrayOf<wf.e_2<*, *, *>>(
                            header, offers, zl.a_2.f, zl.a_2.g, zl.a_2.h, zl.a_2.i, zl.a_2.j,
                            zl.a_2.k, footerNote, purchase
                        )
                    )
                    composer.q(false)
                }
                "pw_vs" -> {
                    // pw_vs uses wk.a_2 index 9 and variant 9, with fixed items dm.b_2.x to D,
                    // giving 11 entries.
                    composer.d0(-714290016)
                    val paywallChanged = composer.i(paywall)
                    var remembered = composer.Q()
                    if (paywallChanged || remembered === empty) {
                        remembered = wk.a_2(paywall, 9)
                        composer.o0(remembered)
                    }
                    val onProActivated = remembered as wf.a_2<Any?>
                    PaywallEffects.ProActivationEffect(viewModel, onProActivated, composer, 0)
                    val yearlyPrice = viewModel.localYearlyPrice(composer)
                    val monthlyPrice = viewModel.localMonthlyPrice(composer)
                    val weeklyPrice = viewModel.localWeeklyPrice(composer)
                    val lifetimePrice = viewModel.localLifetimePrice(composer)
                    val theme = ThemeProvider.current()
                    val accentColor = PaywallWidgets.resolveColor(theme.accent, composer)
                    val screenContext = composer.k(localContext) as Context
                    val header = n1.f_2.d(-1723496777, am.b_2(theme, 9), composer)
                    val offers = n1.f_2.d(
                        1531178680,
                        am.d_2(accentColor, monthlyPrice, weeklyPrice, lifetimePrice, yearlyPrice, firebaseScreenId, screenKey, viewModel, screenContext, 9),
                        composer
                    )
                    val footerNote = n1.f_2.d(1798778560, am.e_2(9, accentColor), composer)
                    val purchase = n1.f_2.d(
                        1223124864,
                        am.f_2(screenContext, viewModel, accentColor, yearlyPrice, monthlyPrice, lifetimePrice, firebaseScreenId, screenKey, 9),
                        composer
                    )
                    list = v9.e_2.v(
                        arrayOf<wf.e_2<*, *, *>>(
                            header, offers, dm.b_2.x, dm.b_2.y, dm.b_2.z, dm.b_2.A, dm.b_2.B,
                            dm.b_2.C, dm.b_2.D, footerNote, purchase
                        )
                    )
                    composer.q(false)
                }
                else -> {
                    // Every key without its own branch here, pw_guide included, uses wk.a_2 index
                    // 11 with DefaultPaywallItems.localItems.
                    composer.d0(-714281056)
                    val paywallChanged = composer.i(paywall)
                    var remembered = composer.Q()
                    if (paywallChanged || remembered === empty) {
                        remembered = wk.a_2(paywall, 11)
                        composer.o0(remembered)
                    }
                    list = DefaultPaywallItems.localItems(viewModel, screenKey, firebaseScreenId, remembered as wf.a_2<Any?>, composer)
                    composer.q(false)
                }
            }
            // LocalPaywallScreen.Content takes the place of PaywallScreen.Content and receives the
            // same list-then-composer-then-0 arguments.
            LocalPaywallScreen.Content(list, composer, 0)
            if (showDialog.value) {
                composer.d0(-1604496079)
                var dismissValue = composer.Q()
                if (dismissValue === empty) {
                    // The dismiss callback is built once from b5_2 with 13, guarded only by the
                    // identity test.
                    dismissValue = b5_2(showDialog, 13)
                    composer.o0(dismissValue)
                }
                val onDismiss = dismissValue as wf.a_2<Any?>
                val paywallChanged = composer.i(paywall)
                var confirmValue = composer.Q()
                if (paywallChanged || confirmValue === empty) {
                    // The confirm callback from a6.b_2 with 23 is rebuilt when composer.i(paywall)
                    // returns true.
                    confirmValue = a6.b_2(paywall, message, showDialog, 23)
                    composer.o0(confirmValue)
                }
                PaywallDialog.MessageDialog(onDismiss, confirmValue as wf.c_2<Any?, Any?>, composer, 6)
            } else {
                composer.d0(-1612349030)
            }
            // Closes the group opened by whichever of the two d0 calls above ran.
            composer.q(false)
        } else {
            // When T returns false, W is called and no list, effect or dialog is produced.
            composer.W()
        }
        return gf.o_2.a
    }

    /**
     * Runs for every kind outside 0 to 13. It casts owner to x.d_2 and argument to x.c_2, then
     * calls host.a with the composer and s_2.J(1); p2 is ignored.
     */
    private fun restartContent(p1: Any?, p2: Any?): Any {
        val host = owner as x.d_2
        val content = argument as x.c_2
        val composer = p1 as f1.q_2
        host.a(content, composer, s_2.J(1))
        return gf.o_2.a
    }
}
