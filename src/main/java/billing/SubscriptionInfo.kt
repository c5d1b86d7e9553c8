package billing

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import garsafen.lorrovel.R
import java.util.Locale
import kotlin.math.pow

/** Title and plan colour of a subscription product, as its plan card shows them. */
class SubscriptionInfo(val title: String, val color: Color)

/**
 * Any id other than only_month1, including an unknown one, gets the twelve-month title and colour.
 */
@Composable
fun subscriptionInfo(productId: String): SubscriptionInfo = when (productId) {
    "only_month1" -> SubscriptionInfo(stringResource(R.string.pro_screen2_month1), colorResource(R.color.pro_screen2_1month_main))
    else -> SubscriptionInfo(stringResource(R.string.pro_screen2_month12), colorResource(R.color.pro_screen2_12month_main))
}

/** The one-month price taken [months] times, in the price's own form: "4,99 €" for 12 gives "59.88 €". */
fun priceForMonths(months: Int, price1Month: String): String = scalePrice(price1Month) { it * months }

/** The twelve-month price per month: "$59.99" gives "$5.00". */
fun pricePerMonth(price12Month: String): String = scalePrice(price12Month) { it / 12 }

// The last separator is the decimal mark unless three digits follow it ("¥1,200" is 1200). A
// price with no digits (not loaded yet) gives "--".
private fun scalePrice(price: String, scale: (Double) -> Double): String {
    // The match starts and ends on a digit, so currency signs and spaces stay outside it:
    // "$1,234.50" gives "1,234.50".
    val number = Regex("[0-9]([0-9.,]*[0-9])?").find(price) ?: return "--"
    val text = number.value
    val separator = text.lastIndexOfAny(charArrayOf('.', ','))
    // In "1,234.50" the last separator has two digits after it, so decimals is 2. The digits
    // "123450" divided by 100 give 1234.5.
    val decimals = if (separator >= 0 && text.length - separator - 1 != 3) text.length - separator - 1 else 0
    val value = text.filter { it.isDigit() }.toDouble() / 10.0.pow(decimals)
    // The result always uses '.' with two decimals and no grouping, and keeps the text around the
    // number: "$1,234.50" × 2 gives "$2469.00".
    return price.replaceRange(number.range, String.format(Locale.US, "%.2f", scale(value)))
}
