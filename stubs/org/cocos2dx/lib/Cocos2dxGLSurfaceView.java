/*
 * A plain View here, unlike the engine's GLSurfaceView, so no GL context or renderer exists.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the cocos2d-x engine's GL view: queued events run on one thread of its own that stands for the GL thread. */
public class Cocos2dxGLSurfaceView extends View {
	private static Cocos2dxGLSurfaceView instance;
	private final ExecutorService glThread = Executors.newSingleThreadExecutor();

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		instance = this;
	}

	public static Cocos2dxGLSurfaceView getInstance() {
		return instance;
	}

	public void queueEvent(Runnable event) {
		glThread.execute(event);
	}
}
