/*
 * Routes a view click to one of several actions chosen by the type given at construction, casting
 * the stored target to the class that action needs. Type 0 forwards to the note activity, 1
 * empties an edit field and calls p(), and 2 calls t() on the target. Type 3 toggles password
 * masking on a text view, and any other type invokes the target as a callback.
 */
package app.notes.ui;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import fb.d_2;
import fb.u_2;

import garsafen.lorrovel.pro.notes.CurrentNoteActivity;

public final class ClickHandler implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                CurrentNoteActivity currentNoteActivity = (CurrentNoteActivity) this.target;
                // unused read of a static field
                int i = CurrentNoteActivity.CLASS_INIT;
                currentNoteActivity.handleClick();
                return;
            case 1:
                // Does nothing when the e field is null. Otherwise it empties the text in place,
                // skipping a null Editable, and then calls p().
                d_2 clearDelegate = (d_2) this.target;
                EditText editText = clearDelegate.e;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearDelegate.p();
                    return;
                }
                return;
            case 2:
                ((fb.i) this.target).t();
                return;
            case 3:
                u_2 passwordToggle = (u_2) this.target;
                TextView textView = passwordToggle.f;
                if (textView != null) {
                    // The selection end is read before the transformation changes, because
                    // swapping the transformation can move the cursor. A value of -1 means there
                    // is no selection, and then nothing is restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordToggle.f;
                    // Text currently masked with PasswordTransformationMethod is unmasked; text
                    // with any other transformation, or none, becomes masked.
                    if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordToggle.f.setTransformationMethod(null);
                    } else {
                        passwordToggle.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordToggle.f.setSelection(selectionEnd);
                    }
                    passwordToggle.p();
                    return;
                }
                return;
            // Any type other than 0 to 3 treats the target as a wf.a_2 and invokes it.
            default:
                ((wf.a_2) this.target).invoke();
                return;
        }
    }
}
