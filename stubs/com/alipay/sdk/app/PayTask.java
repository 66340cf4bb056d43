// Stand-in for the Alipay payment SDK, written from the app's callers (not the real SDK).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Contacts nothing and takes no money: every payment answers "6001" (user cancelled) unless a
 * test has set {@link #nextResultStatus} (e.g. "9000"), which answers the next payment only.
 * An empty order string answers "4000" (order payment failed) and leaves that setting in place.
 */
public class PayTask {
    public static volatile String nextResultStatus;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status;
        if (orderInfo == null || orderInfo.isEmpty()) {
            status = "4000";
        } else {
            synchronized (PayTask.class) {
                status = nextResultStatus != null ? nextResultStatus : "6001";
                nextResultStatus = null;
            }
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("memo", memo(status));
        result.put("result", "");
        return result;
    }

    private static String memo(String status) {
        switch (status) {
            case "9000": return "";
            case "8000": return "正在处理中";
            case "6001": return "用户中途取消";
            case "6002": return "网络连接出错";
            case "4000": return "订单支付失败";
            default: return "支付结果未知";
        }
    }
}
