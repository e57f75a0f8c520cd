// Stand-in for TalkingData's ad-tracking TalkingDataAppCpa: the registration report is a no-op.
package com.tendcloud.appcpa;

public class TalkingDataAppCpa {

    public static void onRegister(String accountId) {
    }
}
