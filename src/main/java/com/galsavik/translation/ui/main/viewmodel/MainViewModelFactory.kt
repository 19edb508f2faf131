/*
 * Creates MainViewModel instances for a ViewModelProvider, handing each one the navigator passed
 * to this factory.
 */
package com.galsavik.translation.ui.main.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galsavik.translation.navigation_utils.AppNavigator

class MainViewModelFactory(
    private val navigator: AppNavigator
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // isAssignableFrom accepts MainViewModel or any supertype such as ViewModel; every other
        // requested class reaches the exception.
        if (modelClass.isAssignableFrom(MainViewModel::class.java)) {

            @Suppress("UNCHECKED_CAST")
            return MainViewModel(navigator) as T
        }

        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
