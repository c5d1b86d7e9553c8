package app.elementlist;

// The parts of CompareAdapter.java (first commit) that are not in the build: the view types and modes whose
// bindings and views are missing. Kept here as they were, to come back into CompareAdapter.java.
// ...
import android.widget.LinearLayout;
import android.widget.TextView;
// ...
import androidx.lifecycle.MultiBinding;

import binding.DetailBinding;

// ...
// ...
import app.dispatch2.SpectreHolder;

import app.gesture.AdapterBase;
import gesture.ItemHolder;
// ...
import app.lazy.Pair2;
// ...
import unnamed.ErrorCodeFormatter;

import app.util.AppUtils;

import views.GenericBinding;
import views.ShellBinding;

import viewutil.ViewLookup;
// ...
 * Adapter for the comparison list: each row is a Pair2, and its view type picks both the row
 * layout and the holder class.
// ...
public final class CompareAdapter extends AdapterBase {
// ...
	 * Raw list of Pair2 rows; the adapter reads it directly, so changes to it show only after the
// ...
	 * must be a Pair2 whose a is a ListItem, or this cast fails.
// ...
	@Override public int getItemViewType(final int item) { return ((ListItem) ((Pair2) items.get(item)).a).index; }
// ...
	@Override public void onBindViewHolder(final ItemHolder h, final int i) {
		((BaseElementHolder) h).bind((Pair2) items.get(i));
// ...
	@Override public ItemHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
// ...
					final GenericBinding binding = GenericBinding.bind(inflater.inflate(R.layout.item_info_header, parent, false));
// ...
					final MultiBinding binding = MultiBinding.inflate(inflater, parent);
// ...
				case 3: {

					// Unlike the other cases, this layout is inflated through
					// ErrorCodeFormatter.inflate instead of the LayoutInflater.
					final View view = ErrorCodeFormatter.inflate(parent, R.layout.item_electronic_shell_compare, parent, false);
					// missingId is moved ahead before each lookup, so the exception below names
					// the first child that was not found.
					int missingId = R.id.electronsTv;
					final TextView electronsTv = (TextView) ViewLookup.findChild(view, R.id.electronsTv);

					if(electronsTv != null) {

						missingId = R.id.neutronsTv;
						final TextView neutronsTv = (TextView) ViewLookup.findChild(view, R.id.neutronsTv);

						if(neutronsTv != null) {

							missingId = R.id.protonsTv;
							final TextView protonsTv = (TextView) ViewLookup.findChild(view, R.id.protonsTv);

							if(protonsTv != null) {

								missingId = R.id.shell1;
								final View shell1 = ViewLookup.findChild(view, R.id.shell1);

								if(shell1 != null) {

									final ShellBinding shellData1 = ShellBinding.bind(shell1);
									missingId = R.id.shell2;
									final View shell2 = ViewLookup.findChild(view, R.id.shell2);

									if(shell2 != null) {

										final ShellBinding shellData2 = ShellBinding.bind(shell2);
										missingId = R.id.shellDataTv1;
										final TextView shellDataTv1 = (TextView) ViewLookup.findChild(view, R.id.shellDataTv1);

										if(shellDataTv1 != null) {

											missingId = R.id.shellDataTv2;
											final TextView shellDataTv2 = (TextView) ViewLookup.findChild(view, R.id.shellDataTv2);

											if(shellDataTv2 != null) {

												// The root is cast to LinearLayout, so the layout's
												// top-level element must stay a LinearLayout.
												final DetailBinding binding = new DetailBinding((LinearLayout) view, electronsTv, neutronsTv,
														protonsTv, shellData1, shellData2, shellDataTv1, shellDataTv2);
												return new SpectreHolder(binding, this);
											}
										}
									}
								}
							}
						}
					}

					// Reached only when some lookup returned null; the message names that view's
					// resource.
					throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
				}


// ...
					final MultiBinding binding = MultiBinding.inflate(inflater, parent);
// ...
					throw new Exception(AppUtils.class.getSimpleName() + " Unknown viewType: " + viewType);
// ...
