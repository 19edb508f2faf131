package lambdas

import android.content.Context
import android.content.Intent
import com.galsavik.translation.ui.translate.model.ConverseItem
import com.galsavik.translation.util.HelperClass

/** A bubble's actions on its translation: 0 shares it (the share icon), any other copies it. */
class ConverseItemActionLambda(
    private val context: Context,
    private val item: ConverseItem,
    private val action: Int
) : () -> Unit {
    override fun invoke() {
        if (action == 0) {
            val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, item.translatedText)
            context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } else {
            HelperClass.setClipboard(context, item.translatedText)
        }
    }
}
