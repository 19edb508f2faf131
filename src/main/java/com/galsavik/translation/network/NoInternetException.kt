/*
 * Singleton error NetworkCall emits, without calling the service, when offline.
 */
package com.galsavik.translation.network

object NoInternetException : Exception()
