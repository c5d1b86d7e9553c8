/*
 * Holds an error message plus a list of key-value error entries.
 */
package garsafen.lorrovel.academia.models.user

data class ServerErrorResponse(
    val message: String? = null,
    val errors: List<Map<String, String>>? = null
) {
    /**
     * The first entry holding the key wins; the result is null if no entry has it or errors is
     * null.
     */
    val code: String? get() = errors?.firstNotNullOfOrNull { it["code"] }
    val mergedInto: String? get() = errors?.firstNotNullOfOrNull { it["mergedInto"] }
    val reason: String? get() = errors?.firstNotNullOfOrNull { it["reason"] }
}
