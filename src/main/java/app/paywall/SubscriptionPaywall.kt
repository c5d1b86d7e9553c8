/*
 * Draws a row of three clickable subscription plan cards in Jetpack Compose and hands each tap
 * back to a callback supplied by the caller. The two row composables take the same prices and
 * callbacks and pass them to the per-card composables, but in opposite left-to-right order. Card
 * titles come from productInfo and struck-out comparison prices from fullPrice. The yearly
 * per-month figure comes from monthlyPrice, while the six-month figure is parsed and divided
 * locally. The class also implements several interfaces: the scroll callbacks are empty, resolve
 * returns null, and zza chooses its result from the type passed at construction.
 */
package app.paywall

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.z

import billing.fullPrice
import billing.monthlyPrice
import billing.productInfo

import c0.i

import com.google.android.gms.internal.measurement.zzng
import com.google.android.gms.internal.measurement.zznm
import com.google.android.gms.internal.measurement.zznr
import com.google.android.gms.internal.measurement.zzny
import com.google.android.gms.internal.measurement.zzod
import com.google.android.gms.internal.measurement.zzow
import com.google.android.gms.internal.measurement.zzph
import com.google.android.gms.internal.measurement.zzpi
import com.google.android.gms.internal.measurement.zzpn
import com.google.android.gms.internal.measurement.zzpt
import com.google.android.gms.internal.measurement.zzqa

import da.b0_2
import da.f_2

import j3.k_2

import garsafen.lorrovel.R

import resolver.StringResolver

import u1.c_2

/**
 * type is fixed at construction and read only by zza, so one instance always returns the same zza
 * branch.
 */
class SessionState(@JvmField val type: Int) : z, StringResolver, f_2, b0_2 {

    /**
     * Both arguments are ignored, and null is returned for every pair.
     */
    override fun resolve(first: String, second: String): String? {
        return null
    }

    /**
     * Shows the six-month, yearly and lifetime cards in that order, using the fixed product ids
     * "only_month6" and "only_month12". selectedPlanId is a Color that becomes the yearly card's
     * background only, while the six-month card always uses the read_text_color_dark resource.
     * price1Month goes to both monthly-based cards, because each one derives its struck-out
     * comparison price from it.
     */
    @Composable
    fun showSubscriptionPlans(
        selectedPlanId: Color,
        price1Month: String,
        price6Month: String,
        price12Month: String,
        priceLifetime: String,
        click1Month: () -> Unit,
        click6Month: () -> Unit,
        click12Month: () -> Unit,
        clickLifetime: () -> Unit) {
        // The row has 8dp of outer horizontal padding and 6dp gaps, and the cards share what is
        // left.
        Row(modifier = Modifier.padding(horizontal = 8.dp), horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = c_2.w) {
            // weight(1f) on each of the three cards splits the remaining row width into equal
            // thirds, whatever their content.
            showSixMonthPlanCard(
                mainModifier = Modifier.weight(1f),
                color = colorResource(R.color.read_text_color_dark),
                idMonth6 = "only_month6",
                price1Month = price1Month,
                price6Month = price6Month,
                click6Month = click6Month)
            showYearlyPlanCard(
                mainModifier = Modifier.weight(1f),
                color = selectedPlanId,
                headerTitle = stringResource(R.string.pro_screen2_popular),
                flag = true,
                idMonth12 = "only_month12",
                price1Month = price1Month,
                price12Month = price12Month,
                click12Month = click12Month)

            // The lifetime card gets only a header, a price and a callback, because its colour and
            // texts come from resources inside showLifetimePlanCard.
            showLifetimePlanCard(
                mainModifier = Modifier.weight(1f),
                headerTitle = stringResource(R.string.pro_screen2_profit),
                priceLifetime = priceLifetime,
                clickLifetime = clickLifetime)
        }
    }


