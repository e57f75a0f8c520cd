// Stand-in for Umeng social's WBShareCallBackActivity (the screen Weibo returns to after a share): no
// Weibo is here to return, so it has nothing to hand over and closes at once.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
