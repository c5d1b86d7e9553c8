/*
 * Backs a spinner whose entries come from SpinnerItemLoader, drawing each as a name plus its icon,
 * or a lock icon for pro entries while unlocked is false. The closed spinner and the drop-down
 * list follow the same rules but inflate different layouts, and neither reuses convertView, so
 * each call inflates a new row.
 */
package ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import loaders.SpinnerItemLoader
import garsafen.lorrovel.R
import garsafen.lorrovel.databinding.ItemSpinnerElementListBinding
import garsafen.lorrovel.databinding.ItemSpinnerElementListMainBinding

/**
 * context must be non-null, since the !! throws NullPointerException otherwise; the super list
 * stays empty, and getCount is what sizes the spinner.
 */
class ElementSpinnerAdapter(
    context: Context?,
    var unlocked: Boolean
) : ArrayAdapter<Any?>(context!!, 0) {
    /**
     * Loaded once at construction; names and icons are parallel copies of it, so index n in all
     * three lists is the same entry.
     */
    val items: List<SpinnerItem> = SpinnerItemLoader.load(context)
    val names: ArrayList<String> = ArrayList(items.map { it.name })
    val icons: ArrayList<Int> = ArrayList(items.map { it.icon })
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_spinner_element_list, parent, false)
        val binding = ItemSpinnerElementListBinding.bind(view)
        val linearLayout = binding.root
        binding.tvName.text = names[position].replace(":", "")
        // The lock shows only when the entry is pro and unlocked is false; since unlocked is read
        // here, setting it changes rows drawn afterwards.
        if (!items[position].isPro || unlocked) {
            binding.ivBack.setImageResource(icons[position])
        } else {
            binding.ivBack.setImageResource(R.drawable.ic_lock_orange)
        }
        return linearLayout
    }

    override fun getCount(): Int {
        return names.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_spinner_element_list_main, parent, false)
        val binding = ItemSpinnerElementListMainBinding.bind(view)
        val linearLayout = binding.root
        binding.tvName.text = names[position].replace(":", "")
        if (!items[position].isPro || unlocked) {
            binding.ivBack.setImageResource(icons[position])
        } else {
            binding.ivBack.setImageResource(R.drawable.ic_lock_orange)
        }
        return linearLayout
    }
}
