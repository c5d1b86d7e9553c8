/*
 * Collects static helpers in a companion object: compact hash-table and map routines over raw
 * arrays, reflection lookups that walk superclasses, file and stream copying, text-selection
 * offset math, and composable functions for a quiz game screen. The table helpers share one
 * encoding. createHashArray picks a byte, short or int array, readArrayValue and writeArrayValue
 * access it unsigned, and findEntryIndex follows chains whose links sit in the low bits of each
 * hashes entry and are patched with mergeBits. Each composable function follows the same composer
 * protocol: open a group with f0, decide from change flags whether to emit content or call W, then
 * store a restart object in the scope returned by u. GameScreen drives AnswerCard and
 * ProgressPlaceholder from the view model's state, while reauthenticateWithCaptcha chains tasks
 * and falls back to the subclass's createTask.
 */
package app.util4

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.StrictMode
import android.view.View
import com.google.android.gms.internal.firebase_auth_api.zzagm
import com.google.android.gms.tasks.Task
import com.google.android.play.core.splitinstall.internal.zzbl
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.FirebaseAuth
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.util.ArrayList
import java.util.Arrays
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.coroutineContext
import garsafen.lorrovel.R
import app.viewmodel.CellState
import app.viewmodel.QuizViewModel
import properties.Difficulty
import properties.QuizType
import difficulty.DifficultyProfile
import ui.SpinnerItem

/**
 * Subclasses supply only createTask; reauthenticateWithCaptcha is the one concrete instance method
 * and everything else lives in the companion.
 */
abstract class AppHelpers {
    /**
     * Called here only with null, to produce the first task of the fallback chain in
     * reauthenticateWithCaptcha.
     */
    abstract fun createTask(value: String?): Task<*>

    /**
     * Chooses between two task chains for one email. When the auth object's j config exists and
     * its d settings report true for "EMAIL_PASSWORD_PROVIDER", the chain starts from
     * config.w(email, false, action), then runs the listener and a c8.i continuation built with
     * 26. Otherwise it starts from createTask(null) and runs a c8.i continuation built with 25,
     * whose fields carry action, auth, email and listener.
     */
    fun reauthenticateWithCaptcha(
        auth: FirebaseAuth,
        email: String,
        action: RecaptchaAction
    ): Task<*> {
        // The listener holds a reference to this helper, and both branches pass it on, so it must
        // be set before either chain is built.
        val listener = o8.d_2()
        listener.a = this
        // auth.j is read while holding the auth object's monitor; a null result skips straight to
        // the fallback chain.
        val config: bc.q_2? = synchronized(auth) { auth.j }
        if (config != null) {
            // config.d is read under config.b's monitor, and a null config.d counts as not
            // enabled, which also leads to the fallback chain.
            val passwordEnabled = synchronized(config.b) {
                val settings = config.d as zzagm?
                settings != null && settings.zzc("EMAIL_PASSWORD_PROVIDER")
            }
            if (passwordEnabled) {
                @Suppress("UNCHECKED_CAST")
                val task = config.w(email, false, action) as Task<Any?>
                val continuation = c8.i(email, config, action, listener, 26)
                // continueWithTask steps run in the order they are chained, so the listener's step
                // always finishes before the c8.i continuation sees its result.
                return task.continueWithTask(listener).continueWithTask(continuation)
            }
        }
        @Suppress("UNCHECKED_CAST")
        val task = createTask(null) as Task<Any?>
        // In the fallback the continuation gets its inputs through fields, not constructor
        // arguments. All four must be set before the chain is returned, because continueWithTask
        // may run the continuation as soon as the task is complete.
        val continuation = c8.i(25, false)
        continuation.b = action
        continuation.c = auth
        continuation.d = email
        continuation.e = listener
        return task.continueWithTask(continuation)
    }

