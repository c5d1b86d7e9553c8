/*
 * Builds the Compose screens of an onboarding flow: a start screen, a run of feature pages, and a
 * pro screen that offers monthly, yearly, trial and lifetime purchases. onboardingPages holds each
 * page's title, text, image and colour, and drawOnboardingPage reads that list again to colour the
 * progress segments it draws through drawIndicators. showBillingHost sets up a navigation host
 * whose graph receives the same navigation controller and billing view model. showProScreen reads
 * prices from the view model, connects each purchase button to a view model call, and closes the
 * activity once the purchase flag turns true.
 */
package app.onboarding2

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.rememberNavController
import billing.BillingViewModel
import comparison.ComparisonTable
import garsafen.lorrovel.R
import navigation.OnboardingNavHost
import pager.PageWidgets
import pricing.PriceHeader
import prodata.ProStyles
import prodata.propertyItems
import properties.PropertiesSection
import sections.ProSections
import widgets.ProTopBar
import widgets.StartBackground

object OnboardingContent {

    /**
     * Entry i of this list supplies the colour of indicator segment i on every page, so reordering
     * it changes both the page content and the segment colours.
     */
    val onboardingPages: List<OnboardingItem> = listOf(
        OnboardingItem(
            titleRes = R.string.mba_gopro10_title,
            textRes = R.string.mba_gopro10,
            imageRes = R.drawable.onboard_calc,
            colorRes = R.color.setting_list_color_full_screen
        ),
        OnboardingItem(
            titleRes = R.string.mba_gopro13_title,
            textRes = R.string.mba_gopro13,
            imageRes = R.drawable.onboard_react,
            colorRes = R.color.setting_list_color_form_color2
        ),
        OnboardingItem(
            titleRes = R.string.mba_gopro15_title,
            textRes = R.string.mba_gopro15,
            imageRes = R.drawable.onboard_vs,
            colorRes = R.color.setting_list_color_form_color1
        ),
        OnboardingItem(
            titleRes = R.string.mba_gopro1_title,
            textRes = R.string.mba_gopro1,
            imageRes = R.drawable.onboard_table,
            colorRes = R.color.setting_list_color_hand_color1
        )
    )

    @Composable
    fun showBillingHost(
        context: Context,
        billingViewModel: BillingViewModel
    ) {
        // rememberNavController keeps one controller across recompositions, so the host and the
        // graph built in its lambda share one back stack.
        val navController = rememberNavController()

        // onboardingGraph runs inside the host's trailing lambda and receives the same controller,
        // so its destinations navigate within this host.
        OnboardingNavHost(navController, null, null, null, null, null, null) {
            onboardingGraph(navController, billingViewModel)
        }
    }

