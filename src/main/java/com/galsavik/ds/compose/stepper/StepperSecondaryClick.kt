package com.galsavik.ds.compose.stepper

/**
 * This class is responsible for [item click] actions.
 *
 * @property onItemSecondaryClick will come from user and this function will trigger on item secondary click.
 * @property index will be selected item index
 */
internal class StepperSecondaryClick(
    private val onItemSecondaryClick: (Int) -> Unit,
    private val index: Int
) : () -> Unit {

    /**
     * Reports the index captured at construction, not one read at click time.
     */
    override fun invoke() {
        onItemSecondaryClick(index)
    }
}
