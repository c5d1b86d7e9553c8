/*
 * Keeps a private log tag made by WorkManagerConfig.tagWithPrefix from "BrdcstRcvrCnstrntTrckr".
 */
package work.constraints

import work.WorkManagerConfig

object BroadcastReceiverConstraintTag {

    private val TAG = WorkManagerConfig.tagWithPrefix("BrdcstRcvrCnstrntTrckr")
}
