/*
 * Exception carrying only the given message, with no cause attached.
 */
package com.galsavik.translation.network.api.profile.model

class ReportLogException(message: String) : Exception(message)
