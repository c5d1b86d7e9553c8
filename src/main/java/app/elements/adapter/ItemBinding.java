package app.elements.adapter;

import app.elementlist.ItemData;

/**
 * Plain record tying a bound holder to its item, key and adapter position.
 */
public final class ItemBinding {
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
}
