package com.galsavik.translation.di

import com.galsavik.translation.localdb.chat.ChatDBHelper
import com.galsavik.translation.localdb.chat.ChatDBHelperImpl
import com.galsavik.translation.localdb.contacts.ContactDBHelper
import com.galsavik.translation.localdb.contacts.ContactDBHelperImpl
import com.galsavik.translation.localdb.suggestions.SuggestionsDBHelper
import com.galsavik.translation.localdb.suggestions.SuggestionsDBHelperImpl

/**
 * Built on first use, after the Application has opened Realm.
 */
class JtLocalDBModuleImpl : JtLocalDBModule {
    override val chatDBHelper: ChatDBHelper by lazy { ChatDBHelperImpl() }
    override val contactDBHelper: ContactDBHelper by lazy { ContactDBHelperImpl() }
    override val suggestionDBHelper: SuggestionsDBHelper by lazy { SuggestionsDBHelperImpl() }
}
