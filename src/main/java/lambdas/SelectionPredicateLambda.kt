/*
 * Three fixed callbacks share one class and are told apart by kind: two take a Gender or a Unit
 * and do nothing, and the third tests whether a sheet is shown.
 */
package lambdas

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import com.galsavik.translation.util.Gender

@OptIn(ExperimentalMaterial3Api::class)
class SelectionPredicateLambda private constructor(val kind: Int) {

    /**
     * Each cast throws at runtime if the argument is null or of another type; kinds 0 and 1 return
     * Unit, and other kinds return a Boolean.
     */
    operator fun invoke(it: Any?): Any {
        // Any kind other than 0 or 1 takes the else branch, where SheetValue.Expanded gives true
        // and SheetValue.Hidden gives false.
        return when (kind) {
            //GENDER_CALLBACK: no-op
            0 -> {
                it as Gender
                Unit
            }
            //UNIT_CALLBACK: no-op
            1 -> {
                it as Unit
                Unit
            }
            //SHEET_VISIBLE_CHECK
            else -> (it as SheetValue) != SheetValue.Hidden
        }
    }

    companion object {
        val GENDER_CALLBACK = SelectionPredicateLambda(0)
        val UNIT_CALLBACK = SelectionPredicateLambda(1)
        val SHEET_VISIBLE_CHECK = SelectionPredicateLambda(2)
    }
}
