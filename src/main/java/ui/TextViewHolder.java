/*
 * Holds three public TextView slots for value, label and unit; the constructor sets none of them,
 * so they stay null until assigned.
 */
package ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextViewHolder extends RecyclerView.ViewHolder {
    public TextView valueView;
    public TextView labelView;
    public TextView unitView;

    public TextViewHolder(View view) {
        super(view);
    }
}
