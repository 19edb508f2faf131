/*
 * Realm-stored record linking a suggestion string to its destination string and both languages.
 */
package com.galsavik.translation.network.api.profile.model

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class RealmSuggestionModel : RealmObject {
    /**
     * Primary key: one record per suggestion string.
     */
    @PrimaryKey
    var suggestionString: String? = null
    var destinationString: String? = null
    var sourceLanguage: String? = null
    var destinationLanguage: String? = null
}
