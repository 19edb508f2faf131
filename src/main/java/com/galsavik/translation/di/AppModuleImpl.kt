/*
 * Supplies an AppNavigatorImpl that is created lazily on first access and then returned for every
 * later read.
 */
package com.galsavik.translation.di

import com.galsavik.translation.navigation_utils.AppNavigator
import com.galsavik.translation.navigation_utils.AppNavigatorImpl

/**
 * One navigator per process, so requests from any view model reach the one NavHost.
 */
class AppModuleImpl : AppModule {
    override val appNavigator: AppNavigator by lazy { AppNavigatorImpl() }
}
