/*
 * Header entry for the item_terms_header layout that carries a position value.
 */
package app.terms;

import garsafen.lorrovel.R;

public final class TermsHeaderItem extends LayoutItem {
    public final int position;

    public TermsHeaderItem(int position) {
        super(R.layout.item_terms_header);
        this.position = position;
    }
}
