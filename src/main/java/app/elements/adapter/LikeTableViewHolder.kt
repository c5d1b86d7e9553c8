/*
 * Holder for the rating prompt row, which shows a message with two buttons and, on bind, wires
 * them to the first step of one of two flows. Variant 0 uses RateDialogAction, which later
 * relabels these same views with the market or mail texts. Variant 1 hands clicks to
 * RateAppFlaskAction together with the flask and ocenkaMain views.
 */
package app.elements.adapter

import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView

import app.elementlist.ItemData
import app.elementlist.ListItem
import app.util2.setOnClickAction as setOnClick

import binding.ButtonBarBinding

import garsafen.lorrovel.R

class LikeTableViewHolder private constructor(
    @JvmField val binding: ButtonBarBinding,
    val callback: ItemData,
    val variant: Int,
) : BaseViewHolder(binding.root) {

    // The Byte parameter only tells this constructor apart; it selects the first variant.
    constructor(b: ButtonBarBinding, callback: ItemData, marker: Byte) : this(b, callback, variant = 0)

    /**
     * The two-argument form selects variant 1.
     */
    constructor(b: ButtonBarBinding, callback: ItemData) : this(b, callback, variant = 1)


    /**
     * Each array holds the message, primary-button and secondary-button string resources in that
     * order. RateDialogAction reads marketLabels and mailLabels directly.
     */
    @JvmField val headerLabels: Array<Int> = arrayOf(R.string.table_like_header1, R.string.table_like_no, R.string.table_like_yes)
    @JvmField val marketLabels: Array<Int>
        = arrayOf(R.string.table_like_market, R.string.table_like_no, R.string.table_like_market_yes)
    @JvmField val mailLabels : Array<Int>
        = arrayOf(R.string.table_like_mail, R.string.table_like_mail_no, R.string.table_like_mail_yes)



    override fun bind(item: ListItem) {
        when(variant) {

            0 -> binding.apply {
                headerLabels.apply {
                    messageText.setText(get(0))
                    primaryButton.setText(get(1))
                    secondaryButton.apply {
                        setText(get(2))


                        // The primary button leads to action 0 (mail texts) and the secondary
                        // button to action 1 (market texts).
                        primaryButton.setOnClick(RateDialogAction(this@LikeTableViewHolder, 0))
                        setOnClick(RateDialogAction(this@LikeTableViewHolder, 1))
                    }
                }

            }


            else -> binding.apply {
                // These views are looked up by id on every bind rather than through the binding,
                // then passed to both actions.
                val flask = root.findViewById<AppCompatImageView>(R.id.flaskView)
                val ocenkaMain = root.findViewById<FrameLayout>(R.id.ocenkaMain)

                headerLabels.apply {

                    messageText.setText(get(0))

                    primaryButton.setText(get(1))

                    secondaryButton.apply {
                        setText(get(2))

                        primaryButton.setOnClick(RateAppFlaskAction(ocenkaMain, flask, this@LikeTableViewHolder, 0))
                        setOnClick(RateAppFlaskAction(ocenkaMain, flask, this@LikeTableViewHolder, 1))
                    }
                }
            }

        }
    }

}
