/*
 * Session state for a signed-in user, holding the uid, an optional mongoId and the anonymous flag;
 * equality compares all three.
 */
package auth.session

class ReadyState(
    val uid: String,
    val mongoId: String?,
    val isAnonymous: Boolean
) : SessionState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReadyState) return false
        if (this.uid != other.uid) return false
        if (this.isAnonymous != other.isAnonymous) return false
        if (this.mongoId != other.mongoId) return false
        return true
    }

    override fun hashCode(): Int {
        val result = uid.hashCode()
        // The hash is 31*(31*uid.hashCode() + isAnonymous.hashCode()) plus the mongoId hash, with
        // a null mongoId adding 0, so it agrees with equals.
        return (31 * ((result * 31) + isAnonymous.hashCode())) + (mongoId?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "Ready(uid=" + this.uid + ", isAnonymous=" + this.isAnonymous + ", mongoId=" +
            this.mongoId + ")"
    }
}
