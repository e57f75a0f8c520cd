/*
 * Holds the app's custom JPush message permission name.
 */
package com.welratec.film;

public final class Manifest {

    public static final class permission {

        public static final String JPUSH_MESSAGE = "com.welratec.film.permission.JPUSH_MESSAGE";

    }

}
