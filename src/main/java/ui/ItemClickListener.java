/*
 * Sends a row click, with the stored position as its argument, to the listener of one of two
 * adapters chosen by kind.
 */
package ui;

import android.view.View;

import app.gesture.AdapterBase;

public final class ItemClickListener implements View.OnClickListener {
    public final AdapterBase owner;
    public final int position;
    public final int kind;

    public ItemClickListener(AdapterBase owner, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 requires owner to be a CalcAdapter, and any other kind requires an
        // ElementListAdapter2; a mismatch throws ClassCastException.
        switch (kind) {
            case 0:
                ((CalcAdapter) (this.owner)).listener.invoke(this.position);
                break;
            default:
                ((ElementListAdapter2) (this.owner)).listener.invoke(this.position);
                break;
        }
    }

}
