/*
 * Binds one RecentCallInfo to a callback as a no-argument function, so invoking it calls the
 * callback with that info.
 */
package app.ui.recentcalls

import com.galsavik.translation.ui.recentcalls.viewmodel.RecentCallInfo

private class RecentCallInfoLambda(
    private val callback: (RecentCallInfo) -> Unit,
    private val info: RecentCallInfo,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        callback(info)
    }
}