    /**
     * Shows the same three cards in reverse order, lifetime first and six-month last. Unlike
     * showSubscriptionPlans, the product ids looked up by productInfo come from the caller instead
     * of fixed literals.
     */
    @Composable
    fun showSubscriptionPlansWithPrices(
        selectedPlanId: Color,
        idMonth1: String,
        idMonth6: String,
        idMonth12: String,
        price1Month:String,
        price6Month:String,
        price12Month: String,
        priceLifetime: String,
        click1Month : () -> Unit,
        click6Month : () -> Unit,
        click12Month : () -> Unit,
        clickLifetime : () -> Unit) {
        Row(modifier = Modifier.padding(horizontal = 8.dp), horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = c_2.w) {
            showLifetimePlanCard(
                mainModifier = Modifier.weight(1f),
                headerTitle = stringResource(R.string.pro_screen2_profit),
                priceLifetime = priceLifetime,
                clickLifetime = clickLifetime)
            // The yearly card stays in the middle in both row variants, so only the outer two swap
            // places.
            showYearlyPlanCard(
                mainModifier = Modifier.weight(1f),
                color = selectedPlanId,
                headerTitle = stringResource(R.string.pro_screen2_popular),
                flag = true,
                idMonth12 = idMonth12,
                price1Month = price1Month,
                price12Month = price12Month,
                click12Month = click12Month)
            showSixMonthPlanCard(
                mainModifier = Modifier.weight(1f),
                color = colorResource(R.color.read_text_color_dark),
                idMonth6 = idMonth6,
                price1Month = price1Month,
                price6Month = price6Month,
                click6Month = click6Month)
        }
    }


