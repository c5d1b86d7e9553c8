/*
 * Inflates the subscription screen layout and collects its back button, Compose host and toolbar
 * into final fields. inflate is the entry point, the constructor only stores what it is given, and
 * getRoot returns the RelativeLayout root.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import garsafen.lorrovel.R;

public final class GoProSubscriptionBinding implements ViewBinding {
    public final int variant;

    public final RelativeLayout rootView;

    public final AppCompatImageButton backBtn;

    public final ComposeView composeView;

    public final LinearLayoutCompat toolbar;

    public GoProSubscriptionBinding(RelativeLayout relativeLayout, AppCompatImageButton appCompatImageButton, ComposeView composeView2, LinearLayoutCompat linearLayoutCompat, int variant) {
        this.variant = variant;
        this.rootView = relativeLayout;
        this.backBtn = appCompatImageButton;
        this.composeView = composeView2;
        this.toolbar = linearLayoutCompat;
    }

    /**
     * Inflates with a null parent and attachToRoot false, so layout params declared on the XML
     * root are not applied and the returned view is not attached; the caller must place it.
     */
    public static GoProSubscriptionBinding inflate(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.activity_go_pro_subscription2, null, false);
        // i holds the ID of the lookup just tried, so when a check fails the exception names that
        // view; for example, a missing compose_view leaves i equal to R.id.compose_view.
        int i = R.id.backBtn;
        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, i);
        if (appCompatImageButton != null) {
            i = R.id.compose_view;
            ComposeView composeView2 = (ComposeView) ViewBindings.findChildViewById(view, i);
            if (composeView2 != null) {
                i = R.id.toolbar;
                LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, i);
                if (linearLayoutCompat != null) {
                    // The inflated root is cast to RelativeLayout only after all three lookups
                    // pass, and the variant is fixed at 1.
                    return new GoProSubscriptionBinding((RelativeLayout) view, appCompatImageButton, composeView2, linearLayoutCompat, 1);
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
