package bringintoview

import collection.ObjectVector
import geometry.Bounds
import listeners.NavigateBackListener
import app.support.MailUtils

/**
 * Drži čvorove kojima se šalju zahtjevi za dovođenje u vidljivi prikaz
 */
class BringIntoViewRequesterImpl {
    /**
     * Čvorovi posrednici
     */
    val requesters = ObjectVector<BringIntoViewRequesterNode>(arrayOfNulls(16))

    /**
     * Šalje zahtjev da doveden u vidljivi prikaz
     */
    suspend fun bringIntoView(localRect: Bounds?) {
        // Only the first size slots of the backing array hold nodes, so the loop stops at size.
        // Each node gets the same rect, including null.
        val nodes = requesters.content
        val size = requesters.size
        for (i in 0 until size) {
            MailUtils.visitAncestors(
                nodes[i] as BringIntoViewRequesterNode,
                NavigateBackListener(localRect, 27)
            )
        }
    }
}
