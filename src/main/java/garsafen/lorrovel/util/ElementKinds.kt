/*
 * Gathers static helpers used across the app, covering float arithmetic, range adjustment,
 * accessibility info, APK signature verification, two Compose bodies, layout-tree rewrites,
 * key-event dispatch and focus geometry. The APK path is the longest chain:
 * getApkSignerCertificates finds the signing block and its v2 entry, verifySigners runs
 * verifySigner once per signer, and then computeContentDigests hashes three file sections. That
 * chain shares a single map from digest id to expected digest, which every signer fills and the
 * final comparison reads. The four mutable fields are a reflection cache that the two private key
 * dispatchers fill lazily on first use.
 */
package garsafen.lorrovel.util

import android.app.ActionBar
import android.app.Activity
import android.app.AppOpsManager
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Rect
import android.os.Binder
import android.os.Build
import android.os.Process
import android.util.SparseArray
import android.view.InputDevice
import android.view.InputEvent
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.v0_2
import androidx.lifecycle.f1_2
import app.academy.ui.b5_2
import app.academy.ui.k4_2
import b2.p0_2
import ui.layout.c1_2
import com.google.android.play.core.splitinstall.internal.zzf
import f1.q1_2
import f1.r2_2
import f1.w0
import f3.l0_2
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.channels.FileChannel
import java.security.DigestException
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Signature
import java.security.SignatureException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.InvalidKeySpecException
import java.security.spec.MGF1ParameterSpec
import java.security.spec.PSSParameterSpec
import java.security.spec.X509EncodedKeySpec
import java.util.Arrays
import java.util.Locale
import java.util.Objects
import garsafen.lorrovel.R
import n5.d1_2
import n5.u0_2
import n5.z0
import navigation.NavigationTab
import u.h1_2
import textfield.m0_2
import kotlin.math.abs
import kotlin.math.max

object ElementKinds {

    /**
     * Set once the lookup of the action bar's onMenuKeyEvent method has been tried, whether or not
     * it succeeded, so later menu key events skip the reflective lookup.
     */
    @JvmField
    var menuKeyMethodResolved = false

    /**
     * Stays null when the action bar class exposes no public onMenuKeyEvent(KeyEvent);
     * dispatchActivityKeyEvent then goes straight to the window.
     */
    @JvmField
    var onMenuKeyEventMethod: Method? = null

    /**
     * Set once the Dialog field lookup has been attempted, even when it failed, so the lookup is
     * not repeated for later events.
     */
    @JvmField
    var dialogKeyListenerResolved = false

    /**
     * Made accessible right after it is found; null when Dialog declares no mOnKeyListener field,
     * in which case no listener is consulted.
     */
    @JvmField
    var dialogOnKeyListenerField: Field? = null

    // Fast cube-root approximation: bit-level initial guess refined by two Newton steps.
    @JvmStatic
    fun cubeRoot(x: Float): Float {
        // The raw bits are widened to Long, masked to 33 bits, divided by 3 and offset by a fixed
        // constant. Dividing the exponent field by three roughly takes the cube root of the
        // magnitude, which gives a starting guess good enough for the Newton steps.
        var estimate = java.lang.Float.intBitsToFloat(
            709_952_852 + ((java.lang.Float.floatToRawIntBits(x).toLong() and 0x1FFFFFFFFL) / 3L).toInt()
        )
        // Each step computes y − (y − x/y²)/3, Newton's iteration for y³ = x. For x = 8 and a
        // guess of 2.1: y² = 4.41, x/y² ≈ 1.814, the difference ≈ 0.286, a third ≈ 0.095, giving ≈
        // 2.005. The second step recomputes y² from the updated estimate.
        val denom = estimate * estimate
        estimate -= (estimate - x / denom) * 0.33333334f
        return estimate - (estimate - x / (estimate * estimate)) * 0.33333334f
    }

    /**
     * Every atomic number from 1 through 118 counts as "real"; zero, negatives and anything above
     * 118 give "hypothetical".
     */
    @JvmStatic
    fun getElementStatus(atomicNumber: Int): String =
        when (atomicNumber) {
            in 1..118 -> "real"
            else -> "hypothetical"
        }

    /**
     * Treats the Long as two floats packed in the high and low 32 bits, halves each one and
     * repacks them. For example, the pair (10f, 4f) comes back as (5f, 2f).
     */
    @JvmStatic
    fun halveOffset(offset: Long): Long {
        val x = offset shr 32
        val xValue = java.lang.Float.intBitsToFloat(x.toInt()) / 2.0f
        val yValue = java.lang.Float.intBitsToFloat((offset and 0xFFFFFFFFL).toInt()) / 2.0f
        // The low word is masked before the OR so a negative float's sign-extended bits cannot
        // overwrite the high word.
        return ((java.lang.Float.floatToRawIntBits(xValue).toLong() shl 32) or
                (java.lang.Float.floatToRawIntBits(yValue).toLong() and 0xFFFFFFFFL))
    }

    /**
     * Rounds (stop − start) × fraction before adding it. For start 10, stop 20 and fraction 0.25
     * this is 10 + round(2.5) = 13. Fractions outside 0..1 extrapolate past the ends. Note the
     * argument order: start, fraction, stop.
     */
    @JvmStatic
    fun lerpInt(start: Int, fraction: Float, stop: Int): Int =
        start + Math.round((stop - start).toDouble() * fraction).toInt()

    /**
     * UTF-8 continuation bytes are 0x80..0xBF, which as signed bytes are −128..−65. Any value
     * above −65 is therefore an ASCII byte or a lead byte.
     */
    @JvmStatic
    fun isNotContinuationByte(value: Byte): Boolean = value > -65

    /**
     * Grows to old + old/2 + 1 and, if that is still short, jumps to the next power of two at or
     * above minCapacity. For old 10 and min 12 the result is 16; for old 10 and min 40,
     * highestOneBit(39) = 32 is shifted to 64.
     */
    @JvmStatic
    fun calculateGrowCapacity(oldCapacity: Int, minCapacity: Int): Int {
        // A negative minCapacity means the caller's size arithmetic already overflowed Int, so no
        // capacity could satisfy it.
        if (minCapacity < 0) {
            throw AssertionError("cannot store more than MAX_VALUE elements")
        }
        val oldPlusHalf = oldCapacity + (oldCapacity shr 1) + 1
        val newCapacity = if (oldPlusHalf < minCapacity) {
            Integer.highestOneBit(minCapacity - 1) shl 1
        } else {
            oldPlusHalf
        }
        // A shift past bit 30 or a large oldCapacity can wrap negative; such a result is clamped
        // to Int.MAX_VALUE rather than returned.
        return if (newCapacity < 0) Int.MAX_VALUE else newCapacity
    }

    // Adjusts a range after the text covered by otherRange has been deleted.
    @JvmStatic
    fun subtractSpan(originalRange: Long, otherRange: Long): Long {
        // The code treats l0_2.f as a range's start and l0_2.e as its end. l0_2.d is what the end
        // or both ends move back by, and f3.d0_2.b rebuilds the result from the two adjusted
        // values.
        var originalStart = l0_2.f(originalRange)
        var originalEnd = l0_2.e(originalRange)
        val otherStart = l0_2.f(otherRange)
        val originalEndValue = l0_2.e(originalRange)

        // The ranges intersect when otherRange's f is below originalRange's e and originalRange's
        // f is below otherRange's e. Ranges that merely touch fall through to the shift test
        // below.
        if ((otherStart < originalEndValue) and (l0_2.f(originalRange) < l0_2.e(otherRange))) {
            // When otherRange encloses originalRange, both values collapse to otherRange's f,
            // leaving an empty range at that point.
            if ((l0_2.f(otherRange) <= l0_2.f(originalRange)) and (l0_2.e(originalRange) <= l0_2.e(otherRange))) {
                originalStart = l0_2.f(otherRange)
                originalEnd = originalStart
            } else if ((l0_2.f(originalRange) <= l0_2.f(otherRange)) and (l0_2.e(otherRange) <= l0_2.e(originalRange))) {
                // When originalRange encloses otherRange, the start stays put and only the end
                // moves back by l0_2.d(otherRange).
                originalEnd -= l0_2.d(otherRange)
            } else {
                // On a partial overlap, one case trims the end down to otherRange's f. The other
                // case moves the start to otherRange's f and pulls the end back by
                // l0_2.d(otherRange).
                val deletedStart = l0_2.f(otherRange)
                if (originalStart >= l0_2.e(otherRange) || deletedStart > originalStart) {
                    originalEnd = l0_2.f(otherRange)
                } else {
                    originalStart = l0_2.f(otherRange)
                    originalEnd -= l0_2.d(otherRange)
                }
            }
        } else if (originalEnd > l0_2.f(otherRange)) {
            // With no intersection and originalRange's e past otherRange's f, both values shift
            // back by l0_2.d(otherRange). Otherwise the range is returned unchanged.
            originalStart -= l0_2.d(otherRange)
            originalEnd -= l0_2.d(otherRange)
        }
        return f3.d0_2.b(originalStart, originalEnd)
    }

    /**
     * Sets CollectionItemInfo on accessibilityNode only when node has a parent with the c3.w_2.e
     * entry and node itself has c3.w_2.I. The parent's c3.w_2.f entry, when present, must not have
     * a negative a or b.
     */
    @JvmStatic
    fun applyCollectionItemInfo(node: c3.s_2, accessibilityNode: r4.i) {
        val properties = node.k()
        // Existing collection item info on the node is not supported.
        if (properties.a.g(c3.w_2.g) != null) {
            throw ClassCastException()
        }
        val parentNode = node.l() ?: return
        val parentProperties = parentNode.k()
        if (parentProperties.a.g(c3.w_2.e) == null) return
        val collectionInfo = parentNode.k().a.g(c3.w_2.f) as c3.d_2?
        if (collectionInfo != null && (collectionInfo.a < 0 || collectionInfo.b < 0)) return
        if (!node.k().a.c(c3.w_2.I)) return

        val collectionItemList = ArrayList<c3.s_2>()
        var precedingSiblingCount = 0
        // Only siblings carrying c3.w_2.I count, both for the list given to isSingleLine and for
        // how many come before node by c.x() order.
        val siblings: List<*> = c3.s_2.j(4, parentNode)
        val size = siblings.size
        for (index in 0 until size) {
            val sibling = siblings[index] as c3.s_2
            if (sibling.k().a.c(c3.w_2.I)) {
                collectionItemList.add(sibling)
                if (sibling.c.x() < node.c.x()) {
                    precedingSiblingCount++
                }
            }
        }
        if (collectionItemList.isEmpty()) return

        // A single-line set places every item in row 0, with the preceding count as its column.
        // Otherwise each item is its own row in column 0. For example, the third item of a
        // single-line row becomes row 0, column 2.
        val isSingleLine = isSingleLine(collectionItemList)
        val collectionItemIndex = if (isSingleLine) 0 else precedingSiblingCount
        val collectionItemColumnIndex = if (isSingleLine) precedingSiblingCount else 0
        // A missing c3.w_2.I value defaults to false for the selected flag. The row and column
        // spans are always 1 and the heading flag is always false.
        val selected = node.k().a.g(c3.w_2.I) ?: java.lang.Boolean.FALSE

        val collectionItemInfo = AccessibilityNodeInfo.CollectionItemInfo.obtain(
            collectionItemIndex,
            1,
            collectionItemColumnIndex,
            1,
            false,
            selected as Boolean
        )
        accessibilityNode.a.setCollectionItemInfo(collectionItemInfo)
    }

