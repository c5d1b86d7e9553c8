package app.terms

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import bindings.CompareActivityBinding
import app.util2.ViewExtensions
import holders.DataRequest
import garsafen.lorrovel.R
import unnamed.ErrorCodeFormatter
import app.gesture.o1_2
import app.gesture.q0_2

/**
 * The view type of each row is its layout resource id, which h() matches to pick the holder.
 */
class TermsListAdapter(val data: ArrayList<LayoutItem>, val listener: TermSearchListener) : q0_2() {
    override fun a(): Int = this.data.size

    /**
     * The cast assumes every row is a LayoutItem; a different element type throws
     * ClassCastException here.
     */
    override fun c(i: Int): Int = (this.data[i] as LayoutItem).viewType

    /**
     * Holder and row types must agree: a TextItemHolder at a position that holds a TermItem fails
     * the TermHeader cast.
     */
    override fun f(holder: o1_2, i: Int) {
        if (holder is TextItemHolder) {
            val item = this.data[i] as TermHeader
            val binding = holder.binding
            val rootView = (binding.first as TextView)
            // For headers, position holds a string resource id, not a list index.
            val position = item.position
            (binding.second as TextView).setText(rootView.context.getString(position))
            return
        }
        if (holder is LinearItemHolder) {
            val item2 = this.data[i] as TermItem
            val binding = holder.binding
            val title = item2.title
            val description = item2.description
            val circleView = binding.second as AppCompatTextView
            // The circle and the title view both show the title text.
            circleView.setText(title)
            (binding.fourth as TextView).setText(title)
            (binding.third as TextView).setText(description)
            // For terms, position is used as a background drawable resource id.
            circleView.setBackgroundResource(item2.position)
            val adapter = holder.adapter
            // The listener is read from the holder's adapter when the row is clicked, not from
            // this adapter at bind time.
            ViewExtensions.setOnClick(binding.first as LinearLayout) {
                adapter.listener.onTermClick(item2)
                Unit
            }
            return
        }
    }

    override fun h(viewGroup: ViewGroup, i: Int): o1_2 {
        // Any view type other than these two layouts ends in IllegalStateException.
        if (i == R.layout.item_terms_header) {
            val headerView = ErrorCodeFormatter.inflate(viewGroup, R.layout.item_terms_header, viewGroup, false)
            if (headerView != null) {
                val textView = headerView as TextView
                return TextItemHolder(DataRequest(19, textView, textView, false))
            } else {
                throw NullPointerException("rootView")
            }
        } else if (i == R.layout.item_terms_new) {
            val itemView = ErrorCodeFormatter.inflate(viewGroup, R.layout.item_terms_new, viewGroup, false)
            // id of the first child view that could not be found
            val missingId: Int
            // Child views are looked up in a fixed order; the first one missing determines the id
            // named in the exception.
            val textView2 = yf.a_2.n(itemView, R.id.circleTv) as AppCompatTextView?
            if (textView2 != null) {
                val textView3 = yf.a_2.n(itemView, R.id.descriptionTv) as TextView?
                if (textView3 != null) {
                    val imageView = yf.a_2.n(itemView, R.id.termNotTranslatedIv) as ImageView?
                    if (imageView != null) {
                        val textView4 = yf.a_2.n(itemView, R.id.titleTv) as TextView?
                        if (textView4 != null) {
                            // The not-translated image is checked for presence but is not passed
                            // into the binding.
                            return LinearItemHolder(this,
                                CompareActivityBinding(
                                    itemView as LinearLayout, textView2, textView3, textView4,
                                    17
                                )
                            )
                        } else {
                            missingId = R.id.titleTv
                        }
                    } else {
                        missingId = R.id.termNotTranslatedIv
                    }
                } else {
                    missingId = R.id.descriptionTv
                }
            } else {
                missingId = R.id.circleTv
            }
            // Reached only when a lookup returned null; the resource name of the missing id makes
            // the failure easier to trace.
            throw NullPointerException("Missing required view with ID: ".plus(itemView.getResources().getResourceName(missingId)))
        } else {
            throw IllegalStateException(ErrorCodeFormatter.concat(i, "TermsListAdapter unknown View Type: "))
        }
    }
}
