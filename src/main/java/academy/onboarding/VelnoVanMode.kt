package academy.onboarding

/**
 * What a Google sign-in is for: a new sign-in, or linking the signed-in guest to the account.
 */
enum class VelnoVanMode {
    /**
     * VelnoVanHelper sends the mode's name as the intent's "mode" extra, so renaming a constant
     * changes what is sent.
     */
    SIGN_IN,
    LINK
}
