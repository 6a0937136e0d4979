/*
 * Holds the fully qualified name of the package's C2D_MESSAGE permission as a string constant.
 */
package com.elvetia.pubgcratessimulator;

public final class Manifest {

    public final static class permission {
        public static final String C2D_MESSAGE = "com.elvetia.pubgcratessimulator.permission.C2D_MESSAGE";
    }

}
