package com.external.androidquery.callback;

/** Stand-in for the HTTP library's request status: the HTTP code of the answer (0: no answer). */
public class AjaxStatus {
    private final int code;

    public AjaxStatus(int code) {
        this.code = code;
    }
}
