package billing

/** Which entitlement a verified purchase grants. */
enum class SubscriptionKind { LIFETIME, SUBSCRIPTION }
