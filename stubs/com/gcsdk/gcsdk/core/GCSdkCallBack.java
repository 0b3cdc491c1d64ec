package com.gcsdk.gcsdk.core;

import android.os.Handler;

/** Stand-in for the pay strategy service's callback: a Handler that gets what 1 and a {@link Resp}, or another what on failure. */
public class GCSdkCallBack extends Handler {
}
