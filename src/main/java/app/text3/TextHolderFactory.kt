package app.text3

/** Creates an empty [TextHolder]. */
object TextHolderFactory : Function0<TextHolder> {
    /**
     * Each call returns a new instance, so holders are never shared.
     */
    override fun invoke(): TextHolder {
        return TextHolder()
    }
}
