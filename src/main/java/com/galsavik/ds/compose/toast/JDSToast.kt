package com.galsavik.ds.compose.toast

import androidx.compose.runtime.internal.StabilityInferred
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.toast.utility.JDSToastItem
import com.galsavik.ds.compose.toast.utility.ToastPrefixType
import com.galsavik.ds.compose.toast.viewmodal.ToastViewModel

@StabilityInferred(parameters = 0)
object JDSToast {
    fun create(toast: JDSToastItem) {
        // A title that is empty or only whitespace is silently ignored: no toast is created and
        // nothing reports it.
        if (toast.title.trim().isNotEmpty()) {
            ToastViewModel.getInstance().createToast(toast)
        }
    }

    fun createError(toast: JDSToastItem) {
        // The preset fields are written before the title check, so the caller's item is changed
        // even when the toast is then dropped for a blank title.
        toast.icon = ToastPrefixType.ICON
        toast.iconDrawable = R.drawable.ic_jds_error_colored
        // Tinting stays off here so the colored drawable keeps its own colors; createInfo and
        // updateInfo are the only presets that turn tinting on.
        toast.iconTintEnable = false
        if (toast.title.trim().isNotEmpty()) {
            ToastViewModel.getInstance().createToast(toast)
        }
    }

    fun createInfo(toast: JDSToastItem) {
        toast.icon = ToastPrefixType.ICON
        toast.iconDrawable = R.drawable.ic_jds_info
        toast.iconTintEnable = true
        if (toast.title.trim().isNotEmpty()) {
            ToastViewModel.getInstance().createToast(toast)
        }
    }

    fun createSuccess(toast: JDSToastItem) {
        toast.icon = ToastPrefixType.ICON
        toast.iconDrawable = R.drawable.ic_jds_success_colored
        toast.iconTintEnable = false
        if (toast.title.trim().isNotEmpty()) {
            ToastViewModel.getInstance().createToast(toast)
        }
    }

    /**
     * Returns an id from the shared view model so a caller can later update or dismiss the same
     * toast by it.
     */
    fun createToastId(): Int {
        return ToastViewModel.getInstance().createToastId()
    }

    fun createWarning(toast: JDSToastItem) {
        toast.icon = ToastPrefixType.ICON
        toast.iconDrawable = R.drawable.ic_jds_warning_colored
        toast.iconTintEnable = false
        if (toast.title.trim().isNotEmpty()) {
            ToastViewModel.getInstance().createToast(toast)
        }
    }

    fun dismissAllToast() {
        ToastViewModel.getInstance().dismissAllToast()
    }

    fun dismissToastById(toastId: Int) {
        ToastViewModel.getInstance().dismissToastById(toastId)
    }

    fun getToasts(onlyActive: Boolean): ArrayList<JDSToastItem> {
        return ToastViewModel.getInstance().getToasts(onlyActive)
    }

    fun updateError(toastId: Int, toast: JDSToastItem) {
        toast.icon = ToastPrefixType.ICON
        toast.iconDrawable = R.drawable.ic_jds_error_colored
        toast.iconTintEnable = false
        if (toast.title.trim().isNotEmpty()) {
            ToastViewModel.getInstance().updateToast(toastId, toast)
        }
    }

    fun updateInfo(toastId: Int, toast: JDSToastItem) {
        toast.icon = ToastPrefixType.ICON
        toast.iconDrawable = R.drawable.ic_jds_info
        toast.iconTintEnable = true
        if (toast.title.trim().isNotEmpty()) {
            ToastViewModel.getInstance().updateToast(toastId, toast)
        }
    }

    fun updateSuccess(toastId: Int, toast: JDSToastItem) {
        toast.icon = ToastPrefixType.ICON
        toast.iconDrawable = R.drawable.ic_jds_success_colored
        toast.iconTintEnable = false
        if (toast.title.trim().isNotEmpty()) {
            ToastViewModel.getInstance().updateToast(toastId, toast)
        }
    }

    fun updateToast(toastId: Int, toast: JDSToastItem) {
        // Unlike the typed update helpers, this keeps whatever icon and tint the item already
        // carries.
        if (toast.title.trim().isNotEmpty()) {
            ToastViewModel.getInstance().updateToast(toastId, toast)
        }
    }

    fun updateWarning(toastId: Int, toast: JDSToastItem) {
        toast.icon = ToastPrefixType.ICON
        toast.iconDrawable = R.drawable.ic_jds_warning_colored
        toast.iconTintEnable = false
        if (toast.title.trim().isNotEmpty()) {
            ToastViewModel.getInstance().updateToast(toastId, toast)
        }
    }
}
