package com.braneza.taxpay.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

// TODO compile-only placeholder
public class TelphoneInputWatcher implements TextWatcher {
    public TelphoneInputWatcher(EditText editText) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
    }
}