    /**
     * Builds the highlighted 12-month card. Its title, comparison price and per-month price are
     * recomputed on every recomposition from the id and price strings.
     */
    @Composable
    fun showYearlyPlanCard(
        mainModifier: Modifier,
        color: Color,
        headerTitle:String,
        variant: Int = 11,
        flag: Boolean,
        idMonth12: String,
        price1Month: String,
        price12Month: String,
        click12Month: () -> Unit,
    ) {

        // The card title is the product title looked up by idMonth12, so a different id changes
        // the heading without any other change here.
        val cardTitle = productInfo(idMonth12).title
        // The comparison price is what fullPrice derives from 12 and the one-month price. It is
        // drawn with a line through it under the real yearly price.
        val oldPrice: String = fullPrice(12, price1Month)
        val pricePerMonth: String = monthlyPrice(price12Month)

        // The whole 180dp outer box is clickable, so a tap anywhere on the card, including the
        // coloured header strip, calls click12Month.
        Box(modifier = mainModifier.height(180.dp).clickable { click12Month() }, contentAlignment = c_2.t) {
            // The coloured rounded box fills the card. The white inner box sits inside 3dp side
            // and bottom padding, so a 3dp coloured frame shows around it and the header text
            // fills the coloured top strip.
            Box(modifier = Modifier.fillMaxWidth(1f).fillMaxHeight().clip(RoundedCornerShape(8.dp)).background(color), contentAlignment = c_2.a) {
                Column(modifier = Modifier.padding(horizontal = 3.dp).padding(bottom = 3.dp), verticalArrangement = i.c, horizontalAlignment = c_2.z){
                    // The header is upper-cased at draw time, so callers pass the resource string
                    // in its normal case.
                    Text(
                        text = headerTitle.uppercase(),
                        modifier = Modifier.padding(vertical = 10.dp),
                        color = colorResource(R.color.always_white),
                        fontSize = 11.sp,
                        fontWeight = k_2.f,
                    )
                    Box(
                        modifier = Modifier.fillMaxWidth(1.0f).fillMaxHeight().clip(RoundedCornerShape(6.dp)).background(colorResource(R.color.always_white)),
                        contentAlignment = c_2.e
                    ) {
                        Column(verticalArrangement = i.c, horizontalAlignment = c_2.z) {
                            Column(verticalArrangement = i.c, horizontalAlignment = c_2.z) {
                                Text(
                                    text = cardTitle,
                                    modifier = Modifier.padding(bottom = 8.dp),
                                    color = colorResource(R.color.sub2_horizontal_text_color),
                                    fontSize = 18.sp,
                                    fontWeight = k_2.t,
                                )
                                // Decimal commas are shown as points, for example "59,99 €" is
                                // shown as "59.99 €".
                                Text(
                                    price12Month.replace(",", "."),
                                    color = colorResource(R.color.sub2_horizontal_text_color),
                                    fontSize = 17.sp,
                                    fontWeight = k_2.t,
                                )
                                // The strike-through comes from copying the ambient LocalTextStyle
                                // with TextDecoration.LineThrough, and 0.6 alpha makes it fainter
                                // than the real price.
                                Text(
                                    oldPrice,
                                    color = colorResource(R.color.sub2_horizontal_text_color).copy(alpha = 0.6f),
                                    fontSize = 12.sp,
                                    fontWeight = k_2.g,
                                    style = LocalTextStyle.current.copy(textDecoration = TextDecoration.LineThrough),
                                )
                            }
                            // A faint divider at 0.1 alpha separates the total prices from the
                            // per-month block.
                            HorizontalDivider(
                                modifier = Modifier.fillMaxWidth(1f).padding(horizontal = 8.dp).padding(vertical = 8.dp).width(1.dp),
                                color = colorResource(R.color.sub2_horizontal_text_color).copy(alpha = 0.1f),
                            )
                            Column(verticalArrangement = i.c, horizontalAlignment = c_2.z) {
                                // The monthlyPrice result is shown above the "in month" label from
                                // resources.
                                Text(
                                    pricePerMonth,
                                    color = colorResource(R.color.sub2_horizontal_text_color),
                                    fontSize = 16.sp,
                                    fontWeight = k_2.t,
                                )
                                Text(
                                    stringResource(R.string.pro_screen2_in_month),
                                    color = colorResource(R.color.sub2_horizontal_text_color).copy(alpha = 0.8f),
                                    fontSize = 10.sp,
                                    fontWeight = k_2.e,
                                    textAlign = TextAlign.Center,
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the six-month card. It has no header strip, is 170dp tall, and computes its per-month
     * price itself instead of calling monthlyPrice.
     */
    @Composable
    fun showSixMonthPlanCard(
        mainModifier: Modifier,
        color: Color,
        idMonth6: String,
        price1Month: String,
        price6Month: String,
        click6Month: () -> Unit,
    ) {

        val cardTitle = productInfo(idMonth6).title
        // fullPrice gets 6 here, against 12 on the yearly card, so the struck-out figure matches
        // the plan length.
        val oldPrice: String = fullPrice(6, price1Month)

        // Split the 6-month price into its currency symbol and number to show the price per month
        val price = price6Month.trim()
        // symbolFirst is true when the first character is not a digit, for example "€" in "€
        // 59,99". symbolLast applies the same test to the last character.
        val symbolFirst = price.first().isLetter() || !price.first().isDigit()
        val symbolLast = price.last().isLetter() || !price.last().isDigit()
        // symbol keeps every character that is not a digit, dot or comma, then trims only the
        // ends. For example, "US$ 59.99" gives "US$".
        val symbol = price.filter { !it.isDigit() && it != '.' && it != ',' }.trim()
        // A space is kept after a leading symbol only when the price starts with the whole
        // extracted symbol followed by a space. "€ 59,99" keeps the space, and "$59.99" does not.
        val spaceAfterSymbol = if (symbolFirst && price.startsWith(symbol) && price.getOrNull(symbol.length) == ' ') " " else ""
        // A trailing symbol gets a space before it only when the price literally ends with a space
        // plus the symbol, as in "59,99 €".
        val spaceBeforeSymbol = if (symbolLast && price.endsWith(" $symbol")) " " else ""
        // Only digits and separators remain, and commas become points. For example, "€ 59,99"
        // becomes "59.99".
        val priceStr: String = price.filter {
            it.isDigit() || it == '.' || it == ','
        }.replace(",", ".")
        // Both an empty number and one with more than one point show "--". For example, "1.299,00"
        // becomes "1.299.00", which has two points.
        val cardSubtitle: String = if (priceStr.isEmpty()) {
            "--"
        } else if (priceStr.count { it == '.' } > 1) {
            "--"
        } else {
            val priceVal = priceStr.toDoubleOrNull()
            if (priceVal != null) {
                // Dividing by 6 and formatting to two decimals gives 59.99 / 6 = 9.998…, shown as
                // "10.00". The replace undoes a decimal comma that String.format may produce in
                // the default locale.
                val monthly = String.format("%.2f", priceVal / 6).replace(",", ".")
                // symbolFirst is tested first, so a price with non-digits at both ends puts the
                // whole symbol in front. "€ 59,99" gives "€ 10.00", and "59,99 €" reaches the next
                // branch and gives "10.00 €".
                if (symbolFirst) {
                    symbol + spaceAfterSymbol + monthly
                } else if (symbolLast) {
                    // The branch after it handles prices whose first and last characters are both
                    // digits. It writes the monthly value, a space, then the symbol.
                    monthly + spaceBeforeSymbol + symbol
                } else {
                    "$monthly $symbol"
                }
            } else {
                "--"
            }
        }


        // Vertical padding of 3dp on the coloured box and no header leave the white area framed by
        // 3dp on all four sides.
        Box( modifier = mainModifier.height(170.dp).clickable { click6Month() }, contentAlignment = c_2.t) {
            Box(modifier = Modifier.fillMaxWidth(1f).fillMaxHeight().clip(RoundedCornerShape(8.dp)).background(color), contentAlignment = c_2.a) {
                Column(modifier = Modifier.padding(horizontal = 3.dp).padding(vertical = 3.dp), verticalArrangement = i.c, horizontalAlignment = c_2.z) {
                    Box( modifier = Modifier.fillMaxWidth(1.0f).fillMaxHeight().clip(RoundedCornerShape(6.dp)).background(colorResource(R.color.always_white)),contentAlignment = c_2.e) {
                        Column(verticalArrangement = i.c, horizontalAlignment = c_2.z) {
                            Column(verticalArrangement = i.c, horizontalAlignment = c_2.z) {
                                Text(
                                    text = cardTitle,
                                    modifier = Modifier.padding(bottom = 8.dp),
                                    color = colorResource(R.color.sub2_horizontal_text_color),
                                    fontSize = 18.sp,
                                    fontWeight = k_2.t,
                                )
                                // The total is shown as given apart from comma-to-point, while the
                                // per-month figure below uses the value parsed above.
                                Text(
                                    price6Month.replace(",", "."),
                                    color = colorResource(R.color.sub2_horizontal_text_color),
                                    fontSize = 17.sp,
                                    fontWeight = k_2.t,
                                )
                                Text(
                                    oldPrice,
                                    color = colorResource(R.color.sub2_horizontal_text_color).copy(alpha = 0.6f),
                                    fontSize = 12.sp,
                                    fontWeight = k_2.g,
                                    style = LocalTextStyle.current.copy(textDecoration = TextDecoration.LineThrough),
                                )
                            }
                            HorizontalDivider(
                                modifier = Modifier.fillMaxWidth(1f).padding(horizontal = 8.dp).padding(vertical = 10.dp).width(1.dp),
                                color = colorResource(R.color.sub2_horizontal_text_color).copy(alpha = 0.1f),
                            )

                            Column(verticalArrangement = i.c, horizontalAlignment = c_2.z) {
                                // cardSubtitle is either the formatted per-month price or "--"
                                // when parsing failed.
                                Text(
                                    cardSubtitle,
                                    color = colorResource(R.color.sub2_horizontal_text_color),
                                    fontSize = 18.sp,
                                    fontWeight = k_2.t,
                                )
                                Text(
                                    stringResource(R.string.pro_screen2_in_month),
                                    color = colorResource(R.color.sub2_horizontal_text_color).copy(alpha = 0.8f),
                                    fontSize = 10.sp,
                                    fontWeight = k_2.e,
                                    textAlign = TextAlign.Center,
                                )
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Builds the lifetime card. Its title and subtitle come from string resources instead of
     * productInfo, and it has no struck-out price. At 190dp it is taller than the yearly card
     * (180dp) and the six-month card (170dp).
     */
    @Composable
    fun showLifetimePlanCard(
        mainModifier: Modifier,
        headerTitle:String,
        priceLifetime: String,
        clickLifetime: () -> Unit,
    ) {

        val cardTitle = stringResource(R.string.lifetime_sub_title)
        val cardSubtitle: String = stringResource(R.string.lifetime_sub_subtitle)

        // One resource colour is used for both the card frame and the price text, so the two
        // always match.
        val color: Color = colorResource(R.color.pro2_vs_icon0)


        Box( modifier = mainModifier.height(190.dp).clickable { clickLifetime() }, contentAlignment = c_2.t) {
            Box(modifier = Modifier.fillMaxWidth(1f).fillMaxHeight().clip(RoundedCornerShape(8.dp)).background(color), contentAlignment = c_2.a) {
                Column(modifier = Modifier.padding(horizontal = 3.dp).padding(bottom = 3.dp), verticalArrangement = i.c, horizontalAlignment = c_2.z) {

                    Text(
                        text = headerTitle.uppercase(),
                        modifier = Modifier.padding(vertical = 10.dp),
                        color = colorResource(R.color.always_white),
                        fontSize = 11.sp,
                        fontWeight = k_2.f,
                    )

                    Box( modifier = Modifier.fillMaxWidth(1.0f).fillMaxHeight().clip(RoundedCornerShape(6.dp)).background(colorResource(R.color.always_white)),contentAlignment = c_2.e) {
                        Column(verticalArrangement = i.c, horizontalAlignment = c_2.z) {

                            // Extra 4dp horizontal padding and centred alignment keep the resource
                            // title and subtitle inside the white area when they wrap onto several
                            // lines.
                            Column(Modifier.padding(horizontal = 4.dp), verticalArrangement = i.c, horizontalAlignment = c_2.z) {
                                Text(
                                    text = cardTitle,
                                    modifier = Modifier.padding(bottom = 8.dp),
                                    color = colorResource(R.color.sub2_horizontal_text_color),
                                    fontSize = 14.sp,
                                    fontWeight = k_2.t,
                                    textAlign = TextAlign.Center,
                                )
                                Text(
                                    cardSubtitle,
                                    color = colorResource(R.color.sub2_horizontal_text_color).copy(alpha = 0.8f),
                                    fontSize = 10.sp,
                                    fontWeight = k_2.e,
                                    textAlign = TextAlign.Center,
                                )
                            }
                            HorizontalDivider(
                                modifier = Modifier.fillMaxWidth(1f).padding(horizontal = 8.dp).padding(vertical = 8.dp).width(1.dp),
                                color = colorResource(R.color.sub2_horizontal_text_color).copy(alpha = 0.1f),
                            )
                            Column(verticalArrangement = i.c, horizontalAlignment = c_2.z) {
                                // The lifetime price gets only comma-to-point replacement and no
                                // per-month split, because there is no duration to divide by.
                                Text(
                                    priceLifetime.replace(",", "."),
                                    color = color,
                                    fontSize = 17.sp,
                                    fontWeight = k_2.t,
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Scroll-limit events are accepted and ignored.
     */
    override fun onScrollLimit(inputDevice: Int, source: Int, axis: Int, atStart: Boolean) {}

    /**
     * Scroll-progress deltas are accepted and ignored as well.
     */
    override fun onScrollProgress(inputDevice: Int, source: Int, axis: Int, delta: Int) {}

    // Returns the flag value selected by type
    override fun zza(): Any = when (type) {
        // Each type from 7 to 28 maps to one static getter, and any other value, including the
        // yearly card's unrelated variant default of 11 if reused here, falls to the else branch.
        7 -> zzpn.zze()
        8 -> zzpn.zzl()
        9 -> zzpt.zzb()
        10 -> zzod.zza()
        11 -> zznr.zzb()
        12 -> zznm.zzb()
        // Cases 13, 17 and 20 convert their getter's result with toInt(), so those branches yield
        // an Int. The others return their getter's value unchanged, boxed as Any.
        13 -> zzng.zzak().toInt()
        14 -> zzng.zzaq()
        15 -> zzng.zzad()
        16 -> zzng.zzac()
        17 -> zzng.zzao().toInt()
        18 -> zzph.zzf()
        19 -> zznm.zze()
        20 -> zzng.zzj().toInt()
        21 -> zzng.zzaa()
        22 -> zzng.zzay()
        23 -> zzng.zzbc()
        24 -> zzng.zzar()
        25 -> zzpi.zza()
        26 -> zzqa.zza()
        27 -> zzny.zzb()
        28 -> zzng.zzaw()
        else -> zzow.zzb()
    }
}
