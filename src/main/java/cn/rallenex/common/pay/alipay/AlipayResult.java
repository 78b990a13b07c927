/*
 * Splits the raw pay result into key={value} parts and keeps only the value of the result key; a
 * null input leaves it null.
 */
package cn.rallenex.common.pay.alipay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 支付宝 PayTask.pay 的返回：resultStatus={..};memo={..};result={..}
 */
public class AlipayResult {

    /**
     * Each value runs lazily up to a brace followed by ";key={" or the end. For example,
     * "memo={};result={a}b}" gives "a}b". DOTALL lets a value span lines.
     */
    private static final Pattern PART = Pattern.compile("(\\w+)=\\{(.*?)\\}(?=;\\w+=\\{|$)", Pattern.DOTALL);

    private String result;

    public AlipayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        Matcher matcher = PART.matcher(rawResult);
        while (matcher.find()) {
            if ("result".equals(matcher.group(1))) {
                result = matcher.group(2);
            }
        }
    }

    /**
     * 支付结果的签名数据，交给服务器确认
     */
    public String getResult() {
        return result;
    }
}
