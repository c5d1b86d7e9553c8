/*
 * Holds a price in micros (millionths of a currency unit) together with its currency code.
 */
package billing

data class PriceMicros(
    val priceAmountMicros: Long,
    val currencyCode: String
)