    @Composable
    fun showStartScreen(onStart: () -> Unit) {
        // Box children are drawn in declaration order, so the background, the gradient and the
        // text column stack from bottom to top.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.always_dark)),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The full-size gradient box declared next is drawn over this background. Its four
            // colours are spaced evenly, so it stays clear over the top third, fades to the dark
            // colour by two thirds of the height, and is solid dark below that.
            StartBackground.Content()

            // fades the background into the dark colour behind the text
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                Color.Transparent,
                                colorResource(id = R.color.red).copy(alpha = 0f),
                                colorResource(id = R.color.dark),
                                colorResource(id = R.color.dark)
                            )
                        )
                    )
            )

            Column(modifier = Modifier.fillMaxSize()) {
                // The weighted spacer takes all free height, which pushes the icon, texts and
                // button to the bottom edge, 32dp above it.
                Spacer(modifier = Modifier.weight(1f))

                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 32.dp)
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.app_icon_1024),
                        contentDescription = "",
                        modifier = Modifier
                            .size(80.dp)
                            .clip(RoundedCornerShape(16.dp)),
                        contentScale = ContentScale.Crop
                    )

                    Column(
                        modifier = Modifier.padding(vertical = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        Text(
                            text = stringResource(id = R.string.name_ab),
                            color = colorResource(id = R.color.white),
                            fontSize = 26.sp,
                            fontWeight = FontWeight.Bold
                        )

                        Text(
                            text = stringResource(id = R.string.onboard_start_subtitle),
                            modifier = Modifier,
                            color = colorResource(id = R.color.white),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }

                    Row {
                        // The weighted spacer pushes the start button to the right edge of the
                        // row.
                        Spacer(modifier = Modifier.weight(1f))

                        // An integer RoundedCornerShape is a percentage of the shorter side, so at
                        // 48dp height the corners have a 14.4dp radius. Because clickable comes
                        // after clip, the touch ripple stays inside the rounded shape.
                        Column(
                            modifier = Modifier
                                .height(48.dp)
                                .clip(RoundedCornerShape(30))
                                .background(colorResource(id = R.color.pro2_vs_icon2))
                                .clickable { onStart() },
                            verticalArrangement = Arrangement.Center
                        ) {
                            Row(
                                modifier = Modifier.padding(horizontal = 20.dp),
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = stringResource(id = R.string.onboard_start_btn),
                                    color = colorResource(id = R.color.always_white),
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.SemiBold
                                )

                                // No size modifier is set, so the arrow uses the painter's own
                                // size and is tinted to the button's text colour.
                                Image(
                                    painter = painterResource(id = R.drawable.arrow_next),
                                    contentDescription = "",
                                    contentScale = ContentScale.Crop,
                                    colorFilter = ColorFilter.tint(colorResource(id = R.color.always_white))
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws one feature page with the image at the top and the text block overlaid at the bottom.
     * pageIndex and pageCount only drive the indicator row, and onNext fires when the next button
     * is tapped.
     */
    @Composable
    fun drawOnboardingPage(
        item: OnboardingItem,
        onNext: () -> Unit,
        pageIndex: Int,
        pageCount: Int
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.dark))
        ) {
            // The image column is drawn first, so the text column declared after it is painted on
            // top wherever the two overlap.
            Column {
                PageWidgets.PageImage(item.imageRes)
                Spacer(modifier = Modifier.weight(1f))
            }

            Column(modifier = Modifier.fillMaxWidth()) {
                Spacer(modifier = Modifier.weight(1f))

                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(vertical = 16.dp)
                ) {
                    Column(modifier = Modifier.padding(bottom = 16.dp)) {
                        // one indicator colour per onboarding page
                        val colors = onboardingPages.map { colorResource(id = it.colorRes) } as ArrayList<Color>
                        // The colours are built from the whole onboardingPages list, whatever item
                        // is shown, so segment i always takes page i's colour. The list is indexed
                        // by page number, so it needs at least pageCount entries.
                        drawIndicators(pageIndex, pageCount, colors)

                        Text(
                            text = stringResource(id = item.titleRes),
                            modifier = Modifier,
                            color = colorResource(id = R.color.white),
                            fontSize = 26.sp,
                            fontWeight = FontWeight.Bold
                        )

                        Text(
                            text = stringResource(id = item.textRes),
                            modifier = Modifier.padding(top = 8.dp),
                            color = colorResource(id = R.color.white),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }

                    // The button uses this item's colour, which matches the segment at pageIndex
                    // when item is the page at that index in onboardingPages.
                    PageWidgets.NextButton(
                        colorRes = item.colorRes,
                        modifier = Modifier.clickable { onNext() }
                    )
                }
            }
        }
    }

    /**
     * Draws pageCount equal-width bars in which every bar up to and including currentPage is
     * filled. For example, currentPage 1 with pageCount 4 fills bars 0 and 1 with colors[0] and
     * colors[1] and leaves bars 2 and 3 in the divider colour. A pageCount of 0 draws an empty
     * row, and a negative currentPage leaves every bar in the divider colour.
     */
    @Composable
    fun drawIndicators(currentPage: Int, pageCount: Int, colors: ArrayList<Color>) {
        val dividerColor = colorResource(id = R.color.pro2_divider)

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            for (i in 0 until pageCount) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(3.dp)
                        .clip(RoundedCornerShape(8))
                        .background(if (i <= currentPage) colors[i] else dividerColor)
                )
            }
        }
    }

    @Composable
    fun showProScreen(billingViewModel: BillingViewModel) {
        // as? yields null when the composition context is not an Activity, so the finish call
        // below is then skipped rather than throwing.
        val activity = LocalContext.current as? Activity
        val context = LocalContext.current

        // With an initial value of false, the screen treats the user as not purchased until the
        // flow first emits.
        val isAlreadyPurchased by billingViewModel.isPurchased.collectAsState(initial = false)

        // The prices and trial label come from direct calls, repeated each time this function
        // recomposes, and are not collected as state.
        val monthlyPrice = billingViewModel.getMonthlyPrice()
        val yearlyPrice = billingViewModel.getYearlyPrice()
        val trialInfo = billingViewModel.getTrialLabel()
        val lifetimePrice = billingViewModel.getLifetimePrice()

        // The effect restarts each time the flag changes. Its first run with false does nothing,
        // and once the flag becomes true the hosting activity is finished.
        LaunchedEffect(isAlreadyPurchased) {
            // leave the pro screen once the purchase is confirmed
            if (isAlreadyPurchased) {
                activity?.finish()
            }
        }

        // The sections below stack taller than a screen, so the column scrolls, and its scroll
        // position is remembered across recompositions.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            val headerStyle = ProStyles.main
            // The accent colour comes from the main style, and the same value is passed to the
            // price header, the comparison table and the purchase buttons so all three match.
            val accentColor = colorResource(id = headerStyle.colorRes)

            ProTopBar.Content(headerStyle)

            // The arguments are positional: the yearly, trial, lifetime and monthly values come
            // first, followed by their callbacks in the same order, so both groups must be
            // reordered together.
            PriceHeader.Content(
                accentColor,
                yearlyPrice,
                trialInfo,
                lifetimePrice,
                monthlyPrice,
                { billingViewModel.buyYearly(context) },
                { billingViewModel.startTrial(context) },
                { billingViewModel.buyLifetime(context) },
                { billingViewModel.buyMonthly(context) }
            )

            PropertiesSection.Content(
                colorResource(id = R.color.pro2_properties_color1),
                colorResource(id = R.color.pro2_properties_color2),
                propertyItems(),
                true
            )

            // Sections appear in the order these calls are made inside the scrolling column.
            ProSections.Feature(1, false)
            ProSections.Feature(9)
            ProSections.Feature(5, showDivider = true)

            ComparisonTable.Content(accentColor)

            // Prices and callbacks are again paired by position, here in monthly, yearly and
            // lifetime order, and the context and view model are passed along with them.
            ProSections.PurchaseButtons(
                context,
                billingViewModel,
                accentColor,
                monthlyPrice,
                yearlyPrice,
                lifetimePrice,
                { billingViewModel.buyMonthly(context) },
                { billingViewModel.buyYearly(context) },
                { billingViewModel.buyLifetime(context) }
            )
        }
    }
}
