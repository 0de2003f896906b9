/*
 * Holds the app's C2D_MESSAGE permission name as a compile-time string constant.
 */
package net.elneren.braingame;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "net.samplemaker.braingame.permission.C2D_MESSAGE";
    }
}
