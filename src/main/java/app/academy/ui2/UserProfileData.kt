/*
 * Snapshot of the user's profile that LeagueViewModel builds from preferences, XP, rank and the
 * Firebase user. It compares and hashes by value over all nine fields, so a StateFlow holding it
 * skips an equal reload.
 */
package app.academy.ui2

/**
 * With every default, the profile is blank: level 1, sublevel 1, rank id seeker, no nickname and
 * no pending results. This is what LeagueViewModel shows before loadProfile runs.
 */
class UserProfileData(
    val username: String = "",
    val email: String = "",
    val xp: Int = 0,
    val rankId: String = "seeker",
    val level: Int = 1,
    val subLevel: Int = 1,
    val isAnonymous: Boolean = false,
    val pendingResults: Int = 0,
    val nickname: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserProfileData) return false
        return username == other.username &&
                email == other.email &&
                xp == other.xp &&
                rankId == other.rankId &&
                level == other.level &&
                subLevel == other.subLevel &&
                isAnonymous == other.isAnonymous &&
                pendingResults == other.pendingResults &&
                nickname == other.nickname
    }

    override fun hashCode(): Int {
        // Int fields are added directly and a null nickname counts as 0, with the factor 31
        // between steps, so equal profiles hash alike.
        var result = username.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + xp
        result = 31 * result + rankId.hashCode()
        result = 31 * result + level
        result = 31 * result + subLevel
        result = 31 * result + isAnonymous.hashCode()
        result = 31 * result + pendingResults
        result = 31 * result + (nickname?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserProfileData(" +
                "username=$username, " +
                "email=$email, " +
                "xp=$xp, " +
                "rankId=$rankId, " +
                "level=$level, " +
                "subLevel=$subLevel, " +
                "isAnonymous=$isAnonymous, " +
                "pendingResults=$pendingResults, " +
                "nickname=$nickname)"
    }
}
