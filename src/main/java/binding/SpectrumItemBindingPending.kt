package binding

// The other cases of SpectrumItemBinding.kt (first commit), a decompiler grab-bag of library and app
// internals (animator tracking, analytics latch, AES key checks, RecyclerView child helper, QR segment
// encoding) that cannot compile whole; the view-binding case that the compare rows use is in
// SpectrumItemBinding.kt. Kept here as they were.

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.a1_2
import androidx.core.view.f_2
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ComponentListener
import app.analytics.LifecycleListener
import app.bytes.Bytes
import app.crypto.AesEaxKey
import app.crypto.AesEaxParameters
import app.crypto.AesGcmKey
import app.crypto.AesGcmParameters
import app.crypto.AesGcmSivKey
import app.crypto.AesGcmSivParameters
import app.crypto.AesVariant
import app.recycler.ChildVisibilityTracker
import app.segment.EncodedSegment
import app.segment.InputSegment
import app.segment.SegmentFitter
import app.shared.ConfigOptions
import app.shared.DispatchingHolder
import app.size.SizeClassifier
import app.symbol.EncodingMode
import app.symbol.SymbolShape
import app.ui2.CalcScreens
import app.util.IntMath
import app.viewbinding.ViewBinding
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

// ...
class SpectrumItemBinding : ViewBinding, LifecycleListener, ComponentListener {
// ...

    /**
     * Stores the animator together with the given values and attaches the shared listener to it.
     *
     * @param target   The values tracked with the animator.
     * @param animator The value animator.
     */
    fun trackAnimator(
        target: IntArray,
        animator: ValueAnimator,
    ) {
        // target must be the CalcScreens list set by the no-argument constructor; with any other
        // constructor the cast below throws ClassCastException.
        val rubberBand = CalcScreens(target, animator)
        // Needs the no-argument constructor, where extra is the shared listener.
        animator.addListener(extra as a1_2)
        (this.target as ArrayList<CalcScreens>).add(rubberBand)
    }

// ...

    override fun onAppEvent(bundle: Bundle?, eventCode: String?) {
        // Only the event code "_ae" releases the waiter, and only while a latch is set.
        val latch = extra as CountDownLatch?
        if (latch != null && "_ae" == eventCode) {
            latch.countDown()
        }
    }

    /**
     * Blocks the caller for at most 500 ms. helper must be non-null, or helper!! throws before the
     * latch is created or anything is dispatched.
     */
    override fun awaitAnalyticsEvent(bundle: Bundle) {
        // The lock keeps callers from overwriting each other's latch in extra.
        synchronized(helper!!) {
            Objects.toString(bundle)
            // The latch exists before dispatch, so an "_ae" event that arrives while dispatch is
            // still running is counted.
            extra = CountDownLatch(1)
            (target as DispatchingHolder).awaitAnalyticsEvent(bundle)
            // An interrupt ends the wait early and is treated the same as a timeout.
            try {
                (extra as CountDownLatch).await(500, TimeUnit.MILLISECONDS)
            } catch (e: InterruptedException) {
            }
            // Cleared so that later events do not count down a latch nobody waits on. The wait
            // above ends after at most 500 ms, with or without the event.
            extra = null
        }
    }

