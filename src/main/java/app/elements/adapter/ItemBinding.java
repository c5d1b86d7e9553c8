package app.elements.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.elementlist.ItemData;

/**
 * Plain record tying a bound holder to its item, key and adapter position; as the long-press
 * menu's listener it copies the row (item 0) or adds its key to the favourites (1) or removes it
 * (2), rebuilding the cards.
 */
public final class ItemBinding implements PopupMenu.OnMenuItemClickListener {
    public final BaseViewHolder holder;
    public final ItemData item;
    public final String key;
    public final int position;

    public ItemBinding(BaseViewHolder holder, ItemData item, String key, int position) {
        this.holder = holder;
        this.item = item;
        this.key = key;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        Context context = holder.itemView.getContext();
        switch (menuItem.getItemId()) {
            case 0:
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(key, holder.getLabel()));
                break;
            case 1:
                item.getFavorites().add(key);
                item.navigateTo(context, item.getPosition());
                break;
            default:
                item.getFavorites().remove(key);
                item.navigateTo(context, item.getPosition());
                break;
        }
        return true;
    }
}
