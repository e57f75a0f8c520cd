// Stand-in for NetworkBench's (APM) NBSEventTrace: the click trace compiles to a no-op.
package com.networkbench.agent.impl.instrumentation;

import android.view.View;

public class NBSEventTrace {

    public static void onClickEvent(View view) {
    }
}
