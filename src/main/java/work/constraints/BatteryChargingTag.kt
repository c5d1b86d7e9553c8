/*
 * Keeps a private log tag made by WorkManagerConfig.tagWithPrefix from "BatteryChrgTracker".
 */
package work.constraints

import work.WorkManagerConfig

object BatteryChargingTag {

    private val TAG = WorkManagerConfig.tagWithPrefix("BatteryChrgTracker")
}
