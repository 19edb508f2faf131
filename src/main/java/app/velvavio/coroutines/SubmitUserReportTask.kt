/*
 * Sends a user report through the profile repository and suspends while collecting the result
 * flow, showing a toast on success.
 */
package app.velvavio.coroutines

import com.galsavik.translation.network.api.profile.model.UserReportRequest
import com.galsavik.translation.ui.velvavio.viewmodel.VelvaVioViewModel

suspend fun SubmitUserReportTask(
        viewModel: VelvaVioViewModel,
        request: UserReportRequest
    ){
        viewModel.profileRepository.sendReportMessage(request).collect(ReportResultCollector(viewModel))
    }
