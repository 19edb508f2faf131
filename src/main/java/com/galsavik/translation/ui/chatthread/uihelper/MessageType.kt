/*
 * With only two kinds, every preview is either text or a voice label.
 */
package com.galsavik.translation.ui.chatthread.uihelper

/**
 * What a thread's last message was, so the row can show a voice label instead of the text.
 */
enum class MessageType {
    TEXT,
    AUDIO
}
