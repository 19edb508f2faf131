/*
 * Collects report submission results and shows the feedback success toast only on Success; Error
 * and Loading do nothing.
 */
package app.velvavio.coroutines

import androidx.lifecycle.viewModelScope
import com.galsavik.translation.network.Resource
import com.galsavik.translation.ui.velvavio.viewmodel.VelvaVioViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ReportResultCollector(
    private val viewModel: VelvaVioViewModel
) : FlowCollector<Resource<*>> {
    override suspend fun emit(value: Resource<*>) {
        when (value) {
            is Resource.Error -> {
            }

            Resource.Loading -> {
            }

            is Resource.Success -> {
                // The toast is launched on the main dispatcher, so emit returns at once, and the
                // toast is skipped if viewModelScope is cancelled first.
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    FeedbackSuccessToast()
                }
            }
        }
    }
}
