/*
 * Holds the string constant for the app's cloud-messaging permission.
 */
package com.beldavik;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.beldavik.life360.permission.C2D_MESSAGE";
    }

}
