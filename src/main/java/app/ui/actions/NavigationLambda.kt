package app.ui.actions

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * actionType picks one navigation target; 3 to 10, the calculators hub's, are in
 * garsafen/lorrovel/calculators/calcList/AllCalcListActivity.kt (CalcListAction), and 14 and
 * above, the Other tab's, in app/ui/tabs/OtherTabAction.kt; 11 and 12 (history, level ladder) in
 * garsafen/lorrovel/academia/ui/main/MainActivityAcademia.kt, by the academy header.
 */
class NavigationLambda(
    private val context: Context,
    private val actionType: Int
) : () -> Any {

    /**
     * Unit is returned; action 13, which returns the result of CommonUtils.performAction, waits
     * in NavigationLambdaPending.kt.
     */
    override fun invoke(): Any {
        when (actionType) {

            0 -> {
                // Starting an ACTION_VIEW intent needs an app that can handle the link. If none is
                // present, startActivity throws.
                val i = Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy-policy"))
                context.startActivity(i)
            }

            1 -> {
                val i = Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy-policy"))
                context.startActivity(i)
            }

            2 -> {
                val i = Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy-policy"))
                context.startActivity(i)
            }

        }
        return Unit
    }
}
