package app.terms;

import android.widget.TextView;

import binding.DataRequest;

import app.gesture.o1_2;

/**
 * Holder whose root view is the TextView from its binding.
 */
public final class TextItemHolder extends o1_2 {

    public final DataRequest binding;

    public TextItemHolder(DataRequest binding) {
        super((TextView) binding.root);
        this.binding = binding;
    }
}
