/*
 * Bundles unrelated callback implementations in one class, and the constructor integer kind picks
 * the branch in route, adjust, create and onApplyWindowInsets, and is handed on by
 * onPreferenceChanged. The remaining methods do not read kind: the easing curve returns its input,
 * the payload transformer serializes a Payload to UTF-8 bytes, the registrar processor returns the
 * registrar's own components, and the feature check reports false. Kind is the only state and is
 * fixed at construction, so each wanted behaviour needs its own instance.
 */
package app.ui.callbacks

import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.preference.Preference
import app.store.ComponentLookup
import app.util4.Payload
import app.util4.SelectionHelpers
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import dd.Serializer
import app.game.flags.CalcListScreen
import f1.FeatureCheck
import g1.SelectableSpan
import j7.Event
import j7.EventRouter
import j7.EventSink
import java.nio.charset.Charset
import k8.FailureListener
import k8.PayloadTransformer
import o2.SelectionSnapshot
import p6.PreferenceChangeCallback
import app.analytics.AnalyticsLogger
import sd.Record
import sd.Recorder
import tc.ComponentCreator
import tc.RegistrarProcessor
import u.EasingCurve
import u0.BoundaryFinder
import u0.CrossState
import u0.SelectionAdjuster
import u0.TextSelection

/**
 * Implements several callback interfaces at once; [kind] selects which behaviour applies.
 */
class MixedCallbacks(val kind: Int) : ComponentCreator, PayloadTransformer, PreferenceChangeCallback, EventRouter,
	OnApplyWindowInsetsListener, FailureListener, FeatureCheck, RegistrarProcessor, Recorder, EasingCurve,
	SelectionAdjuster {

	/**
	 * An input of 0.25 returns 0.25, so progress maps linearly.
	 */
	override fun transform(fraction: Float): Float {
		return fraction
	}

	override fun apply(o: Any?): Any {
		// Any o that is not a Payload throws ClassCastException here; the result is a ByteArray
		// even though the declared type is Any.
		val payload: Payload = o as Payload
		return Serializer.encoder.encode(payload).toByteArray(Charset.forName("UTF-8"))
	}

	override fun processRegistrar(registrar: ComponentRegistrar): List<Component<*>> {
		return registrar.components
	}

	override fun isEnabled(): Boolean {
		return false
	}

	override fun route(sink: EventSink, event: Event) {
		// Kinds 6 to 9 map to start, update, finish and reset, and every other kind closes the
		// sink; reset and close do not receive the event.
		when (kind) {
			6 -> sink.onStart(event)
			7 -> sink.onUpdate(event)
			8 -> sink.onFinish(event)
			9 -> sink.onReset()
			else -> sink.onClose()
		}
	}

	/**
	 * A null preference throws NullPointerException at the !! before anything is forwarded; a new
	 * listener is built on each call.
	 */
	override fun onPreferenceChanged(preference: Preference?, value: Any?) {
		// Moved to gl/SettingsSwitchListener.kt.
		gl.SettingsSwitchListener(kind).onPreferenceChange(preference!!, value)
	}

	override fun onFailure(e: Exception) {
	}

	override fun adjust(layout: SelectionSnapshot): TextSelection {
		return when (kind) {
			// Kind 28 takes its anchors from the span's start and end offsets, and the flag is
			// true only when the snapshot reports CROSSED; other kinds expand to boundaries using
			// the standard finder.
			28 -> {
				val info = layout.info as SelectableSpan
				TextSelection(
					info.anchorAt(info.startOffset),
					info.anchorAt(info.endOffset),
					layout.crossState() == CrossState.CROSSED
				)
			}
			else -> SelectionHelpers.expandToBoundaries(layout, BoundaryFinder.standard)
		}
	}

	override fun record(record: Record) {
	}

	override fun create(container: ComponentLookup): Any {
		// Any kind other than 0 to 2, 16 to 18 or 20 falls through to the installations factory,
		// so no kind fails here.
		return when (kind) {
			0 -> FirebaseSessionsRegistrar.c(container)
			1 -> FirebaseSessionsRegistrar.a(container)
			2 -> FirebaseSessionsRegistrar.b(container)
			16 -> TransportRegistrar.c(container)
			17 -> TransportRegistrar.b(container)
			18 -> TransportRegistrar.a(container)
			20 -> AbtRegistrar.a(container)
			else -> FirebaseInstallationsRegistrar.a(container)
		}
	}

	override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
		when (kind) {
			19 -> {
				// Pad the top by the inset of type mask 1
				val topInsets = insets.getInsets(1)
				// Left, right and bottom padding are reset to zero in this branch.
				view.setPadding(0, topInsets.top, 0, 0)
			}
			else -> {
				// Keep the other paddings, pad the bottom by the inset of type mask 519
				val bars = insets.getInsets(519)
				val bottom = bars.bottom
				// For a view padded 16, 8, 16, 0 and bars.bottom of 48, the result is 16, 8, 16,
				// 48.
				view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
			}
		}
		// The insets are returned as received rather than consumed.
		return insets
	}
}
