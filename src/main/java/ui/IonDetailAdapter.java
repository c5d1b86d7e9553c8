/*
 * Lists the successive ionization energies of one element. The constructor looks up that element's
 * list in ElementIonizationEnergies, and onCreateViewHolder inflates a three-text row and checks
 * its views. onBindViewHolder fills each row with the ion number and the energy in two units.
 */
package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.syretec.ElementIonizationEnergies;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import binding.ThreeTextBinding;

import java.util.List;

import garsafen.lorrovel.R;

public final class IonDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int background;
    public final List values;

    public IonDetailAdapter(int element, int background) {
        this.background = background;
        // The lookup result must be a non-null List of Numbers, because getItemCount and
        // onBindViewHolder read it without checks.
        this.values = (List) ElementIonizationEnergies.ionizationEnergies.get(element);
    }

    @Override
    public final int getItemCount() {
        return this.values.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        IonDetailViewHolder holder = (IonDetailViewHolder) viewHolder;
        IonDetailAdapter adapter = holder.adapter;
        // The energy is read through the holder's adapter, which is this adapter for every holder
        // that onCreateViewHolder makes.
        float value = ((Number) adapter.values.get(position)).floatValue();
        ThreeTextBinding binding = holder.binding;
        // Rows are numbered from 1, so position 0 shows "1" for the first ionization.
        binding.label1.setText((CharSequence) String.valueOf(position + 1));
        binding.label1.setBackgroundResource(adapter.background);
        // For a stored 5.14, label2 shows 5.14 followed by the eV unit string, and label3 shows
        // about 495.93 followed by the kJ unit string.
        binding.label2.setText((CharSequence) (value + " " + binding.rootView.getContext().getString(R.string.unit_ev)));
        // 1 eV per particle is about 96.485 kJ/mol
        binding.label3.setText((CharSequence) (value * 96.48534F + " " + binding.rootView.getContext().getString(R.string.unit_kj)));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ionization_detail, parent, false);
        // missingId always names the view about to be looked up, so when a lookup returns null the
        // exception message reports that view's resource name.
        int missingId = R.id.ionNumber;
        TextView ionNumber = (TextView) ViewBindings.findChildViewById(view, R.id.ionNumber);
        if (ionNumber != null) {
            missingId = R.id.ionValue1;
            TextView ionValue1 = (TextView) ViewBindings.findChildViewById(view, R.id.ionValue1);
            if (ionValue1 != null) {
                missingId = R.id.ionValue2;
                TextView ionValue2 = (TextView) ViewBindings.findChildViewById(view, R.id.ionValue2);
                if (ionValue2 != null) {
                    ThreeTextBinding binding = new ThreeTextBinding((LinearLayout) view, ionNumber, ionValue1, ionValue2, 0);
                    return new IonDetailViewHolder(this, binding);
                }
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