    @get:Throws(GeneralSecurityException::class)
    val aesGcmKey: AesGcmKey?
        /**
         * Builds an AES GCM key instance.
         *
         * @return A new `AesGcmKey` instance.
         * @throws GeneralSecurityException If the key cannot be built with the provided parameters or key
         * material.
         */
        get() {
            // target holds the parameters, helper the key material and extra the optional ID. Both
            // of the first two must be set.
            if (target == null || helper == null) {
                throw GeneralSecurityException(
                    "Cannot build without parameters and/or key material"
                )
            }
            // The key material's length must equal the parameters' key size; 16 bytes against a
            // size of 32 fails.
            if ((target as AesGcmParameters).keySize != ((helper as f_2).b as Bytes).data.size) {
                throw GeneralSecurityException("Key size mismatch")
            }
            val examinedVariant: AesVariant = (target as AesGcmParameters).variant
            // A key ID must be given exactly when the variant has one; the next check rejects the
            // opposite case.
            if (examinedVariant !== AesVariant.GCM_NO_ID && extra == null) {
                throw GeneralSecurityException(
                    "Cannot create key without ID requirement with parameters with ID requirement"
                )
            }
            if (examinedVariant === AesVariant.GCM_NO_ID && extra != null) {
                throw GeneralSecurityException(
                    "Cannot create key with ID requirement with parameters without ID requirement"
                )
            }

            // Calculate the key prefix
            val prefix: Bytes
            if (examinedVariant === AesVariant.GCM_NO_ID) {
                prefix = Bytes.wrap(ByteArray(0))
            } else if (examinedVariant === AesVariant.GCM_PREFIX_ZERO) {
                // Five bytes: the marker byte 0, then the ID as a big-endian int. ID 1 gives 00 00
                // 00 00 01.
                prefix =
                    Bytes.wrap(
                        ByteBuffer.allocate(5)
                            .put(0.toByte())
                            .putInt((extra as Int?)!!)
                            .array()
                    )
            } else if (examinedVariant === AesVariant.GCM_PREFIX_ONE) {
                // The same layout with marker byte 1: ID 1 gives 01 00 00 00 01.
                prefix =
                    Bytes.wrap(
                        ByteBuffer.allocate(5)
                            .put(1.toByte())
                            .putInt((extra as Int?)!!)
                            .array()
                    )
            } else {
                // Any variant not listed above ends here.
                throw IllegalStateException(
                    "Unknown AesGcmParameters.Variant: " + (target as AesGcmParameters).variant
                )
            }

            return AesGcmKey()
        }

    /**
     * Same checks, order and prefix layout as aesGcmKey, using the GCM-SIV variants.
     */
    @get:Throws(GeneralSecurityException::class)
    val aesGcmSivKey: AesGcmSivKey?
        /**
         * Builds an AesGcmSivKey instance.
         *
         * @return A new AesGcmSivKey instance.
         * @throws GeneralSecurityException If the key cannot be built with the provided parameters or key
         * material.
         */
        get() {
            if (target == null || helper == null) {
                throw GeneralSecurityException(
                    "Cannot build without parameters and/or key material"
                )
            }
            // The length check runs before any variant check, so a key of the wrong size fails
            // here whatever the ID.
            if ((target as AesGcmSivParameters).keySize != ((helper as f_2).b as Bytes).data.size) {
                throw GeneralSecurityException("Key size mismatch")
            }
            val examinedVariant: AesVariant = (target as AesGcmSivParameters).variant
            // Variant and ID must agree in both directions, as in aesGcmKey.
            if (examinedVariant !== AesVariant.GCMSIV_NO_ID && extra == null) {
                throw GeneralSecurityException(
                    "Cannot create key without ID requirement with parameters with ID requirement"
                )
            }
            if (examinedVariant === AesVariant.GCMSIV_NO_ID && extra != null) {
                throw GeneralSecurityException(
                    "Cannot create key with ID requirement with parameters without ID requirement"
                )
            }

            // Calculate the key prefix
            val prefix: Bytes
            if (examinedVariant === AesVariant.GCMSIV_NO_ID) {
                prefix = Bytes.wrap(ByteArray(0))
            } else if (examinedVariant === AesVariant.GCMSIV_PREFIX_ZERO) {
                // Marker byte 0, then the ID as a big-endian int: ID 256 gives 00 00 00 01 00.
                prefix =
                    Bytes.wrap(
                        ByteBuffer.allocate(5)
                            .put(0.toByte())
                            .putInt((extra as Int?)!!)
                            .array()
                    )
            } else if (examinedVariant === AesVariant.GCMSIV_PREFIX_ONE) {
                // Marker byte 1 with the same layout: ID 256 gives 01 00 00 00 01 00.
                prefix =
                    Bytes.wrap(
                        ByteBuffer.allocate(5)
                            .put(1.toByte())
                            .putInt((extra as Int?)!!)
                            .array()
                    )
            } else {
                // AesVariant is shared by all three key builders, so a variant of another kind
                // that comes with an ID passes both ID checks and ends here.
                throw IllegalStateException(
                    "Unknown AesGcmSivParameters.Variant: "
                            + (target as AesGcmSivParameters).variant
                )
            }

            return AesGcmSivKey()
        }

