// The Play Console licence key that purchase signatures are checked against is not here: it is
// empty, so no purchase signature verifies; a test may set a key of its own.
package billing

object BillingKeys {
    @JvmField
    var BASE64_PUBLIC_KEY: String = ""
}
