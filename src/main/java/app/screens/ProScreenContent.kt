/*
 * Builds the item lists for two pages of a pro screen from billing prices and the current mascot.
 * Each builder first calls observeProActivated with the callback, then reads four price labels
 * through the composer and resolves the mascot color and the Context. It returns twelve items: a
 * mascot block, a pricing item, eight shared static items, a long block and an action block. The
 * two pages share this shape but differ in the prices they read, the trigger number passed to the
 * blocks (14 or 15), the integer keys and the static items.
 */
@file:JvmName("ProScreenContent")

package app.screens

import android.content.Context
import billing.BillingViewModel
import app.common.BlockRunner
import app.fields.ActionBlock
import app.fields.BlockInvoker
import app.fields.ItemBlock
import app.fields.LongBlockInvoker
import app.paywall2.StyledSceneAction
import app.pro.observeProActivated
import f1.q_2
import n1.e_2
import n1.f_2
import v2.n0_2

// Builds the composable items of the first page.
fun buildFirstPageItems(
    billingVm: BillingViewModel,
    proListSource: String,
    firebaseScreenId: String,
    onProActivated: () -> Unit,
    composer: q_2,
): List<Any> {
    observeProActivated(billingVm, onProActivated, composer, 0)
    val monthlyPrice = billingVm.getMonthlyPrice(composer)
    val lifetimePrice = billingVm.getLifetimePrice(composer)
    val upgradePrice = billingVm.getUpgradePrice(composer)
    val trialLabel = billingVm.getTrialLabel(composer)
    val localState = BlockRunner.currentMascot()
    // The color is resolved once from the mascot's colorRes and handed to the pricing, long and
    // action blocks, so all three use the same value.
    val color = i8.a_2.q(localState.colorRes, composer)
    // The result of the composer's k lookup is cast to Context, so any other type found there
    // throws ClassCastException.
    val context = composer.k(n0_2.b) as Context
    // Entries run in this order: mascot block, ItemBlock, itemA to itemH, LongBlockInvoker,
    // ActionBlock. ItemBlock takes the lifetime, upgrade, trial and then monthly price, while
    // ActionBlock takes monthly and then lifetime, so reordering either argument list swaps
    // prices.
    return v9.e_2.v(
        arrayOf(
            f_2.d(201033371, BlockInvoker(localState, 14), composer),
            f_2.d(
                -473033414,
                ItemBlock(
                    color,
                    lifetimePrice,
                    upgradePrice,
                    trialLabel,
                    monthlyPrice,
                    firebaseScreenId,
                    proListSource,
                    billingVm,
                    context,
                    savedTrigger = 14
                ),
                composer
            ),
            itemA, itemB, itemC, itemD, itemE, itemF, itemG, itemH,
            f_2.d(-1734456974, LongBlockInvoker(14, color), composer),
            f_2.d(
                1886443537,
                ActionBlock(
                    context,
                    billingVm,
                    color,
                    monthlyPrice,
                    lifetimePrice,
                    trialLabel,
                    firebaseScreenId,
                    proListSource,
                    14
                ),
                composer
            )
        )
    )
}

// Builds the composable items of the second page.
fun buildSecondPageItems(
    billingVm: BillingViewModel,
    proListSource: String,
    firebaseScreenId: String,
    onProActivated: () -> Unit,
    composer: q_2,
): List<Any> {
    observeProActivated(billingVm, onProActivated, composer, 0)
    // The second page puts the yearly, family, promo and intro prices in the slots where the first
    // page puts the monthly, lifetime, upgrade and trial values.
    val yearlyPrice = billingVm.getYearlyPrice(composer)
    val familyPrice = billingVm.getFamilyPrice(composer)
    val promoPrice = billingVm.getPromoPrice(composer)
    val trialLabel = billingVm.getIntroPrice(composer)
    val localState = BlockRunner.currentMascot()
    val color = i8.a_2.q(localState.colorRes, composer)
    val context = composer.k(n0_2.b) as Context
    // Same twelve-entry order as the first page, with trigger 15 and with itemI to itemP in place
    // of itemA to itemH.
    return v9.e_2.v(
        arrayOf(
            f_2.d(1569853315, BlockInvoker(localState, 15), composer),
            f_2.d(
                -1014463134,
                ItemBlock(
                    color,
                    familyPrice,
                    promoPrice,
                    trialLabel,
                    yearlyPrice,
                    firebaseScreenId,
                    proListSource,
                    billingVm,
                    context,
                    savedTrigger = 15
                ),
                composer
            ),
            itemI, itemJ, itemK, itemL, itemM, itemN, itemO, itemP,
            f_2.d(360407962, LongBlockInvoker(15, color), composer),
            f_2.d(
                2071058809,
                ActionBlock(
                    context,
                    billingVm,
                    color,
                    yearlyPrice,
                    familyPrice,
                    trialLabel,
                    firebaseScreenId,
                    proListSource,
                    15
                ),
                composer
            )
        )
    )
}

/**
 * The static items are created once when the file loads and are reused by every first-page build.
 * Each one wraps a StyledSceneAction with an actionId from 12 to 19 and passes false and its own
 * integer key to e_2.
 */
private val itemA = e_2(false, -1147100199, StyledSceneAction(actionId = 12))
private val itemB = e_2(false, -1821166984, StyledSceneAction(actionId = 13))
private val itemC = e_2(false, 1799733527, StyledSceneAction(actionId = 14))
private val itemD = e_2(false, 1125666742, StyledSceneAction(actionId = 15))
private val itemE = e_2(false, 451599957, StyledSceneAction(actionId = 16))
private val itemF = e_2(false, -222466828, StyledSceneAction(actionId = 17))
private val itemG = e_2(false, -896533613, StyledSceneAction(actionId = 18))
private val itemH = e_2(false, -1570600398, StyledSceneAction(actionId = 19))

/**
 * The second-page static items follow the same pattern, with actionIds 20 to 27.
 */
private val itemI = e_2(false, 696187713, StyledSceneAction(actionId = 20))
private val itemJ = e_2(false, -1888128736, StyledSceneAction(actionId = 21))
private val itemK = e_2(false, -177477889, StyledSceneAction(actionId = 22))
private val itemL = e_2(false, 1533172958, StyledSceneAction(actionId = 23))
private val itemM = e_2(false, -1051143491, StyledSceneAction(actionId = 24))
private val itemN = e_2(false, 659507356, StyledSceneAction(actionId = 25))
private val itemO = e_2(false, -1924809093, StyledSceneAction(actionId = 26))
private val itemP = e_2(false, -214158246, StyledSceneAction(actionId = 27))