    /**
     * Same checks, order and prefix layout as aesGcmKey, using the EAX variants.
     */
    @get:Throws(GeneralSecurityException::class)
    val aesEaxKey: AesEaxKey?
        /**
         * Builds an AES EAX key instance.
         *
         * @return A new `AesEaxKey` instance.
         * @throws GeneralSecurityException If the key cannot be built with the provided parameters or key
         * material.
         */
        get() {
            if (target == null || helper == null) {
                throw GeneralSecurityException(
                    "Cannot build without parameters and/or key material"
                )
            }
            if ((target as AesEaxParameters).keySize != ((helper as f_2).b as Bytes).data.size) {
                throw GeneralSecurityException("Key size mismatch")
            }
            val examinedVariant: AesVariant = (target as AesEaxParameters).variant
            if (examinedVariant !== AesVariant.EAX_NO_ID && extra == null) {
                throw GeneralSecurityException(
                    "Cannot create key without ID requirement with parameters with ID requirement"
                )
            }
            if (examinedVariant === AesVariant.EAX_NO_ID && extra != null) {
                throw GeneralSecurityException(
                    "Cannot create key with ID requirement with parameters without ID requirement"
                )
            }

            // Calculate the key prefix
            val prefix: Bytes
            if (examinedVariant === AesVariant.EAX_NO_ID) {
                prefix = Bytes.wrap(ByteArray(0))
            } else if (examinedVariant === AesVariant.EAX_PREFIX_ZERO) {
                prefix =
                    Bytes.wrap(
                        ByteBuffer.allocate(5)
                            .put(0.toByte())
                            .putInt((extra as Int?)!!)
                            .array()
                    )
            } else if (examinedVariant === AesVariant.EAX_PREFIX_ONE) {
                prefix =
                    Bytes.wrap(
                        ByteBuffer.allocate(5)
                            .put(1.toByte())
                            .putInt((extra as Int?)!!)
                            .array()
                    )
            } else {
                // A variant of another kind that comes with an ID passes both ID checks and ends
                // here.
                throw IllegalStateException(
                    "Unknown AesEaxParameters.Variant: " + (target as AesEaxParameters).variant
                )
            }

            return AesEaxKey()
        }

    /**
     * Adds a child view at the given visible index, or at the end if the index is negative.
     *
     * @param view The view to add.
     * @param index The visible index.
     * @param hidden Whether the view is added as hidden.
     */
    fun addView(view: View, index: Int, hidden: Boolean) {
        // The child helpers need the single-argument constructor: target is a DispatchingHolder
        // whose own target is the RecyclerView.
        val recyclerView = (target as DispatchingHolder).target as RecyclerView
        val offset: Int
        // offset is found before the tracker gains the new entry, because convertToRawIndex reads
        // the tracker.
        if (index < 0) {
            // A negative index appends at the raw end, after any hidden children.
            offset = recyclerView.childCount
        } else {
            offset = convertToRawIndex(index)
        }
        (helper as ChildVisibilityTracker).insert(offset, hidden)
        // Hiding first means the view is already in the hidden list when the attach callbacks
        // below run.
        if (hidden) {
            hideView(view)
        }
        recyclerView.addView(view, offset)
        // The adapter callback runs first, then the child-attach listeners, both after the view is
        // a child of the RecyclerView.
        val holder = RecyclerView.getChildViewHolderInt(view)
        val adapter = recyclerView.mAdapter
        if (adapter != null && holder != null) {
            adapter.onViewAttachedToWindow(holder)
        }
        val listeners = recyclerView.mOnChildAttachStateListeners
        if (listeners != null) {
            // Walking from the end keeps the loop valid if a listener removes itself during its
            // callback.
            for (i in listeners.size - 1 downTo 0) {
                recyclerView.mOnChildAttachStateListeners[i].onChildViewAttachedToWindow(view)
            }
        }
    }

