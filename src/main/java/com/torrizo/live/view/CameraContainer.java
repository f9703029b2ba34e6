package com.torrizo.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import app.live.CameraHeightUpdater;

/**
 * Holds the camera preview surface; once attached to the UI thread the surface is made as tall as
 * the longest screen side plus the status bar.
 */
public class CameraContainer extends FrameLayout {
	private final SurfaceView cameraView;

	public CameraContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		cameraView = new SurfaceView(context);
		addView(cameraView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		post(new CameraHeightUpdater(this));
	}

	public static View getCameraView(CameraContainer container) {
		return container.cameraView;
	}
}
