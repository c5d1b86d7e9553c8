/*
 * Shows a list of Pair rows as comparison rows in a RecyclerView. getItemViewType reads the
 * ListItem index from each pair's first slot. onCreateViewHolder maps that index to one layout,
 * looks up the child views it needs, wraps them in a binding object and gives that to a holder.
 * onBindViewHolder then passes the same pair to that holder's bind. A required child that is
 * missing stops creation with a NullPointerException naming the resource, and an index with no
 * case stops it with an exception naming the view type.
 */
package app.elementlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.a1_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import binding.DetailBinding;
import binding.IsotopeItemBinding;
import binding.OxidationStatesBinding;
import binding.SpectrumItemBinding;

import com.google.android.material.button.MaterialButton;

import app.dispatch2.BaseElementHolder;
import app.dispatch2.CompareViewHolder;
import app.dispatch2.ElementHolder;
import app.dispatch2.IsotopeHolder;
import app.dispatch2.SpectreHolder;

import java.util.ArrayList;

import viewbinding.CompareActivityBinding;

import kotlin.Pair;

import garsafen.lorrovel.R;
import garsafen.lorrovel.ui.custom.EmissionSpectreView;

import nfpa.NfpaCubeBinding;

import promo.CrystalItemBinding;

import app.util2.AcademyOnboardingBinding;
import app.util2.CustomView;

/**
 * Adapter for the comparison list: each row is a Pair, and its view type picks both the row
 * layout and the holder class.
 */
