/*
 * Inflates the mole calculator screen and gathers its back button, Compose host and toolbar title.
 * The toolbar container must exist but is not kept. inflate runs the lookups in a fixed order and
 * throws on the first missing view, and getRoot hands back the RelativeLayout root.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import garsafen.lorrovel.R;

public final class MoleCalculatorBinding implements ViewBinding {
    public final int variant;

    public final RelativeLayout rootView;

    public final AppCompatImageButton backBtn;

    public final ComposeView composeView;

    public final TextView toolbarTitle;

    public MoleCalculatorBinding(RelativeLayout relativeLayout, AppCompatImageButton appCompatImageButton, ComposeView composeView2, TextView textView, int variant) {
        this.variant = variant;
        this.rootView = relativeLayout;
        this.backBtn = appCompatImageButton;
        this.composeView = composeView2;
        this.toolbarTitle = textView;
    }

    public static MoleCalculatorBinding inflate(LayoutInflater layoutInflater) {
        // A null parent with attachToRoot false returns the view detached, so the caller is
        // responsible for placing it.
        View view = layoutInflater.inflate(R.layout.activity_mole_calculator, null, false);
        // i tracks the ID being looked up; if toolbarTitle is absent, i equals R.id.toolbarTitle
        // when the throw runs and the message names it.
        int i = R.id.backBtn;
        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, i);
        if (appCompatImageButton != null) {
            i = R.id.compose_view;
            ComposeView composeView2 = (ComposeView) ViewBindings.findChildViewById(view, i);
            if (composeView2 != null) {
                i = R.id.toolbar;
                // This is a presence check only: the toolbar reference is dropped, yet a layout
                // without it still makes inflate fail.
                if (((LinearLayoutCompat) ViewBindings.findChildViewById(view, i)) != null) {
                    i = R.id.toolbarTitle;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        // Instances built by inflate always carry variant 1.
                        return new MoleCalculatorBinding((RelativeLayout) view, appCompatImageButton, composeView2, textView, 1);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return this.rootView;
            default:
                return this.rootView;
        }
    }
}
