package app.elements.adapter

// Lines of the element page's holders (first commit) that are not in the build, kept as they were,
// to come back into their holders: the favourites header's sort button (ElementViewHolder, kind 2),
// whose SharedClickAction is missing; the electron shell card's tap (AtomInfoHolder),
// the full-screen shell dialog of app/dispatch3/TaskRunner.kt case 22, whose layout, binding and
// info action are missing.
import actions.SharedClickAction
import app.dispatch3.TaskRunner
import app.util2.ViewExtensions
import extensions.ViewClicks

// ElementViewHolder.bind, kind 2, after the two tints:
//                ViewClicks.setOnClick(listImage, SharedClickAction(this@ElementViewHolder, 29))

// AtomInfoHolder.bind, before the spoken label:
//        val clickArea: RelativeLayout = binding.clickArea as RelativeLayout
//        ViewExtensions.setOnClick(clickArea, TaskRunner(22, this, parts))