    companion object {
        @JvmField var primaryStore: h2.f_2? = null
        @JvmField var secondaryStore: h2.f_2? = null

        /**
         * Takes the bits selected by mask from b and all other bits from a. Example: a = 0b1100, b
         * = 0b0011, mask = 0b0101 gives 0b1000 or 0b0001 = 0b1001.
         */
        @JvmStatic fun mergeBits(a: Int, b: Int, mask: Int): Int = a and mask.inv() or (b and mask)

        @JvmStatic
        fun mapFileToBuffer(context: Context, uri: Uri): MappedByteBuffer? {
            return try {
                // Both the descriptor and the stream are closed when their use blocks end. The
                // returned buffer stays readable afterwards, because a FileChannel mapping does
                // not depend on the channel staying open.
                context.contentResolver.openFileDescriptor(uri, "r", null)?.use { fd ->
                    java.io.FileInputStream(fd.fileDescriptor).use { stream ->
                        stream.channel.let { ch ->
                            val size = ch.size()
                            // The mapping always covers the file from offset 0 to its current
                            // size; a file over Int.MAX_VALUE bytes makes map throw
                            // IllegalArgumentException, which the IOException handler does not
                            // catch.
                            ch.map(FileChannel.MapMode.READ_ONLY, 0L, size)
                        }
                    }
                }
            } catch (e: IOException) { null }
        }

        @JvmStatic
        suspend fun provideContent(content: n1.e_2): Nothing {
            val receiver = coroutineContext[n5.w_2.a] as n5.n_2?
                ?: throw IllegalStateException(
                    "provideContent requires a ContentReceiver and should only be called " +
                            "from GlanceAppWidget.provideGlance"
                )
            // The Nothing return type means this call never completes normally; control does not
            // come back to the caller.
            receiver.a(content)
        }

        // Removes the entry for key (and value, when values are given) from a compact hash table
        // and returns its index, or -1 when it is absent.
        @JvmStatic
        fun findEntryIndex(
            key: Any?,
            value: Any?,
            hash: Int,
            table: Any?,
            hashes: IntArray,
            keys: Array<Any?>,
            values: Array<Any?>?
        ): Int {
            // The key's hash h is split by the mask passed as hash: the low bits pick the bucket
            // in table, and the high bits are compared against each chained entry.
            val h = dg.w_2.K(key)
            // Bucket heads are stored one-based, so a value of 0 means the bucket is empty and -1
            // is returned without touching hashes.
            var index = readArrayValue(h and hash, table)
            if (index != 0) {
                // Each hashes entry packs the key's high hash bits outside the mask and the
                // one-based index of the next entry inside it. Example: with hash = 7 and h =
                // 0x2A, the bucket is 2 and hashBits is 0x28.
                val mask = hash.inv()
                val hashBits = h and mask
                var previous = -1
                while (true) {
                    // Turns the one-based link into a zero-based index into hashes, keys and
                    // values.
                    index--
                    val entry = hashes[index]
                    // A match needs equal high hash bits and an equal key under bj.a_2.H, and also
                    // an equal value only when a values array is given.
                    if ((entry and mask) == hashBits &&
                        bj.a_2.H(key, keys[index]) &&
                        (values == null || bj.a_2.H(value, values[index]))
                    ) {
                        // Unlinks the match. A head entry is replaced in the bucket slot by its
                        // next link; otherwise the previous entry's link bits are rewritten with
                        // mergeBits, which keeps that entry's own high hash bits. The removed
                        // entry's slots in hashes, keys and values are not cleared here.
                        val nextRaw = entry and hash
                        if (previous == -1) {
                            writeArrayValue(h and hash, nextRaw, table)
                        } else {
                            hashes[previous] = mergeBits(hashes[previous], nextRaw, hash)
                        }
                        return index
                    }
                    val nextRaw = entry and hash
                    // A zero link marks the end of the chain, so the key is absent.
                    if (nextRaw == 0) break
                    // previous stays zero-based while index takes the one-based link, as the
                    // decrement at the top of the loop expects.
                    previous = index
                    index = nextRaw
                }
            }
            return -1
        }

        @JvmStatic
        fun removeMapping(map: r.g0_2, key: Any?, value: Any?): Boolean {
            val current = map.g(key)
            if (current == null) return false
            if (current is r.h0_2) {
                val removed = current.l(value)
                if (removed && current.g()) map.k(key)
                return removed
            } else if (current == value) {
                map.k(key)
                return true
            }
            return false
        }

        @JvmStatic
        fun removeAllWithValue(map: r.g0_2, value: Any?) {
            val meta = map.a
            // The last group scanned is meta.size - 2, so with fewer than two metadata longs the
            // method returns at once.
            val last = meta.size - 2
            if (last < 0) return
            for (group in 0..last) {
                var ms = meta[group]
                // Skip groups in which every slot is empty or deleted.
                if ((ms.inv() shl 7 and ms and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                    // upper is 8 for every group but the last and 7 for the last one. (group -
                    // last).inv() is negative only when group equals last, so ushr 31 yields 1
                    // there. Example: last = 3, group = 3 gives 0.inv() = -1, then 1, then upper =
                    // 7.
                    val upper = 8 - (group - last).inv().ushr(31)
                    for (slot in 0 until upper) {
                        // Each metadata byte describes one slot, and a byte below 128 (high bit
                        // clear) marks an occupied slot.
                        if ((ms and 255L) < 128L) {
                            // The index is group * 8 + slot; for example, group 2, slot 5 reads
                            // map.c[21].
                            val idx = group shl 3 or slot
                            val current = map.c[idx]
                            val remove: Boolean = when (current) {
                                is r.h0_2 -> { current.l(value); current.g() }
                                else -> current === value
                            }
                            if (remove) map.l(idx)
                        }
                        // Shifts the next slot's byte into the low eight bits for the check above.
                        ms = ms shr 8
                    }
                    // Only the last group has fewer than eight slots, so scanning ends after it.
                    if (upper != 8) return
                }
                if (group == last) return
            }
        }

        @JvmStatic
        fun setSlot(m: g1.m0_2, n: Int, value: Any?) {
            m.y[m.z - m.u[m.v - 1].b + n] = value
        }

        @JvmStatic
        fun setTwoSlots(m: g1.m0_2, i: Int, a: Any?, j: Int, b: Any?) {
            // Computes the same base as setSlot once and uses it for both writes, so i and j are
            // relative to the same frame.
            val base = m.z - m.u[m.v - 1].b
            val buf = m.y
            buf[base + i] = a
            buf[base + j] = b
        }

        @JvmStatic
        fun readArrayValue(position: Int, array: Any?): Int = when (array) {
            is ByteArray -> array[position].toInt() and 0xFF
            is ShortArray -> array[position].toInt() and 0xFFFF
            else -> (array as IntArray)[position]
        }

        @JvmStatic
        fun writeArrayValue(position: Int, value: Int, array: Any?) {
            when (array) {
                is ByteArray -> array[position] = value.toByte()
                is ShortArray -> array[position] = value.toShort()
                else -> (array as IntArray)[position] = value
            }
        }

        @JvmStatic
        fun createFieldAccessor(obj: Any, type: Class<*>, fieldName: String): mb.j_2 {
            val field = findField(obj, fieldName)
            return mb.j_2(obj, field, java.lang.reflect.Array.newInstance(type, 0).javaClass, 1)
        }

        @JvmStatic
        fun invokeMethodReturning(
            obj: Any, methodName: String, returnType: Class<*>, paramType: Class<*>, arg: Serializable
        ): Any? {
            val method = findMethod(obj.javaClass, methodName, paramType)
            return try { returnType.cast(method.invoke(obj, arg)) }
            catch (e: Exception) { throw zzbl("Failed to invoke method " + methodName + " on an object of type " + obj.javaClass.toString(), e) }
        }

        @JvmStatic
        fun invokeMethodWithFile(
            obj: Any, methodName: String, t1: Class<*>, arg1: ArrayList<*>,
            file: File, t2: Class<*>, arg2: ArrayList<*>
        ): Array<Any?>? {
            val method = findMethod(obj.javaClass, methodName, t1, File::class.java, t2)
            @Suppress("UNCHECKED_CAST")
            return try { method.invoke(obj, arg1, file, arg2) as Array<Any?>? }
            catch (e: Exception) { throw zzbl("Failed to invoke method " + methodName + " on an object of type " + obj.javaClass.toString(), e) }
        }

        @JvmStatic
        fun findField(obj: Any, name: String): Field {
            var clazz: Class<*>? = obj.javaClass
            while (clazz != null) {
                try {
                    val field = clazz.getDeclaredField(name)
                    if (!field.isAccessible) field.isAccessible = true
                    return field
                } catch (e: NoSuchFieldException) { clazz = clazz.superclass }
            }
            throw zzbl(w.r_2.g("Failed to find a field named ", name, " on an object of instance ", obj.javaClass.name))
        }

        @JvmStatic
        fun findMethod(startClass: Class<*>, name: String, vararg params: Class<*>): Method {
            var clazz: Class<*>? = startClass
            while (clazz != null) {
                try {
                    val method = clazz.getDeclaredMethod(name, *params)
                    if (!method.isAccessible) method.isAccessible = true
                    return method
                } catch (e: NoSuchMethodException) { clazz = clazz.superclass }
            }
            throw zzbl(String.format("Could not find a method named %s with parameters %s in type %s", name, Arrays.asList(*params), startClass))
        }

        @JvmStatic
        fun AnswerCard(
            answerText: String,
            cellState: CellState,
            enabled: Boolean,
            onAnswerClick: wf.a_2,
            answerIndex: Int,
            composer: f1.q_2,
            state: Int
        ) {
            composer.f0(1666685919)
            // Each parameter adds one of two flags in its own three-bit slot: the higher one when
            // the composer reports a change, the lower one otherwise. For example, a changed
            // answerText adds 4 and an unchanged one adds 2.
            val dirty = state or (if (composer.g(answerText)) 4 else 2) or
                    (if (composer.e(cellState.ordinal)) 32 else 16) or
                    (if (composer.h(enabled)) 256 else 128) or
                    (if (composer.i(onAnswerClick)) 2048 else 1024) or
                    (if (composer.e(answerIndex)) 16384 else 8192)
            // 0x2493 keeps bit 0 plus every slot's two flags. The result equals 9362 only when all
            // five parameters took the lower flag and bit 0 of state is clear, the one case where
            // T's second argument is false. When the card is not emitted, the else branch calls W.
            if (composer.T(dirty and 1, (dirty and 0x2493) != 9362)) {
                val cellBg: Long
                // Ordinal 0 takes a resource color, and ordinals 1 and 2 take fixed values built
                // by b2.a0_2.d. Each branch opens its own d0 key and closes it with q(false), and
                // any other ordinal throws NoWhenBranchMatchedException.
                when (cellState.ordinal) {
                    0 -> cellBg = e6.d_2.a(composer, -337621420, R.color.setting_style_windowBackground, composer, false)
                    1 -> {
                        composer.d0(-337618544)
                        composer.q(false)
                        cellBg = b2.a0_2.d(4281236786L)
                    }
                    2 -> {
                        composer.d0(-337616784)
                        composer.q(false)
                        cellBg = b2.a0_2.d(4291176488L)
                    }
                    else -> {
                        composer.d0(-337625830)
                        composer.q(false)
                        throw NoWhenBranchMatchedException()
                    }
                }
                // The card fill uses animatedBg.value, not cellBg, so a state change is passed
                // through t.y0.a under the label "answer-bg".
                val animatedBg = t.y0.a(cellBg, null, "answer-bg", composer, 384, 10)

                // Indices 0 to 3 map to the four letter drawables, and any other index shows
                // ic_academy_time.
                val resId = when (answerIndex) {
                    0 -> R.drawable.test_a_default
                    1 -> R.drawable.test_b_default
                    2 -> R.drawable.test_c_default
                    3 -> R.drawable.test_d_default
                    else -> R.drawable.ic_academy_time
                }

                val horizontalPadding = 8f
                val modifierRoot = u1.m_2.a
                // The box gets a horizontal padding of 8, full width and a height of 68. It is
                // then clipped to a 10-radius corner shape, filled with the animated color, and
                // given a 1.5 border in the divider color with the same shape.
                val sized = c0.n1_2.d(c0.n1_2.c(c0.c_2.t(modifierRoot, horizontalPadding, 0.0f, 2), 1.0f), 68f)
                val cornerRadius = 10f
                val bordered = w.n_2.i(
                    w.n_2.f(y1.g_2.b(sized, i0.e_2.b(cornerRadius)), (animatedBg.value as b2.t_2).a, b2.a0_2.b),
                    1.5f, i8.a_2.q(R.color.other_fragment2_divider, composer), i0.e_2.b(cornerRadius)
                )
                // textFlags holds answerText's slot, where 4 means the text changed; it is also
                // OR'd into the text call's flags below.
                val textFlags = dirty and 0xe
                // The semantics object is rebuilt when the text changed or when enabled's slot
                // (0x380) equals 256. It is also built when the slot read by Q is still empty;
                // otherwise the stored object is reused.
                val semanticsChanged = (textFlags == 4) or ((dirty and 0x380) == 256)
                var semantics = composer.Q()
                val empty = f1.l_2.a
                if (semanticsChanged || semantics === empty) {
                    semantics = app.sync.TextSemantics(answerText, 5, enabled)
                    composer.o0(semantics)
                }
                val withSemantics = c3.p_2.a(bordered, false, semantics as wf.c_2)
                // 0x1c00 is onAnswerClick's slot, and 2048 there means a new lambda, so the
                // ClickHandler is rebuilt only then or on the first run.
                val clickChanged = (dirty and 0x1c00) == 2048
                var onClick = composer.Q()
                if (clickChanged || onClick === empty) {
                    onClick = app.game.actions.ClickHandler(onAnswerClick, 10)
                    composer.o0(onClick)
                }
                // The clickable modifier takes enabled and the cached handler, and 16 of
                // horizontal padding is added inside it.
                val cardModifier = c0.c_2.t(w.n_2.n(withSemantics, enabled, null, onClick as wf.a_2, 14), 16f, 0.0f, 2)
                val boxPolicy = c0.m_2.d(u1.c_2.d, false)
                val boxKey = java.lang.Long.hashCode(composer.T)
                val boxLocals = composer.m()
                val boxModifier = u1.a_2.c(composer, cardModifier)
                val nodeFactory = u2.f_2.b
                composer.h0()
                // When composer.S is set the node is created through l with the factory; otherwise
                // r0 is called. Then the u2.f_2 setters apply measure policy, locals, key, the key
                // group and modifier, in that order.
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.r0()
                }
                val setMeasurePolicy = u2.f_2.e
                f1.s_2.G(composer, boxPolicy, setMeasurePolicy)
                val setLocals = u2.f_2.d
                f1.s_2.G(composer, boxLocals, setLocals)
                val setKey = u2.f_2.f
                f1.s_2.w(composer, boxKey, setKey)
                val setKeyGroup = u2.f_2.g
                f1.s_2.C(composer, setKeyGroup)
                val setModifier = u2.f_2.c
                f1.s_2.G(composer, boxModifier, setModifier)
                val rowModifier = c0.n1_2.c(modifierRoot, 1.0f)
                val centerVertically = u1.c_2.w
                // The row centers its children vertically. The text below uses c0.t0_2(1.0f,
                // true), so it takes the width left after the 26-size icon.
                val rowPolicy = c0.i1_2.a(c0.i.a, centerVertically, composer, 48)
                val rowKey = java.lang.Long.hashCode(composer.T)
                val rowLocals = composer.m()
                val rowContentModifier = u1.a_2.c(composer, rowModifier)
                composer.h0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.r0()
                }
                f1.s_2.G(composer, rowPolicy, setMeasurePolicy)
                f1.s_2.G(composer, rowLocals, setLocals)
                w.r_2.i(rowKey, composer, setKey, composer, setKeyGroup)
                f1.s_2.G(composer, rowContentModifier, setModifier)
                if (!(1.0f > 0.0)) {
                    d0.a_2.a("invalid weight; must be greater than zero")
                }
                // The answer text is drawn white at size 20, with answerText's change flag passed
                // on through textFlags.
                b1.y4_2.b(answerText, c0.t0_2(1.0f, true), i8.a_2.q(R.color.white, composer), u7.s_2.z(20), j3.k_2.u, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, composer, textFlags or 0x186000, 0, 262056)
                val icon = jc.b_2.A(resId, 0, composer)
                val unspecifiedTint = b2.t_2.i
                b1.a1_2.a(icon, null, c0.n1_2.g(modifierRoot, 26f), unspecifiedTint, composer, 3512)
                // Closes the row node and then the box node, the reverse of the order they were
                // opened in.
                composer.q(true)
                composer.q(true)
            } else {
                composer.W()
            }
            // When u returns a scope, its d gets an AnswerCardRestart built from every argument
            // and the original state, not the computed dirty value.
            val scope = composer.u()
            if (scope != null) {
                scope.d = app.prefetch.AnswerCardRestart(answerText, cellState, enabled, onAnswerClick, answerIndex, state, 1)
            }
        }