    /**
     * Attaches a detached child view at the given visible index, or at the end if the index is
     * negative.
     *
     * @param view The view to attach.
     * @param index The visible index.
     * @param params The layout parameters of the view.
     * @param hidden Whether the view is attached as hidden.
     */
    fun attachViewToParent(view: View, index: Int, params: ViewGroup.LayoutParams?, hidden: Boolean) {
        val recyclerView = (target as DispatchingHolder).target as RecyclerView
        val offset: Int
        if (index < 0) {
            offset = recyclerView.childCount
        } else {
            offset = convertToRawIndex(index)
        }
        (helper as ChildVisibilityTracker).insert(offset, hidden)
        // As in addView, the tracker and the hidden list change before the view is attached.
        if (hidden) {
            hideView(view)
        }
        val holder = RecyclerView.getChildViewHolderInt(view)
        // The 0x100 bit cleared below is the same bit, 256, that detachViewFromParent sets.
        if (holder != null) {
            // Attaching is allowed only for a holder that is temporarily detached or ignored.
            if (!holder.isTmpDetached() && !holder.shouldIgnore()) {
                throw IllegalArgumentException(
                    "Called attach on a child which is not detached: " + holder + recyclerView.exceptionLabel()
                )
            }
            // Clear the temporarily detached flag.
            holder.mFlags = holder.mFlags and 0x100.inv()
        }
        RecyclerView.a(recyclerView, view, offset, params)
    }

    /**
     * Detaches the child at the given visible index from the parent.
     *
     * @param index The visible index.
     */
    fun detachViewFromParent(index: Int) {
        // Convert before changing the tracker, since the conversion reads it.
        val offset = convertToRawIndex(index)
        (helper as ChildVisibilityTracker).remove(offset)
        val recyclerView = (target as DispatchingHolder).target as RecyclerView
        // If no child exists at offset, the holder checks are skipped and only the raw detach
        // below runs.
        val child: View? = recyclerView.getChildAt(offset)
        if (child != null) {
            val holder = RecyclerView.getChildViewHolderInt(child)
            if (holder != null) {
                // An ignored holder may be detached again. Any other holder that is already
                // detached is rejected.
                if (holder.isTmpDetached() && !holder.shouldIgnore()) {
                    throw IllegalArgumentException(
                        "called detach on an already detached child " + holder + recyclerView.exceptionLabel()
                    )
                }
                // Mark as temporarily detached.
                holder.addFlags(256)
            }
        }
        RecyclerView.b(recyclerView, offset)
    }

    /**
     * Only the extra list changes here. The ChildVisibilityTracker entry for the view is left as
     * it is.
     */
    fun unhideView(child: View?) {
        // Does nothing for a view that is not in the hidden list.
        if ((extra as ArrayList<View?>).remove(child)) {
            // The view was hidden, restore its importance.
            val vh = RecyclerView.getChildViewHolderInt(child)
            if (vh != null) {
                val rv = (target as DispatchingHolder).target as RecyclerView
                // This is the value hideView saved, which may be a change that was still pending
                // at hide time.
                val importantForAccessibility: Int = vh.mWasImportantForAccessibilityBeforeHidden
                if (rv.isComputingLayout()) {
                    // While a layout is being computed, defer the change.
                    vh.mPendingAccessibilityState = importantForAccessibility
                    rv.mPendingAccessibilityImportanceChange.add(vh)
                } else {
                    vh.itemView.importantForAccessibility = importantForAccessibility
                }
                // Reset the saved importance.
                vh.mWasImportantForAccessibilityBeforeHidden = 0
            }
        }
    }