    // True when the summed horizontal spread between consecutive items exceeds the vertical one.
    @JvmStatic
    fun isSingleLine(list: ArrayList<*>): Boolean {
        // Lists with fewer than two items return true without any measurement.
        if (list.size >= 2) {
            val deltas: List<a2.b_2>
            if (list.size <= 1) {
                deltas = emptyList()
            } else {
                val result = ArrayList<a2.b_2>()
                // For each adjacent pair, the absolute differences of the high and low float
                // halves of g().b() are packed into one a2.b_2 value, with the high half first.
                var previous: Any? = list[0]
                val lastIndex = list.lastIndex
                var index = 0
                while (index < lastIndex) {
                    index++
                    val current = list[index]
                    val currentNode = current as c3.s_2
                    val previousNode = previous as c3.s_2
                    val dx = abs(
                        java.lang.Float.intBitsToFloat((previousNode.g().b() shr 32).toInt()) -
                            java.lang.Float.intBitsToFloat((currentNode.g().b() shr 32).toInt())
                    )
                    val dy = abs(
                        java.lang.Float.intBitsToFloat((previousNode.g().b() and 0xffffffffL).toInt()) -
                            java.lang.Float.intBitsToFloat((currentNode.g().b() and 0xffffffffL).toInt())
                    )
                    val packed = (java.lang.Float.floatToRawIntBits(dx).toLong() shl 32) or
                        (java.lang.Float.floatToRawIntBits(dy).toLong() and 0xffffffffL)
                    result.add(a2.b_2(packed))
                    previous = current
                }
                deltas = result
            }
            val total: Long
            // With one delta it is used directly. Otherwise the deltas are folded left to right
            // through a2.b_2.e, and the list always has at least one delta here because at least
            // two items remain.
            if (deltas.size == 1) {
                total = deltas.first().a
            } else {
                if (deltas.isEmpty()) {
                    t3.a_2.c("Empty collection can't be reduced.")
                }
                var accumulator = deltas.first()
                val last = deltas.lastIndex
                for (index in 1..last) {
                    accumulator = a2.b_2(a2.b_2.e(accumulator.a, deltas[index].a))
                }
                total = accumulator.a
            }
            // Returns true only when the low float of the folded total is strictly below the high
            // float. Equal values or a NaN give false.
            val x = java.lang.Float.intBitsToFloat((total shr 32).toInt())
            if (!(java.lang.Float.intBitsToFloat((0xffffffffL and total).toInt()) < x)) {
                return false
            }
        }
        return true
    }

    /**
     * Maps a signature id to its content digest id: 1 for the SHA-256 variants (769, 513, 257,
     * 259) and 2 for the SHA-512 ones (514, 258, 260). Any other id throws, with the id shown in
     * hex.
     */
    @JvmStatic
    fun getDigestAlgorithmId(sigAlgorithm: Int): Int =
        when (sigAlgorithm) {
            769 -> 1
            513, 257, 259 -> 1
            514, 258, 260 -> 2
            else -> throw IllegalArgumentException(
                "Unknown signature algorithm: 0x" + java.lang.Long.toHexString(sigAlgorithm.toLong())
            )
        }

    /**
     * Only ids 1 and 2 are accepted; the returned string is the JCA MessageDigest algorithm name
     * used with MessageDigest.getInstance.
     */
    @JvmStatic
    fun getDigestAlgorithmName(contentDigestAlgorithm: Int): String =
        when (contentDigestAlgorithm) {
            1 -> "SHA-256"
            2 -> "SHA-512"
            else -> throw IllegalArgumentException(
                "Unknown content digest algorthm: $contentDigestAlgorithm"
            )
        }

    /**
     * These are the SHA-256 and SHA-512 output sizes in bytes. computeContentDigests uses them
     * both to size its chunk buffer and to check the length of each digest call.
     */
    @JvmStatic
    fun getDigestLength(contentDigestAlgorithm: Int): Int =
        when (contentDigestAlgorithm) {
            1 -> 32
            2 -> 64
            else -> throw IllegalArgumentException(
                "Unknown content digest algorthm: $contentDigestAlgorithm"
            )
        }

    /**
     * Returns a view of the next sliceLength bytes that shares content with buffer and keeps its
     * byte order, then advances buffer past those bytes. The limit is restored in finally, so a
     * failing slice leaves buffer's limit as it was.
     */
    @JvmStatic
    fun sliceBuffer(buffer: ByteBuffer, sliceLength: Int): ByteBuffer {
        val originalLimit = buffer.limit()
        val originalPosition = buffer.position()
        val sliceEnd = originalPosition + sliceLength

        // A negative length, or a position + length that overflows Int and wraps below position,
        // is caught by the first test; the second test rejects reads past the limit.
        if (sliceEnd < originalPosition || sliceEnd > originalLimit) {
            throw BufferUnderflowException()
        }

        buffer.limit(sliceEnd)
        try {
            val slice = buffer.slice()
            slice.order(buffer.order())
            buffer.position(sliceEnd)
            return slice
        } finally {
            buffer.limit(originalLimit)
        }
    }

    /**
     * Reads a 4-byte length in the buffer's own byte order, then slices that many bytes. With 10
     * bytes remaining and a prefix of 6, it returns a 6-byte view and leaves 0 remaining.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readLengthPrefixedSlice(buffer: ByteBuffer): ByteBuffer {
        if (buffer.remaining() < 4) {
            throw IOException(
                "Remaining buffer too short to contain length of length-prefixed field. Remaining: " + buffer.remaining()
            )
        }
        // A negative length throws IllegalArgumentException rather than IOException. Callers that
        // catch only IOException let it pass.
        val fieldSize = buffer.int
        if (fieldSize < 0) {
            throw IllegalArgumentException("Negative length")
        }
        if (fieldSize > buffer.remaining()) {
            throw IOException(
                "Length-prefixed field longer than remaining buffer. Field length: $fieldSize, remaining: ${buffer.remaining()}"
            )
        }
        return sliceBuffer(buffer, fieldSize)
    }

    /**
     * Writes value little-endian into indices 1 to 4 and leaves index 0 for the caller's tag byte,
     * so target needs at least 5 bytes. For example, 1,048,576 becomes 00 00 10 00.
     */
    @JvmStatic
    fun putLittleEndianInt(target: ByteArray, value: Int) {
        target[1] = (value and 255).toByte()
        target[2] = ((value ushr 8) and 255).toByte()
        target[3] = ((value ushr 16) and 255).toByte()
        target[4] = (value shr 24).toByte()
    }