        @JvmStatic
        fun LocalProvider(value: r5.b_2?, content: n1.e_2, composer: f1.q_2, state: Int) {
            var provided = value
            composer.f0(-1977781714)
            if (((state or 2) and 0x13) == 18 && composer.F()) {
                composer.W()
            } else {
                composer.Y()
                if ((state and 1) != 0 && !composer.C()) {
                    composer.W()
                } else {
                    provided = composer.k(l5.g_2.e) as r5.b_2
                }
                composer.r()
                f1.s_2.b(arrayOf<f1.o1_2>(l5.g_2.e.a(provided)), content, composer, 48)
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = l5.n_2(provided, content, state, 0)
            }
        }

        @JvmStatic
        fun ProgressPlaceholder(state: Int, composer: f1.q_2) {
            composer.f0(-1026508756)
            if (composer.T(state and 1, (state and 3) != 2)) {
                val fillMax = c0.n1_2.c
                val boxPolicy = c0.m_2.d(u1.c_2.e, false)
                val boxKey = java.lang.Long.hashCode(composer.T)
                val boxLocals = composer.m()
                val boxModifier = u1.a_2.c(composer, fillMax)
                val nodeFactory = u2.f_2.b
                composer.h0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.r0()
                }
                f1.s_2.G(composer, boxPolicy, u2.f_2.e)
                f1.s_2.G(composer, boxLocals, u2.f_2.d)
                f1.s_2.w(composer, boxKey, u2.f_2.f)
                f1.s_2.C(composer, u2.f_2.g)
                f1.s_2.G(composer, boxModifier, u2.f_2.c)
                composer.d0(1165934832)
                composer.q(false)
                composer.q(true)
            } else {
                composer.W()
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = ui.compose.PlaceholderRestart(state, 18)
            }
        }

        @JvmStatic
        fun GameScreen(
            context: Context,
            testViewModel: QuizViewModel,
            quizType: QuizType,
            difficulty: Difficulty,
            personalQuizId: String,
            questionsLimit: Int?,
            timeLimit: Int?,
            livesLimit: Int?,
            onBack: wf.a_2,
            onQuizIdChange: wf.c_2,
            composer: f1.q_2,
            state: Int
        ) {
            val centerAlignment = u1.c_2.e
            composer.f0(866151810)
            // Ten parameters fill ten three-bit slots, from bits 1..3 for context up to bits
            // 28..30 for onQuizIdChange. For example, a changed onQuizIdChange sets 536870912 and
            // an unchanged one sets 268435456.
            val dirty = state or (if (composer.i(context)) 4 else 2) or (if (composer.g(testViewModel)) 32 else 16) or
                    (if (composer.e(quizType.ordinal)) 256 else 128) or
                    (if (composer.e(difficulty.ordinal)) 2048 else 1024) or
                    (if (composer.g(personalQuizId)) 16384 else 8192) or
                    (if (composer.g(questionsLimit)) 131072 else 65536) or
                    (if (composer.g(timeLimit)) 1048576 else 524288) or
                    (if (composer.g(livesLimit)) 8388608 else 4194304) or
                    (if (composer.i(onBack)) 67108864 else 33554432) or
                    (if (composer.i(onQuizIdChange)) 536870912 else 268435456)
            // 0x12492493 keeps bit 0 and both flags of every slot. Equality with 306783378 means
            // all ten parameters took the lower flag and bit 0 is clear.
            if (composer.T(dirty and 1, (dirty and 0x12492493) != 306783378)) {
                val uiState = f1.s_2.n(testViewModel.uiState, composer)
                var rememberedScope = composer.Q()
                val empty = f1.l_2.a
                // The coroutine scope is made by f1.s_2.p only while the slot is empty, then read
                // back from the composer and reused, so the answer handlers all receive the same
                // instance.
                if (rememberedScope === empty) {
                    rememberedScope = f1.s_2.p(composer)
                    composer.o0(rememberedScope)
                }
                val coroutineScope = rememberedScope as hg.d0_2
                val savedKeys = arrayOf<Any?>(quizType, difficulty)
                var savedInit = composer.Q()
                if (savedInit === empty) {
                    savedInit = u.s1_2(22)
                    composer.o0(savedInit)
                }
                // savedValue comes from r1.j_2.e with quizType and difficulty as keys and a
                // u.s1_2(22) initializer created once. Its value is read later as Int? for the
                // header.
                val savedValue = r1.j_2.e(savedKeys, savedInit as wf.a_2, composer, 48) as f1.w0
                // This is testViewModel's slot, and 32 means the composer reported a different
                // view model; several handlers below use this flag to decide whether to rebuild.
                val viewModelFlags = dirty and 0x70
                var loadEffect = composer.Q()
                // The loader is rebuilt only for a new view model, but f1.s_2.g runs it keyed on
                // quizType and difficulty.
                if (viewModelFlags == 32 || loadEffect === empty) {
                    loadEffect = app.prefetch.QuestionLoader(testViewModel, null, 1)
                    composer.o0(loadEffect)
                }
                f1.s_2.g(quizType, difficulty, loadEffect as wf.e_2, composer)
                // dirty shr 21 and 0x70 moves onBack's slot (bits 25..27) into the second argument
                // slot. For example, a changed onBack, 67108864, becomes 32.
                jc.b_2.a(false, onBack, composer, dirty shr 21 and 0x70)
                val result = (uiState.value as app.viewmodel.TestUiState).result
                // Each of the three StateWatchers (15, 16 and 17) is rebuilt when uiState or
                // savedValue changes, and f1.s_2.f runs each one keyed on the single value it
                // watches.
                val resultChanged = composer.g(uiState) or composer.g(savedValue)
                var resultEffect = composer.Q()
                if (resultChanged || resultEffect === empty) {
                    resultEffect = app.sync.StateWatcher(uiState, savedValue, null, 15)
                    composer.o0(resultEffect)
                }
                f1.s_2.f(composer, result, resultEffect as wf.e_2)
                val popupValue = (uiState.value as app.viewmodel.TestUiState).popupValue
                val popupChanged = composer.g(uiState) or composer.g(savedValue)
                var popupEffect = composer.Q()
                if (popupChanged || popupEffect === empty) {
                    popupEffect = app.sync.StateWatcher(uiState, savedValue, null, 16)
                    composer.o0(popupEffect)
                }
                f1.s_2.f(composer, popupValue, popupEffect as wf.e_2)
                val timeLeft = (uiState.value as app.viewmodel.TestUiState).timeLeft
                val timeChanged = composer.g(uiState) or composer.g(savedValue)
                var timeEffect = composer.Q()
                if (timeChanged || timeEffect === empty) {
                    timeEffect = app.sync.StateWatcher(uiState, savedValue, null, 17)
                    composer.o0(timeEffect)
                }
                f1.s_2.f(composer, timeLeft, timeEffect as wf.e_2)
                val fillMax = c0.n1_2.c
                val screenBackground = w.n_2.f(fillMax, i8.a_2.q(R.color.dark, composer), b2.a0_2.b)
                val boxPolicy = c0.m_2.d(u1.c_2.a, false)
                val boxKey = java.lang.Long.hashCode(composer.T)
                val boxLocals = composer.m()
                val boxModifier = u1.a_2.c(composer, screenBackground)
                val nodeFactory = u2.f_2.b
                composer.h0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.r0()
                }
                val setMeasurePolicy = u2.f_2.e
                f1.s_2.G(composer, boxPolicy, setMeasurePolicy)
                val setLocals = u2.f_2.d
                f1.s_2.G(composer, boxLocals, setLocals)
                val setKey = u2.f_2.f
                f1.s_2.w(composer, boxKey, setKey)
                val setKeyGroup = u2.f_2.g
                f1.s_2.C(composer, setKeyGroup)
                val setModifier = u2.f_2.c
                f1.s_2.G(composer, boxModifier, setModifier)
                val verticalArrangement = c0.i.c
                val startAlignment = u1.c_2.y
                val columnPolicy = c0.r_2.a(verticalArrangement, startAlignment, composer, 0)
                val columnKey = java.lang.Long.hashCode(composer.T)
                val columnLocals = composer.m()
                val columnModifier = u1.a_2.c(composer, fillMax)
                composer.h0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.r0()
                }
                f1.s_2.G(composer, columnPolicy, setMeasurePolicy)
                f1.s_2.G(composer, columnLocals, setLocals)
                w.r_2.i(columnKey, composer, setKey, composer, setKeyGroup)
                f1.s_2.G(composer, columnModifier, setModifier)
                val topBar = db.TopBar(15)
                val title = lb.o_2.J(R.string.main_random_game_title_test, composer)
                // context's slot is passed through with 0x180 added for the top bar's third
                // argument.
                val contextFlags = dirty and 0xe or 0x180
                topBar.Content(context, title, composer, contextFlags)
                val header = app.game.actions.GameComponents.header
                // questionIndex is zero-based, and the shown number is clamped to at least 1: an
                // index of -1 or 0 both show 1, while index 4 shows 5.
                val questionNumber = (uiState.value as app.viewmodel.TestUiState).questionIndex + 1
                val shownNumber = if (questionNumber < 1) 1 else questionNumber
                val totalQuestions = (uiState.value as app.viewmodel.TestUiState).totalQuestions
                val correctCount = (uiState.value as app.viewmodel.TestUiState).correctCount
                val currentTimeLeft = (uiState.value as app.viewmodel.TestUiState).timeLeft
                val saved = savedValue.value as Int?
                val shifted9 = dirty shr 9
                header.Header(shownNumber, totalQuestions, correctCount, timeLimit, currentTimeLeft, saved, composer,
                    shifted9 and 0x1c00 or 0x180000)
                val question = (uiState.value as app.viewmodel.TestUiState).question
                val modifierRoot = u1.m_2.a
                // While uiState has no question, a box weighted to take the remaining height shows
                // a ProgressPlaceholder; the two branches open different d0 keys.
                if (question == null) {
                    composer.d0(-62305823)
                    val weighted = c0.u_2.a(c0.n1_2.c(modifierRoot, 1.0f), 1.0f)
                    val placeholderPolicy = c0.m_2.d(centerAlignment, false)
                    val placeholderKey = java.lang.Long.hashCode(composer.T)
                    val placeholderLocals = composer.m()
                    val placeholderModifier = u1.a_2.c(composer, weighted)
                    composer.h0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.r0()
                    }
                    f1.s_2.G(composer, placeholderPolicy, setMeasurePolicy)
                    f1.s_2.G(composer, placeholderLocals, setLocals)
                    w.r_2.i(placeholderKey, composer, setKey, composer, setKeyGroup)
                    f1.s_2.G(composer, placeholderModifier, setModifier)
                    ProgressPlaceholder(6, composer)
                    composer.q(true)
                    composer.q(false)
                } else {
                    composer.d0(-1931177238)
                    val weighted = c0.u_2.a(c0.n1_2.c(modifierRoot, 1.0f), 1.0f)
                    val questionBoxPolicy = c0.m_2.d(centerAlignment, false)
                    val questionBoxKey = java.lang.Long.hashCode(composer.T)
                    val questionBoxLocals = composer.m()
                    val questionBoxModifier = u1.a_2.c(composer, weighted)
                    composer.h0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.r0()
                    }
                    f1.s_2.G(composer, questionBoxPolicy, setMeasurePolicy)
                    f1.s_2.G(composer, questionBoxLocals, setLocals)
                    w.r_2.i(questionBoxKey, composer, setKey, composer, setKeyGroup)
                    f1.s_2.G(composer, questionBoxModifier, setModifier)
                    // A column with 12 spacing holds the quiz type title at size 22, followed by
                    // the question text at size 40.
                    val titlePolicy = c0.r_2.a(c0.i.g(12f), u1.c_2.z, composer, 54)
                    val titleKey = java.lang.Long.hashCode(composer.T)
                    val titleLocals = composer.m()
                    val titleModifier = u1.a_2.c(composer, modifierRoot)
                    composer.h0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.r0()
                    }
                    f1.s_2.G(composer, titlePolicy, setMeasurePolicy)
                    f1.s_2.G(composer, titleLocals, setLocals)
                    w.r_2.i(titleKey, composer, setKey, composer, setKeyGroup)
                    f1.s_2.G(composer, titleModifier, setModifier)
                    b1.y4_2.b(lb.o_2.J(properties.QuizTypeInfo.of(quizType).titleRes, composer), null, i8.a_2.q(R.color.white, composer),
                        u7.s_2.z(22), j3.k_2.t, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058)
                    val shownQuestion = (uiState.value as app.viewmodel.TestUiState).question!!
                    b1.y4_2.b(shownQuestion.text, null, i8.a_2.q(R.color.text_primary, composer), u7.s_2.z(40), j3.k_2.d, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058)
                    composer.q(true)
                    composer.q(true)
                    val answersFill = c0.n1_2.c(modifierRoot, 1.0f)
                    val spacing = 8f
                    // The answers column fills the width, with 8 and 10 of padding and 8 of
                    // spacing between the cards.
                    val answersModifier = c0.c_2.j(c0.c_2.l(c0.c_2.s(answersFill, spacing, 10f)))
                    val answersPolicy = c0.r_2.a(c0.i.g(spacing), startAlignment, composer, 6)
                    val answersKey = java.lang.Long.hashCode(composer.T)
                    val answersLocals = composer.m()
                    val answersContentModifier = u1.a_2.c(composer, answersModifier)
                    composer.h0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.r0()
                    }
                    f1.s_2.G(composer, answersPolicy, setMeasurePolicy)
                    f1.s_2.G(composer, answersLocals, setLocals)
                    w.r_2.i(answersKey, composer, setKey, composer, setKeyGroup)
                    f1.s_2.G(composer, answersContentModifier, setModifier)
                    composer.d0(749161262)
                    val answeringQuestion = (uiState.value as app.viewmodel.TestUiState).question!!
                    // Each answer gets one AnswerCard, whose CellState comes from cellStates at
                    // the same index. Every card is disabled once answered is true. Each card's
                    // AnswerSelect handler is rebuilt when uiState, the index, the view model or
                    // the coroutine scope changes.
                    answeringQuestion.answers.forEachIndexed { index, answer ->
                        val answerState = (uiState.value as app.viewmodel.TestUiState).cellStates.get(index) as CellState
                        val answerEnabled = !(uiState.value as app.viewmodel.TestUiState).answered
                        val selectChanged = composer.g(uiState) or composer.e(index) or (viewModelFlags == 32) or
                                composer.i(coroutineScope)
                        var onSelect = composer.Q()
                        if (selectChanged || onSelect === empty) {
                            onSelect = app.prefetch.AnswerSelect(index, testViewModel, coroutineScope, uiState, 1)
                            composer.o0(onSelect)
                        }
                        // answer is cast to String, so a non-String answer throws
                        // ClassCastException.
                        AnswerCard(answer as String, answerState, answerEnabled, onSelect as wf.a_2, index, composer, 0)
                    }
                    e6.d_2.u(composer, false, true, false)
                }
                composer.q(true)
                val shownPopup = (uiState.value as app.viewmodel.TestUiState).popupValue
                // The popup shows popupValue as an Int, and the present and absent cases open
                // adjacent d0 keys, so the popup's group is entered or left cleanly.
                if (shownPopup == null) {
                    composer.d0(1255798105)
                } else {
                    composer.d0(1255798106)
                    app.game.actions.GameComponents.popup.Popup(shownPopup.toInt(), 48, composer)
                }
                composer.q(false)
                // The results dialog appears only when result and stats are both non-null, and it
                // reuses correctCount for the final score.
                if ((uiState.value as app.viewmodel.TestUiState).result != null && (uiState.value as app.viewmodel.TestUiState).stats != null) {
                    composer.d0(1255944147)
                    val results = app.game.actions.GameComponents.results
                    val mode = properties.GameMode.TEST
                    val finalResult = (uiState.value as app.viewmodel.TestUiState).result!!
                    val finalStats = (uiState.value as app.viewmodel.TestUiState).stats!!
                    val finalCorrect = (uiState.value as app.viewmodel.TestUiState).correctCount
                    // The restart handler is rebuilt when any of its inputs changed: quizType
                    // (256), difficulty (2048), livesLimit (8388608), questionsLimit (131072),
                    // timeLimit (1048576), onQuizIdChange (536870912), the view model (32), or
                    // uiState.
                    val restartChanged = ((dirty and 0x380) == 256) or ((dirty and 0x1c00) == 2048) or
                            ((0x1c00000 and dirty) == 8388608) or composer.g(uiState) or
                            ((0x70000 and dirty) == 131072) or ((0x380000 and dirty) == 1048576) or
                            ((dirty and 0x70000000) == 536870912) or (viewModelFlags == 32)
                    var onRestart = composer.Q()
                    if (restartChanged || onRestart === empty) {
                        onRestart = billing.RestartTest(quizType, difficulty, livesLimit, questionsLimit, timeLimit, onQuizIdChange,
                            testViewModel, uiState, 1)
                        composer.o0(onRestart)
                    }
                    // The shifts move caller slots to ResultDialog's argument positions. For
                    // example, personalQuizId's changed flag 16384 shifted by 9 becomes 32, in the
                    // second slot, matching its second argument.
                    val shifted3 = dirty shl 3
                    val shifted6 = dirty shl 6
                    results.ResultDialog(context, personalQuizId, mode, quizType, difficulty, finalResult, finalStats, finalCorrect,
                        timeLimit, livesLimit, questionsLimit, onRestart as wf.a_2, onBack, composer,
                        contextFlags or (shifted9 and 0x70) or (shifted3 and 0x1c00) or (shifted3 and 0xe000) or
                                (0xe000000 and shifted6) or (shifted6 and 0x70000000),
                        (dirty shr 18 and 0x380) or ((dirty shr 15 and 0xe) or 0xc00))
                } else {
                    composer.d0(1239920774)
                }
                composer.q(false)
                composer.q(true)
            } else {
                composer.W()
            }
            // When u returns a scope, its d gets a GameScreenRestart built from all ten arguments
            // and the original state.
            val scope = composer.u()
            if (scope != null) {
                scope.d = app.sync.GameScreenRestart(context, testViewModel, quizType, difficulty, personalQuizId, questionsLimit,
                    timeLimit, livesLimit, onBack, onQuizIdChange, state, 2)
            }
        }

        @JvmStatic
        fun unpackRect(rV: Long, p: Long): a2.c_2 {
            val left = java.lang.Float.intBitsToFloat((rV shr 32).toInt())
            val top = java.lang.Float.intBitsToFloat((rV and 0xFFFFFFFFL).toInt())
            val right = left + java.lang.Float.intBitsToFloat((p shr 32).toInt())
            val bottom = top + java.lang.Float.intBitsToFloat((p and 0xFFFFFFFFL).toInt())
            return a2.c_2(left, top, right, bottom)
        }

        @JvmStatic
        fun resolveSelectionHandles(selection: o2.g_2, layoutResult: u0.f_2): u0.r_2 {
            val anchorDirection = selection.b()
            val layout = selection.d as g1.l0_2
            val isCrossed = anchorDirection == u0.g_2.CROSSED
            return u0.r_2(
                computeOffset(layout, isCrossed, true, layoutResult),
                computeOffset(layout, isCrossed, false, layoutResult),
                isCrossed
            )
        }

        @JvmStatic
        fun insertPair(array: Array<Any?>, index: Int, first: Any?, second: Any?): Array<Any?> {
            val result = arrayOfNulls<Any>(array.size + 2)
            hf.l_2.l0(array, 0, result, index, 6)
            hf.l_2.j0(array, index + 2, result, index, array.size)
            result[index] = first
            result[index + 1] = second
            return result
        }

        @JvmStatic
        fun removePair(index: Int, array: Array<Any?>): Array<Any?> {
            val result = arrayOfNulls<Any>(array.size - 2)
            hf.l_2.l0(array, 0, result, index, 6)
            hf.l_2.j0(array, index, result, index + 2, array.size)
            return result
        }

        @JvmStatic
        fun removeEntry(index: Int, array: Array<Any?>): Array<Any?> {
            val result = arrayOfNulls<Any>(array.size - 1)
            hf.l_2.l0(array, 0, result, index, 6)
            hf.l_2.j0(array, index, result, index + 1, array.size)
            return result
        }

        @JvmStatic
        fun resolveOffset(
            layoutResult: o2.g_2,
            textLayout: g1.l0_2,
            offset: u0.q_2
        ): u0.q_2 {
            // start and end come from textLayout.b and textLayout.c, and layoutResult.b selects
            // which of them is the moving handle's currentOffset.
            val end = textLayout.c
            val start = textLayout.b
            val isStartHandle = layoutResult.b
            val currentOffset = if (isStartHandle) start else end
            val visualOffset = textLayout.e as f3.j0_2
            val lastPosition = textLayout.d

            // currentLine and snappedPosition are built with gf.f_2.NONE, and their value is read
            // only on the paths below that need it.
            val currentLine = t7.a0_2.s(gf.f_2.NONE, aj.d_2(textLayout, currentOffset, 7))
            val otherOffset = if (isStartHandle) end else start
            val snappedPosition = t7.a0_2.s(gf.f_2.NONE, u0.v_2(textLayout, currentOffset, otherOffset, layoutResult, currentLine))

            // Whenever offset.c is anything other than 1, the snapped position is returned
            // directly.
            if (1L != offset.c) return snappedPosition.value as u0.q_2
            // A handle that is already at lastPosition keeps the offset it was given.
            if (currentOffset == lastPosition) return offset

            val lastLine = visualOffset.b.d(lastPosition)
            // Moving to a different line from lastPosition's line also returns the snapped
            // position.
            if ((currentLine.value as Number).toInt() != lastLine) return snappedPosition.value as u0.q_2

            val position = offset.b
            // wordRange packs the word bounds around position, one in the high 32 bits and one in
            // the low 32 bits.
            val wordRange = visualOffset.i(position)

            // crossed is true only when start is greater than end; equal offsets count as not
            // crossed.
            val crossed = (if (start < end) {
                u0.g_2.NOT_CROSSED
            } else if (start > end) {
                u0.g_2.CROSSED
            } else {
                u0.g_2.COLLAPSED
            }) == u0.g_2.CROSSED
            // This branch applies when there is no lastPosition (-1), or when the handle moved
            // away from it in its own direction. For a start handle that is not crossed, or an end
            // handle that is crossed, that means currentOffset < lastPosition.
            if (lastPosition == -1 || currentOffset != lastPosition &&
                (if (crossed xor isStartHandle) currentOffset < lastPosition else currentOffset > lastPosition)
            ) {
                // Inside a word the raw offset is returned; when position sits on either word
                // bound, the snapped position is returned.
                if (position != (wordRange shr 32).toInt() && position != (wordRange and 0xFFFFFFFFL).toInt()) {
                    return textLayout.b(currentOffset)
                }
                return snappedPosition.value as u0.q_2
            }
            return textLayout.b(currentOffset)
        }

        @JvmStatic
        fun addMapping(map: r.g0_2, key: Any?, value: Any?) {
            val index = map.f(key)
            val isNew = index < 0
            val current = if (isNew) null else map.c[index]
            var stored = value
            if (current != null) {
                if (current is r.h0_2) {
                    current.a(value)
                    stored = current
                } else if (current !== value) {
                    val set = r.h0_2()
                    set.a(current)
                    set.a(value)
                    stored = set
                } else {
                    stored = current
                }
            }
            if (isNew) {
                // A negative result from f encodes the free slot as its bitwise inverse; for
                // example, -4 means slot 3.
                val slot = index.inv()
                map.b[slot] = key
                map.c[slot] = stored
                return
            }
            map.c[index] = stored
        }

        @JvmStatic
        fun computeOffset(
            textLayout: g1.l0_2,
            isEnd: Boolean,
            isBeforeCrossed: Boolean,
            layoutResult: u0.f_2
        ): u0.q_2 {
            // The packed value from layoutResult.a holds two offsets. The high 32 bits are used
            // when isEnd and isBeforeCrossed differ, the low 32 bits otherwise. Example: isEnd
            // false with isBeforeCrossed true reads value shr 32.
            val handlePosition = if (isBeforeCrossed) textLayout.b else textLayout.c
            val value = layoutResult.a(handlePosition, textLayout)
            val offset = if (isEnd xor isBeforeCrossed) value shr 32 else value and 4294967295L
            return textLayout.b(offset.toInt())
        }

        @JvmStatic
        fun withOffset(offset: u0.q_2, textLayout: g1.l0_2, offset2: Int): u0.q_2 {
            val position = (textLayout.e as f3.j0_2).a(offset2)
            return u0.q_2(position, offset2, offset.c)
        }

        /**
         * Accepts null and ignores only an IOException; any other exception from close still
         * propagates.
         */
        @JvmStatic fun closeQuietly(closeable: Closeable?) {
            try { closeable?.close() }
            catch (ioe: IOException) { }
        }

        @JvmStatic fun createEmptyMap(): r.g0_2 = r.o0_2.a.let { r.g0_2() }

        @JvmStatic
        fun copyRawResource(file: File, resources: Resources, rawResId: Int): Boolean {
            var inputStream: InputStream? = null
            try { inputStream = resources.openRawResource(rawResId); return copyStreamToFile(file, inputStream) }
            finally { closeQuietly(inputStream) }
        }

        @JvmStatic
        fun copyStreamToFile(file: File, inputStream: InputStream): Boolean {
            val originalMode = StrictMode.allowThreadDiskWrites()
            var outputStream: FileOutputStream? = null
            try {
                outputStream = FileOutputStream(file, false)
                val buf = ByteArray(1024)
                var len: Int
                while (inputStream.read(buf).also { len = it } != -1) {
                    outputStream.write(buf, 0, len)
                }
                return true
            } catch (e: IOException) {
                e.message
                return false
            } finally {
                closeQuietly(outputStream)
                StrictMode.setThreadPolicy(originalMode)
            }
        }

        @JvmStatic
        fun createHashArray(tableSize: Int): Any {
            if (tableSize < 2 || tableSize > 1073741824 || Integer.highestOneBit(tableSize) != tableSize) {
                throw IllegalArgumentException("must be power of 2 between 2^1 and 2^30: $tableSize")
            }
            return if (tableSize <= 256) ByteArray(tableSize)
            else if (tableSize <= 65536) ShortArray(tableSize)
            else IntArray(tableSize)
        }

        @JvmStatic fun createEnumEntries(entries: Array<Enum<*>>): of.b_2 = of.b_2(entries)

        @JvmStatic
        fun getPoolingListenerHolder(view: View): x4.a_2 {
            var holder = view.getTag(R.id.pooling_container_listener_holder_tag) as x4.a_2?
            if (holder == null) {
                holder = x4.a_2()
                view.setTag(R.id.pooling_container_listener_holder_tag, holder)
            }
            return holder
        }

        @JvmStatic
        fun createTempFontFile(context: Context): File? {
            val cacheDir = context.cacheDir ?: return null
            val prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-"
            for (i in 0..99) {
                val file = File(cacheDir, prefix + i)
                try { if (file.createNewFile()) return file }
                catch (e: IOException) { }
            }
            return null
        }

        /**
         * Returns 5 bits starting at bit i2. Example: i = 864 (0b1101100000) with i2 = 5 gives
         * 0b11011 = 27.
         */
        @JvmStatic fun extractBits(i: Int, i2: Int): Int = i.shr(i2).and(31)

        // Replaces each "%s" with the next argument; arguments left over are appended in brackets.
        @JvmStatic
        fun formatLenient(template: String, vararg args: Any?): String {
            val templateStr = template
            @Suppress("UNCHECKED_CAST")
            val strings = args as Array<Any?>
            for (index in strings.indices) {
                // A null argument becomes the text "null", and each converted string replaces its
                // argument in args.
                val arg = strings[index] ?: "null"
                // A failing toString is logged at WARNING and replaced by "<class@hexhash threw
                // ExceptionClass>", so formatting itself never fails on a bad argument.
                strings[index] = try { arg.toString() }
                catch (e: Exception) {
                    val classOfArg = arg.javaClass.name
                    val identityHashCode = System.identityHashCode(arg)
                    val hashHex = Integer.toHexString(identityHashCode)
                    val argToString = "$classOfArg@$hashHex"
                    val logger = Logger.getLogger("com.google.common.base.Strings")
                    val level = Level.WARNING
                    val message = "Exception during lenientFormat for $argToString"
                    logger.log(level, message, e)
                    val exClass = e.javaClass.name
                    "<$argToString threw $exClass>"
                }
            }
            // The capacity guesses 16 characters per argument beyond the template's length.
            val builder = StringBuilder(templateStr.length + strings.size * 16)
            var templateStart = 0
            var i = 0
            while (i < strings.size) {
                // Each pass consumes one "%s". Extra placeholders stay as literal text: ("%s %s",
                // 1) gives "1 %s".
                val placeholderStart = templateStr.indexOf("%s", templateStart)
                if (placeholderStart == -1) break
                builder.append(templateStr, templateStart, placeholderStart)
                builder.append(strings[i])
                templateStart = placeholderStart + 2
                i++
            }
            builder.append(templateStr, templateStart, templateStr.length)
            // Arguments left over after all placeholders are used go in brackets. For example,
            // ("%s + %s", 1, 2, 3) gives "1 + 2 [3]".
            if (i < strings.size) {
                builder.append(" [")
                builder.append(strings[i++])
                while (i < strings.size) {
                    builder.append(", ")
                    builder.append(strings[i++])
                }
                builder.append(']')
            }
            return builder.toString()
        }
    }
}
