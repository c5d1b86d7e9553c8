/*
 * Holds the views of a detail screen that exists in several layout shapes. Each constructor fixes
 * a variant number and stores its views in untyped fields, and getRoot casts the root back to the
 * View type that variant uses. Callers must cast every other field themselves, and the right
 * target type depends on which constructor built the object.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.util2.CustomView;

public final class DetailBinding implements ViewBinding {
    public final int variant;

    // Field types depend on the layout variant, so they are kept as Object
    public final Object rootView;

    public final Object iconOne;

    public final Object iconTwo;

    public final Object label1;

    public final Object label2;

    public final Object consephonevul;

    public final Object consephonecat;

    public final Object consephonedes;

    /**
     * In this general constructor the caller passes the variant, and rootView must match the cast
     * that getRoot applies: CoordinatorLayout for 0, MotionLayout for 1, LinearLayout for anything
     * else. Otherwise getRoot throws ClassCastException.
     */
    public DetailBinding(Object rootView, Object label1, Object label2, Object consephonevul, Object consephonecat, Object consephonedes, Object iconOne, Object iconTwo, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.label1 = label1;
        this.label2 = label2;
        this.consephonevul = consephonevul;
        this.consephonecat = consephonecat;
        this.consephonedes = consephonedes;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
    }

    /**
     * For variant 3 the three leading TextViews go to iconOne, iconTwo and label1, and the two
     * CustomViews to label2 and consephonevul, so a field's name does not tell its view type here.
     */
    public DetailBinding(LinearLayout view, TextView textView, TextView textView2, TextView textView3, CustomView customView, CustomView customView2, TextView textView4, TextView textView5) {
        this.variant = 3;
        this.rootView = view;
        this.iconOne = textView;
        this.iconTwo = textView2;
        this.label1 = textView3;
        this.label2 = customView;
        this.consephonevul = customView2;
        this.consephonecat = textView4;
        this.consephonedes = textView5;
    }

    @Override
    public View getRoot() {
        // Variant 3 and any unknown value both take the default branch and cast to LinearLayout.
        switch (variant) {
            case 0:
                return (CoordinatorLayout) this.rootView;
            case 1:
                return (MotionLayout) this.rootView;
            case 2:
                return (LinearLayout) this.rootView;
            default:
                return (LinearLayout) this.rootView;
        }
    }

    /**
     * For variant 2 the two plain Views fill label1 and label2, and the five TextViews fill
     * iconOne, iconTwo and the three consephone fields in that order.
     */
    public DetailBinding(LinearLayout linearLayout, View view, View view2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.variant = 2;
        this.rootView = linearLayout;
        this.label1 = view;
        this.label2 = view2;
        this.iconOne = textView;
        this.iconTwo = textView2;
        this.consephonevul = textView3;
        this.consephonecat = textView4;
        this.consephonedes = textView5;
    }

    /**
     * For variant 1 the two image views land in label1 and label2, and a second MotionLayout is
     * kept in consephonecat.
     */
    public DetailBinding(MotionLayout motionLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, View view, TextView textView, TextView textView2,
            MotionLayout motionLayout2, View view2) {
        this.variant = 1;
        this.rootView = motionLayout;
        this.label1 = appCompatImageView;
        this.label2 = appCompatImageView2;
        this.consephonevul = view;
        this.iconOne = textView;
        this.iconTwo = textView2;
        this.consephonecat = motionLayout2;
        this.consephonedes = view2;
    }
}
