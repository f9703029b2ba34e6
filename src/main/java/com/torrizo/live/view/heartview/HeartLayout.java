package com.torrizo.live.view.heartview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torrizo.live.R;

import java.util.Random;

import app.live.BezierHeartAnimator;
import app.live.HeartAnimParams;
import app.live.HeartAnimator;
import app.live.HeartFavorHandler;
import app.live.ResStyleable;

/**
 * Layer for "like" hearts: each addFavor adds an image picked at random from drawableIds and flies
 * it up a random bezier path, fading out. The picture set follows the user's privilege (set at
 * login).
 */
public class HeartLayout extends RelativeLayout {
	public static int[] drawableId1_9 = {R.drawable.mojie, R.drawable.shuiping, R.drawable.shuangyu};
	public static int[] drawableId10_69 = {R.drawable.mojie, R.drawable.shuiping, R.drawable.shuangyu,
			R.drawable.jinniu, R.drawable.juxie, R.drawable.shizi};
	public static int[] drawableId70 = {R.drawable.mojie, R.drawable.shuiping, R.drawable.shuangyu,
			R.drawable.jinniu, R.drawable.juxie, R.drawable.shizi, R.drawable.chunv, R.drawable.tianxie, R.drawable.sheshou};
	public static int[] drawableIds = drawableId1_9;

	private static HeartFavorHandler favorHandler;
	private final HeartAnimator animator;
	private final Random random = new Random();

	public HeartLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		float dp = getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, ResStyleable.HeartLayout, 0, 0);
		int width = (int) a.getDimension(ResStyleable.HeartLayout_heart_width, 30 * dp);
		int height = (int) a.getDimension(ResStyleable.HeartLayout_heart_height, 30 * dp);
		int centerX = (int) a.getDimension(ResStyleable.HeartLayout_xPointFactor, 10 * dp);
		// Starts centred in a 100dp wide layer, just above its bottom edge.
		animator = new BezierHeartAnimator(HeartAnimParams.fromArray(a, 50 * dp - width / 2, height + 10 * dp, centerX, width, height));
		a.recycle();
		favorHandler = new HeartFavorHandler(this, this);
	}

	public static HeartFavorHandler getFavorHandler() {
		return favorHandler;
	}

	public void addFavor() {
		ImageView heart = new ImageView(getContext());
		heart.setImageResource(drawableIds[random.nextInt(drawableIds.length)]);
		animator.animate(heart, this);
	}
}
