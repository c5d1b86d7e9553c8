package properties

/**
 * The element properties the academy asks about, in the groups of its home screen.
 */
enum class Level2 {
    /**
     * TableProvider keys on ordinals 0 to 3, so reordering these first four changes which grid
     * factory each gets.
     */
    OVERVIEW_NAME,
    OVERVIEW_ATOMIC_MASS,
    OVERVIEW_ATOMIC_NUMBER,
    OVERVIEW_SYMBOL,
    PROP_DENSITY,
    PROP_VALENCE,
    PROP_PERIOD,
    PROP_GROUP,
    ATOMIC_EL_CONF,
    ATOMIC_ATOM_RADIUS,
    ATOMIC_COVALENT_RADIUS,
    ATOMIC_VAN_DER_WAALS_RADIUS,
    NUCLEUS_RAD_ACTIVITY,
    NUCLEUS_ATOM_RADIUS,
    NUCLEUS_COVALENT_RADIUS
}
