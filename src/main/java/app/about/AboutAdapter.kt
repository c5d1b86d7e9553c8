package app.about

import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.a1_2
import androidx.recyclerview.widget.RecyclerView
import app.util2.MultiHolder
import app.util2.setOnClickAction
import binding.AboutBinding
import binding.SimpleRowBinding
import garsafen.lorrovel.R
import garsafen.lorrovel.models.AboutAppModel
import model.binding.AboutViewModel

/**
 * The About list. Each row type is an AboutItemTypeMatcher and AboutItemInflater kind with its
 * layout, and the set-up of a new holder, which gives it its bind step.
 */
class AboutAdapter(private val items: List<AboutAppModel>) : RecyclerView.Adapter<AboutViewModel>() {

    private class RowType(val kind: Int, val inflater: AboutItemInflater, val layout: Int, val setUp: (AboutViewModel) -> Unit)

    private val types = listOf(
        RowType(0, AboutItemInflater.actionButtonInflater, R.layout.item_about_action_button) { holder ->
            holder.itemView.setOnClickAction(AboutLinkOpener(holder, 0))
            holder.bind = ActionButtonBinder(holder)
        },
        RowType(2, AboutItemInflater.bigHeaderInflater, R.layout.item_about_big_header) { holder ->
            holder.bind = AboutVersionBinder(MultiHolder.bind(holder.itemView as LinearLayout), holder)
        },
        RowType(3, AboutItemInflater.developerViewInflater, R.layout.item_about_developer) { holder ->
            holder.bind = AboutItemBinder(0, AboutBinding.bind(holder.itemView as LinearLayout), holder)
        },
        RowType(5, AboutItemInflater.headerInflater, R.layout.item_about_header) { holder ->
            holder.bind = AboutHeaderBinder(holder, holder)
        },
        RowType(7, AboutItemInflater.socialsInflater, R.layout.item_about_social) { holder ->
            val view = holder.itemView as LinearLayout
            val binding = SimpleRowBinding(view, view.findViewById(R.id.icon)!!, view.findViewById(R.id.link)!!, view.findViewById(R.id.title)!!, 0)
            holder.bind = AboutItemBinder(1, binding, holder)
        },
        RowType(8, AboutItemInflater.translateHelperInflater, R.layout.item_about_translator) { holder ->
            val view = holder.itemView as ConstraintLayout
            val binding = a1_2(view, view.findViewById(R.id.crownIv), view.findViewById(R.id.langTv), view.findViewById(R.id.nameTv), view.findViewById(R.id.roundLabel), 14)
            val drawable = GradientDrawable()
            drawable.cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, Resources.getSystem().displayMetrics)
            holder.bind = TranslatorBinder(drawable, holder, binding)
        }
    )

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) =
        types.indexOfFirst { AboutItemTypeMatcher(3, it.kind).invoke(items[position], items, position) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AboutViewModel {
        val type = types[viewType]
        return AboutViewModel(type.inflater.invoke(parent, type.layout)).also(type.setUp)
    }

    override fun onBindViewHolder(holder: AboutViewModel, position: Int) {
        holder.item = items[position]
        holder.bind(null)
    }
}
