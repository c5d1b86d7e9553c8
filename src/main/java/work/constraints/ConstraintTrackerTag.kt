/*
 * Keeps a private log tag made by WorkManagerConfig.tagWithPrefix from "ConstraintTracker".
 */
package work.constraints

import work.WorkManagerConfig

object ConstraintTrackerTag {
    private val TAG = WorkManagerConfig.tagWithPrefix("ConstraintTracker")
}
