/*
 * Holds the editable text value and IME settings for a view, and turns them into an EditorInfo and
 * a new TextInputConnection when an input method asks for a connection. createInputConnection
 * reads value and imeSettings at call time, so both must be current before it runs. Each
 * connection also receives the field state, selection manager and view config held at that moment,
 * and every connection created is recorded in sessions through a weak reference.
 */
package app.input.text

import android.graphics.Rect
import android.os.LocaleList
import android.text.InputType
import android.view.View
import android.view.inputmethod.DeleteGesture
import android.view.inputmethod.DeleteRangeGesture
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.HandwritingGesture
import android.view.inputmethod.InsertGesture
import android.view.inputmethod.JoinOrSplitGesture
import android.view.inputmethod.RemoveSpaceGesture
import android.view.inputmethod.SelectGesture
import android.view.inputmethod.SelectRangeGesture
import app.callback.CallbackResult
import app.callbacks.FieldCallbacks
import app.editorinfo.EditorInfoSupport
import app.emoji.EmojiSupport
import app.handwriting.HandwritingConfig
import app.initializers.LazyInitializers
import app.locale.LocaleSet
import app.platform.ViewConfig
import app.selection.SelectionManager
import app.textfield.TextFieldState
import app.textinput.ImeConfig
import app.textinput.TextFieldValue
import app.textlayout.TextRanges
import java.lang.ref.WeakReference
import java.util.ArrayList

