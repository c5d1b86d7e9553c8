/*
 * Pairs ElectrohimAdapter with the nested Binding, which only keeps a title row's LinearLayout
 * root and its two text views; that root becomes the holder's itemView.
 */
package ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.recyclerview.widget.RecyclerView;

public final class Section8ViewHolder extends RecyclerView.ViewHolder {
    public final Binding binding;
    public final ElectrohimAdapter adapter;

    public Section8ViewHolder(ElectrohimAdapter adapter, Binding binding) {
        super((LinearLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }


    /** An element title row of the electrode potentials: its name and its symbol. */
    public static final class Binding {
        public final LinearLayout root;
        public final AppCompatTextView standardTitle;
        public final TextView symbolTv;

        /**
         * Binding does no view lookups, so the caller must pass views it has already found, with a
         * non-null root for the holder.
         */
        public Binding(LinearLayout root, AppCompatTextView standardTitle, TextView symbolTv) {
            this.root = root;
            this.standardTitle = standardTitle;
            this.symbolTv = symbolTv;
        }
    }
}
