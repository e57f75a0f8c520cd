// Stand-in for the WeChat SDK's SendAuth: the sign-in request (scope, state) and its answer (the
// authorisation code). Without WeChat no answer carries a code: a Resp read from an intent's extras is
// "cancelled" unless the extras say otherwise.
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {

    private SendAuth() {
    }

    public static class Req extends BaseReq {

        public String scope;
        public String state;
    }

    public static class Resp extends BaseResp {

        /** The bundle key the code is read from (a key of this stand-in). */
        public static final String KEY_CODE = "stub_wxapi_sendauth_code";

        public String code;

        public Resp(Bundle bundle) {
            fromBundle(bundle);
            code = bundle == null ? null : bundle.getString(KEY_CODE);
        }
    }
}
