package com.bellelia.zhonghua.zhdj.model;

import android.text.TextUtils;

/**
 * 解析支付宝客户端返回的结果文本，格式为 resultStatus={9000};memo={...};result={...}。
 * 文本为空或缺少某项时，对应的值为 null；memo 不读取。
 */
public class AliPayRequest {

    private String resultStatus;
    private String result;

    public AliPayRequest(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            }
        }
    }

    /**
     * 取出 key={value} 中花括号内的部分。
     */
    private static String valueOf(String part, String key) {
        String prefix = key + "={";
        if (!part.startsWith(prefix) || !part.endsWith("}")) {
            return null;
        }
        return part.substring(prefix.length(), part.length() - 1);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
