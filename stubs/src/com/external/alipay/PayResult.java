package com.external.alipay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the billing SDK's answer reader: takes resultStatus and result from an
 * answer of the form resultStatus={…};memo={…};result={…}.
 */
public class PayResult {
    private static final Pattern PART = Pattern.compile("(\\w+)=\\{(.*?)\\}(?=;\\w+=\\{|$)");
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        Matcher m = PART.matcher(rawResult);
        while (m.find()) {
            if (m.group(1).equals("resultStatus")) {
                resultStatus = m.group(2);
            } else if (m.group(1).equals("result")) {
                result = m.group(2);
            }
        }
    }

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
