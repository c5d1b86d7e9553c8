/*
 * Holds the subscription SKU string, read once from Y.a.get() when the class initializes.
 */
package billing;

import garsafen.lorrovel.billingSubscriptions.Y;

public abstract class BillingConstants {

    public static final String subscriptionSku = Y.a.get();
}