    /**
     * Copies the bytes into a new array instead of slicing. It does not first check that 4 bytes
     * remain, so a short buffer raises BufferUnderflowException from getInt.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readLengthPrefixedBytes(buffer: ByteBuffer): ByteArray {
        val length = buffer.int
        if (length < 0) {
            throw IOException("Negative length")
        } else if (length > buffer.remaining()) {
            throw IOException(
                "Underflow while reading length-prefixed value. Length: $length, available: ${buffer.remaining()}"
            )
        }
        val bytes = ByteArray(length)
        buffer.get(bytes)
        return bytes
    }

    /**
     * Parses one signer record as signed data, signatures and public key, each length-prefixed. It
     * picks the strongest supported signature, verifies it over the signed data, then checks the
     * digest records and certificates. contentDigests is shared across signers, so signers naming
     * the same digest id must agree.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun verifySigner(
        signerBlock: ByteBuffer,
        contentDigests: HashMap<Int, ByteArray?>,
        certificateFactory: CertificateFactory
    ): Array<X509Certificate> {
        val signedData = readLengthPrefixedSlice(signerBlock)
        val signatures = readLengthPrefixedSlice(signerBlock)
        val publicKeyBytes = readLengthPrefixedBytes(signerBlock)

        // −1 means no supported signature has been chosen yet. After the loop it separates "none
        // supported" from "none at all", using signatureIndex.
        var bestSigAlgorithm = -1
        var bestSigAlgorithmSignatureBytes: ByteArray? = null
        val signaturesAlgos = ArrayList<Int>()
        var signatureIndex = 0

        // Every record's algorithm id is appended, supported or not, so the list can later be
        // compared in order with the digest records.
        while (signatures.hasRemaining()) {
            signatureIndex++
            try {
                val signature = readLengthPrefixedSlice(signatures)
                if (signature.remaining() < 8) {
                    throw SecurityException("Signature record too short")
                }
                val sigAlgorithm = signature.int
                signaturesAlgos.add(sigAlgorithm)
                // Accepted ids are 769, 513, 514 and 257 through 260. Any other id is recorded but
                // never chosen.
                val isSupported = sigAlgorithm == 769
                    || sigAlgorithm == 513
                    || sigAlgorithm == 514
                    || sigAlgorithm in 257..260

                if (isSupported) {
                    // Examples: best 513 (digest 1) followed by 514 (digest 2) switches to 514.
                    // 514 followed by 513 keeps 514, and two SHA-256 ids keep the first one seen.
                    if (bestSigAlgorithm != -1) {
                        val newAlgorithm = getDigestAlgorithmId(sigAlgorithm)
                        val bestAlgorithm = getDigestAlgorithmId(bestSigAlgorithm)
                        // Only a SHA-512 based algorithm replaces a SHA-256 based one.
                        if (newAlgorithm == 1 || bestAlgorithm != 1) continue
                    }
                    // The 8-byte minimum above covers the 4-byte id plus the 4-byte length prefix
                    // of these signature bytes.
                    bestSigAlgorithmSignatureBytes = readLengthPrefixedBytes(signature)
                    bestSigAlgorithm = sigAlgorithm
                }
            } catch (e: IOException) {
                // Parse failures inside a record become SecurityException carrying the 1-based
                // record number.
                throw SecurityException("Failed to parse signature record #$signatureIndex", e)
            } catch (e: BufferUnderflowException) {
                throw SecurityException("Failed to parse signature record #$signatureIndex", e)
            }
        }

        // Ids are always recorded, so signatureIndex is zero only when the signatures list was
        // empty.
        if (bestSigAlgorithm == -1) {
            throw if (signatureIndex == 0) SecurityException("No signatures found") else SecurityException("No supported signatures found")
        }

        // The KeyFactory type follows the id family: EC for 513 and 514, DSA for 769, RSA for 257
        // to 260.
        val signatureAlgorithmKeyType = when {
            bestSigAlgorithm == 513 || bestSigAlgorithm == 514 -> "EC"
            bestSigAlgorithm == 769 -> "DSA"
            bestSigAlgorithm in 257..260 -> "RSA"
            else -> throw IllegalArgumentException(
                "Unknown signature algorithm: 0x" + java.lang.Long.toHexString(bestSigAlgorithm.toLong())
            )
        }

        val signaturePair: android.util.Pair<String, AlgorithmParameterSpec?> = when (bestSigAlgorithm) {
            513 -> android.util.Pair.create("SHA256withECDSA", null)
            514 -> android.util.Pair.create("SHA512withECDSA", null)
            769 -> android.util.Pair.create("SHA256withDSA", null)
            // The two PSS ids carry explicit parameters: MGF1 with the matching hash, a salt
            // length equal to the hash length (32 or 64 bytes) and trailer field 1. The other ids
            // need no parameter spec.
            257 -> android.util.Pair.create("SHA256withRSA/PSS", PSSParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, 32, 1))
            258 -> android.util.Pair.create("SHA512withRSA/PSS", PSSParameterSpec("SHA-512", "MGF1", MGF1ParameterSpec.SHA512, 64, 1))
            259 -> android.util.Pair.create("SHA256withRSA", null)
            260 -> android.util.Pair.create("SHA512withRSA", null)
            else -> throw IllegalArgumentException(
                "Unknown signature algorithm: 0x" + java.lang.Long.toHexString(bestSigAlgorithm.toLong())
            )
        }

        val jcaSignatureAlgorithm: String = signaturePair.first
        val jcaSignatureAlgorithmParams: AlgorithmParameterSpec? = signaturePair.second

        // The public key bytes are decoded as an X.509 SubjectPublicKeyInfo. The signature is then
        // checked over the whole signedData slice.
        val sigVerified = try {
            val publicKey = KeyFactory.getInstance(signatureAlgorithmKeyType)
                .generatePublic(X509EncodedKeySpec(publicKeyBytes))
            val sig = Signature.getInstance(jcaSignatureAlgorithm)
            sig.initVerify(publicKey)
            if (jcaSignatureAlgorithmParams != null) {
                sig.setParameter(jcaSignatureAlgorithmParams)
            }
            sig.update(signedData)
            sig.verify(bestSigAlgorithmSignatureBytes)
        } catch (e: GeneralSecurityException) {
            // The five listed JCA exceptions become SecurityException naming the algorithm; any
            // other GeneralSecurityException propagates unchanged.
            if (e is NoSuchAlgorithmException || e is InvalidKeySpecException || e is InvalidKeyException ||
                e is InvalidAlgorithmParameterException || e is SignatureException
            ) {
                throw SecurityException("Failed to verify $jcaSignatureAlgorithm signature", e)
            }
            throw e
        }

        if (!sigVerified) {
            throw SecurityException("$jcaSignatureAlgorithm signature did not verify")
        }

        // Signature.update(ByteBuffer) consumes signedData, so clear() resets its position to 0
        // before its fields are read: first the digests list, then the certificates.
        signedData.clear()
        val digests = readLengthPrefixedSlice(signedData)
        val digestsAlgos = ArrayList<Int>()
        var digestSignatureAlgorithmContentDigest: ByteArray? = null
        var signatureAlgorithmDigestsIndex = 0

        // Each digest record is an id followed by a length-prefixed digest. Only the record whose
        // id equals the chosen signature id is kept, and a later record with the same id
        // overwrites an earlier one.
        while (digests.hasRemaining()) {
            signatureAlgorithmDigestsIndex++
            try {
                val digest = readLengthPrefixedSlice(digests)
                if (digest.remaining() < 8) {
                    throw IOException("Record too short")
                }
                val signatureAlgorithmId = digest.int
                digestsAlgos.add(signatureAlgorithmId)
                if (signatureAlgorithmId == bestSigAlgorithm) {
                    digestSignatureAlgorithmContentDigest = readLengthPrefixedBytes(digest)
                }
            } catch (e: IOException) {
                // Failures in digest records stay IOException here; verifySigners wraps them into
                // SecurityException with the signer number.
                throw IOException("Failed to parse digest record #$signatureAlgorithmDigestsIndex", e)
            } catch (e: BufferUnderflowException) {
                throw IOException("Failed to parse digest record #$signatureAlgorithmDigestsIndex", e)
            }
        }

        // Order matters as well as contents: signatures [513, 514] with digests [514, 513] fail
        // this check.
        if (signaturesAlgos != digestsAlgos) {
            throw SecurityException("Signature algorithms don't match between digests and signatures records")
        }

        val bestSigAlgorithmDigestAlgorithmId = getDigestAlgorithmId(bestSigAlgorithm)
        // put returns whatever an earlier signer stored for this digest id. The new value replaces
        // it before the comparison, and any difference between the two fails verification.
        val previousSignerDigest = contentDigests.put(
            bestSigAlgorithmDigestAlgorithmId,
            digestSignatureAlgorithmContentDigest
        )
        if (previousSignerDigest != null && !MessageDigest.isEqual(
                previousSignerDigest,
                digestSignatureAlgorithmContentDigest
            )
        ) {
            throw SecurityException(
                getDigestAlgorithmName(bestSigAlgorithmDigestAlgorithmId) +
                    " contents digest does not match the digest specified by a preceding signer"
            )
        }

        // Each certificate is decoded with the shared factory. The certificate and its encoded
        // bytes are passed to mb.t_2, whose result is what the returned array holds.
        val certificates = readLengthPrefixedSlice(signedData)
        val signerCerts = ArrayList<X509Certificate>()
        var certificateIndex = 0

        while (certificates.hasRemaining()) {
            certificateIndex++
            val encodedCert = readLengthPrefixedBytes(certificates)
            val certificate = try {
                certificateFactory.generateCertificate(ByteArrayInputStream(encodedCert)) as X509Certificate
            } catch (e: CertificateException) {
                throw SecurityException("Failed to decode certificate #$certificateIndex", e)
            }
            signerCerts.add(mb.t_2(certificate, encodedCert))
        }

        if (signerCerts.isEmpty()) {
            throw SecurityException("No certificates listed")
        }

        // Only the first certificate's public key must match the signer record's key, compared
        // byte for byte in encoded form.
        val signerCertsPublicKeyEncoded = signerCerts[0].publicKey.encoded
        if (!Arrays.equals(publicKeyBytes, signerCertsPublicKeyEncoded)) {
            throw SecurityException("Public key mismatch between certificate and signature record")
        }

        return signerCerts.toTypedArray()
    }

    /**
     * For each requested digest id, splits three sections into chunks of 1,048,576 bytes. Each
     * chunk is hashed as byte −91, its 4-byte little-endian size, then its bytes. The chunk
     * digests are joined after byte 90 and the chunk count, and that joined buffer is hashed once
     * more.
     */
    @JvmStatic
    @Throws(DigestException::class)
    fun computeContentDigests(
        digestAlgorithmIds: IntArray,
        contents: Array<mb.i>
    ): Array<ByteArray> {
        val chunkSizeBytes = 1048576L
        var chunkCount = 0L

        // contents must hold at least three entries, and only the first three are read. Each
        // section's zza_5() value is rounded up to whole chunks: 2,500,000 gives 3.
        for (index in 0 until 3) {
            chunkCount += (contents[index].zza_5() + chunkSizeBytes - 1) / chunkSizeBytes
        }

        // The cap keeps the count within Int and bounds each joined buffer, whose size is digest
        // length × chunks + 5.
        if (chunkCount >= 2097151L) {
            throw DigestException("Too many chunks: $chunkCount")
        }

        val digestSize = digestAlgorithmIds.size
        val contentDigests = Array(digestSize) { ByteArray(0) }
        val safeChunkCount = chunkCount.toInt()

        for (algo in 0 until digestSize) {
            // Buffer layout: byte 0 is 90, bytes 1 to 4 hold the chunk count, then one digest slot
            // per chunk. Three SHA-256 chunks need 3 × 32 + 5 = 101 bytes.
            val output = ByteArray(getDigestLength(digestAlgorithmIds[algo]) * safeChunkCount + 5)
            output[0] = 90
            putLittleEndianInt(output, safeChunkCount)
            contentDigests[algo] = output
        }

        // One 5-byte prefix is reused for every chunk. Byte 0 stays −91 and bytes 1 to 4 are
        // rewritten with each chunk's size.
        val chunkContentPrefix = ByteArray(5)
        chunkContentPrefix[0] = -91
        val messageDigests = arrayOfNulls<MessageDigest>(digestSize)

        // One MessageDigest per requested id is reused across all chunks, since each digest() call
        // resets it.
        for (algorithmIndex in digestAlgorithmIds.indices) {
            val digestAlgorithmId = digestAlgorithmIds[algorithmIndex]
            val jcaAlgorithmName = getDigestAlgorithmName(digestAlgorithmId)
            try {
                messageDigests[algorithmIndex] = MessageDigest.getInstance(jcaAlgorithmName)
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException("$jcaAlgorithmName digest not supported", e)
            }
        }

        var chunkIndex = 0
        var sectionIndex = 0

        for (sectionNumber in 0 until 3) {
            val section = contents[sectionNumber]
            var offset = 0L
            var remaining = section.zza_5()

            // Chunks hold at most 1,048,576 bytes, and a section's last chunk may be shorter. A
            // section whose zza_5() is 0 adds no chunk.
            while (remaining > 0L) {
                val chunkSize = minOf(remaining, chunkSizeBytes).toInt()
                putLittleEndianInt(chunkContentPrefix, chunkSize)

                // The prefix goes into every digest before section.c is called with all the
                // digests, the offset and the chunk size.
                for (algorithmIndex in 0 until digestSize) {
                    val digest = messageDigests[algorithmIndex]!!
                    digest.update(chunkContentPrefix)
                }

                try {
                    section.c(messageDigests, offset, chunkSize)
                } catch (e: IOException) {
                    throw DigestException(
                        "Failed to digest chunk #$chunkIndex of section #$sectionIndex", e
                    )
                }

                for (algorithmIndex in digestAlgorithmIds.indices) {
                    val digestAlgorithmId = digestAlgorithmIds[algorithmIndex]
                    val output = contentDigests[algorithmIndex]
                    val expectedDigestSizeBytes = getDigestLength(digestAlgorithmId)
                    val digest = messageDigests[algorithmIndex]!!
                    val outputOffset = chunkIndex * expectedDigestSizeBytes + 5
                    // digest(buf, offset, len) writes straight into this chunk's slot and resets
                    // the MessageDigest. chunkIndex runs across all three sections, so slot k is
                    // the k-th chunk overall.
                    val actualDigestSizeBytes = digest.digest(output, outputOffset, expectedDigestSizeBytes)

                    if (actualDigestSizeBytes != expectedDigestSizeBytes) {
                        throw RuntimeException(
                            buildString {
                                append("Unexpected output size of ")
                                append(digest.algorithm)
                                append(" digest: ")
                                append(actualDigestSizeBytes)
                            }
                        )
                    }
                }

                offset += chunkSize.toLong()
                remaining -= chunkSize.toLong()
                chunkIndex++
            }

            sectionIndex++
        }

        // The top-level digest uses a fresh MessageDigest over the whole joined buffer, including
        // the 90 tag and the chunk count.
        return Array(digestAlgorithmIds.size) { index ->
            val digestAlgorithmId = digestAlgorithmIds[index]
            val input = contentDigests[index]
            val jcaAlgorithmName = getDigestAlgorithmName(digestAlgorithmId)

            try {
                MessageDigest.getInstance(jcaAlgorithmName).digest(input)
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException("$jcaAlgorithmName digest not supported", e)
            }
        }
    }

