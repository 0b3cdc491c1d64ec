package qmqs.t0629.z02;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
