/*
 * Interface exposing three database helper properties, for chats, contacts and suggestions, that
 * the container provides.
 */
package com.galsavik.translation.di

import com.galsavik.translation.localdb.chat.ChatDBHelper
import com.galsavik.translation.localdb.contacts.ContactDBHelper
import com.galsavik.translation.localdb.suggestions.SuggestionsDBHelper

/**
 * The Realm helpers; all use the Realm the Application opened.
 */
interface JtLocalDBModule {
    val chatDBHelper: ChatDBHelper
    val contactDBHelper: ContactDBHelper
    val suggestionDBHelper: SuggestionsDBHelper
}
