/* Stand-in for libgcgg, the native library that GameInfo loads; the Java side calls nothing in it. */
