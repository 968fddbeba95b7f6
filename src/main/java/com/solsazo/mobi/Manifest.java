/*
 * Holds one permission name, prefixed with the app package, as a string constant.
 */
package com.solsazo.mobi;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.solsazo.mobi.permission.C2D_MESSAGE";
    }
}
