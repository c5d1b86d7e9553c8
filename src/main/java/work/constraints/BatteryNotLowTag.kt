/*
 * Keeps a private log tag made by WorkManagerConfig.tagWithPrefix from "BatteryNotLowTracker".
 */
package work.constraints

import work.WorkManagerConfig

object BatteryNotLowTag {
    private val TAG = WorkManagerConfig.tagWithPrefix("BatteryNotLowTracker")
}
