/*
 * Declares the JOLOPAY permission name as a constant.
 */
package qmqs.t0629.z02;

public final class Manifest {
    public static final class permission {
        public static final String JOLOPAY = "com.jolopay.permission.JOLOPAY";
    }
}
