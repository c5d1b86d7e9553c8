/*
 * Handles the user actions raised by the element reading screen's adapter and turns them into
 * intents, dialogs, toasts and stored flags on the hosting ActivityReadElement. Callbacks from
 * ElementAdapter arrive here. They read strings through the RecyclerView's resources and use the
 * activity as the context for starting activities, preferences and system services. Favorite
 * changes go through FavoritesStore, which stores names as one comma-joined string, and the
 * adapter passed into the call is then notified so the list redraws. Navigation, rating, sharing
 * and pro actions log an analytics event whose name is also stored under the key read_element, and
 * feedback, rating and sharing write a boolean into the MARKET_SETT preferences.
 */
package garsafen.lorrovel

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import garsafen.lorrovel.d.ElementAdapter
import garsafen.lorrovel.d.InfoListAdapter
import garsafen.lorrovel.d.j.ReadElementItem
import garsafen.lorrovel.e.FavoritesStore
import garsafen.lorrovel.e.FavoritesTouchCallback
import java.util.Locale

/**
 * recyclerView only supplies Resources for strings, while element is both the Context and the
 * holder of the current index, analytics instance and element name that the callbacks read.
 */
class ElementActionListener(
    private val recyclerView: RecyclerView,
    private val element: ActivityReadElement,
    index: Int
) :
    ElementAdapter.ElementAdapterListener {

    override fun sendFeedback() {

        // build feedback message with app and device info
        val messageSubject = "Мне не нравится Таблица Менделеева"
        // The body lists the app name with the default locale, the app version, the stored form
        // preference (table1 when none is set), device and model, and the Android release with SDK
        // level. It ends with a prompt line so the user types below it.
        val messageBody: String =
            "App name: " + recyclerView.resources.getString(R.string.app_name) + " - " + Locale.getDefault()
                .toString() + "\nApp version: " + recyclerView.resources.getString(R.string.app_version) + "\nTable form: " + PreferenceManager.getDefaultSharedPreferences(
                element
            ).getString(
                "form",
                "table1"
            ) + "\nDevice: " + Build.DEVICE + " " + Build.MODEL + "\nAndroid: " + Build.VERSION.RELEASE + " (SDK:" + Build.VERSION.SDK_INT + ") \nYour message: "
        val uri = Uri.parse("mailto:dev.one@mail.example, dev.two@mail.example")
        // ACTION_SENDTO with a mailto URI limits the handlers to mail apps; the comma in the URI
        // lists two recipients.
        val intent = Intent(Intent.ACTION_SENDTO, uri)
        intent.putExtra(Intent.EXTRA_SUBJECT, messageSubject)
        intent.putExtra(Intent.EXTRA_TEXT, messageBody)
        try {
            element.startActivity(intent)
        } catch (anfe: ActivityNotFoundException) {
        }
        // save current status of market
        val settings = element.getSharedPreferences("MARKET_SETT", Context.MODE_PRIVATE)
        // The visited flag is written after the send attempt whether or not a mail app was found,
        // and it is the same key that rateApp sets.
        val editor = settings.edit()
        editor.putBoolean("hasVisited031019", true)
        editor.apply()
    }

    override fun navigateElement(position: Int, action: (Int) -> Unit) {
        // The direction is judged against the index before it is updated: with currentIndex 5,
        // position 4 logs prew_element_click, while position 5 or 6 logs next_element_click.
        val firebaseEventName =
            if (position < element.currentIndex) "prew_element_click" else "next_element_click"

        val bundl = Bundle()
        bundl.putString("read_element", firebaseEventName)
        element.firebaseAnalytics.logEvent(firebaseEventName, bundl)

        // currentIndex is stored on the activity before the action is called and before
        // refreshElement runs; the action receives the value resolvePosition returns for the new
        // index, not position itself.
        element.currentIndex = position
        action(element.resolvePosition(element.currentIndex))
        element.refreshElement()
    }

    override fun showFavoriteMenu(data: ReadElementItem, adapter: ElementAdapter) {

        val popupMenu = PopupMenu(element, data.anchor)

        val strik = if (data.isRemoving)
            recyclerView.resources.getString(R.string.delete_favorite) else
            recyclerView.resources.getString(R.string.add_favorite)
        // kind 0 gives only the copy entry, kind 1 only the favorite toggle, and any other kind
        // gives both, copy first; the toggle label reads delete when data.isRemoving is set and
        // add otherwise.
        val menuTypeWithItems: Array<String> = when (data.kind) {
            0 -> arrayOf(recyclerView.resources.getString(R.string.calc_copy_item))
            1 -> arrayOf(strik)
            else -> arrayOf(
                recyclerView.resources.getString(R.string.calc_copy_item),
                strik
            )
        }

        // Item ids follow array order, so id 0 is the first entry and id 1 exists only in the
        // two-entry menu; the click listener below relies on this numbering.
        var i = 0
        for (itm in menuTypeWithItems) {
            popupMenu.menu.add(Menu.NONE, i, Menu.NONE, itm)
            i++
        }

        popupMenu.show()

        fun copyElement() {
            // Copied text is the activity's element name, a blank line, data.content, another
            // blank line, and the play_more string followed by the store address for this package.
            val item =
                element.elementName + ":\n\n" + data.content + "\n\n" + element.getString(R.string.play_more) + " https://play.google.com/store/apps/details?id=garsafen.lorrovel"
            val clipboard =
                element.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("", item)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(element, R.string.buffer_copy, Toast.LENGTH_SHORT)
                .show()
        }

        // Adding is capped by the stored count: with 4 or more names already saved, the user is
        // sent to GoToProActivity with request code 123 and activityName READ instead, so a fifth
        // favorite is not stored by this path; with 3 or fewer the name goes through store.add.
        fun addFavorite() {
            val store = FavoritesStore(element)
            val favorites = store.load()
            if (favorites.size >= 4) {
                val intent = Intent(element, GoToProActivity::class.java)
                intent.putExtra("activityName", "READ")
                element.startActivityForResult(intent, 123)
            } else {
                store.add(data.name)
                val text = recyclerView.resources.getString(R.string.add_msg_favorite)
                Toast.makeText(element, text, Toast.LENGTH_SHORT).show()
                // The full refresh is followed by explicit change notices for rows 1 and 2 of the
                // reading list.
                adapter.notifyDataSetChanged()
                adapter.notifyItemChanged(1)
                adapter.notifyItemChanged(2)
            }
        }

        // Removal loads the list, drops data.name and writes the rest back as one comma-joined
        // string; if the name is absent the list is saved unchanged.
        fun removeFavorite() {
            val store = FavoritesStore(element)
            val favorites = store.load()
            favorites.remove(data.name)
            store.save(favorites.joinToString(","))
            val text = recyclerView.resources.getString(R.string.delete_msg_favorite)
            Toast.makeText(element, text, Toast.LENGTH_SHORT).show()
            adapter.notifyDataSetChanged()
            adapter.notifyItemChanged(1)
            adapter.notifyItemChanged(2)
        }


        // Dispatch follows the numbering above. Id 0 means copy, except for kind 1, where the only
        // entry is the favorite toggle, and id 1 is always the toggle of the two-entry menu. For
        // example, kind 2 with isRemoving true runs copyElement on id 0 and removeFavorite on id
        // 1.
        popupMenu.setOnMenuItemClickListener { item ->
            if (item.itemId == 0) {
                when (data.kind) {
                    0 -> copyElement()
                    1 -> if (data.isRemoving) removeFavorite() else addFavorite()
                    else -> copyElement()
                }

            }

            if (item.itemId == 1) {
                if (data.isRemoving) {
                    removeFavorite()
                } else {
                    addFavorite()
                }
            }

            true  // Must return a Boolean

        }

    }

    /**
     * Shows a dialog listing the info rows in the order FavoritesStore.loadOrder returns, lets the
     * rows be moved by touch and saves the adapter's selected items.
     */
    override fun showInfoDialog(
        dataTitles: Array<Int>,
        data: Array<String>,
        dataViewTypes: Array<Int>,
        pAdapter: ElementAdapter,
    ) {

        val dialogAdapter = InfoListAdapter(
            element,
            dataTitles,
            data,
            dataViewTypes,
            FavoritesStore(element).loadOrder()
        )
        // The layout is inflated with a null parent because the AlertDialog takes the view through
        // setView.
        val dialogInflater = element.layoutInflater.inflate(R.layout.dialog_el_info_sort, null, false)
        val dialogBuilder = android.app.AlertDialog.Builder(element)

        dialogBuilder.setView(dialogInflater)
        val dialog = dialogBuilder.create()

        val infoTitleTv = dialogInflater.findViewById<TextView>(R.id.infoTitleTv)
        infoTitleTv.setText(R.string.calc_head_favorite)

        // The relative variant, available from API 17, puts the icon at the start edge so it flips
        // in right-to-left layouts; older versions use the left edge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            infoTitleTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.read_favorite, 0, 0, 0)
        } else {
            infoTitleTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.read_favorite, 0, 0, 0)
        }

        // calc child rv
        val calculatorTypeTouchCallback = FavoritesTouchCallback(dialogAdapter)
        // The helper is given to the adapter before the adapter is set and attached to the list
        // afterwards, so the list and the adapter share one instance driven by
        // FavoritesTouchCallback for dialogAdapter.
        val itemTouchHelper = ItemTouchHelper(calculatorTypeTouchCallback)

        val calculatorTypesRv = dialogInflater.findViewById<RecyclerView>(R.id.infoChildRecycler)
        val calculatorTypeLayoutManager = LinearLayoutManager(element, LinearLayoutManager.VERTICAL, false)
        calculatorTypesRv.layoutManager = calculatorTypeLayoutManager
        dialogAdapter.setItemTouchHelper(itemTouchHelper)
        calculatorTypesRv.adapter = dialogAdapter
        itemTouchHelper.attachToRecyclerView(calculatorTypesRv)

        // Saving replaces the whole stored string with the selected items joined by commas, then
        // refreshes the reading list and its row 1 before closing; cancel only closes and writes
        // nothing.
        dialogInflater.findViewById<Button>(R.id.saveButton).setOnClickListener {
            val store = FavoritesStore(element)
            store.save(dialogAdapter.selectedItems().joinToString(","))
            Toast.makeText(element, R.string.note_read_save, Toast.LENGTH_SHORT).show()
            pAdapter.notifyDataSetChanged()
            pAdapter.notifyItemChanged(1)
            dialog.dismiss()
        }

        dialogInflater.findViewById<Button>(R.id.cancelButton).setOnClickListener {

            dialog.dismiss()

        }

        dialog.show()
    }

    override fun rateApp() {
        //show market
        val bundl = Bundle()
        bundl.putString("read_element", "ocenka_goto_market")
        // As in the other logging callbacks, the event name and the bundle value are the same
        // string.
        element.firebaseAnalytics.logEvent("ocenka_goto_market", bundl)


        val uri = Uri.parse("https://play.google.com/store/apps/details?id=garsafen.lorrovel")
        val myIntent = Intent(Intent.ACTION_VIEW, uri)
        element.startActivity(myIntent)
        //save market visits
        val settings = element.getSharedPreferences("MARKET_SETT", Context.MODE_PRIVATE)
        // Same MARKET_SETT key as sendFeedback, set right after the store intent is launched.
        val editor = settings.edit()
        editor.putBoolean("hasVisited031019", true)
        editor.apply()
    }

    override fun openOtherApp() {
        // The market scheme is tried first; if no app handles it, ActivityNotFoundException leads
        // to the same details page opened over https.
        try {

            element.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=august.garsafen.quiz")
                )
            )
        } catch (anfe: ActivityNotFoundException) {

            element.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=august.garsafen.quiz")
                )
            )
        }
    }

    override fun shareApp() {
        //share
        val bundl = Bundle()
        bundl.putString("read_element", "share_app_cliced")
        element.firebaseAnalytics.logEvent("share_app_cliced", bundl)

        // The store address follows share_friend after a space.
        val shareBody =
            recyclerView.resources.getString(R.string.share_friend) + " https://play.google.com/store/apps/details?id=garsafen.lorrovel"
        // A plain-text ACTION_SEND wrapped in a chooser with no title; the subject is the app name
        // and version separated by a space.
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            recyclerView.resources.getString(R.string.app_name) + " " + recyclerView.resources.getString(
                R.string.app_version
            )
        )
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        element.startActivity(Intent.createChooser(sharingIntent, null))

        //save market visits from share
        val settings = element.getSharedPreferences("MARKET_SETT", Context.MODE_PRIVATE)

        val editor = settings.edit()
        // Sharing records its own flag in MARKET_SETT, separate from the visited flag written by
        // rating and feedback.
        editor.putBoolean("isShared201119", true)
        editor.apply()
    }

    override fun goToPro() {
        //show pro
        val bundl = Bundle()
        bundl.putString("read_element", "btn_pro_go_market")
        element.firebaseAnalytics.logEvent("btn_pro_go_market", bundl)
        // Opens the pro package's store page over https only, after logging btn_pro_go_market.
        val uri = Uri.parse("https://play.google.com/store/apps/details?id=august.garsafen.pro")
        val myIntent = Intent(Intent.ACTION_VIEW, uri)
        element.startActivity(myIntent)
    }


}
