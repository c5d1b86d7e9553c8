/*
 * Shows a fixed, 19-row list of electrode potentials, sorted by the ascending potential strings,
 * in a vertical RecyclerView with dividers, below a toolbar and a banner ad. The adapter keeps
 * parallel per-row arrays. Each row's element name and symbol are looked up by atomic number minus
 * one in the element-name string array and AtomicTypeData.symbols. findViewCached memoises
 * findViewById results by id.
 */
package garsafen.lorrovel.tables;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import app.ViewIds;

import utils.AdConfig;

import app.tables.AtomicTypeData;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import garsafen.lorrovel.R;
import garsafen.lorrovel.ui.BaseActivity;

public final class ElectrochemicalSeriesActivity extends BaseActivity {
    /**
     * Maps view ids to views found by findViewCached.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * The toolbar's navigation button closes the activity.
     */
    private static final void onNavigationClick(ElectrochemicalSeriesActivity electrochemicalSeriesActivity, View view) {
        electrochemicalSeriesActivity.finish();
    }

    /**
     * Returns the cached view, or looks it up on a miss. Only non-null results are stored, so an
     * id absent from the layout is searched again on each call and yields null.
     */
    public View findViewCached(int index) {
        Map<Integer, View> map = viewCache;
        View view = map.get(index);
        if (view == null) {
            view = findViewById(index);
            if (view == null) {
                view = null;
            } else {
                map.put(index, view);
            }
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come before any lookup, or findViewById returns null.
        setContentView(R.layout.activity_electrohim_me);
        ((AdView) findViewById(R.id.banner_ad)).loadAd(AdConfig.request());
        final ElectrochemicalSeriesActivity activity = this;
        ((Toolbar) findViewCached(ViewIds.electroToolbar)).setNavigationOnClickListener(view -> onNavigationClick(activity, view));
        ((RecyclerView) findViewCached(ViewIds.electroRecyclerView)).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) findViewCached(ViewIds.electroRecyclerView)).addItemDecoration(new DividerItemDecoration(this, 1));
        ((RecyclerView) findViewCached(ViewIds.electroRecyclerView)).setHasFixedSize(true);
        ((RecyclerView) findViewCached(ViewIds.electroRecyclerView)).setAdapter(new ElementAdapter(this));
    }

    public static final class ElementAdapter extends RecyclerView.Adapter<ElementAdapter.ElementHolder> {
        /**
         * Atomic numbers are 1-based, and their array sets the item count. The other per-row
         * arrays must be at least as long and in the same row order.
         */
        private int[] atomicNumbers;
        private final Context context;
        private final String[] elementNames;
        private String[] oxidationStates;
        private String[] potentials;
        private int[] iconIds;

        public ElementAdapter(Context context) {
            super();
            this.context = context;
            String[] stringArray = context.getResources().getStringArray(R.array.element_name);
            this.elementNames = stringArray;
            // Row order follows the potentials below, from -3.04 up to +1.5.
            this.atomicNumbers = new int[]{3, 55, 19, 56, 20, 11, 12, 13, 30, 26, 27, 28, 50, 82, 29, 47, 80, 78, 79};
            this.oxidationStates = new String[]{"+", "+", "+", "2+", "2+", "+", "2+", "3+", "2+", "2+", "2+", "2+", "2+", "2+", "2+", "+", "2+", "2+", "3+"};
            this.potentials = new String[]{"-3.04", "-3.01", "-2.92", "-2.90", "-2.87", "-2.71", "-2.36", "-1.66", "-0.76", "-0.44", "-0.28", "-0.25", "-0.14", "-0.13", "+0.34", "+0.80", "+0.85", "+1.28", "+1.5"};
            this.iconIds = new int[]{R.drawable.ccat6, R.drawable.ccat7, R.drawable.ccat8, R.drawable.ccat9, R.drawable.ccat10, R.drawable.ccat2, R.drawable.ccat3, R.drawable.ccat13, R.drawable.ccat12, R.drawable.ccat10, R.drawable.ccat5, R.drawable.ccat1, R.drawable.ccat6, R.drawable.ccat9, R.drawable.ccat7, R.drawable.ccat8, R.drawable.ccat5, R.drawable.ccat14, R.drawable.ccat5};
        }

        @Override
        public void onBindViewHolder(ElementHolder holder, int index) {
            // Subtracting one turns the atomic number into a 0-based index; row 0 has atomic
            // number 3 and reads elementNames[2]. The largest entry, 82, needs at least 82 names.
            holder.getNameView().setText(this.elementNames[this.atomicNumbers[index] - 1]);
            TextView naprView = holder.getNaprView();
            // Yields "<label> <potential> (<unit>)"; row 0 gives "<label> -3.04 (<unit>)". copyOf
            // with length 3 keeps all three arguments.
            String text = String.format("%s %s (%s)", Arrays.copyOf(new Object[]{this.context.getResources().getString(R.string.electrohim_me_napr), this.potentials[index], this.context.getResources().getString(R.string.electrohim_me_napr_volt)}, 3));
            naprView.setText(text);
            // Same 0-based conversion as the name, so the symbols list also needs at least 82
            // entries.
            holder.getSymbolView().setText(AtomicTypeData.symbols.get(this.atomicNumbers[index] - 1));
            holder.getStepView().setText(this.oxidationStates[index]);
            // The drawable becomes the view's background, not its image content.
            holder.getBackgroundView().setBackground(ContextCompat.getDrawable(this.context, this.iconIds[index]));
        }

        @Override
        public ElementHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // attachToRoot is false because the RecyclerView attaches item views itself; the
            // parent is still passed so layout params resolve.
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_electrohim_me, viewGroup, false);
            return new ElementHolder(inflate);
        }

        @Override
        public int getItemCount() {
            // A shorter parallel array would make onBindViewHolder throw
            // ArrayIndexOutOfBoundsException for the later rows.
            return this.atomicNumbers.length;
        }

        public static final class ElementHolder extends RecyclerView.ViewHolder {
            
            private TextView nameView;
            
            private TextView naprView;
            
            private TextView symbolView;
            
            private ImageView backgroundView;
            
            private TextView stepView;

            /**
             * The child views are resolved once per holder and reused on every rebind.
             */
            public ElementHolder(View view) {
                super(view);
                View findViewById = view.findViewById(R.id.tv_name);
                this.nameView = (TextView) findViewById;
                View findViewById2 = view.findViewById(R.id.tv_napr);
                this.naprView = (TextView) findViewById2;
                View findViewById3 = view.findViewById(R.id.tv_symbol);
                this.symbolView = (TextView) findViewById3;
                View findViewById4 = view.findViewById(R.id.iv_back);
                this.backgroundView = (ImageView) findViewById4;
                View findViewById5 = view.findViewById(R.id.tvStep);
                this.stepView = (TextView) findViewById5;
            }

            public final ImageView getBackgroundView() {
                return this.backgroundView;
            }

            public final TextView getNameView() {
                return this.nameView;
            }

            public final TextView getNaprView() {
                return this.naprView;
            }

            public final TextView getStepView() {
                return this.stepView;
            }

            public final TextView getSymbolView() {
                return this.symbolView;
            }
        }
    }
}