public final class CompareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Raw list of Pair rows; the adapter reads it directly, so changes to it show only after the
	 * adapter is notified.
	 */
	public final ArrayList items;
	public final int spanCount;
	public final int spanSize;

	/**
	 * Keeps the caller's list by reference, not a copy, so later edits to it are what the adapter
	 * reads; the two span values are stored exactly as passed.
	 */
	public CompareAdapter(final ArrayList items, final int spanCount, final int spanSize) {

		this.items = items;
		this.spanCount = spanCount;
		this.spanSize = spanSize;
	}

	/**
	 * Every entry is counted, so the list must hold only Pair rows for the casts in
	 * getItemViewType and onBindViewHolder to succeed.
	 */
	@Override public int getItemCount() { return items.size(); }

	/**
	 * The view type is the index of the ListItem held in the pair's first slot, so every entry
	 * must be a Pair whose first is a ListItem, or this cast fails.
	 */
	@Override public int getItemViewType(final int item) { return ((ListItem) ((Pair) items.get(item)).getFirst()).getIndex(); }

	/**
	 * Hands the whole pair at position i to the holder. The cast needs every holder made by
	 * onCreateViewHolder to be a BaseElementHolder, and the holder's bind must accept the pair
	 * that its view type carries.
	 */
	@Override public void onBindViewHolder(final RecyclerView.ViewHolder h, final int i) {
		((BaseElementHolder) h).bind((Pair) items.get(i));
	}

	@Override public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

		// The try wraps every case, so both the NullPointerExceptions and the checked Exception
		// from the default branch leave through sneakyThrow unchanged; this lets the override
		// throw a checked exception without declaring it.
		try {
			final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

			// Each case inflates with attachToRoot false because RecyclerView attaches the row
			// itself. For example, a ListItem whose index is 3 builds the electronic shell layout
			// and gives it to a SpectreHolder.
			switch(viewType) {

				case 0: {

					// This header is not checked view by view: the root is cast to FrameLayout and
					// the result of findViewById for titleTv is passed as it comes, null included.
					final View view = inflater.inflate(R.layout.item_info_header, parent, false);
					final AcademyOnboardingBinding binding = new AcademyOnboardingBinding((FrameLayout) view, view.findViewById(R.id.titleTv));
					return new IsotopeHolder(binding);
				}

				case 2: {

					// Cases 2 and 999999 build the same text row and the same holder type; case 6
					// gives that row to an ElementHolder instead.
					final a1_2 binding = inflateTextRow(inflater, parent);
					return new CompareViewHolder(binding, this);
				}

				case 3: {

					final View view = inflater.inflate(R.layout.item_electronic_shell_compare, parent, false);
					// missingId is set to each ID just before its lookup, so when a lookup returns
					// null the variable already names that view. If neutronsTv is absent, the
					// chain stops with missingId equal to R.id.neutronsTv and falls through to the
					// throw below.
					int missingId = R.id.electronsTv;
					final TextView electronsTv = (TextView) ViewBindings.findChildViewById(view, R.id.electronsTv);

					if(electronsTv != null) {

						missingId = R.id.neutronsTv;
						final TextView neutronsTv = (TextView) ViewBindings.findChildViewById(view, R.id.neutronsTv);

						if(neutronsTv != null) {

							missingId = R.id.protonsTv;
							final TextView protonsTv = (TextView) ViewBindings.findChildViewById(view, R.id.protonsTv);

							if(protonsTv != null) {

								missingId = R.id.shell1;
								final View shell1 = ViewBindings.findChildViewById(view, R.id.shell1);

								if(shell1 != null) {

									final CustomView shellData1 = CustomView.bind(shell1);
									missingId = R.id.shell2;
									final View shell2 = ViewBindings.findChildViewById(view, R.id.shell2);

									if(shell2 != null) {

										final CustomView shellData2 = CustomView.bind(shell2);
										missingId = R.id.shellDataTv1;
										final TextView shellDataTv1 = (TextView) ViewBindings.findChildViewById(view, R.id.shellDataTv1);

										if(shellDataTv1 != null) {

											missingId = R.id.shellDataTv2;
											final TextView shellDataTv2 = (TextView) ViewBindings.findChildViewById(view, R.id.shellDataTv2);

											if(shellDataTv2 != null) {

												// The seven views go to the binding in lookup order;
												// the root must be a LinearLayout or this cast
												// throws ClassCastException.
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

					// Reached only when a lookup above returned null; getResourceName turns the
					// stored ID into its resource name for the message.
					throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
				}

				case 4: {

					final View view = inflater.inflate(R.layout.item_info_spectrum_compare, parent, false);
					int missingId = R.id.d0;
					// The same d0 lookup appears in cases 4, 7, 9 and 20, so each of those layouts
					// must contain a view with that ID.
					final ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.d0);

					if(imageView != null) {

						missingId = R.id.spectrumCalculated1;
						final EmissionSpectreView spectrum1 = (EmissionSpectreView) ViewBindings.findChildViewById(view, R.id.spectrumCalculated1);

						if(spectrum1 != null) {

							missingId = R.id.spectrumCalculated2;
							final EmissionSpectreView spectrum2 = (EmissionSpectreView) ViewBindings.findChildViewById(view, R.id.spectrumCalculated2);

							if(spectrum2 != null) {

								missingId = R.id.textTv1;

								// textTv1 and textTv2 must be present for creation to go on; the
								// binding is built from the root, the image, the two spectrum
								// views and the value 14.
								if((TextView) ViewBindings.findChildViewById(view, R.id.textTv1) != null) {

									missingId = R.id.textTv2;

									if((TextView) ViewBindings.findChildViewById(view, R.id.textTv2) != null) {

										final CompareActivityBinding binding = new CompareActivityBinding((LinearLayout) view, imageView,
												spectrum1, spectrum2, 14);
										return new ElementHolder(binding, this);
									}
								}
							}
						}
					}

					throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
				}

				case 5: {

					final View view = inflater.inflate(R.layout.item_oxidation_states_compare, parent, false);
					int missingId = R.id.item1;
					final View item1 = ViewBindings.findChildViewById(view, R.id.item1);

					if(item1 != null) {

						final OxidationStatesBinding states1 = OxidationStatesBinding.bind(item1);
						// Here missingId is set to item2 only after that lookup fails, which still
						// leaves item2 named in the message.
						final View item2 = ViewBindings.findChildViewById(view, R.id.item2);

						if(item2 != null) {

							final OxidationStatesBinding states2 = OxidationStatesBinding.bind(item2);
							final SpectrumItemBinding binding = new SpectrumItemBinding((LinearLayout) view, states1, states2, 1);
							return new CompareViewHolder(binding, this);
						}

						missingId = R.id.item2;
					}

					throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
				}

				case 6: {

					final a1_2 binding = inflateTextRow(inflater, parent);
					// Same text row as case 2, but it goes to the ElementHolder constructor that
					// takes an extra byte argument.
					return new ElementHolder(binding, this, (byte) 0);
				}

				case 7: {

					final View view = inflater.inflate(R.layout.item_element_color_compare, parent, false);
					int missingId = R.id.d0;
					final ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.d0);

					if(imageView != null) {

						missingId = R.id.elColorIv1;
						final AppCompatImageView elColorIv1 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.elColorIv1);

						if(elColorIv1 != null) {

							missingId = R.id.elColorIv2;
							final AppCompatImageView elColorIv2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.elColorIv2);

							if(elColorIv2 != null) {

								missingId = R.id.titleTv;
								final TextView titleTv = (TextView) ViewBindings.findChildViewById(view, R.id.titleTv);

								if(titleTv != null) {

									// This layout's root must be a RelativeLayout, unlike the
									// LinearLayout roots used by most other cases.
									final a1_2 binding = new a1_2((RelativeLayout) view, imageView, elColorIv1,
											elColorIv2, titleTv, 16);
									return new ElementHolder(binding, this);
								}
							}
						}
					}

					throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
				}

				case 9: {

					final View view = inflater.inflate(R.layout.item_crystal_grid_compare, parent, false);
					int missingId = R.id.crystalImage1;
					final ImageView crystalImage1 = (ImageView) ViewBindings.findChildViewById(view, R.id.crystalImage1);

					if(crystalImage1 != null) {

						missingId = R.id.crystalImage2;
						final ImageView crystalImage2 = (ImageView) ViewBindings.findChildViewById(view, R.id.crystalImage2);

						if(crystalImage2 != null) {

							missingId = R.id.d0;

							// d0 has to be present for the chain to continue; the binding is built
							// from the two images, the six data views and the three titles.
							if((ImageView) ViewBindings.findChildViewById(view, R.id.d0) != null) {

								missingId = R.id.data11;
								final TextView data11 = (TextView) ViewBindings.findChildViewById(view, R.id.data11);

								if(data11 != null) {

									missingId = R.id.data12;
									final TextView data12 = (TextView) ViewBindings.findChildViewById(view, R.id.data12);

									if(data12 != null) {

										missingId = R.id.data21;
										final TextView data21 = (TextView) ViewBindings.findChildViewById(view, R.id.data21);

										if(data21 != null) {

											missingId = R.id.data22;
											final TextView data22 = (TextView) ViewBindings.findChildViewById(view, R.id.data22);

											if(data22 != null) {

												missingId = R.id.data31;
												final TextView data31 = (TextView) ViewBindings.findChildViewById(view, R.id.data31);

												if(data31 != null) {

													missingId = R.id.data32;
													final TextView data32 = (TextView) ViewBindings.findChildViewById(view, R.id.data32);

													if(data32 != null) {

														missingId = R.id.title1;
														final TextView title1 = (TextView) ViewBindings.findChildViewById(view, R.id.title1);

														if(title1 != null) {

															missingId = R.id.title2;
															final TextView title2 = (TextView) ViewBindings.findChildViewById(view, R.id.title2);

															if(title2 != null) {

																missingId = R.id.title3;
																final TextView title3 = (TextView) ViewBindings.findChildViewById(view, R.id.title3);

																if(title3 != null) {

																	final CrystalItemBinding binding = new CrystalItemBinding((LinearLayout) view,
																			crystalImage1, crystalImage2, data11, data12, data21, data22, data31,
																			data32, title1, title2, title3, 2);
																	// The crystal grid row goes to an IsotopeHolder that
																	// also receives the adapter.
																	return new IsotopeHolder(binding, this);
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

					throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
				}

				case 15: {

					// The holder for the two isotope buttons is made without the adapter, as in
					// case 0.
					final View view = inflater.inflate(R.layout.item_isotopes_button_compare, parent, false);
					int missingId = R.id.isotopesBtn1;
					final MaterialButton isotopesBtn1 = (MaterialButton) ViewBindings.findChildViewById(view, R.id.isotopesBtn1);

					if(isotopesBtn1 != null) {

						missingId = R.id.isotopesBtn2;
						final MaterialButton isotopesBtn2 = (MaterialButton) ViewBindings.findChildViewById(view, R.id.isotopesBtn2);

						if(isotopesBtn2 != null) {

							final SpectrumItemBinding binding = new SpectrumItemBinding((LinearLayout) view, isotopesBtn1, isotopesBtn2, 0);
							return new IsotopeHolder(binding);
						}
					}

					throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
				}

				case 20: {

					final View view = inflater.inflate(R.layout.item_pt_grid_compare, parent, false);
					int missingId = R.id.d0;

					// d0 must exist for the chain to go on; the binding receives only the root and
					// the grid.
					if((ImageView) ViewBindings.findChildViewById(view, R.id.d0) != null) {

						missingId = R.id.periodic_table_grid;
						final GridView gridView = (GridView) ViewBindings.findChildViewById(view, R.id.periodic_table_grid);

						if(gridView != null) {

							final AcademyOnboardingBinding binding = new AcademyOnboardingBinding((LinearLayout) view, gridView);
							return new IsotopeHolder(binding, this);
						}
					}

					throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
				}

				case 888888: {

					// This row needs two cube views bound first, then four rows of paired data
					// views and four titles, all looked up in the order they are passed.
					final View view = inflater.inflate(R.layout.item_nfpa_grid_compare, parent, false);
					int missingId = R.id.cube1;
					final View cube1 = ViewBindings.findChildViewById(view, R.id.cube1);

					if(cube1 != null) {

						final NfpaCubeBinding cubeBinding1 = NfpaCubeBinding.bind(cube1);
						missingId = R.id.cube2;
						final View cube2 = ViewBindings.findChildViewById(view, R.id.cube2);

						if(cube2 != null) {

							final NfpaCubeBinding cubeBinding2 = NfpaCubeBinding.bind(cube2);
							missingId = R.id.data11;
							final TextView data11 = (TextView) ViewBindings.findChildViewById(view, R.id.data11);

							if(data11 != null) {

								missingId = R.id.data12;
								final TextView data12 = (TextView) ViewBindings.findChildViewById(view, R.id.data12);

								if(data12 != null) {

									missingId = R.id.data21;
									final TextView data21 = (TextView) ViewBindings.findChildViewById(view, R.id.data21);

									if(data21 != null) {

										missingId = R.id.data22;
										final TextView data22 = (TextView) ViewBindings.findChildViewById(view, R.id.data22);

										if(data22 != null) {

											missingId = R.id.data31;
											final TextView data31 = (TextView) ViewBindings.findChildViewById(view, R.id.data31);

											if(data31 != null) {

												missingId = R.id.data32;
												final TextView data32 = (TextView) ViewBindings.findChildViewById(view, R.id.data32);

												if(data32 != null) {

													missingId = R.id.data41;
													final TextView data41 = (TextView) ViewBindings.findChildViewById(view, R.id.data41);

													if(data41 != null) {

														missingId = R.id.data42;
														final TextView data42 = (TextView) ViewBindings.findChildViewById(view, R.id.data42);

														if(data42 != null) {

															missingId = R.id.title1;
															final TextView title1 = (TextView) ViewBindings.findChildViewById(view, R.id.title1);

															if(title1 != null) {

																missingId = R.id.title2;
																final TextView title2 = (TextView) ViewBindings.findChildViewById(view, R.id.title2);

																if(title2 != null) {

																	missingId = R.id.title3;
																	final TextView title3 = (TextView) ViewBindings.findChildViewById(view, R.id.title3);

																	if(title3 != null) {

																		missingId = R.id.title4;
																		final TextView title4 = (TextView) ViewBindings.findChildViewById(view, R.id.title4);

																		if(title4 != null) {

																			final IsotopeItemBinding binding = new IsotopeItemBinding((LinearLayout) view,
																					cubeBinding1, cubeBinding2, data11, data12, data21, data22, data31,
																					data32, data41, data42, title1, title2, title3, title4);
																			return new ElementHolder(binding, this);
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

					throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
				}

				case 999999: {

					final a1_2 binding = inflateTextRow(inflater, parent);
					return new CompareViewHolder(binding, this);
				}

				default:
					// A checked Exception is thrown here; the catch below passes it on through
					// sneakyThrow, so callers see it without a wrapper.
					throw new Exception(CompareAdapter.class.getSimpleName() + " Unknown viewType: " + viewType);
			}
		} catch(final Throwable e) {
			// The throw keyword only satisfies the compiler: sneakyThrow never returns, and its
			// RuntimeException return type lets this line end the method.
			throw sneakyThrow(e);
		}
	}

	// The compare text row: root, the pro icon, the two values and the title.
	private static a1_2 inflateTextRow(final LayoutInflater inflater, final ViewGroup parent) {
		// Unlike the cases that use ViewBindings, these findViewById results are not checked, so a
		// missing child reaches the binding as null instead of raising the missing-view error.
		final View view = inflater.inflate(R.layout.item_simple_text_compare, parent, false);
		return new a1_2(view, view.findViewById(R.id.d0), view.findViewById(R.id.textTv1),
				view.findViewById(R.id.textTv2), view.findViewById(R.id.titleTv), 2);
	}

	// Rethrows any throwable, checked ones included, without wrapping it.
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so no cast happens at run time. T is inferred as
		// RuntimeException at the call site, which keeps the compiler from demanding a throws
		// clause, and the original throwable is thrown as it is.
		throw (T) thrown;
	}

}
