/*
 * Holds a chat user and builds a profile picture URL from userId when none is given.
 */
package com.galsavik.translation.ui.chat.viewmodel

data class ChatUserInfo(val userName: String, val userId: String, val profilePicUrl: String?) {
    val profilePic: String
        get() = profilePicUrl.takeIf { profilePicUrl != null } ?: "https://app.example/api/profilepic/$userId"
}
