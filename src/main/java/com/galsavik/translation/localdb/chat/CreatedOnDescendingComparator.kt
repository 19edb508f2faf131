/*
 * Sorts chat rows by parsing their createdOn strings, as ChatMessagesMappedCollector does on every
 * Realm change.
 */
package com.galsavik.translation.localdb.chat

import com.galsavik.translation.localdb.chat.model.RealmChatMessage
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import kotlin.comparisons.compareValues

// Orders messages newest first by their createdOn timestamp.
class CreatedOnDescendingComparator : Comparator<RealmChatMessage> {
    /**
     * The arguments are swapped, so the later time sorts first. The offset is parsed but then
     * dropped, and a string not in ISO offset form throws.
     */
    override fun compare(first: RealmChatMessage, second: RealmChatMessage): Int {
        return compareValues(
            LocalDateTime.parse(second.createdOn, DateTimeFormatter.ISO_OFFSET_DATE_TIME),
            LocalDateTime.parse(first.createdOn, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        )
    }
}
