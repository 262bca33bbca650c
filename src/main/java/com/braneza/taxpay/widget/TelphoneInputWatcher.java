package com.braneza.taxpay.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Spaces a phone number 3-4-4 as it is typed ("138 0013 8000").
 */
public class TelphoneInputWatcher implements TextWatcher {
    private EditText editText;

    public TelphoneInputWatcher(EditText editText) {
        this.editText = editText;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        StringBuilder str = new StringBuilder(s.toString().replace(" ", ""));
        if (str.length() > 7) {
            str.insert(7, ' ');
        }
        if (str.length() > 3) {
            str.insert(3, ' ');
        }
        // Replacing the text calls this again, which then finds nothing to change.
        if (!str.toString().equals(s.toString())) {
            s.replace(0, s.length(), str);
            editText.setSelection(s.length());
        }
    }
}
