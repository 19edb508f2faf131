package com.galsavik.ds.compose.nudge

import com.galsavik.ds.compose.nudge.utility.JDSNudgeItem
import com.galsavik.ds.compose.nudge.viewmodal.NudgeViewModel

object JDSNudge {

    // Nudges with a blank title are ignored.
    fun createNudge(nudge: JDSNudgeItem){
        if(nudge.title.trim().toString().isNotEmpty()){
            NudgeViewModel.getInstance().createNudge(nudge)
        }
    }

    fun dismissAllNudge(){
       NudgeViewModel.getInstance().dismissAllNudge()
    }

    /**
     * The id comes from the shared view model instance, so it can later be used with updateNudge
     * or dismissNudgeById.
     */
    fun createNudgeId(): Int = NudgeViewModel.getInstance().createNudgeId()

    fun updateNudge(nudgeId: Int ,nudge: JDSNudgeItem){
        // A blank or whitespace-only title skips the update without any signal, so the nudge keeps
        // its old content.
        if(nudge.title.trim().toString().isNotEmpty()){
            NudgeViewModel.getInstance().updateNudge(nudgeId , nudge)
        }
    }

    fun dismissNudgeById(nudgeId: Int) = NudgeViewModel.getInstance().dismissNudgeById(nudgeId)

    fun getNudges(onlyActive: Boolean) : ArrayList<JDSNudgeItem>  = NudgeViewModel.getInstance().getNudges(onlyActive)

}
