/*
 * Opens DecayChainActivity for one isotope on click. The context and the id are captured at
 * construction, and each click starts the activity with the id as the long extra "isotope_id".
 */
package ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import garsafen.lorrovel.pro.isotope.chain.DecayChainActivity;

public final class OpenDecayChainListener implements View.OnClickListener {
    public final long isotopeId;
    public final Context context;

    public OpenDecayChainListener(Context context, long isotopeId) {
        this.isotopeId = isotopeId;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        this.context.startActivity(new Intent(this.context, DecayChainActivity.class).putExtra("isotope_id", this.isotopeId));
    }

}
