/*
 * Forwards a click on any view it is set on to the activity's handleClick. The call is bracketed
 * by trace enter and exit calls, so the click is recorded as one event.
 */
package com.welratec.film;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class InvoiceInfoClickListener implements View.OnClickListener {

    final InvoiceInfoActivity activity;

    InvoiceInfoClickListener(InvoiceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Sits between the enter and exit calls. If handleClick throws, the exit call is skipped.
        activity.handleClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
