package app.elements.adapter

// Lines of the element page's holders (first commit) that are not in the build, kept as they were,
// to come back into their holders: the favourites header's sort button (ElementViewHolder, kind 2),
// whose SharedClickAction is missing; the spectrum row's drawing (ElementViewHolder, the last
// kind), whose emission line tables are missing; the electron shell card's tap (AtomInfoHolder),
// the full-screen shell dialog of app/dispatch3/TaskRunner.kt case 22, whose layout, binding and
// info action are missing.
import actions.SharedClickAction
import app.dispatch3.TaskRunner
import app.util2.ViewExtensions
import extensions.ViewClicks
import garsafen.lorrovel.ui.custom.EmissionSpectreView
import spectra.EmissionIntensities
import spectra.EmissionLines

// ElementViewHolder.bind, kind 2, after the two tints:
//                ViewClicks.setOnClick(listImage, SharedClickAction(this@ElementViewHolder, 29))

// ElementViewHolder.bind, the last kind, before updateVisibility:
//                with(content as EmissionSpectreView) {
//                    animated = false
//                    // Spectra are looked up by the listener's id, not by the bound item; absent
//                    // entries pass null.
//                    setSpectra(EmissionLines.byElement[listener.id] as IntArray?, EmissionIntensities.byElement[listener.id] as IntArray?
//                    )
//                }

// AtomInfoHolder.bind, before the spoken label:
//        val clickArea: RelativeLayout = binding.clickArea as RelativeLayout
//        ViewExtensions.setOnClick(clickArea, TaskRunner(22, this, parts))
