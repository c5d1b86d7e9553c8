package app.elementlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.a1_2;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch2.BaseElementHolder;
import app.dispatch2.CompareViewHolder;
import app.dispatch2.IsotopeHolder;
import app.util2.AcademyOnboardingBinding;

import java.util.ArrayList;

import kotlin.Pair;

import garsafen.lorrovel.R;

/**
 * Adapter for the comparison list: each row is a Pair, and its view type picks both the row
 * layout and the holder class. Only the headers (0) and the text rows (2 and 999999) have their holder in the build.
 */
public final class CompareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Raw list of Pair rows; the adapter reads it directly, so changes to it show only after the
	 * adapter is notified.
	 */
	public final ArrayList items;
	public final int spanCount;
	public final int spanSize;

	public CompareAdapter(final ArrayList items, final int spanCount, final int spanSize) {

		this.items = items;
		this.spanCount = spanCount;
		this.spanSize = spanSize;
	}

	@Override public int getItemCount() { return items.size(); }

	/**
	 * The view type is the index of the ListItem held in the pair's first slot, so every entry
	 * must be a Pair whose first is a ListItem, or this cast fails.
	 */
	@Override public int getItemViewType(final int item) { return ((ListItem) ((Pair) items.get(item)).getFirst()).getIndex(); }

	/**
	 * The holder class chosen in onCreateViewHolder must extend BaseElementHolder, because every
	 * bind goes through this cast.
	 */
	@Override public void onBindViewHolder(final RecyclerView.ViewHolder h, final int i) {
		((BaseElementHolder) h).bind((Pair) items.get(i));
	}

	@Override public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

		try {
			final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

			switch(viewType) {

				case 0: {

					final View view = inflater.inflate(R.layout.item_info_header, parent, false);
					final AcademyOnboardingBinding binding = new AcademyOnboardingBinding((FrameLayout) view, view.findViewById(R.id.titleTv));
					return new IsotopeHolder(binding);
				}

				case 2: {

					final a1_2 binding = inflateTextRow(inflater, parent);
					return new CompareViewHolder(binding, this);
				}

				case 999999: {

					final a1_2 binding = inflateTextRow(inflater, parent);
					return new CompareViewHolder(binding, this);
				}

				default:
					// A checked Exception is thrown on purpose: the catch below rethrows it
					// unchanged, so an unknown view type fails at creation time and names the
					// offending number.
					throw new Exception(CompareAdapter.class.getSimpleName() + " Unknown viewType: " + viewType);
			}
		} catch(final Throwable e) {
			// Every failure from inflation, lookup or an unknown view type leaves here unchanged,
			// as its original type, with no checked wrapper added.
			throw sneakyThrow(e);
		}
	}

	// The compare text row: root, the pro icon, the two values and the title.
	private static a1_2 inflateTextRow(final LayoutInflater inflater, final ViewGroup parent) {
		final View view = inflater.inflate(R.layout.item_simple_text_compare, parent, false);
		return new a1_2(view, view.findViewById(R.id.d0), view.findViewById(R.id.textTv1),
				view.findViewById(R.id.textTv2), view.findViewById(R.id.titleTv), 2);
	}

	// Rethrows any throwable, checked ones included, without wrapping it.
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		// The unchecked cast is erased at runtime, so the compiler accepts throwing a checked type
		// from a method that declares nothing checked.
		throw (T) thrown;
	}

}