    /**
     * Gets the child view at the given index.
     *
     * @param index The visible index.
     * @return The child view.
     */
    fun getChildViewAt(index: Int): View? {
        // For an index at or past the visible count this is -1, and getChildAt returns null for
        // it.
        val rawIndex: Int = convertToRawIndex(index)
        return ((target as DispatchingHolder).target as RecyclerView).getChildAt(rawIndex)
    }

    /**
     * Gets the number of visible child views.
     *
     * @return The number of visible child views.
     */
    fun getVisibleChildCount(): Int {
        // Correct only while every view in the hidden list is still a child of the RecyclerView.
        return ((target as DispatchingHolder).target as RecyclerView).childCount - (extra as ArrayList<*>).size
    }

    /**
     * Converts an index counting visible views only (as used by getChildViewAt) to an index that
     * counts both hidden and visible views.
     *
     * @param index Index of a visible view as currently presented to the user.
     * @return An index that counts hidden views, or -1 if there is none.
     */
    fun convertToRawIndex(index: Int): Int {
        // Example, assuming hiddenBefore(offset) counts hidden children before offset: raw 0..4
        // with 1 and 3 hidden, index 2. Offset 2 has one hidden before it, so diff is 1 and offset
        // becomes 3. There diff is 0, but 3 is hidden, so the scan moves to 4, which is visible
        // raw child 0, 2, 4 at place two.
        val hiddenIndex = helper as ChildVisibilityTracker
        // A negative index returns -1 at once, without scanning.
        if (index < 0) {
            return -1
        }
        // The scan never reaches the raw child count, which bounds the loop.
        val limit: Int = ((target as DispatchingHolder).target as RecyclerView).childCount
        var offset: Int = index
        while (offset < limit) {
            val hiddenCount: Int = hiddenIndex.hiddenBefore(offset)
            // offset - hiddenCount counts the visible views before offset. Jumping by diff never
            // passes the target, since the next diff raw positions hold at most diff visible
            // views.
            val diff: Int = index - (offset - hiddenCount)
            if (diff == 0) {
                while (hiddenIndex.isHiddenAt(offset)) { // only stop if it's not a hidden view
                    offset++
                }
                return offset
            } else {
                offset += diff
            }
        }
        // Reached when index is at or past the number of visible children.
        return -1
    }

    /**
     * Adds the view to the hidden list and hides it and its descendants from accessibility,
     * remembering its previous importance.
     */
    fun hideView(child: View?) {
        (extra as ArrayList<View?>).add(child)
        // The view joins the list before the holder check, so a view without a holder still counts
        // as hidden.
        val holder = RecyclerView.getChildViewHolderInt(child)
        if (holder != null) {
            val itemView = holder.itemView
            val rv = (target as DispatchingHolder).target as RecyclerView
            val pendingState = holder.mPendingAccessibilityState
            // -1 means no deferred change. If one is pending, that value is saved, so unhiding
            // restores what the view was about to get rather than its current state.
            if (pendingState != -1) {
                holder.mWasImportantForAccessibilityBeforeHidden = pendingState
            } else {
                holder.mWasImportantForAccessibilityBeforeHidden = itemView.importantForAccessibility
            }
            // During a layout pass the change is queued on the RecyclerView instead of applied.
            if (rv.isComputingLayout()) {
                // The queued value is the same NO_HIDE_DESCENDANTS value that is applied directly
                // below.
                holder.mPendingAccessibilityState = 4
                rv.mPendingAccessibilityImportanceChange.add(holder)
                return
            }
            // 4 is View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS, which hides the view and
            // its whole subtree.
            itemView.importantForAccessibility = 4
        }
    }

