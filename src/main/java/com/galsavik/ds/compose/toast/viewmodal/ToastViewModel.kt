/*
 * Queues toasts and shows at most MAX_TOASTS at once. createToast appends to waitingToasts, and
 * refreshList moves as many as fit into activeToasts, a snapshot list that Compose observers
 * recompose on. While any toasts are still waiting, a main-thread coroutine promotes one per
 * second whenever a slot is free. Dismiss and update look an id up in the active list first, then
 * in the waiting list.
 */
package com.galsavik.ds.compose.toast.viewmodal

import android.util.Log

import androidx.annotation.MainThread
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel

import com.galsavik.ds.compose.breakpoints.Breakpoints
import com.galsavik.ds.compose.common.getDeviceType
import com.galsavik.ds.compose.toast.utility.JDSToastItem

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.LinkedList

import javax.inject.Inject

import kotlin.math.absoluteValue
import kotlin.ranges.random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class ToastViewModel @Inject constructor() : ViewModel() {

    companion object {
        private var instance: ToastViewModel? = null

        /**
         * Returns the cached instance, creating and storing one on the first call. Instances built
         * through injection are not stored here, so they keep separate lists.
         */
        @MainThread
        fun getInstance(): ToastViewModel =
            if(instance != null){
                instance
            }else{
                ToastViewModel()
            }.also {
            instance = it
        } as ToastViewModel
    }

    var activeToasts: SnapshotStateList<JDSToastItem> = mutableStateListOf()
    var waitingToasts = LinkedList<JDSToastItem>()
    /**
     * Evaluated once at construction: 5 slots on a tablet, 1 otherwise.
     */
    private val MAX_TOASTS = if (getDeviceType() == Breakpoints.TABLET) 5 else 1

    /**
     * If active toast list has space and we have items in waiting pool
     * we move item from waiting to active
     * */
    private fun pullItemFromWaiting() {
        if (activeToasts.size < MAX_TOASTS) {
            if (waitingToasts.size > 0) {
                activeToasts.add(waitingToasts[0])
                waitingToasts.removeAt(0)
            }
        }
    }

    private fun refreshList() {
        if (activeToasts.size < MAX_TOASTS) {
            // Example: MAX_TOASTS 5, 2 active, 5 waiting gives remaining 3, which is not more than
            // 5, so 3 move and 2 wait for the countdown. With only 1 waiting, it moves and the
            // method returns without a countdown.
            val remaining = MAX_TOASTS - activeToasts.size
            if (remaining > waitingToasts.size) {
                val loopSize = waitingToasts.size
                for (i in 0 until loopSize) {
                    activeToasts.add(waitingToasts[0])
                    waitingToasts.removeAt(0)
                }
                return
            } else {
                for (i in 1..remaining) {
                    activeToasts.add(waitingToasts[0])
                    waitingToasts.removeAt(0)
                }
            }
        } else if (waitingToasts.size <= 0) {
            return
        }
        runCountDownCheck()
    }

    private fun runCountDownCheck() {
        // Each call makes a fresh scope not tied to the ViewModel, and every refreshList that
        // leaves toasts waiting starts another chain, so several chains can run at once.
        CoroutineScope(Dispatchers.Main).launch {
            delay(1000)
            pullItemFromWaiting()
            if (waitingToasts.size > 0) {
                runCountDownCheck()
            }
        }
    }

    fun createToast(toast: JDSToastItem) {
        // Removing any toast with the same id first means that re-creating a toast replaces it
        // instead of duplicating it.
        dismissToastById(toast.id)
        waitingToasts.add(toast)
        refreshList()
    }

    fun createToastId(): Int {
        // Sums two draws, so ids fall in 0..19998 and two calls can return the same id.
        return (0..9999).random().absoluteValue + (0..9999).random().absoluteValue
    }

    fun dismissAllToast() {
        waitingToasts.clear()
        activeToasts.clear()
    }

    fun dismissToastById(toastId: Int) {
        // Negative ids are ignored.
        if(toastId >= 0) {
            try {
                activeToasts.firstOrNull { it.id == toastId }?.let {
                    activeToasts.remove(it)
                    // Returning here means only the first match, in the active list, is removed.
                    return
                }
                waitingToasts.firstOrNull { it.id == toastId }?.let { toast ->
                    waitingToasts.remove(toast)
                }
            } catch (e: Exception) {
                Log.e("Toast", "Update exception")
            }
        }
    }

    fun getActiveStateToasts(): List<JDSToastItem> {
        // Returns the live snapshot list, not a copy.
        return activeToasts
    }

    /**
     * Builds a new list with the active toasts first, followed by the waiting ones in queue order.
     */
    fun getToasts(onlyActive: Boolean): ArrayList<JDSToastItem> {
        var toasts: ArrayList<JDSToastItem> = ArrayList()
        toasts.addAll(activeToasts)
        if (!onlyActive) {
            toasts.addAll(waitingToasts)
        }
        return toasts
    }

    fun updateToast(toastId: Int, toast: JDSToastItem) {
        // An active toast's replacement joins the end of the queue. On a one-slot phone with
        // nothing queued, refreshList shows it again at once.
        activeToasts.firstOrNull { it.id == toastId }?.let {
            dismissToastById(toastId)
            waitingToasts.add(toast)
            toast.onUpdate(toast)
            refreshList()
            return
        }
        // A waiting toast's replacement moves to the end of the queue, and onUpdate is not called.
        waitingToasts.firstOrNull { it.id == toastId }?.let { item ->
            waitingToasts.remove(item)
            waitingToasts.add(toast)
        }
    }
}
