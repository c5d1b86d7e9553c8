/*
 * Stores the views of a titled list screen (a RelativeLayout root, a back button, a RecyclerView
 * and a title TextView), each set once by the constructor.
 */
package binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {
    /**
     * The caller passes this variant; getRoot switches on 0, 1, 2 and other values, but every
     * branch returns rootView.
     */
    public final int variant;

    public final RelativeLayout rootView;

    public final AppCompatImageButton backBtn;

    public final RecyclerView recyclerView;

    public final TextView titleView;

    /**
     * Parameter order is root, back button, list, title, then variant.
     */
    public RecyclerBinding(RelativeLayout relativeLayout, AppCompatImageButton appCompatImageButton, RecyclerView recyclerView2, TextView textView, int variant) {
        this.variant = variant;
        this.rootView = relativeLayout;
        this.backBtn = appCompatImageButton;
        this.recyclerView = recyclerView2;
        this.titleView = textView;
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return this.rootView;
            case 1:
                return this.rootView;
            case 2:
                return this.rootView;
            default:
                return this.rootView;
        }
    }
}