class TextFieldInput(
    val view: View,
    writer: PdfWriter,
    val inputHandler: DataRequest
) {

    var textFieldState: TextFieldState? = null

    var selectionManager: SelectionManager? = null

    var viewConfig: ViewConfig? = null

    var focusedRect: Rect? = null

    var editCallback: (Any?) -> Any? = FieldCallbacks(24)

    var actionCallback: (Any?) -> Any? = FieldCallbacks(25)

    var value = TextFieldValue("", TextRanges.Zero)

    var imeSettings = ImeConfig.Default

    val sessions = ArrayList<WeakReference<TextInputConnection>>()

    /**
     * Created on first access with no synchronization (NONE mode), so it must only be accessed
     * from one thread.
     */
    val lazyConnection: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, LazyInitializers(this, 6))

    val anchorController = AnchorInfoController(writer, inputHandler)


    fun createInputConnection(info: EditorInfo): TextInputConnection {
        val currentValue = value

        val text = currentValue.annotatedString.text
        val selection = currentValue.selection

        val settings = imeSettings

        val imeAction = settings.imeAction
        val keyboardType = settings.keyboardType
        val singleLine = settings.singleLine

        // Ime action codes mapped to the EditorInfo actions
        info.imeOptions = when (imeAction) {
            0 -> EditorInfo.IME_ACTION_NONE
            2 -> EditorInfo.IME_ACTION_GO
            3 -> EditorInfo.IME_ACTION_SEARCH
            4 -> EditorInfo.IME_ACTION_SEND
            5 -> EditorInfo.IME_ACTION_PREVIOUS
            6 -> EditorInfo.IME_ACTION_NEXT
            7 -> EditorInfo.IME_ACTION_DONE
            // Code 1 depends on singleLine: single-line fields get DONE, others UNSPECIFIED. Any
            // code outside 0..7 throws IllegalStateException through error.
            1 -> if (singleLine) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_UNSPECIFIED
            else -> error("invalid ImeAction")
        }

        val languageTags = settings.hintLocales
        // An empty locale set clears the hints to null instead of passing an empty LocaleList.
        if (languageTags == LocaleSet.Empty) {
            info.hintLocales = null
        } else {
            info.hintLocales = LocaleList(*languageTags.locales.map {
                it.platformLocale
            }.toTypedArray())
        }

        // Keyboard type codes mapped to the input types
        info.inputType = when (keyboardType) {
            1 -> InputType.TYPE_CLASS_TEXT
            2 -> {
                // Keyboard type 2 is text input plus the force-ASCII flag, added to the imeOptions
                // chosen above.
                info.imeOptions = info.imeOptions or EditorInfo.IME_FLAG_FORCE_ASCII
                InputType.TYPE_CLASS_TEXT
            }

            3 -> InputType.TYPE_CLASS_NUMBER
            4 -> InputType.TYPE_CLASS_PHONE
            5 -> InputType.TYPE_TEXT_VARIATION_URI or InputType.TYPE_CLASS_TEXT
            6 -> InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or
                    InputType.TYPE_CLASS_TEXT

            7 -> InputType.TYPE_TEXT_VARIATION_PASSWORD or
                    InputType.TYPE_CLASS_TEXT

            8 -> InputType.TYPE_NUMBER_VARIATION_PASSWORD or
                    InputType.TYPE_CLASS_NUMBER

            9 -> InputType.TYPE_NUMBER_FLAG_DECIMAL or
                    InputType.TYPE_CLASS_NUMBER

            else -> error("Invalid Keyboard Type")
        }

        // Fields that are not single-line and have the text class bit get the multi-line flag.
        // With ime action 1 they also get NO_ENTER_ACTION, so Enter is not turned into an action
        // key.
        if (!singleLine && info.inputType and InputType.TYPE_CLASS_TEXT != 0) {
            info.inputType = info.inputType or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            if (settings.imeAction == 1) {
                info.imeOptions =
                    info.imeOptions or EditorInfo.IME_FLAG_NO_ENTER_ACTION
            }
        }

        // Capitalization codes 1, 2 and 3 select characters, words and sentences, and any other
        // code adds no flag; these flags and auto-correct are only set when the text class bit is
        // present.
        if (info.inputType and InputType.TYPE_CLASS_TEXT != 0) {
            val cap = settings.capitalization
            if (cap == 1) {
                info.inputType = info.inputType or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
            } else if (cap == 2) {
                info.inputType = info.inputType or InputType.TYPE_TEXT_FLAG_CAP_WORDS
            } else if (cap == 3) {
                info.inputType = info.inputType or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            }

            if (settings.autoCorrect) {
                info.inputType = info.inputType or
                        InputType.TYPE_TEXT_FLAG_AUTO_CORRECT
            }
        }

        // The selection is packed as start in the high and end in the low 32 bits
        info.initialSelStart = (selection shr 32).toInt()
        // Example: start 3 and end 7 give 3 and 7; equal values mean a cursor with no selected
        // range.
        info.initialSelEnd = (selection and 0xffffffffL).toInt()

        EditorInfoSupport.setInitialText(info, text)

        // Full-screen extract mode is turned off whatever the other settings are.
        info.imeOptions = info.imeOptions or EditorInfo.IME_FLAG_NO_FULLSCREEN

        // Handwriting is off for keyboard types 7 and 8, the password types above. Otherwise it is
        // on, with seven gestures supported and four of them offering previews.
        if (HandwritingConfig.Enabled && keyboardType != 7 && keyboardType != 8) {
            EditorInfoSupport.setHandwritingEnabled(info, true)

            info.setSupportedHandwritingGestures(
                listOf<Class<out HandwritingGesture>>(
                    SelectGesture::class.java,
                    DeleteGesture::class.java,
                    SelectRangeGesture::class.java,
                    DeleteRangeGesture::class.java,
                    JoinOrSplitGesture::class.java,
                    InsertGesture::class.java,
                    RemoveSpaceGesture::class.java
                )
            )
            info.setSupportedHandwritingGesturePreviews(
                setOf<Class<out HandwritingGesture>>(
                    SelectGesture::class.java,
                    DeleteGesture::class.java,
                    SelectRangeGesture::class.java,
                    DeleteRangeGesture::class.java
                )
            )
        } else {
            EditorInfoSupport.setHandwritingEnabled(info, false)
        }

        if (EmojiSupport.isConfigured()) {
            EmojiSupport.get().updateEditorInfo(info)
        }

        // The connection starts from the same value written into info and reports back through
        // CallbackResult(this, 8). It is recorded only through a weak reference before being
        // returned.
        val session = TextInputConnection(
            value,
            CallbackResult(this, 8),
            imeSettings.autoCorrect,
            textFieldState,
            selectionManager,
            viewConfig
        )
        sessions += WeakReference(session)
        return session
    }

}
