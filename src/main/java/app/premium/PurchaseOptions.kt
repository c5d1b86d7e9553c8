package app.premium

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.actions.NavigationLambda
import billing.BillingViewModel
import billing.priceForMonths
import billing.pricePerMonth
import billing.subscriptionInfo
import garsafen.lorrovel.R

/**
 * Draws the plan picker: a header, the one-month, twelve-month and lifetime cards, a
 * secure-payment line, legal links and a restore button. The product ids are the fixed strings
 * "only_month1" and "only_month12".
 */
@Composable
fun showPurchaseOptions(context: Context, billingViewModel: BillingViewModel, color: Color, priceLifetime: String, price1Month: String,
                        price12Month: String, clickLifetime: () -> Unit, click1Month: () -> Unit, click12Month: () -> Unit) {
    // The card has 10 vertical padding and 8 horizontal padding, and is clipped to 16 rounded
    // corners before background and border are applied.
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp).padding(horizontal = 8.dp).clip(RoundedCornerShape(16.dp))
            .background(colorResource(R.color.pro2_windows_back), RectangleShape)
            .border(1.dp, colorResource(R.color.pro2_divider), RoundedCornerShape(16.dp))
    ) {
        // The outer column stacks the header above the tinted options area.
        Column {
            Column(modifier = Modifier.padding(vertical = 20.dp).padding(horizontal = 16.dp)) {
                Text(stringResource(R.string.pro_screen2_select_title), color = colorResource(R.color.white), fontSize = 18.sp,
                    fontWeight = FontWeight.Bold)
                Text(stringResource(R.string.pro_screen2_cancel_anytime), color = colorResource(R.color.white), fontSize = 15.sp,
                    fontWeight = FontWeight.Normal)
            }
            // The options area is tinted with the plan color at 10% alpha.
            Row(modifier = Modifier.clip(RoundedCornerShape(16.dp)).background(color.copy(alpha = 0.1f), RectangleShape)) {
                Column(modifier = Modifier.padding(6.dp)) {
                    // The plan cards are stacked with a gap of 6.
                    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                        // subscriptionInfo looks up each card's title by these fixed ids.
                        showOneMonthCard("only_month1", price1Month, click1Month)
                        // The twelve-month card also takes the one-month price, which it uses for
                        // its struck-through comparison price.
                        showTwelveMonthCard(color, "only_month12", price1Month, price12Month, click12Month)
                        // With the column's spacing of 6 on both sides, this spacer of 4 leaves 16
                        // between the twelve-month and lifetime cards.
                        Spacer(Modifier.height(4.dp))
                        showLifetimeCard(priceLifetime, clickLifetime)
                    }
                    // This bottom section centers the secure line, the restore text, the privacy
                    // links and the restore button.
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(top = 12.dp).padding(bottom = 10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                            // A null content description marks the shield as decorative, so
                            // accessibility services skip it.
                            Image(painterResource(R.drawable.ic_shield), null, Modifier.size(14.dp),
                                colorFilter = ColorFilter.tint(colorResource(R.color.white)))
                            Text(stringResource(R.string.pro_screen2_secure_gp_title), color = colorResource(R.color.white), fontSize = 12.sp,
                                fontWeight = FontWeight.SemiBold)
                        }
                        Column {
                            // At a line height of 12, maxLines 7 caps this text at 84sp tall.
                            Text(stringResource(R.string.premium_restore_gp_title), color = colorResource(R.color.white).copy(alpha = 0.85f),
                                fontSize = 10.sp, fontWeight = FontWeight.Normal, textAlign = TextAlign.Center, lineHeight = 12.sp, maxLines = 7)
                            // The two privacy labels are joined with " | " and shown as one centered
                            // line that is clickable as a whole.
                            Row(modifier = Modifier.clickable { onClickPrivacy(context) }) {
                                Text(stringResource(R.string.privacy_name1) + " | " + stringResource(R.string.privacy_name2),
                                    modifier = Modifier.fillMaxWidth(), color = colorResource(R.color.pro_screen2_6month_main), fontSize = 10.sp,
                                    textDecoration = TextDecoration.Underline, textAlign = TextAlign.Center)
                            }
                        }
                        // The restore button has a top margin of 12, an 8-rounded clip and a white
                        // background at 20% alpha. Padding of 10 horizontal and 8 vertical is applied
                        // after the background, so it lies inside the colored area.
                        Row(
                            modifier = Modifier.padding(top = 12.dp).clip(RoundedCornerShape(8.dp))
                                .background(colorResource(R.color.white).copy(alpha = 0.2f), RectangleShape)
                                .padding(horizontal = 10.dp).padding(vertical = 8.dp)
                                .clickable { billingViewModel.restorePurchases(context as Activity) }
                        ) {
                            // The clickable comes after the padding, so only this inner row
                            // responds to taps, not the 10 by 8 margin around it. The tap casts
                            // context to Activity, so any other Context throws ClassCastException.
                            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                                // A null description makes this icon decorative, like the shield.
                                Image(painterResource(R.drawable.ic_restore), null, Modifier.size(14.dp),
                                    colorFilter = ColorFilter.tint(colorResource(R.color.white)))
                                Text(stringResource(R.string.premium_restore_btn), color = colorResource(R.color.white), fontSize = 12.sp,
                                    fontWeight = FontWeight.Medium)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws the highlighted twelve-month card, 118 high. It shows the plan title, the yearly
 * price, the one-month price taken over 12 months in a faded style, the per-month price, and a
 * badge in the plan color.
 */
@Composable
fun showTwelveMonthCard(color: Color, idMonth12: String, price1Month: String, price12Month: String, click12Month: () -> Unit) {
    // This card shows the title with a trailing colon; the one-month card shows it without one.
    val monthTitle = subscriptionInfo(idMonth12).title
    // This is the one-month price scaled to 12 months, shown next to the real yearly price.
    val yearlyPrice = priceForMonths(12, price1Month)
    // This is the yearly price expressed per month, shown in the right-hand column.
    val monthlyPrice = pricePerMonth(price12Month)
    // On the card, the border comes before the clip, so the clip does not cut it. The clip then
    // shapes the background, and the clickable placed after it keeps the ripple inside the rounded
    // corners.
    Box(modifier = Modifier.height(118.dp)) {
        // The border is 1.6 wide in the plan color, drawn on the same 12-corner shape used for
        // the clip.
        Box(
            modifier = Modifier.fillMaxHeight().fillMaxWidth().border(BorderStroke(1.6.dp, color), RoundedCornerShape(12.dp))
                .clip(RoundedCornerShape(12.dp)).background(colorResource(R.color.dark), RectangleShape).clickable { click12Month() },
            contentAlignment = Alignment.Center
        ) {
            Box(contentAlignment = Alignment.Center) {
                Row(modifier = Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(verticalArrangement = Arrangement.Center) {
                        Text("$monthTitle:", color = colorResource(R.color.white), fontSize = 22.sp, fontWeight = FontWeight.Bold)
                        Column(modifier = Modifier.padding(top = 4.dp)) {
                            // Only the displayed text is changed: "89,99" becomes "89.99".
                            Text(price12Month.replace(",", "."), color = colorResource(R.color.white), fontSize = 19.sp,
                                fontWeight = FontWeight.Bold)
                            // The faded price is white at 60% alpha, struck through.
                            Text(yearlyPrice, color = colorResource(R.color.white).copy(alpha = 0.6f), fontSize = 14.sp,
                                fontWeight = FontWeight.Normal, style = LocalTextStyle.current.copy(textDecoration = TextDecoration.LineThrough))
                        }
                    }
                    // This weighted spacer pushes the monthly column to the right edge of the row.
                    Spacer(Modifier.weight(1f))
                    Column(horizontalAlignment = Alignment.End) {
                        // A 14-high spacer lines the monthly price up below the badge area.
                        Spacer(Modifier.height(14.dp))
                        // monthlyPrice is shown as returned, with no comma replaced, and so is
                        // yearlyPrice above.
                        Text(monthlyPrice, color = colorResource(R.color.white), fontSize = 22.sp, fontWeight = FontWeight.Bold)
                        Text(stringResource(R.string.pro_screen2_in_month), color = colorResource(R.color.white).copy(alpha = 0.8f),
                            fontSize = 12.sp, fontWeight = FontWeight.Normal, textAlign = TextAlign.Center)
                    }
                }
            }
        }
        // Box stacks its children, so the badge drawn after the card lies on top of it.
        cornerBadge(R.string.pro_screen2_popular, color)
    }
}

/**
 * Draws the one-month card, 84 high.
 */
@Composable
fun showOneMonthCard(idMonth1: String, price1Month: String, click1Month: () -> Unit) {
    // The subscription info is looked up twice for the same id. Title and border color each come
    // from their own call.
    val monthTitle = subscriptionInfo(idMonth1).title
    // This color draws the card's border.
    val glowColor = subscriptionInfo(idMonth1).color
    // The one-month card has no badge, so its Box holds only the card.
    Box(modifier = Modifier.height(84.dp)) {
        Box(
            modifier = Modifier.fillMaxHeight().fillMaxWidth().border(BorderStroke(1.6.dp, glowColor), RoundedCornerShape(12.dp))
                .clip(RoundedCornerShape(12.dp)).background(colorResource(R.color.dark), RectangleShape).clickable { click1Month() },
            contentAlignment = Alignment.Center
        ) {
            Box(contentAlignment = Alignment.Center) {
                Row(modifier = Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(verticalArrangement = Arrangement.Center) {
                        Text(monthTitle, color = colorResource(R.color.white), fontSize = 22.sp, fontWeight = FontWeight.Bold)
                    }
                    // The weighted spacer pushes the price column to the right edge of the row.
                    Spacer(Modifier.weight(1f))
                    Column(horizontalAlignment = Alignment.End) {
                        // "4,99" is shown as "4.99".
                        Text(price1Month.replace(",", "."), color = colorResource(R.color.white), fontSize = 22.sp,
                            fontWeight = FontWeight.Bold)
                        Text(stringResource(R.string.pro_screen2_in_month), color = colorResource(R.color.white).copy(alpha = 0.8f),
                            fontSize = 12.sp, fontWeight = FontWeight.Normal, textAlign = TextAlign.Center)
                    }
                }
            }
        }
    }
}

/**
 * Draws the lifetime card, 118 high, in the accent color. It has a shadow, a faint atom image
 * on the right, titles, the price and a badge.
 */
@Composable
fun showLifetimeCard(priceLifetime: String, clickLifetime: () -> Unit) {
    // The accent colors the border, the tint, the price and the badge.
    val accent = colorResource(R.color.pro2_vs_icon0)
    Box(modifier = Modifier.height(118.dp)) {
        // A shadow of elevation 8 is drawn in the 12-corner shape before the border and clip, so
        // it shows outside the card's outline. There are two backgrounds: dark first, then the
        // accent at 10% alpha on top of it.
        Box(
            modifier = Modifier.fillMaxHeight().fillMaxWidth().shadow(8.dp, RoundedCornerShape(12.dp))
                .border(BorderStroke(1.6.dp, accent), RoundedCornerShape(12.dp)).clip(RoundedCornerShape(12.dp))
                .background(colorResource(R.color.dark), RectangleShape).background(accent.copy(alpha = 0.1f), RectangleShape)
                .clickable { clickLifetime() },
            contentAlignment = Alignment.Center
        ) {
            // The weighted spacer pushes the 80-sized atom image, tinted white at 5% alpha, to the
            // right. It is drawn before the text, so the text lies on top of it.
            Row(modifier = Modifier.padding(horizontal = 8.dp)) {
                Spacer(Modifier.weight(1f))
                // A null description makes the atom image decorative.
                Image(painterResource(R.drawable.read1_atom), null, Modifier.size(80.dp),
                    colorFilter = ColorFilter.tint(colorResource(R.color.white).copy(alpha = 0.05f)))
            }
            // This column is laid over the atom image, and the outer Box centers it vertically
            // within the height of 118.
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    Text(stringResource(R.string.lifetime_sub_title), color = colorResource(R.color.white), fontSize = 20.sp,
                        fontWeight = FontWeight.Bold)
                    Text(stringResource(R.string.lifetime_sub_subtitle), color = colorResource(R.color.white).copy(alpha = 0.6f),
                        fontSize = 12.sp, fontWeight = FontWeight.Normal)
                }
                // The lifetime price uses the accent color, with commas shown as dots.
                Text(priceLifetime.replace(",", "."), color = accent, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            }
        }
        cornerBadge(R.string.pro_screen2_profit, accent)
    }
}

/** Opens the privacy policy page. */
fun onClickPrivacy(context: Context) {
    NavigationLambda(context, 0).invoke()
}

/** A plan card's badge in its top-right corner, its text upper-cased in the default locale. */
@Composable
private fun cornerBadge(textRes: Int, color: Color) {
    // The full-height spacer stretches this column to the card's height while keeping the badge
    // row at the top.
    Column {
        Row {
            // The spacer before the badge pushes it to the right, so it sits in the card's
            // top-right corner.
            Spacer(Modifier.weight(1f))
            Box(
                modifier = Modifier.clip(RoundedCornerShape(topStart = 0.dp, topEnd = 8.dp, bottomEnd = 0.dp, bottomStart = 8.dp))
                    .background(color, RectangleShape).padding(horizontal = 14.dp, vertical = 4.dp),
                contentAlignment = Alignment.Center
            ) {
                // Kotlin's uppercase() uses the invariant locale, not the default one, so a
                // Turkish i becomes I, not İ.
                Text(stringResource(textRes).uppercase(), color = colorResource(R.color.always_white),
                    fontSize = 11.sp, fontWeight = FontWeight.Medium)
            }
        }
        Spacer(Modifier.fillMaxHeight())
    }
}
