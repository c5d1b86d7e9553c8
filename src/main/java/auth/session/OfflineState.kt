/*
 * Session state that carries the error code of a failed or impossible sign-in; equality and hash
 * depend on that code alone.
 */
package auth.session

class OfflineState(val errorCode: String) : SessionState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OfflineState) return false
        if (this.errorCode != other.errorCode) return false
        return true
    }

    override fun hashCode(): Int {
        return errorCode.hashCode()
    }

    override fun toString(): String {
        return "Offline(errorCode=" + this.errorCode + ")"
    }
}