    /**
     * Verifies every signer in the block and collects each signer's certificates. It then
     * recomputes the file's content digests and compares them with those the signers recorded.
     */
    @JvmStatic
    fun verifySigners(
        channel: FileChannel,
        signatureInfo: mb.s_2
    ): Array<Array<X509Certificate>> {
        val contentDigests = HashMap<Int, ByteArray?>()
        val signerCerts = ArrayList<Array<X509Certificate>>()
        val certificateFactory = try {
            CertificateFactory.getInstance("X.509")
        } catch (e: CertificateException) {
            throw RuntimeException("Failed to obtain X.509 CertificateFactory", e)
        }

        // signatureInfo.a holds the length-prefixed list of signers; each entry is itself
        // length-prefixed and handed to verifySigner.
        val signers = try {
            readLengthPrefixedSlice(signatureInfo.a)
        } catch (e: IOException) {
            throw SecurityException("Failed to read list of signers", e)
        }

        var signerIndex = 0

        while (signers.hasRemaining()) {
            signerIndex++
            try {
                val signer = readLengthPrefixedSlice(signers)
                signerCerts.add(verifySigner(signer, contentDigests, certificateFactory))
            } catch (e: IOException) {
                throw SecurityException("Failed to parse/verify signer #$signerIndex block", e)
            } catch (e: BufferUnderflowException) {
                throw SecurityException("Failed to parse/verify signer #$signerIndex block", e)
            } catch (e: SecurityException) {
                throw SecurityException("Failed to parse/verify signer #$signerIndex block", e)
            }
        }

        // At least one signer and at least one recorded digest are required before any hashing
        // starts.
        if (signerIndex <= 0) {
            throw SecurityException("No signers found")
        } else if (contentDigests.isEmpty()) {
            throw SecurityException("No content digests found")
        }

        val signingBlockOffset = signatureInfo.b
        val cdStartOffset = signatureInfo.c
        val eocdOffset = signatureInfo.d
        val eocd = signatureInfo.e
        if (contentDigests.isEmpty()) {
            throw SecurityException("No digests provided")
        }

        // mb.q_2 gets the channel with offset 0 and length signingBlockOffset for the first
        // section. For the second it gets the central directory start and the length up to the
        // EOCD. The third section wraps a modified EOCD copy.
        val beforeSigningBlock = mb.q_2(channel, 0L, signingBlockOffset)
        val centralDirectory = mb.q_2(channel, cdStartOffset, eocdOffset - cdStartOffset)
        // duplicate() gives the copy its own position and byte order, so setting little-endian
        // here leaves the caller's eocd order unchanged.
        val modifiedEocd = eocd.duplicate()
        modifiedEocd.order(ByteOrder.LITTLE_ENDIAN)
        i8.a_2.T(modifiedEocd)
        val centralDirOffsetFieldOffsetInEocd = modifiedEocd.position() + 16
        // The signing block offset must fit an unsigned 32-bit field, from 0 to 4,294,967,295,
        // before it is written with putInt.
        if (signingBlockOffset < 0L || signingBlockOffset > 4_294_967_295L) {
            throw IllegalArgumentException("uint32 value of out range: $signingBlockOffset")
        }
        modifiedEocd.putInt(
            modifiedEocd.position() + centralDirOffsetFieldOffsetInEocd,
            signingBlockOffset.toInt()
        )
        val eocdSection = mb.a_2(modifiedEocd)

        // Ids are taken in the map's iteration order. Result i from computeContentDigests matches
        // digestAlgorithmIds[i], which is how the loop below pairs them.
        val digestAlgorithmIds = IntArray(contentDigests.size)
        var idIndex = 0

        for (signatureAlgorithmId in contentDigests.keys) {
            digestAlgorithmIds[idIndex] = signatureAlgorithmId
            idIndex++
        }

        val actualContentDigests = try {
            computeContentDigests(digestAlgorithmIds, arrayOf<mb.i>(beforeSigningBlock, centralDirectory, eocdSection))
        } catch (e: DigestException) {
            throw SecurityException("Failed to compute digest(s) of contents", e)
        }

        for (index in digestAlgorithmIds.indices) {
            val digestAlgorithmId = digestAlgorithmIds[index]
            val expected = contentDigests[digestAlgorithmId]
            val actual = actualContentDigests[index]

            // MessageDigest.isEqual compares the expected and recomputed bytes; any single
            // mismatch fails the whole verification.
            if (!MessageDigest.isEqual(expected, actual)) {
                throw SecurityException(
                    getDigestAlgorithmName(digestAlgorithmId) + " digest of contents did not verify"
                )
            }
        }

        return signerCerts.toTypedArray()
    }

    /**
     * Locates the EOCD record, rejects ZIP64, and checks that the central directory ends exactly
     * at the EOCD. It then reads the signing block just before the directory and walks its entries
     * until the v2 block, whose signers it verifies. The file is closed in finally and close
     * errors are ignored.
     */
    @JvmStatic
    @Throws(zzf::class, IOException::class)
    fun getApkSignerCertificates(apkPath: String): Array<Array<X509Certificate>> {
        val file = RandomAccessFile(apkPath, "r")
        try {
            // Files under 22 bytes are rejected outright. Otherwise i8.a_2.S is tried with 0 and,
            // only when that yields null, with 65535.
            val eocdAndOffsetInFile: android.util.Pair<*, *>? = if (file.length() < 22L) {
                null
            } else {
                i8.a_2.S(file, 0) ?: i8.a_2.S(file, 65535)
            }

            if (eocdAndOffsetInFile == null) {
                throw zzf(
                    "Not an APK file: ZIP End of Central Directory record not found in file with ${file.length()} bytes"
                )
            }
            val eocd = eocdAndOffsetInFile.first as ByteBuffer
            val eocdOffset = eocdAndOffsetInFile.second as Long

            // A matching int read 20 bytes before the EOCD marks the file as ZIP64, which is
            // rejected. An EOCD closer than 20 bytes to the file start skips this test.
            val zip64EocdLocatorOffset = eocdOffset - 20L
            if (zip64EocdLocatorOffset >= 0L) {
                file.seek(zip64EocdLocatorOffset)
                if (file.readInt() == 1347094023) {
                    throw zzf("ZIP64 APK not supported")
                }
            }

            i8.a_2.T(eocd)
            // The central directory offset and size are read as unsigned 32-bit values at 16 and
            // 12 bytes past the EOCD position. Masking turns an int of −1 into 4,294,967,295.
            val cdStartOffset = eocd.getInt(eocd.position() + 16).toLong() and 0xFFFFFFFFL
            if (cdStartOffset >= eocdOffset) {
                throw zzf(
                    "ZIP Central Directory offset out of range: $cdStartOffset. ZIP End of Central Directory offset: $eocdOffset"
                )
            }
            i8.a_2.T(eocd)
            val cdSizeBytes = eocd.getInt(eocd.position() + 12).toLong() and 0xFFFFFFFFL
            // Offset plus size must land exactly on the EOCD: a directory at 1000 with size 200
            // requires the EOCD at 1200.
            if (cdSizeBytes + cdStartOffset != eocdOffset) {
                throw zzf("ZIP Central Directory is not immediately followed by End of Central Directory")
            }
            // 32 bytes is the least room for the 8-byte leading size plus the 24-byte footer of
            // the signing block.
            if (cdStartOffset < 32L) {
                throw zzf("APK too small for APK Signing Block. ZIP Central Directory offset: $cdStartOffset")
            }

            // The 24-byte footer ends right where the central directory begins. It holds an 8-byte
            // size followed by two fixed 8-byte values that must both match.
            val footer = ByteBuffer.allocate(24)
            val order = ByteOrder.LITTLE_ENDIAN
            footer.order(order)
            file.seek(cdStartOffset - footer.capacity())
            file.readFully(footer.array(), footer.arrayOffset(), footer.capacity())

            if (footer.getLong(8) != 2334950737559900225L || footer.getLong(16) != 3617552046287187010L) {
                throw zzf("No APK Signing Block before ZIP Central Directory")
            }

            // The footer size excludes the leading 8-byte size field, hence total = 8 + size. A
            // footer size of 4088 gives a 4096-byte block starting 4096 bytes before the
            // directory. The upper bound keeps the total within Int.
            val apkSigBlockSizeInFooter = footer.getLong(0)
            if (apkSigBlockSizeInFooter < footer.capacity() || apkSigBlockSizeInFooter > 2147483639L) {
                throw zzf("APK Signing Block size out of range: $apkSigBlockSizeInFooter")
            }
            val totalSize = (8L + apkSigBlockSizeInFooter).toInt()
            val apkSigBlockOffset = cdStartOffset - totalSize
            if (apkSigBlockOffset < 0L) {
                throw zzf("APK Signing Block offset out of range: $apkSigBlockOffset")
            }

            val apkSigBlock = ByteBuffer.allocate(totalSize)
            apkSigBlock.order(order)
            file.seek(apkSigBlockOffset)
            file.readFully(apkSigBlock.array(), apkSigBlock.arrayOffset(), apkSigBlock.capacity())

            // The copy of the size at the block's start must equal the footer's; a difference
            // rejects the file.
            val apkSigBlockSizeInHeader = apkSigBlock.getLong(0)
            if (apkSigBlockSizeInHeader != apkSigBlockSizeInFooter) {
                throw zzf(
                    "APK Signing Block sizes in header and footer do not match: $apkSigBlockSizeInHeader vs $apkSigBlockSizeInFooter"
                )
            }

            val signingBlockPair = android.util.Pair.create(apkSigBlock, apkSigBlockOffset)
            val signingBlock: ByteBuffer = signingBlockPair.first
            val signingBlockOffset: Long = signingBlockPair.second

            if (signingBlock.order() != order) {
                throw IllegalArgumentException("ByteBuffer byte order must be little endian")
            }

            // The entry region runs from byte 8 up to 24 bytes before the end, between the leading
            // size and the footer.
            val blockEnd = signingBlock.capacity() - 24
            if (blockEnd < 8) {
                throw IllegalArgumentException("end < start: $blockEnd < 8")
            }

            val capacity = signingBlock.capacity()
            if (blockEnd > signingBlock.capacity()) {
                throw IllegalArgumentException("end > capacity: $blockEnd > $capacity")
            }

            val originalLimit = signingBlock.limit()
            val originalPosition = signingBlock.position()

            // A slice of that region is taken, and the block's position and limit are restored in
            // finally whether or not slicing succeeds.
            val pairs = try {
                signingBlock.position(0)
                signingBlock.limit(blockEnd)
                signingBlock.position(8)
                val slice = signingBlock.slice()
                slice.order(signingBlock.order())
                slice
            } finally {
                signingBlock.position(0)
                signingBlock.limit(originalLimit)
                signingBlock.position(originalPosition)
            }

            var entryCount = 0

            // Each entry is an 8-byte length followed by that many bytes: a 4-byte id, then the
            // value. A length of 12 means an id plus 8 value bytes.
            while (pairs.hasRemaining()) {
                entryCount++
                if (pairs.remaining() < 8) {
                    throw zzf("Insufficient data to read size of APK Signing Block entry #$entryCount")
                }

                val entryLength = pairs.long
                // A length under 4 cannot hold an id; lengths above Int range are rejected before
                // the cast.
                if (entryLength < 4L || entryLength > 2147483647L) {
                    throw zzf("APK Signing Block entry #$entryCount size out of range: $entryLength")
                }

                val valueStart = pairs.position()
                var length = entryLength.toInt()
                val nextEntryPosition = valueStart + length

                if (length > pairs.remaining()) {
                    throw zzf(
                        "APK Signing Block entry #$entryCount size out of range: $length, available: ${pairs.remaining()}"
                    )
                }

                // APK Signature Scheme v2 block id
                if (pairs.int == 1896449818) {
                    // The value is the length minus the 4-byte id already read. It is sliced out
                    // and combined with the offsets and the EOCD for verifySigners.
                    length -= 4
                    val signatureBlock = sliceBuffer(pairs, length)
                    val signatureInfo = mb.s_2(signatureBlock, signingBlockOffset, cdStartOffset, eocdOffset, eocd)
                    val certificates = verifySigners(file.channel, signatureInfo)
                    file.close()
                    return certificates
                }

                // Entries with other ids are skipped by jumping to the saved end, however far
                // reading the id moved the position.
                pairs.position(nextEntryPosition)
            }

            throw zzf("No APK Signature Scheme v2 block in APK Signing Block")
        } finally {
            try {
                file.close()
            } catch (e: IOException) {
            }
        }
    }

