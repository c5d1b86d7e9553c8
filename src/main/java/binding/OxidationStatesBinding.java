/*
 * Binds either of two layouts behind one type: a pH indicator layout built by its constructor with
 * variant 0, and an oxidation states layout found by bind and built with variant 1. bind searches
 * the view tree for seventeen IDs in a fixed order, stops at the first missing one and reports its
 * resource name; otherwise it passes the found views to the variant 1 constructor. Because most
 * fields are typed View, the same field holds different widget classes per variant, so callers
 * must check variant before casting.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import garsafen.lorrovel.R;
import garsafen.lorrovel.tables.indicators.PhDotsView;
import garsafen.lorrovel.tables.indicators.PhMenuView;

public final class OxidationStatesBinding implements ViewBinding {
    /**
     * This is 0 for the pH indicator layout and 1 for the oxidation states layout; only the two
     * constructors set it, and neither takes it as an argument.
     */
    public final int variant;

    // The view fields are shared by the pH indicator layout (variant 0) and the oxidation states layout (variant 1)
    public final View rootView;

    public final View divider;

    /**
     * Holds a PhDotsView in variant 0 but the oxP7 TextView in variant 1.
     */
    public final View dotsView;

    public final View icon;

    public final View backButton;

    public final View imageView;

    public final View menuFour;

    /**
     * Holds a PhMenuView in variant 0. In variant 1 the four menu fields hold the oxP8, oxP9,
     * oxZero and oxidTextTv text views, in that order.
     */
    public final View menuOne;

    public final View menuThree;

    public final View menuTwo;

    /**
     * The five minus fields and three plus fields are TextViews in both variants; in variant 1
     * they map to oxM1 through oxM5 and oxP1 through oxP3.
     */
    public final TextView oxidationMinus1;

    public final TextView oxidationMinus2;

    public final TextView oxidationMinus3;

    public final TextView oxidationMinus4;

    public final TextView oxidationMinus5;

    public final TextView oxidationPlus1;

    public final TextView oxidationPlus2;

    public final TextView oxidationPlus3;

    /**
     * The variant 1 constructor, called by bind, maps arguments by position: the image view to
     * icon, the first five text views to oxidationMinus1 through oxidationMinus5, and the next
     * three to oxidationPlus1 through oxidationPlus3. The remaining eight go to divider,
     * backButton, imageView, dotsView and menuOne through menuFour. Passing views in another order
     * raises no error, only wrong wiring.
     */
    public OxidationStatesBinding(RelativeLayout relativeLayout, ImageView imageView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView15, TextView textView16) {
        this.variant = 1;
        this.rootView = relativeLayout;
        this.icon = imageView;
        this.oxidationMinus1 = textView;
        this.oxidationMinus2 = textView2;
        this.oxidationMinus3 = textView3;
        this.oxidationMinus4 = textView4;
        this.oxidationMinus5 = textView5;
        this.oxidationPlus1 = textView6;
        this.oxidationPlus2 = textView7;
        this.oxidationPlus3 = textView8;
        this.divider = textView9;
        this.backButton = textView10;
        this.imageView = textView11;
        this.dotsView = textView12;
        this.menuOne = textView13;
        this.menuTwo = textView14;
        this.menuThree = textView15;
        this.menuFour = textView16;
    }

    /**
     * Expects view to be the RelativeLayout root of the oxidation states layout. The cast happens
     * only after every child lookup succeeds, so a wrong root type shows up as ClassCastException
     * only when all IDs are found.
     */
    public static OxidationStatesBinding bind(View view) {
        // i is reassigned before each lookup so the failure path can name the exact missing ID;
        // for example, if oxP2 is absent, i is R.id.oxP2 and the message ends with its resource
        // name.
        int i = R.id.d0;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.oxM1;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.oxM2;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = R.id.oxM3;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView3 != null) {
                        i = R.id.oxM4;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView4 != null) {
                            i = R.id.oxM5;
                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView5 != null) {
                                i = R.id.oxP1;
                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView6 != null) {
                                    i = R.id.oxP2;
                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView7 != null) {
                                        i = R.id.oxP3;
                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView8 != null) {
                                            // From oxP4 onward, the found views fill the
                                            // non-oxidation fields of the constructor, in the
                                            // positions listed there.
                                            i = R.id.oxP4;
                                            TextView textView9 = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView9 != null) {
                                                i = R.id.oxP5;
                                                TextView textView10 = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (textView10 != null) {
                                                    i = R.id.oxP6;
                                                    TextView textView11 = (TextView) ViewBindings.findChildViewById(view, i);
                                                    if (textView11 != null) {
                                                        i = R.id.oxP7;
                                                        TextView textView12 = (TextView) ViewBindings.findChildViewById(view, i);
                                                        if (textView12 != null) {
                                                            i = R.id.oxP8;
                                                            TextView textView13 = (TextView) ViewBindings.findChildViewById(view, i);
                                                            if (textView13 != null) {
                                                                i = R.id.oxP9;
                                                                TextView textView14 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                if (textView14 != null) {
                                                                    i = R.id.oxZero;
                                                                    TextView textView15 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                    if (textView15 != null) {
                                                                        i = R.id.oxidTextTv;
                                                                        TextView textView16 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                        if (textView16 != null) {
                                                                            return new OxidationStatesBinding((RelativeLayout) view, imageView,
                                                                                    textView, textView2, textView3, textView4, textView5,
                                                                                    textView6, textView7, textView8, textView9, textView10,
                                                                                    textView11, textView12, textView13, textView14, textView15,
                                                                                    textView16);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the exception names the first missing view,
        // and the IDs after it are never checked.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        // Variant 0 returns the root as stored, since its constructor accepts any View; every
        // other value casts to RelativeLayout, which holds for roots that came through bind.
        switch (variant) {
            case 0:
                return this.rootView;
            default:
                return (RelativeLayout) this.rootView;
        }
    }

    /**
     * The variant 0 constructor for the pH indicator layout takes a root of any View type, an
     * AppCompatImageButton for backButton, an AppCompatImageView for imageView, a PhDotsView for
     * dotsView and PhMenuViews for the four menus; icon and divider are plain Views. The eight
     * trailing TextViews fill oxidationMinus1 through oxidationMinus5 and then oxidationPlus1
     * through oxidationPlus3, in order.
     */
    public OxidationStatesBinding(View view, AppCompatImageButton appCompatImageButton, View view2, AppCompatImageView appCompatImageView, PhDotsView phDotsView, View view3, PhMenuView phMenuView,
            PhMenuView phMenuView2, PhMenuView phMenuView3, PhMenuView phMenuView4, TextView textView, TextView textView2, TextView textView3, TextView textView4,
            TextView textView5, TextView textView6, TextView textView7, TextView textView8) {
        this.variant = 0;
        this.rootView = view;
        this.backButton = appCompatImageButton;
        this.icon = view2;
        this.imageView = appCompatImageView;
        this.dotsView = phDotsView;
        this.divider = view3;
        this.menuOne = phMenuView;
        this.menuTwo = phMenuView2;
        this.menuThree = phMenuView3;
        this.menuFour = phMenuView4;
        this.oxidationMinus1 = textView;
        this.oxidationMinus2 = textView2;
        this.oxidationMinus3 = textView3;
        this.oxidationMinus4 = textView4;
        this.oxidationMinus5 = textView5;
        this.oxidationPlus1 = textView6;
        this.oxidationPlus2 = textView7;
        this.oxidationPlus3 = textView8;
    }
}
