/*
 * Single shared error that JtNetworkCall emits when the internet helper reports offline.
 */
package com.galsavik.jiotranslate.network

object NoInternetException : Exception()
