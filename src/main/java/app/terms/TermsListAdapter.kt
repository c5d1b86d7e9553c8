/*
 * RecyclerView adapter over LayoutItem rows that uses each item's layoutId as its view type.
 * onCreateViewHolder turns item_terms_header into a TextItemHolder and item_terms_new into a
 * LinearItemHolder with a CompareActivityBinding, and throws for any other type. onBindViewHolder
 * then casts the row according to the holder type, so an item's layoutId must match its class.
 * Tapping a term row passes that row's title to the listener.
 */
package app.terms

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import bindings.CompareActivityBinding
import garsafen.lorrovel.R

class TermsListAdapter(val data: ArrayList<LayoutItem>, val listener: TermSearchListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = this.data.size

    /**
     * The value returned must be R.layout.item_terms_header or R.layout.item_terms_new, or
     * onCreateViewHolder throws IllegalStateException.
     */
    override fun getItemViewType(i: Int): Int = (this.data[i] as LayoutItem).layoutId

    /**
     * Holder and row types must agree: a TextItemHolder at a position that holds a TermItem fails
     * the TermsHeaderItem cast.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (holder is TextItemHolder) {
            val item = this.data[i] as TermsHeaderItem
            val rootView = holder.textView
            val position = item.position
            // The header's position field is used as a string resource id, not as an index.
            rootView.setText(rootView.context.getString(position))
            return
        }
        if (holder is LinearItemHolder) {
            val item2 = this.data[i] as TermItem
            val binding = holder.binding
            val title = item2.title
            val description = item2.description
            // The title goes to both second and fourth, and third gets the description.
            val circleView = binding.second as AppCompatTextView
            circleView.setText(title)
            (binding.fourth as TextView).setText(title)
            (binding.third as TextView).setText(description)
            // The item's position is used as a background resource id for the circle view.
            circleView.setBackgroundResource(item2.position)
            // The listener is reached through holder.owner. For holders created here, the owner is
            // this adapter, because onCreateViewHolder passes this.
            val adapter = holder.owner
            (binding.first as LinearLayout).setOnClickListener {
                // The lambda captures item2, so a tap reports the title bound at that time. Each
                // bind replaces the previous click listener on a recycled row.
                adapter.listener.invoke(item2.title)
            }
            return
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        if (i == R.layout.item_terms_header) {
            val headerView = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_terms_header, viewGroup, false)
            if (headerView != null) {
                val textView = headerView as TextView
                return TextItemHolder(textView)
            } else {
                throw NullPointerException("rootView")
            }
        } else if (i == R.layout.item_terms_new) {
            val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_terms_new, viewGroup, false)
            // id of the first child view that could not be found
            val missingId: Int
            // The views are checked in the order circleTv, descriptionTv, termNotTranslatedIv,
            // titleTv, and the first one missing sets missingId. Example: a layout lacking
            // descriptionTv and titleTv reports descriptionTv.
            val textView2 = itemView.findViewById<AppCompatTextView>(R.id.circleTv)
            if (textView2 != null) {
                val textView3 = itemView.findViewById<TextView>(R.id.descriptionTv)
                if (textView3 != null) {
                    val imageView = itemView.findViewById<ImageView>(R.id.termNotTranslatedIv)
                    if (imageView != null) {
                        val textView4 = itemView.findViewById<TextView>(R.id.titleTv)
                        if (textView4 != null) {
                            // The inflated root must be a LinearLayout. It is cast here and cast
                            // again when onBindViewHolder sets the click listener.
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
            // getResourceName puts the full resource name of the missing id into the message.
            throw NullPointerException("Missing required view with ID: ".plus(itemView.getResources().getResourceName(missingId)))
        } else {
            throw IllegalStateException("TermsListAdapter unknown View Type: " + i)
        }
    }
}
