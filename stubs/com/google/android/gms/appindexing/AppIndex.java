// Stand-in for Google Play services' AppIndex: only the API token handed to GoogleApiClient.Builder.
package com.google.android.gms.appindexing;

public final class AppIndex {

    public static final Object API = new Object();

    private AppIndex() {
    }
}
