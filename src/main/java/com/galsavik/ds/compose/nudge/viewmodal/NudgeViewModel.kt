/*
 * Queues nudges and tracks which are shown, allowing five shown at once on tablets and one
 * elsewhere. New or updated nudges join waitingNudges, and refreshList moves as many as fit into
 * activeNudges, a Compose snapshot list whose changes recompose observers. Leftovers move one per
 * second through a coroutine loop on the main thread, which succeeds only once a dismissal frees a
 * slot.
 */
package com.galsavik.ds.compose.nudge.viewmodal

import android.util.Log

import androidx.annotation.MainThread
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel

import com.galsavik.ds.compose.breakpoints.Breakpoints
import com.galsavik.ds.compose.common.deviceType
import com.galsavik.ds.compose.nudge.utility.JDSNudgeItem

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlin.math.absoluteValue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class NudgeViewModel @Inject constructor() : ViewModel() {
    var activeNudges: SnapshotStateList<JDSNudgeItem> = mutableStateListOf()
    var waitingNudges: ArrayList<JDSNudgeItem> = ArrayList()
    private val MAX_NUDGES =
        if (deviceType == Breakpoints.TABLET) 5 else 1

    private fun pullItemFromWaiting() {
        // Moves at most one nudge per call, and only when a slot is free; otherwise the head of
        // the queue stays waiting.
        if (activeNudges.size < MAX_NUDGES && waitingNudges.size > 0) {
            activeNudges.add(waitingNudges.get(0))
            waitingNudges.removeAt(0)
        }
    }

    private fun refreshList() {
        if (activeNudges.size < MAX_NUDGES) {
            val itemCount: Int = MAX_NUDGES - activeNudges.size
            // Example: a tablet with 3 active and 4 waiting gives itemCount 2, so two move and two
            // stay for the countdown; with only 1 waiting, it moves and no countdown starts.
            if (itemCount > waitingNudges.size) {
                val waitingSize: Int = waitingNudges.size
                for (i in 0 until waitingSize) {
                    activeNudges.add(waitingNudges.get(0))
                    waitingNudges.removeAt(0)
                }
                return
            } else {
                for (i in 1..itemCount) {
                    activeNudges.add(waitingNudges.get(0))
                    waitingNudges.removeAt(0)
                }
            }
            runCountDownCheck()
        } else if (waitingNudges.size > 0) {
            // The active list is full, so the countdown keeps polling until a dismissal opens a
            // slot.
            runCountDownCheck()
        }
    }


    // Moves one waiting nudge into the active list every second until none are left waiting.
    private fun runCountDownCheck() {
        CoroutineScope(Dispatchers.Main).launch {
            delay(1000L);
            pullItemFromWaiting();
            if (waitingNudges.size > 0) runCountDownCheck();
        }
    }

    fun createNudge(nudge: JDSNudgeItem) {
        // Removing any nudge with the same id first makes a resubmission replace it rather than
        // duplicate it.
        dismissNudgeById(nudge.id)
        waitingNudges.add(nudge)
        refreshList()
    }

    fun createNudgeId(): Int {
        // The sum of two draws in 0..9999 gives ids from 0 to 19998; absoluteValue leaves these
        // non-negative values unchanged.
        val rand1 = (0..9999).random().absoluteValue;
        val rand2 = (0..9999).random().absoluteValue;
        return rand1 + rand2;
    }

    fun updateNudge(nudgeId: Int, nudge: JDSNudgeItem) {
        // Acts only when the id is currently shown; the replacement rejoins the end of the waiting
        // queue rather than taking the old slot.
        activeNudges.firstOrNull { it.id == nudgeId }?.let{
            dismissNudgeById(nudgeId)
            waitingNudges.add(nudge)
            nudge.onUpdate(nudge)
            refreshList()
        }
    }

    fun dismissAllNudge() {
        waitingNudges.clear()
        activeNudges.clear()
    }

    fun dismissNudgeById(nudgeId: Int) {
        // Negative ids are ignored; the active list is searched first, and only the first match is
        // removed, without refilling the freed slot here.
        if (nudgeId >= 0) try {
            val findInActive: Boolean = activeNudges.any { it.id == nudgeId }
            val currentList = if (findInActive) activeNudges else waitingNudges;
            currentList.firstOrNull{ it.id == nudgeId }?.let {
                currentList.remove(it)
            }
        } catch (ex: Exception) {
            Log.e("Nudge","Update exception");
        }
    }

    fun getNudges(onlyActive: Boolean = false): ArrayList<JDSNudgeItem> {
        val nudgesList = ArrayList<JDSNudgeItem>()
        nudgesList.clear();
        nudgesList.addAll(activeNudges);
        if(!onlyActive) nudgesList.addAll(waitingNudges);
        return nudgesList;
    }

    // On tablets, nudges with a call to action are listed before the others.
    fun getActiveStateNudges(): List<JDSNudgeItem> {
        if (deviceType == Breakpoints.TABLET) {
            val actionableNudges: List<JDSNudgeItem> =
                activeNudges.filter { it.primaryCTA.isNotEmpty() || it.secondaryCTA.isNotEmpty() }
            val normalNudges: List<JDSNudgeItem> =
                activeNudges.filter { it.primaryCTA.isEmpty() && it.secondaryCTA.isEmpty() }
            // Shadows the property, so tablets get a new list while other devices get the live
            // snapshot list.
            val activeNudges = ArrayList<JDSNudgeItem>()
            activeNudges.addAll(actionableNudges)
            activeNudges.addAll(normalNudges)
            return activeNudges
        }
        return activeNudges
    }

    companion object {
        private lateinit var instance: NudgeViewModel

        @MainThread
        fun getInstance(): NudgeViewModel {
            // Constructs the model directly, so this shared instance is separate from any instance
            // Hilt provides.
            instance = if (::instance.isInitialized) instance else NudgeViewModel();
            return instance;
        }
    }
}
