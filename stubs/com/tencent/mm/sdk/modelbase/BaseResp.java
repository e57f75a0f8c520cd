// Stand-in for the WeChat SDK's BaseResp: the answer WeChat gives, with its error code (0 ok, -2 the user
// cancelled).
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {

    public static final int ERR_USER_CANCEL = -2;

    /** The bundle key the error code is read from (a key of this stand-in). */
    public static final String KEY_ERR_CODE = "stub_wxapi_resp_errcode";

    public int errCode;

    /** An absent bundle or key reads as "the user cancelled": no WeChat answered. */
    protected void fromBundle(Bundle bundle) {
        errCode = bundle == null ? ERR_USER_CANCEL : bundle.getInt(KEY_ERR_CODE, ERR_USER_CANCEL);
    }
}
