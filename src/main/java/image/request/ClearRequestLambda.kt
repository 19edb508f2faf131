/*
 * Clears the given manager's current request by passing it null.
 */
package image.request

import coil.request.ViewTargetRequestManager

class ClearRequestLambda(@JvmField val manager: ViewTargetRequestManager) {
    suspend fun invoke() {
        manager.setRequest(null)
    }
}
