/*
 * Enables a submit button only while one to three required text fields are all non-blank, and
 * refreshes the primary field's state on edits and focus changes. Nothing is attached here:
 * callers must register focusListener and textWatcher on the fields themselves. A null secondEdit
 * or thirdEdit drops that field from the check, and a null button skips the check entirely.
 */
package app.feature.common.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.module.old.widget.MyEditText;

public class FormValidator {

    public MyEditText primaryEdit;
    public Button submitButton;
    public MyEditText secondEdit;
    public MyEditText thirdEdit;

    public FormValidator(MyEditText primary, MyEditText secondEdit, MyEditText thirdEdit, Button submitButton) {
        this.primaryEdit = primary;
        this.submitButton = submitButton;
        this.secondEdit = secondEdit;
        this.thirdEdit = thirdEdit;
    }

    public View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View arg0, boolean hasFocus) {
            // Checks the primary field's focus whichever view fired, so the same listener can be
            // shared by several fields.
            if (!primaryEdit.hasFocus()) {
                primaryEdit.onFocusLost();
            } else {
                primaryEdit.refreshState();
            }
        }
    };

    public TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            primaryEdit.refreshState();

            if (submitButton == null) {
                return;
            }

            // Whitespace-only text counts as empty in every check below.
            if (primaryEdit.getText().toString().trim().equals("")) {
                submitButton.setEnabled(false);
                return;
            }
            // thirdEdit is only looked at when secondEdit is non-null. For example, primary "a",
            // second "b" and a null third enable the button, while a third of "" with the same
            // values disables it.
            if (secondEdit == null) {
                submitButton.setEnabled(true);
                return;
            } else if (thirdEdit == null) {
                submitButton.setEnabled(!secondEdit.getText().toString().trim().equals(""));
                return;
            }

            submitButton.setEnabled(
                    !(secondEdit.getText().toString().trim().equals("")
                            || thirdEdit.getText().toString().trim().equals("")));
        }
    };
}
