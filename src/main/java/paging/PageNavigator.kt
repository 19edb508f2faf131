package paging

/**
 * Page moves of the pagination bar, kept apart from the composable so the bar only says how far
 * to go. Pages are 1-based; the bar disables its buttons at the ends, so no bound is checked here.
 */
object PageNavigator {

    /** Reports the page [amount] pages after [currentPageIndex] (before it when negative). */
    fun move(currentPageIndex: Int, amount: Int, onPageChange: (Int) -> Unit) {
        onPageChange(currentPageIndex + amount)
    }
}
