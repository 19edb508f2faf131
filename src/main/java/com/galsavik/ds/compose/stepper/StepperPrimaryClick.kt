package com.galsavik.ds.compose.stepper

/**
 * This class is responsible for [item click] actions.
 *
 * @property onItemPrimaryClick will come from user and this function will trigger on item click.
 * @property index will be selected item index
 */
internal class StepperPrimaryClick(
    private val onItemPrimaryClick: (Int) -> Unit,
    private val index: Int
) : () -> Unit {

    /**
     * Reports the index captured at construction, not one read at click time.
     */
    override fun invoke() {
        onItemPrimaryClick(index)
    }
}
