/*
 * Names the three scopes the manage-history screen can filter and delete by.
 */
package com.galsavik.translation.ui.managehistory.model

/**
 * What the manage-history screen filters and deletes; ApplyHistoryFilter branches on the ordinal,
 * so the order (today, a custom range, everything) is part of the contract.
 */
enum class DeleteHistoryOption {
    DELETE_TODAY,
    DELETE_RANGE,
    DELETE_ALL
}