    /**
     * Presizes the output to the larger of 8192 and available(), which only estimates what
     * remains. copyTo then reads until end of stream.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readAllBytes(stream: InputStream): ByteArray {
        val output = ByteArrayOutputStream(max(8192, stream.available()))
        copyTo(stream, output)
        return output.toByteArray()
    }

    @JvmStatic
    @Throws(IOException::class)
    fun copyTo(stream: InputStream, output: ByteArrayOutputStream) {
        // Reads up to 8192 bytes at a time until read returns −1. A zero-length read writes
        // nothing and the loop continues.
        val buffer = ByteArray(8192)
        var read = stream.read(buffer)
        while (read >= 0) {
            output.write(buffer, 0, read)
            read = stream.read(buffer)
        }
    }

    /**
     * Composes a clickable container with colors, shape, border and animated elevation. It
     * computes dirty bits, fills defaults for omitted arguments, remembers an interaction source
     * and an elevation animatable, then passes everything to jc.b_2.f. A restart lambda with the
     * resolved arguments is registered at the end.
     */
    @JvmStatic
    fun TabBar(
        onClick: wf.a_2,
        modifier: u1.p_2?,
        enabled: Boolean,
        elevation: v0.l_2?,
        shape: p0_2?,
        border: w.u_2?,
        colors: v0.k_2?,
        contentPadding: c1_2?,
        content: n1.e_2,
        composer: f1.q_2,
        changed: Int,
        defaults: Int
    ) {
        composer.f0(-1084573925)
        // Each parameter has a bit group in dirty. If the caller's changed bits leave the group
        // unset, the composer's comparison writes a "differs" or "same" code, such as 4 or 2 for
        // onClick. A set bit in defaults gives the group a fixed code instead.
        var dirty = if ((changed and 6) == 0) changed or (if (composer.i(onClick)) 4 else 2) else changed
        val modifierDefault = defaults and 2
        var currentModifier = modifier
        if (modifierDefault != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.g(modifier)) 32 else 16)
        }
        val enabledDefault = defaults and 4
        var isEnabled = enabled
        dirty = if (enabledDefault != 0) dirty or 0x180 else dirty or (if (composer.h(enabled)) 256 else 128)
        dirty = if ((defaults and 8) != 0) dirty or 0xc00 else dirty or (if (composer.g(null)) 2048 else 1024)
        var currentElevation = elevation
        dirty = dirty or (if ((defaults and 0x10) == 0 && composer.g(elevation)) 16384 else 8192)
        var currentShape = shape
        dirty = dirty or (if ((defaults and 0x20) == 0 && composer.g(shape)) 131072 else 65536)
        val borderDefault = defaults and 0x40
        var currentBorder = border
        dirty = if (borderDefault != 0) dirty or 0x180000 else dirty or (if (composer.g(border)) 1048576 else 524288)
        var currentColors = colors
        dirty = dirty or (if ((defaults and 0x80) == 0 && composer.g(colors)) 8388608 else 4194304)
        val paddingDefault = defaults and 0x100
        dirty = if (paddingDefault != 0) dirty or 0x6000000 else dirty or (if (composer.g(contentPadding)) 67108864 else 33554432)
        var currentPadding = contentPadding

        // composer.T receives bit 0 of dirty and whether any masked group differs from the fixed
        // pattern. When it returns false, the body is skipped and composer.W runs instead.
        if (composer.T(dirty and 1, (dirty and 0x12492493) != 306783378)) {
            composer.Y()
            // When changed bit 0 is set and composer.C() is false, defaults are not recomputed and
            // only the defaulted groups' bits are cleared. Otherwise each omitted argument gets
            // its default value.
            if ((changed and 1) != 0 && !composer.C()) {
                composer.W()
                if ((defaults and 0x10) != 0) {
                    dirty = dirty and 0xe000.inv()
                }
                if ((defaults and 0x20) != 0) {
                    dirty = dirty and 0x70000.inv()
                }
                if ((defaults and 0x80) != 0) {
                    dirty = dirty and 0x1c00000.inv()
                }
            } else {
                if (modifierDefault != 0) {
                    currentModifier = u1.m_2.a
                }
                if (enabledDefault != 0) {
                    isEnabled = true
                }
                if ((defaults and 0x10) != 0) {
                    currentElevation = v0.c_2.b(0.0f, composer, 196608, 31)
                    dirty = dirty and 0xe000.inv()
                }
                if ((defaults and 0x20) != 0) {
                    currentShape = (composer.k(m0_2.a) as v0.l0_2).a
                    dirty = dirty and 0x70000.inv()
                }
                if (borderDefault != 0) {
                    currentBorder = null
                }
                if ((defaults and 0x80) != 0) {
                    currentColors = v0.c_2.a(24576, 15, 0L, composer)
                    dirty = dirty and 0x1c00000.inv()
                }
                if (paddingDefault != 0) {
                    currentPadding = v0.c_2.a
                }
            }
            composer.r()
            composer.d0(497772480)
            // The slot from Q() is compared by identity with f1.l_2.a. Only a match creates a new
            // a0.k_2 and stores it with o0, so later passes reuse the same source.
            var rememberedSource = composer.Q()
            val empty = f1.l_2.a
            if (rememberedSource === empty) {
                rememberedSource = a0.k_2()
                composer.o0(rememberedSource)
            }
            val interactionSource = rememberedSource as a0.k_2
            composer.q(false)
            val dirtyShifted = dirty shr 6
            val buttonColors = currentColors!!
            composer.d0(-2133647540)
            // The enabled flag picks field b or d of the colors for content, and a or c for the
            // container. Both colors go through f1.s_2.E before use.
            val contentColorValue = if (isEnabled) buttonColors.b else buttonColors.d
            val contentColor: w0 = f1.s_2.E(b2.t_2(contentColorValue), composer)
            composer.q(false)
            var rememberedSemantics = composer.Q()
            if (rememberedSemantics === empty) {
                rememberedSemantics = h1_2(24)
                composer.o0(rememberedSemantics)
            }
            val semanticsModifier = c3.p_2.a(currentModifier, false, rememberedSemantics as wf.c_2)
            composer.d0(-655254499)
            val containerColorValue = if (isEnabled) buttonColors.a else buttonColors.c
            val containerColor: r2_2 = f1.s_2.E(b2.t_2(containerColorValue), composer)
            composer.q(false)
            val containerColorPacked = (containerColor.value as b2.t_2).a
            val contentColorPacked = b2.t_2.b(1.0f, (contentColor.value as b2.t_2).a)
            // With a null elevation, interaction tracking is skipped entirely and the surface is
            // drawn at elevation 0.
            val animationState: u.k_2?
            if (currentElevation == null) {
                composer.d0(498179137)
                composer.q(false)
                animationState = null
            } else {
                composer.d0(1401543616)
                composer.d0(-1588756907)
                var rememberedInteractions = composer.Q()
                if (rememberedInteractions === empty) {
                    rememberedInteractions = s1.n_2()
                    composer.o0(rememberedInteractions)
                }
                val interactions = rememberedInteractions as s1.n_2
                val sourceChanged = composer.g(interactionSource)
                var collectEffect = composer.Q()
                // The collecting effect is rebuilt whenever the interaction source differs or its
                // slot is still empty.
                if (sourceChanged || collectEffect === empty) {
                    collectEffect = b1.n_2(interactionSource, interactions, null, 1)
                    composer.o0(collectEffect)
                }
                f1.s_2.f(composer, interactionSource, collectEffect as wf.e_2)
                // A disabled state wins over any interaction. Otherwise the last interaction's
                // type chooses field b, d or e, and field a covers no interaction or any other
                // type.
                val lastInteraction = interactions.lastOrNull() as a0.j_2?
                val targetElevation: Float = if (!isEnabled) {
                    currentElevation.c
                } else if (lastInteraction is a0.m_2) {
                    currentElevation.b
                } else if (lastInteraction is a0.h_2) {
                    currentElevation.d
                } else if (lastInteraction is a0.d_2) {
                    currentElevation.e
                } else {
                    currentElevation.a
                }
                var rememberedAnimatable = composer.Q()
                // The animatable is created once, from the first target. Later targets reach it
                // through the effect below, which is rebuilt when the animatable, target, enabled
                // flag, elevation or last interaction changes.
                if (rememberedAnimatable === empty) {
                    rememberedAnimatable = u.c_2(r3.f_2(targetElevation), u.d_2.l, null, 12)
                    composer.o0(rememberedAnimatable)
                }
                val animatable = rememberedAnimatable as u.c_2
                val targetDp = r3.f_2(targetElevation)
                val invalid = composer.i(animatable) or composer.d(targetElevation) or
                    (((dirtyShifted and 0xe) xor 6) > 4 && composer.h(isEnabled) || (dirtyShifted and 6) == 4) or
                    (if ((((dirtyShifted and 0x380) xor 0x180) <= 256 || !composer.g(currentElevation)) && (dirtyShifted and 0x180) != 256) false else true) or
                    composer.i(lastInteraction)
                var animateEffect = composer.Q()
                if (invalid || animateEffect === empty) {
                    val effect = b1.o_2(animatable, targetElevation, isEnabled, currentElevation, lastInteraction, null, 1)
                    composer.o0(effect)
                    animateEffect = effect
                }
                f1.s_2.f(composer, targetDp, animateEffect as wf.e_2)
                animationState = animatable.c
                composer.q(false)
                composer.q(false)
            }
            // The final argument packs selected dirty groups, including the shifted shape group,
            // with a fixed 0x30000000 so jc.b_2.f can skip unchanged inputs.
            jc.b_2.f(
                onClick,
                semanticsModifier,
                isEnabled,
                currentShape,
                containerColorPacked,
                contentColorPacked,
                currentBorder,
                if (animationState != null) (animationState.b.value as r3.f_2).a else 0f,
                interactionSource,
                n1.f_2.d(-20345758, v0.e_2(contentColor, currentPadding, content, 0), composer),
                composer,
                (dirty and 0xe) or 0x30000000 or (dirty and 0x380) or (dirtyShifted and 0x1c00) or (dirty and 0x380000)
            )
        } else {
            composer.W()
        }
        // When composer.u() yields a scope, its d field receives b1.q_2 built from the resolved
        // arguments and the caller's original changed and defaults.
        val scope: q1_2? = composer.u()
        if (scope != null) {
            scope.d = b1.q_2(
                onClick,
                currentModifier,
                isEnabled,
                currentElevation,
                currentShape,
                currentBorder,
                currentColors,
                currentPadding,
                content,
                changed,
                defaults
            )
        }
    }

    /**
     * Composes a vertical lazy grid. It remembers an item provider, a semantics state, a coroutine
     * scope and a measure policy, each keyed on the parameters it reads. It lays out through
     * g0.l_2.a, with semantics, scroll and overscroll modifiers chained after the given modifier.
     */
    @JvmStatic
    fun LazyGrid(
        modifier: u1.p_2,
        state: f0.v_2,
        slots: f0.c_2,
        contentPadding: c1_2,
        flingBehavior: y.k_2,
        userScrollEnabled: Boolean,
        overscrollEffect: w.i?,
        verticalArrangement: c0.h_2,
        horizontalArrangement: c0.f_2,
        content: wf.c_2,
        composer: f1.q_2,
        changed: Int,
        changed1: Int
    ) {
        composer.f0(708740370)
        var dirty = if ((changed and 6) == 0) (if (composer.g(modifier)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.g(state)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (if ((changed and 0x200) == 0) composer.g(slots) else composer.i(slots)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.g(contentPadding)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            // These two groups compare constants, false and true, that the body also passes on in
            // place of caller arguments.
            dirty = dirty or (if (composer.h(false)) 16384 else 8192)
        }
        if ((changed and 0x30000) == 0) {
            dirty = dirty or (if (composer.h(true)) 131072 else 65536)
        }
        if ((changed and 0x180000) == 0) {
            dirty = dirty or (if (composer.g(flingBehavior)) 1048576 else 524288)
        }
        if ((changed and 0xc00000) == 0) {
            dirty = dirty or (if (composer.h(userScrollEnabled)) 8388608 else 4194304)
        }
        if ((changed and 0x6000000) == 0) {
            dirty = dirty or (if (composer.g(overscrollEffect)) 67108864 else 33554432)
        }
        if ((changed and 0x30000000) == 0) {
            dirty = dirty or (if (composer.g(verticalArrangement)) 536870912 else 268435456)
        }
        var dirty1 = if ((changed1 and 6) == 0) changed1 or (if (composer.g(horizontalArrangement)) 4 else 2) else changed1
        if ((changed1 and 0x30) == 0) {
            dirty1 = dirty1 or (if (composer.i(content)) 32 else 16)
        }
        // Eleven parameters are spread over two dirty words. composer.T gets bit 0 and whether
        // either word has a group differing from its fixed pattern.
        if (composer.T(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x13) != 18)) {
            composer.Y()
            if ((changed and 1) != 0 && !composer.C()) {
                composer.W()
            }
            composer.r()
            val stateDirty = dirty shr 3
            val stateBits = stateDirty and 0xe
            val providerDirty = stateBits or (dirty1 and 0x70)
            // content passes through f1.s_2.E, and the provider below is recreated only when state
            // is reported changed or the slot is empty. A new content alone does not rebuild it.
            val latestContent = f1.s_2.E(content, composer)
            val stateChanged = ((providerDirty and 0xe) xor 6) > 4 && composer.g(state) || (providerDirty and 6) == 4
            var rememberedProvider = composer.Q()
            val empty = f1.l_2.a
            if (stateChanged || rememberedProvider === empty) {
                val stateClass = r2_2::class.java
                val structuralPolicy = f1.h_2.e
                val intervalContentState = f1.s_2.r(structuralPolicy, b5_2(latestContent, 2))
                val itemProviderState = f1.s_2.r(structuralPolicy, ah.d_2(13, intervalContentState, state))
                rememberedProvider = k4_2(0, 3, stateClass, itemProviderState, "value", "getValue()Ljava/lang/Object;")
                composer.o0(rememberedProvider)
            }
            val itemProvider = rememberedProvider as dg.i
            val semanticsDirty = stateBits or ((dirty shr 9) and 0x70)
            val semanticsChanged =
                (((semanticsDirty and 0xe) xor 6) > 4 && composer.g(state) || (semanticsDirty and 6) == 4) or
                    (((semanticsDirty and 0x70) xor 0x30) > 32 && composer.h(false) || (semanticsDirty and 0x30) == 32)
            var rememberedSemantics = composer.Q()
            if (semanticsChanged || rememberedSemantics === empty) {
                rememberedSemantics = f0.y_2(state)
                composer.o0(rememberedSemantics)
            }
            val semanticState = rememberedSemantics as f0.y_2
            var rememberedScope = composer.Q()
            if (rememberedScope === empty) {
                rememberedScope = f1.s_2.p(composer)
                composer.o0(rememberedScope)
            }
            val coroutineScope = rememberedScope as hg.d0_2
            val graphicsContext = composer.k(v2.h1_2.g) as b2.y_2
            // Prefetching uses g0.c1_2.a unless composer.k(v2.h1_2.v) is true, in which case null
            // is passed to the measure policy.
            val prefetchScheduler: g0.e0_2? = if (!(composer.k(v2.h1_2.v) as Boolean)) g0.c1_2.a else null
            // measureDirty regroups bits from both words so every measure-policy argument has a
            // group. The policy is rebuilt when any group differs, when the graphics context
            // differs, or when the slot is empty.
            val measureDirty = (dirty and 0x7fff0) or ((dirty1 shl 18) and 0x380000) or ((dirty shr 6) and 0x1c00000)
            val stateDiffers = ((measureDirty and 0x70) xor 0x30) > 32 && composer.g(state) || (measureDirty and 0x30) == 32
            val measureChanged =
                (((measureDirty and 0x380) xor 0x180) > 256 && composer.g(slots) || (measureDirty and 0x180) == 256) or
                    stateDiffers or
                    (((measureDirty and 0x1c00) xor 0xc00) > 2048 && composer.g(contentPadding) || (measureDirty and 0xc00) == 2048) or
                    (((0xe000 and measureDirty) xor 0x6000) > 16384 && composer.h(false) || (measureDirty and 0x6000) == 16384) or
                    (((0x70000 and measureDirty) xor 0x30000) > 131072 && composer.h(true) || (measureDirty and 0x30000) == 131072) or
                    (((measureDirty and 0x380000) xor 0x180000) > 1048576 && composer.g(horizontalArrangement) || (measureDirty and 0x180000) == 1048576)
            val measureInvalid =
                (((measureDirty and 0x1c00000) xor 0xc00000) > 8388608 && composer.g(verticalArrangement) || (measureDirty and 0xc00000) == 8388608) or
                    measureChanged or
                    composer.g(graphicsContext)
            val rememberedPolicy = composer.Q()
            val measurePolicy: Any?
            if (!measureInvalid && rememberedPolicy !== empty) {
                measurePolicy = rememberedPolicy
            } else {
                measurePolicy = f0.l_2(
                    state,
                    contentPadding,
                    itemProvider,
                    slots,
                    verticalArrangement,
                    horizontalArrangement,
                    coroutineScope,
                    graphicsContext,
                    prefetchScheduler
                )
                composer.o0(measurePolicy)
            }
            val layoutPolicy = measurePolicy as g0.b0_2
            val orientation = y.h1_2.Vertical
            val scrollModifier: u1.p_2
            // With user scrolling on, a remembered f0.d_2 over state feeds g0.l_2.m for the
            // vertical orientation. With it off, the plain u1.m_2.a modifier is used.
            if (userScrollEnabled) {
                composer.d0(27281635)
                val bringIntoViewChanged = (stateBits xor 6) > 4 && composer.g(state) || (stateDirty and 6) == 4
                var rememberedBringIntoView = composer.Q()
                if (bringIntoViewChanged || rememberedBringIntoView === empty) {
                    rememberedBringIntoView = f0.d_2(state)
                    composer.o0(rememberedBringIntoView)
                }
                scrollModifier = g0.l_2.m(rememberedBringIntoView as f0.d_2, state.n, orientation)
                composer.q(false)
            } else {
                composer.d0(27577840)
                composer.q(false)
                scrollModifier = u1.m_2.a
            }
            // Modifier order is: the given modifier, state.k, state.l, the g0.l_2.n semantics, the
            // scroll modifier, state.m.i, and finally w.n_2.t with overscroll, fling behavior and
            // state.f.
            g0.l_2.a(
                itemProvider,
                w.n_2.t(
                    g0.l_2.n(modifier.d(state.k).d(state.l), itemProvider, semanticState, orientation, userScrollEnabled)
                        .d(scrollModifier)
                        .d(state.m.i),
                    state,
                    orientation,
                    overscrollEffect,
                    userScrollEnabled,
                    flingBehavior,
                    state.f
                ),
                state.o,
                layoutPolicy,
                composer,
                0
            )
        } else {
            composer.W()
        }
        // The restart lambda receives the original arguments and both changed words so a
        // recomposition repeats this call.
        val scope: q1_2? = composer.u()
        if (scope != null) {
            scope.d = f0.e_2(
                modifier,
                state,
                slots,
                contentPadding,
                flingBehavior,
                userScrollEnabled,
                overscrollEffect,
                verticalArrangement,
                horizontalArrangement,
                content,
                changed,
                changed1
            )
        }
    }

    /**
     * Renders content through lb.o_2.b with the dark-theme flag, passing only the low dirty bits
     * (0x7e) for its two parameters.
     */
    @JvmStatic
    fun TabBarPreview(
        darkTheme: Boolean,
        content: wf.e_2,
        composer: f1.q_2,
        changed: Int
    ) {
        composer.f0(1818896922)
        val dirty = (if (composer.h(darkTheme)) 4 else 2) or changed or (if (composer.i(content)) 32 else 16)
        // The comparison codes are ORed over changed without checking whether changed already
        // fixed those bits. The body is skipped only when both groups read "same" and composer.F()
        // agrees.
        if ((dirty and 0x13) == 18 && composer.F()) {
            composer.W()
        } else {
            lb.o_2.b(darkTheme, content, composer, dirty and 0x7e)
        }
        val scope: q1_2? = composer.u()
        if (scope != null) {
            scope.d = io.ktor.client.plugins.d_2(darkTheme, content, changed)
        }
    }

    /**
     * Walks root's children recursively and merges every nested container's map into one
     * LinkedHashMap. A key found in several subtrees gets all their values appended, in encounter
     * order.
     */
    @JvmStatic
    fun collectKeyedChildren(root: l5.j_2): LinkedHashMap<String, MutableList<Any?>> {
        val children = root.b
        val buckets = LinkedHashMap<String, MutableList<Any?>>()
        children.forEachIndexed { _, item ->
            val child = item as l5.h_2
            val modifier = child.b()
            val extracted = if (modifier.b(z0.b)) {
                modifier.a(Pair(null, l5.k_2.a), u0_2.w) as Pair<*, *>
            } else {
                Pair(null, modifier)
            }
            val actionModifier = extracted.first as m5.b_2?
            val remainingModifier = extracted.second as l5.m_2
            val action = if (actionModifier != null) actionModifier.a else null
            val split = if (action is m5.e_2) {
                Pair(action, remainingModifier)
            } else {
                Pair(null, remainingModifier)
            }
            @Suppress("UNUSED_VARIABLE")
            val matchedAction = split.first as m5.e_2?
            @Suppress("UNUSED_VARIABLE")
            val otherModifiers = split.second as l5.m_2

            // Only children that are themselves l5.j_2 containers are descended into; other
            // children add nothing to the map.
            if (child is l5.j_2) {
                for ((key, value) in collectKeyedChildren(child)) {
                    buckets.getOrPut(key) { ArrayList() }.addAll(value)
                }
            }
        }
        return buckets
    }

    /**
     * Works bottom-up: child containers are processed first, so their modifiers are final before
     * this container inspects them. The container is read through u0_2.y and u0_2.z, its children
     * through u0_2.A and u0_2.B.
     */
    @JvmStatic
    fun applySizeModifiers(container: l5.j_2) {
        val children = container.b
        val childContainers = children.filterIsInstance<l5.j_2>()
        childContainers.forEach { applySizeModifiers(it) }

        val fill: x5.g_2 = x5.f_2.a
        val widthModifier = container.b().a(null, u0_2.y) as s5.o_2?
        val defaultWidthIsFill = (if (widthModifier != null) widthModifier.a else fill) is x5.f_2
        val wrap = x5.e_2.a
        if (defaultWidthIsFill && children.isNotEmpty()) {
            val anyChildWrapsWidth = children.any {
                ((it as l5.h_2).b().a(null, u0_2.A) as s5.o_2?)
                    ?.a is x5.e_2
            }

            if (anyChildWrapsWidth) {
                // When the container's width value is an x5.f_2 (or absent) and any child's width
                // value is an x5.e_2, s5.o_2(x5.e_2.a) is appended with d(). Height follows the
                // same rule with s5.v_2, and an empty child list changes nothing.
                container.c(container.b()
                    .d(s5.o_2(wrap)))
            }
        }

        val heightModifier = container.b().a(null, u0_2.z) as s5.v_2?
        val defaultHeightIsFill = (if (heightModifier != null) heightModifier.a else fill) is x5.f_2
        if (defaultHeightIsFill && children.isNotEmpty()) {
            val anyChildWrapsHeight = children.any {
                ((it as l5.h_2).b().a(null, u0_2.B) as s5.v_2?)
                    ?.a is x5.e_2
            }

            if (anyChildWrapsHeight) {
                container.c(container.b()
                    .d(s5.v_2(wrap)))
            }
        }
    }

    /**
     * Replaces each child in place with z0.d applied to it, then descends into the replacement if
     * it is a container. set keeps the list size, so the ongoing iteration is not disturbed.
     */
    @JvmStatic
    fun mapChildrenRecursive(container: l5.j_2) {
        val transform = z0.d
        val children = container.b
        children.forEachIndexed { index, child ->
            val result = transform.invoke(child as l5.h_2) as l5.h_2
            // The write goes to container.b, the same list being iterated, so later steps see the
            // replaced element.
            container.b.set(index, result)

            if (result is l5.j_2) {
                mapChildrenRecursive(result)
            }
        }
    }

    /**
     * Gives each size box, or else the root, a single container child. If every child is an n5.z,
     * each box not holding exactly one child gets its children moved into a new s5.k_2. Otherwise
     * all root children move into one new s5.k_2, unless there is exactly one. applySizeModifiers
     * then mapChildrenRecursive run over the result, in that order.
     */
    @JvmStatic
    fun wrapChildrenInColumn(root: d1_2) {
        val children = root.b
        val areAllChildrenSizeBoxContainers = children.isNotEmpty()
            && children.all { it is n5.z }

        if (areAllChildrenSizeBoxContainers) {
            for (child in children) {
                val sizeBox = child as n5.z
                if (sizeBox.b.size != 1) {
                    val newContainer: l5.j_2 = s5.k_2()
                    // Children are copied into the new container before the box is cleared, so the
                    // same objects move. A box with zero children ends up holding one empty
                    // container.
                    newContainer.b += sizeBox.b
                    sizeBox.b.clear()
                    sizeBox.b.add(newContainer)
                }
            }
        } else if (children.size != 1) {
            // An empty root also receives an empty new container, since its size of 0 differs from
            // 1.
            val newContainer: l5.j_2 = s5.k_2()
            newContainer.b += children
            children.clear()
            children.add(newContainer)
        }

        applySizeModifiers(root)
        mapChildrenRecursive(root)
    }

    /**
     * Builds a provider over owner with j6.j_2.a and c6.a_2.b. It asks for j6.i under a fixed key:
     * "androidx.lifecycle.ViewModelProvider.DefaultKey:" plus the class's qualified name.
     */
    @JvmStatic
    fun obtainViewModel(
        owner: f1_2
    ): j6.i {
        val provider = c8.i(owner, j6.j_2.a, c6.a_2.b)
        val modelClass = j6.i::class
        // qualifiedName is null only for local or anonymous classes, which therefore cannot be
        // looked up under a stable key.
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return provider.z(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName") as j6.i
    }

    /**
     * Returns serializer unchanged when its descriptor's c() is true; otherwise it returns ah.k_2
     * wrapping it.
     */
    @JvmStatic
    fun makeNullable(serializer: wg.a_2): wg.a_2 {
        with(serializer.descriptor) {
            if (c()) return serializer
        }

        return ah.k_2(serializer)
    }

    /**
     * Checks only the first pointer whose i is not 2. It returns true if the event from a() has a
     * mouse or touchpad source and false otherwise. An empty list, or one where every pointer has
     * i equal to 2, gives true.
     */
    @JvmStatic
    fun isPointerFromDevice(pointerEvent: o2.m_2): Boolean {
        val pointers = pointerEvent.a as List<*>
        for (pointer in pointers) {
            if ((pointer as o2.u_2).i == 2) {
                continue
            }

            val inputEvent: InputEvent? = pointerEvent.a()
            if (inputEvent == null || !inputEvent.isFromSource(InputDevice.SOURCE_MOUSE)) {
                val otherInputEvent: InputEvent? = pointerEvent.a()
                if (otherInputEvent == null || !otherInputEvent.isFromSource(InputDevice.SOURCE_TOUCHPAD)) {
                    return false
                }
            }
            break
        }

        return true
    }

    /**
     * Character.getType values 20 to 24 are dash, start, end, connector and other punctuation; 29
     * and 30 are initial and final quote punctuation.
     */
    @JvmStatic
    fun isPunctuation(codePoint: Int): Boolean {
        return when (Character.getType(codePoint)) {
            20, 21, 22, 23, 24, 29, 30 -> true
            else -> false
        }
    }

    /**
     * A null component returns false first. From API 28, or when no earlier step claims the event,
     * it goes to component.k. Older Activity and Dialog callbacks use the reflective dispatchers,
     * and for other callbacks root gets a chance through v0_2.d.
     */
    @JvmStatic
    fun dispatchKeyEventCompat(
        component: androidx.core.view.o_2?,
        root: View?,
        callback: Window.Callback?,
        event: KeyEvent
    ): Boolean {
        if (component == null) {
            return false
        }

        if (Build.VERSION.SDK_INT >= 28) {
            return component.k(event)
        }

        if (callback is Activity) {
            return dispatchActivityKeyEvent(callback, event)
        }

        if (callback is Dialog) {
            return dispatchDialogKeyEvent(callback, event)
        }

        if (root != null && v0_2.d(root, event)) {
            return true
        }

        return component.k(event)
    }

    /**
     * Order: onUserInteraction, the menu key to the action bar's onMenuKeyEvent, the window's
     * superDispatchKeyEvent, v0_2.d on the decor view, and finally KeyEvent.dispatch with the
     * activity as receiver. The first step to report true ends dispatch.
     */
    private fun dispatchActivityKeyEvent(
        activity: Activity,
        event: KeyEvent
    ): Boolean {
        activity.onUserInteraction()
        val window = activity.window

        if (window.hasFeature(Window.FEATURE_ACTION_BAR)) {
            // 82 is KeyEvent.KEYCODE_MENU; only that key is offered to the action bar, and only
            // when the window has the action bar feature.
            val keyCodeActionbar = 82

            val actionBar: ActionBar? = activity.actionBar
            if (event.keyCode == keyCodeActionbar && actionBar != null) {
                // A failed lookup is swallowed and the flag is still set, so a missing method is
                // not searched for again.
                if (!menuKeyMethodResolved) {
                    try {
                        onMenuKeyEventMethod = actionBar.javaClass.getMethod(
                            "onMenuKeyEvent",
                            KeyEvent::class.java
                        )
                    } catch (e: NoSuchMethodException) {
                    }
                    menuKeyMethodResolved = true
                }

                var handledByActionBar = false
                val method = onMenuKeyEventMethod
                if (method != null) {
                    try {
                        // A null result or an invoke failure counts as not handled, and dispatch
                        // continues to the window.
                        val result = method.invoke(actionBar, event)
                        if (result != null) {
                            handledByActionBar = result as Boolean
                        }
                    } catch (e: IllegalAccessException) {
                    } catch (e: InvocationTargetException) {
                    }
                }

                if (handledByActionBar) {
                    return true
                }
            }
        }

        return if (window.superDispatchKeyEvent(event)) {
            true
        } else {
            val defaultKeyDispatcher: View? = window.decorView

            if (v0_2.d(defaultKeyDispatcher, event)) {
                true
            } else {
                val dispatcherState: KeyEvent.DispatcherState? = defaultKeyDispatcher?.keyDispatcherState
                event.dispatch(activity, dispatcherState, activity)
            }
        }
    }

    /**
     * Consults the dialog's mOnKeyListener through the cached Field before the window. A listener
     * returning true ends dispatch, and a missing field or access failure just skips this step.
     */
    private fun dispatchDialogKeyEvent(
        dialog: Dialog,
        event: KeyEvent
    ): Boolean {
        if (!dialogKeyListenerResolved) {
            try {
                val field = Dialog::class.java.getDeclaredField("mOnKeyListener")
                dialogOnKeyListenerField = field
                field.isAccessible = true
            } catch (e: NoSuchFieldException) {
            }
            dialogKeyListenerResolved = true
        }

        val field = dialogOnKeyListenerField
        val maybeOnKeyListener: DialogInterface.OnKeyListener? = if (field != null) {
            try {
                field.get(dialog) as DialogInterface.OnKeyListener?
            } catch (e: IllegalAccessException) {
                null
            }
        } else {
            null
        }

        // The listener receives the dialog, the key code and the event, mirroring the usual
        // DialogInterface.OnKeyListener call.
        if (maybeOnKeyListener != null && maybeOnKeyListener.onKey(dialog, event.keyCode, event)) {
            return true
        }

        // The dialog must have a window at this point; the !! throws otherwise.
        val window = dialog.window!!
        if (window.superDispatchKeyEvent(event)) {
            return true
        }

        val defaultKeyDispatcher: View? = window.decorView
        if (v0_2.d(defaultKeyDispatcher, event)) {
            return true
        }

        val dispatcherState: KeyEvent.DispatcherState? = defaultKeyDispatcher?.keyDispatcherState
        return event.dispatch(dialog, dispatcherState, dialog)
    }

    /**
     * Works only below API 28. It keeps a per-view manager in a view tag, remembers the last event
     * weakly, and looks up which view captured this key code. Returns true when a captured
     * reference is found, and false otherwise, including always on API 28 and above.
     */
    @JvmStatic
    fun preDispatchUnhandledKeyEvent(view: View, event: KeyEvent): Boolean {
        @Suppress("UNUSED_VARIABLE")
        val animatorMap = v0_2.a
        if (Build.VERSION.SDK_INT < 28) {
            @Suppress("UNUSED_VARIABLE")
            val viewsWithListeners = androidx.core.view.u0_2.d
            var manager = view.getTag(R.id.tag_unhandled_key_event_manager) as androidx.core.view.u0_2?
            var reference: WeakReference<*>? = null
            if (manager == null) {
                manager = androidx.core.view.u0_2()
                manager.a = null
                manager.b = null
                manager.c = null
                view.setTag(R.id.tag_unhandled_key_event_manager, manager)
            }
            val lastEvent = manager.c
            // Repeating the call with the same event object skips the lookup and returns false, so
            // each event is processed once.
            if (lastEvent == null || lastEvent.get() !== event) {
                manager.c = WeakReference(event)
                if (manager.b == null) {
                    manager.b = SparseArray()
                }
                val capturedKeys = manager.b
                if (event.action == 1) {
                    val indexOfKey = capturedKeys.indexOfKey(event.keyCode)
                    if (indexOfKey >= 0) {
                        reference = capturedKeys.valueAt(indexOfKey) as WeakReference<*>
                        capturedKeys.removeAt(indexOfKey)
                    }
                }
                // On key down, or on key up (action 1) with nothing stored at that code, the
                // current mapping is read without removal. On key up, a found capture is removed
                // after being read.
                if (reference == null) {
                    reference = capturedKeys.get(event.keyCode) as WeakReference<*>?
                }
                if (reference != null) {
                    val target = reference.get() as View?
                    if (target != null && target.isAttachedToWindow) {
                        val listeners = target.getTag(R.id.tag_unhandled_key_listeners) as ArrayList<*>?
                        if (listeners != null) {
                            val lastIndex = listeners.size - 1
                            if (lastIndex >= 0) {
                                listeners[lastIndex]!!
                                // Registered listeners are of a type that cannot be handled here.
                                throw ClassCastException()
                            }
                        }
                    }
                    return true
                }
            }
        }
        return false
    }

    /**
     * A fraction of 0 gives start and 1 gives stop exactly. For example, lerp(10, 20, 0.25) = 7.5
     * + 5 = 12.5.
     */
    @JvmStatic
    fun lerp(start: Float, stop: Float, fraction: Float): Float =
        start * (1 - fraction) + stop * fraction

    /**
     * Direction values 17, 33, 66 and 130 are View.FOCUS_LEFT, FOCUS_UP, FOCUS_RIGHT and
     * FOCUS_DOWN. Returns false when candidate already lies in source's beam or destRect does not.
     */
    @JvmStatic
    fun isBetterFocusCandidate(
        direction: Int,
        source: Rect,
        destRect: Rect,
        candidate: Rect
    ): Boolean {
        val isAlignedIndirection = isInSameBeam(direction, source, destRect)
        if (isInSameBeam(direction, source, candidate) || !isAlignedIndirection) {
            return false
        }
        // For 17 and 66 this method returns true whenever the beam test passes. For 33 and 130, a
        // candidate overlapping source's leading edge returns true right here.
        when (direction) {
            17 -> if (source.left < candidate.right) return true
            33 -> if (source.top < candidate.bottom) return true
            66 -> if (source.right > candidate.left) return true
            130 -> if (source.bottom > candidate.top) return true
            else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }
        // Example for up: source.top 100, candidate.bottom 80, candidate.top 40 gives a far-edge
        // distance of 60. A destRect.bottom of 30 gives a gap of 70, which is at least 60, so the
        // result is false.
        if (direction != 17 && direction != 66) {
            val gap = getGapInDirection(direction, source, destRect)
            val farEdgeDistance = when (direction) {
                17 -> source.left - candidate.left
                33 -> source.top - candidate.top
                66 -> candidate.right - source.right
                130 -> candidate.bottom - source.bottom
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
            if (gap >= max(1, farEdgeDistance)) {
                return false
            }
        }
        return true
    }

    /**
     * For left, source must reach right of candidate's right edge or sit wholly right of it, and
     * source.left must exceed candidate.left. The other three directions mirror this rule, and
     * touching edges pass.
     */
    @JvmStatic
    fun isCandidateInDirection(
        direction: Int,
        source: Rect,
        candidate: Rect
    ): Boolean {
        val isCandidate = when (direction) {
            17 -> (source.right > candidate.right || source.left >= candidate.right)
                && source.left > candidate.left
            33 -> (source.bottom > candidate.bottom || source.top >= candidate.bottom)
                && source.top > candidate.top
            66 -> (source.left < candidate.left || source.right <= candidate.left)
                && source.right < candidate.right
            130 -> (source.top < candidate.top || source.bottom <= candidate.top)
                && source.bottom < candidate.bottom
            else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }

        return isCandidate
    }

    /**
     * Horizontal moves compare vertical spans and vertical moves compare horizontal spans. Shared
     * edges count: spans 10..20 and 20..30 are in the same beam.
     */
    @JvmStatic
    fun isInSameBeam(
        direction: Int,
        source: Rect,
        destRect: Rect
    ): Boolean {
        return when (direction) {
            17, 66 -> destRect.bottom >= source.top && destRect.top <= source.bottom
            33, 130 -> destRect.right >= source.left && destRect.left <= source.right
            else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }
    }

    /**
     * Measures from source's leading edge to candidate's facing edge, clamped to 0 on overlap.
     * Moving right with candidate.left 150 and source.right 100 gives 50.
     */
    @JvmStatic
    fun getGapInDirection(
        direction: Int,
        source: Rect,
        candidate: Rect
    ): Int {
        val gap = when (direction) {
            17 -> source.left - candidate.right
            33 -> source.top - candidate.bottom
            66 -> candidate.left - source.right
            130 -> candidate.top - source.bottom
            else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }

        return maxOf(0, gap)
    }

    /**
     * Distance between centre lines on the perpendicular axis, using integer halving. Moving left,
     * a source with top 0 and height 10 (centre 5) against a candidate with top 20 and height 5
     * (centre 22) gives 17.
     */
    @JvmStatic
    fun getMinorAxisDistance(
        direction: Int,
        source: Rect,
        candidate: Rect
    ): Int {
        return when (direction) {
            17, 66 -> abs((source.height() / 2 + source.top) - (candidate.height() / 2 + candidate.top))
            33, 130 -> abs((source.width() / 2 + source.left) - (candidate.width() / 2 + candidate.left))
            else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }
    }

    /**
     * Starts with the ordinary permission check for this process and uid; a granted permission
     * with no associated app op is final. Otherwise the op mode decides: MODE_ALLOWED gives
     * PERMISSION_GRANTED, and any other mode gives −2, distinct from PERMISSION_DENIED.
     */
    @JvmStatic
    fun checkAppOpPermission(context: Context, permission: String): Int {
        val myPid = Process.myPid()
        val myUid = Process.myUid()
        var myPackage = context.packageName
        if (context.checkPermission(permission, myPid, myUid) == PackageManager.PERMISSION_DENIED) {
            return PackageManager.PERMISSION_DENIED
        } else {
            val op = AppOpsManager.permissionToOp(permission) ?: return PackageManager.PERMISSION_GRANTED
            // A null package name falls back to the first package for this uid; no packages at all
            // means denied.
            if (myPackage == null) {
                val pkgs = context.packageManager.getPackagesForUid(myUid)
                if (pkgs == null || pkgs.isEmpty()) {
                    return PackageManager.PERMISSION_DENIED
                }
                myPackage = pkgs[0]
            }

            // The uid comparison always holds, so this branch is taken exactly when
            // context.packageName equals myPackage. That fails only when the name was null and was
            // filled in from the uid's packages.
            val mode = if (Process.myUid() == myUid && Objects.equals(
                    context.packageName,
                    myPackage
                )
            ) {
                // From API 29, the op is checked for the calling uid first. Only if that is
                // allowed is it checked again for this uid with the package from
                // f4.e_2.a(context). A missing AppOpsManager counts as MODE_IGNORED.
                if (Build.VERSION.SDK_INT >= 29) {
                    val appOpsManager: AppOpsManager? = context.getSystemService(
                        AppOpsManager::class.java
                    )

                    val callingUid = Binder.getCallingUid()
                    var opMode = appOpsManager?.checkOpNoThrow(op, callingUid, myPackage)
                        ?: AppOpsManager.MODE_IGNORED

                    if (opMode == AppOpsManager.MODE_ALLOWED) {
                        opMode = appOpsManager?.checkOpNoThrow(op, myUid, f4.e_2.a(context))
                            ?: AppOpsManager.MODE_IGNORED
                    }

                    opMode
                } else {
                    // Below API 29, and on the other branch, noteProxyOpNoThrow records the op for
                    // myPackage and returns its mode.
                    context.getSystemService(AppOpsManager::class.java)!!
                        .noteProxyOpNoThrow(op, myPackage)
                }
            } else {
                context.getSystemService(AppOpsManager::class.java)!!
                    .noteProxyOpNoThrow(op, myPackage)
            }

            // Any mode other than MODE_ALLOWED, including MODE_IGNORED from a missing service,
            // maps to −2.
            return if (mode != AppOpsManager.MODE_ALLOWED) -2 else PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Folds the list left to right with d(), starting from l5.k_2.a. Null entries, and steps where
     * d() returns null, leave the running value unchanged, so an empty list returns l5.k_2.a.
     */
    @JvmStatic
    fun combineModifiers(list: ArrayList<l5.m_2?>): l5.m_2 {
        var combined: l5.m_2 = l5.k_2.a
        for (modifier in list) {
            if (modifier != null) {
                val next = combined.d(modifier) ?: continue
                combined = next
            }
        }
        return combined
    }
}
