package app.terms;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder whose root view is the header's TextView.
 */
public final class TextItemHolder extends RecyclerView.ViewHolder {

    public final TextView textView;

    public TextItemHolder(TextView textView) {
        super(textView);
        this.textView = textView;
    }
}
