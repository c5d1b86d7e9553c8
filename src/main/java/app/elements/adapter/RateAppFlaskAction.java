/*
 * Zero-argument action that restyles a rate-app row into one of two states, chosen by the variant
 * given at construction. It swaps the background and flask drawables and recolours the secondary
 * button. It then fills the message and both buttons from one of the holder's label arrays and
 * gives each button a new RateAction. Each array must hold at least three string resource ids.
 */
package app.elements.adapter;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.core.content.ContextCompat;

import extensions.ViewClicks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import binding.ButtonBarBinding;

import garsafen.lorrovel.R;

public final class RateAppFlaskAction implements Function0<Unit> {
    public final int variant;
    public final FrameLayout background;
    public final AppCompatImageView flaskImage;
    /**
     * Supplies the binding and label arrays, and is handed to every RateAction this action
     * creates.
     */
    public final LikeTableViewHolder holder;

    public RateAppFlaskAction(FrameLayout background, AppCompatImageView flaskImage, LikeTableViewHolder holder, int variant) {
        this.variant = variant;
        this.background = background;
        this.flaskImage = flaskImage;
        this.holder = holder;
    }

    // Variant 0 shows the negative flask state, any other variant the positive one.
    @Override
    public final Unit invoke() {
        switch (this.variant) {
            case 0: {
                this.background.setBackgroundResource(R.drawable.item_rate_app_read_flask_negative);
                this.flaskImage.setImageResource(R.drawable.flask_crash);
                LikeTableViewHolder rateAppItem = this.holder;
                // Assumes the holder's binding is a ButtonBarBinding; any other type throws
                // ClassCastException.
                ButtonBarBinding binding = (ButtonBarBinding) rateAppItem.binding;
                // The colour is resolved through the root view's context, so it comes from that
                // context's resources.
                binding.secondaryButton.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.rate_app_color2_flask_negative));
                TextView messageText = binding.messageText;
                // The negative state reads mailLabels: index 0 is the message, 1 the primary
                // button and 2 the secondary button.
                Integer[] labels = rateAppItem.mailLabels;
                messageText.setText(labels[0].intValue());
                TextView primaryButton = binding.primaryButton;
                primaryButton.setText(labels[1].intValue());
                TextView secondaryButton = binding.secondaryButton;
                secondaryButton.setText(labels[2].intValue());
                // The negative state wires codes 2 (primary) and 3 (secondary), and the positive
                // branch uses 0 and 1. Each button therefore passes a distinct code in each state.
                ViewClicks.setOnClick(primaryButton, new RateAction(rateAppItem, 2));
                ViewClicks.setOnClick(secondaryButton, new RateAction(rateAppItem, 3));
                break;
            }
            default: {
                this.background.setBackgroundResource(R.drawable.item_rate_app_read_flask_positive);
                this.flaskImage.setImageResource(R.drawable.flask_love);
                LikeTableViewHolder rateAppItem = this.holder;
                ButtonBarBinding binding = (ButtonBarBinding) rateAppItem.binding;
                binding.secondaryButton.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.rate_app_color2_flask_positive));
                TextView messageText = binding.messageText;
                // The positive state reads marketLabels using the same index layout as mailLabels.
                Integer[] labels = rateAppItem.marketLabels;
                messageText.setText(labels[0].intValue());
                TextView primaryButton = binding.primaryButton;
                primaryButton.setText(labels[1].intValue());
                TextView secondaryButton = binding.secondaryButton;
                secondaryButton.setText(labels[2].intValue());
                ViewClicks.setOnClick(primaryButton, new RateAction(rateAppItem, 0));
                ViewClicks.setOnClick(secondaryButton, new RateAction(rateAppItem, 1));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
