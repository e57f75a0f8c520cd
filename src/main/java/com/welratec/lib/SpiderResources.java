/*
 * Gives lib code one place to get the app's resource ids; neither class can be instantiated.
 */
package com.welratec.lib;

/**
 * lib 中用到的应用资源
 */
public final class SpiderResources {

    private SpiderResources() {
    }

    public static final class string {
        /** 支付已取消 */
        public static final int pay_cancel = com.welratec.film.R.string.pay_cancel;

        private string() {
        }
    }
}
