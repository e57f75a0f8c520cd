/*
 * Holds the callback of the payment in progress in one shared instance. Code that receives a
 * payment result can pass it to the page that started the payment. The callback is never null: a
 * default SpiderPayCallbackCopy is created at start and whenever null is set.
 */
package com.welratec.lib.pay;

/**
 * 保存当前支付的回调，支付SDK的结果（如建行取消支付的广播）通过它通知支付页面
 */
public class PayManager {

    private static PayManager instance;

    /**
     * 没有设置回调时使用的默认回调，只记录日志
     */
    private SpiderPayCallbackCopy callback = new SpiderPayCallbackCopy();

    private PayManager() {
    }

    public static synchronized PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * 当前支付的回调，不为null
     */
    public SpiderPayCallbackCopy getCallback() {
        return callback;
    }

    /**
     * 设置当前支付的回调，null时恢复为默认回调
     */
    public void setCallback(SpiderPayCallbackCopy callback) {
        // Passing null drops the previous page's callback while still keeping getCallback from
        // returning null.
        this.callback = callback != null ? callback : new SpiderPayCallbackCopy();
    }
}
