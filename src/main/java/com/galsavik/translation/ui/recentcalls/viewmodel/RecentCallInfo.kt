package com.galsavik.translation.ui.recentcalls.viewmodel

/**
 * One row of the recent calls list: the other party ([userId], [name], [profilePicUrl]), how the
 * call went and when ([time] as shown); [historyId] is what deleting the row removes.
 */
data class RecentCallInfo(
    val historyId: String,
    val userId: String,
    val name: String,
    val profilePicUrl: String?,
    val callType: CallType,
    val time: String,
)