    /**
     * Computes the total number of bits necessary to encode the data with the given symbol shape.
     *
     * @param symbolShape The symbol shape used for encoding.
     * @return The total number of bits needed for encoding the data.
     */
    fun calculateBitCount(symbolShape: SymbolShape): Int {
        var totalBitsInAppendSequence = 0
        // Segments are summed in list order, and an empty list gives 0. target must be the
        // EncodedSegment list from the segment constructor.
        for (segment: EncodedSegment in target as List<EncodedSegment>) {
            val numChars: Int = segment.length
            val bitsPerChar: Int = segment.mode.bitsFor(symbolShape)
            // The count bits for this shape plus 4 give the header of every segment.
            var segmentBits = bitsPerChar + 4 // mode indicator
            // Data bits depend on the mode, selected by its position in the enum.
            when (segment.mode.ordinal) {
                // Ordinals without a branch, such as 0 and 3, keep only the header bits.
                1 -> {
                    // A remainder of one or two characters after the groups of three adds 4 or 7
                    // bits.
                    val rest = numChars % 3
                    segmentBits = IntMath.addScaledQuotient(numChars, 3, 10, segmentBits) +
                        (if (rest == 1) 4 else if (rest == 2) 7 else 0)
                }

                2 -> {
                    // An odd character left after the pairs adds 6 bits.
                    segmentBits = IntMath.addScaledQuotient(numChars, 2, 11, segmentBits) +
                        (if (numChars % 2 == 1) 6 else 0)
                }

                4 -> segmentBits += segment.extraBits() * 8

                // This replaces the total, so the length of this mode's data is ignored.
                5 -> segmentBits = bitsPerChar + 12

                // 13 bits per character: 3 characters add 39.
                6 -> segmentBits += numChars * 13
            }
            totalBitsInAppendSequence += segmentBits
        }
        return totalBitsInAppendSequence
    }

    fun getRawChildCount(): Int {
        // Raw count that includes hidden views.
        return ((target as DispatchingHolder?)!!.target as RecyclerView).getChildCount()
    }

    /**
     * offset is a raw index that counts hidden views. For a visible index, use getChildViewAt.
     */
    fun getRawChildAt(offset: Int): View? {
        return ((target as DispatchingHolder?)!!.target as RecyclerView).getChildAt(offset)
    }

    override fun toString(): String {
        // kind records which constructor ran: 7 prints the tracker and the hidden count, 12 the
        // segments, and other kinds use the default.
        when (kind) {
            7 -> return helper!!.toString() + ", hidden list:" + (extra as ArrayList<*>).size
            12 -> {
                val builder = StringBuilder()
                var previous: EncodedSegment? = null
                for (segment in target as ArrayList<EncodedSegment>) {
                    if (previous != null) {
                        // Commas go only between entries, so a single segment prints without one.
                        builder.append(",")
                    }
                    builder.append(segment.toString())
                    previous = segment
                }
                return builder.toString()
            }
        }
        return super.toString()
    }

// ...
    /**
     * trackAnimator needs this form: target collects the CalcScreens entries and extra is the one
     * listener shared by every tracked animator.
     */
    constructor() {
        // kind 8 marks this form. toString has no case for it and falls back to the default.
        kind = 8
        target = ArrayList<CalcScreens>()
        helper = null
        extra = a1_2(this, 7)
    }

    /**
     * The unused Byte only tells this overload apart from the one-argument constructor. helper
     * becomes a fresh object that awaitAnalyticsEvent locks on.
     */
    constructor(holder: DispatchingHolder?, overloadMarker: Byte) {
        kind = 11
        helper = Any()
        target = holder
    }

    /**
     * Hidden views are tracked twice: by raw position in the ChildVisibilityTracker and as view
     * objects in the extra list. Both must change together.
     */
    constructor(holder: DispatchingHolder?) {
        kind = 7
        target = holder
        helper = ChildVisibilityTracker(2)
        extra = ArrayList<View?>()
    }

