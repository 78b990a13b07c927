/*
 * Turns the map returned by an Alipay authorization into a status and a result code, pulling the
 * code out of the ampersand-separated result text.
 */
package com.minotra.huixiang.alipay;

import java.util.Map;

/**
 * 支付宝授权返回的结果，result 为 key=value&key=value 形式
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves every field null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        if (result != null) {
            // Every part starting with result_code sets the code, so when several parts match, the
            // last one wins.
            for (String value : result.split("&")) {
                if (value.startsWith("result_code")) {
                    resultCode = getValue("result_code=", value, removeBrackets);
                }
            }
        }
    }

    private String getValue(String header, String data, boolean removeBrackets) {
        String value = data.substring(header.length());
        // With removeBrackets, result_code="x1" yields x1; the length check keeps a lone quote
        // from being cut to an invalid range.
        if (removeBrackets && value.startsWith("\"") && value.endsWith("\"") && value.length() > 1) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
