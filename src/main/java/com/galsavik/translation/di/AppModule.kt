/*
 * Interface exposing the single AppNavigator property that the dependency container hands out.
 */
package com.galsavik.translation.di

import com.galsavik.translation.navigation_utils.AppNavigator

/**
 * App-wide objects that are neither network nor storage: the navigator every view model uses.
 */
interface AppModule {
    val appNavigator: AppNavigator
}