    /**
     * Builds the segment list from the chain of input segments, adding ECI and FNC1 markers where
     * needed, then picks the smallest symbol shape within the size class of [shape] that fits.
     */
    constructor(options: ConfigOptions, shape: SymbolShape, last: InputSegment?) {
        // extra keeps the options, and helper ends up holding the chosen shape.
        kind = 12
        extra = options
        target = ArrayList<EncodedSegment>()
        val segments = target as ArrayList<EncodedSegment>
        var current: InputSegment? = last
        var pendingLength = 0
        var containsEci = false
        // The chain is read from last to first, so inserting at 0 keeps forward order. Runs of one
        // mode and charset merge: for byte inputs A and B in charset 0, then C in charset 3, the
        // result is [A+B, ECI, C].
        while (current != null) {
            val charsetIndex = current.charsetIndex
            // pendingLength adds up the characters of a merged run until a boundary writes the run
            // out and resets it.
            pendingLength += current.charCount
            val previous = current.previous
            val mode = current.mode
            // A first byte segment needs ECI when its charset index is not 0; any later segment
            // needs it when its charset differs from the one before.
            val needsEci = mode == EncodingMode.BYTE && previous == null && charsetIndex != 0 ||
                previous != null && charsetIndex != previous.charsetIndex
            if (needsEci) {
                containsEci = true
            }
            if (previous == null || previous.mode != mode || needsEci) {
                // The run is written at its earliest input, so current.start is where the whole
                // merged run begins.
                segments.add(0, EncodedSegment(this, mode, current.start, charsetIndex, pendingLength))
                pendingLength = 0
            }
            if (needsEci) {
                // Inserted after its data segment, so it ends up in front of it.
                segments.add(0, EncodedSegment(this, EncodingMode.ECI, current.start, current.charsetIndex, 0))
            }
            current = previous
        }
        val isGs1 = options.isGs1
        val ecLevel = options.ecLevel
        if (isGs1) {
            // segments[0] needs at least one input segment.
            val first = segments[0]
            // If ECI appears later but not first, an ECI with charset index 0 leads.
            if (first != null && first.mode != EncodingMode.ECI && containsEci) {
                // For [BYTE, ECI, BYTE] this gives [ECI 0, BYTE, ECI, BYTE], and FNC1 then goes at
                // place 1.
                segments.add(0, EncodedSegment(this, EncodingMode.ECI, 0, 0, 0))
            }
            val head = segments[0]
            // FNC1 goes right after a leading ECI, or first.
            segments.add(
                if (head.mode == EncodingMode.ECI) 1 else 0,
                EncodedSegment(this, EncodingMode.FNC1_FIRST_POSITION, 0, 0, 0)
            )
        }
        var number = shape.number
        var lowerLimit = 1
        var upperLimit = 26
        // Size class of the given shape: 1..9, 10..26 or 27..40.
        val sizeClass = SizeClassifier.ordinalOf(if (number <= 9) 1 else if (number <= 26) 2 else 3)
        // Class 0 searches 1..9, class 1 10..26, any other 27..40.
        if (sizeClass != 0) {
            if (sizeClass != 1) {
                lowerLimit = 27
                upperLimit = 40
            } else {
                lowerLimit = 10
            }
        } else {
            upperLimit = 9
        }
        // Counted once with the given shape and reused for every candidate in its class.
        val bitCount = calculateBitCount(shape)
        // Grow until the bits fit, then shrink while a smaller shape still fits.
        while (number < upperLimit && !SegmentFitter.fits(bitCount, SymbolShape.forNumber(number), ecLevel)) {
            // Growth stops at upperLimit whether or not that shape fits.
            number++
        }
        // If fit is monotone, this gives the smallest fitting shape: starting at 15 when 12 is the
        // first fit, 15 shrinks to 12.
        while (number > lowerLimit && SegmentFitter.fits(bitCount, SymbolShape.forNumber(number - 1), ecLevel)) {
            number--
        }
        // number starts inside its class range and both loops stay within lowerLimit and
        // upperLimit, so the result keeps the given shape's size class.
        helper = SymbolShape.forNumber(number)
    }
}
