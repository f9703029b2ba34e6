/*
 * Lets the user position a picture on a crop canvas and, on confirm, saves a screenshot of the
 * screen as the user's image. The picture is the application's cut-before bitmap. onCreate reads
 * the screen size, status bar height and the "imgtype" extra before postLoginUpdate hands them to
 * the canvas. Touch handling lives in CutImageTouchListener, which reaches this activity's private
 * state through the static accessors. That state is the image, backup and temp matrices, the touch
 * points, mode, scale and the ready flag. The listener can also call restoreBackup and fitImage.
 */
package com.torrizo.live.activity.wode;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;

import com.torrizo.live.R;
import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.view.Crop_Canvas;

import java.io.IOException;

import app.live.CutImageTouchListener;
import app.live.CutImageSubmitRunnable;
import app.live.AppConstants;
import app.live.ShareInfo;
import app.live.DeviceUtil;
import app.live.ValidateUtil;
import app.live.ClickThrottle;
import app.live.FileUtil;
import app.live.ScreenshotUtil;
import app.live.BitmapUtil;
import app.live.ScreenUtil;
import app.live.ToastUtil;
import app.live.ImageLoader;
import de.greenrobot.event.EventBus;

public class CutImageActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Read and written only through getScale and setScale.
	 */
	private float scale;
	/**
	 * Set in onCreate to the most recently created activity and not cleared anywhere in this
	 * class.
	 */
	public static CutImageActivity instance;
	private MyApplication app;
	private Crop_Canvas cropCanvas = null;
	private int screenWidth = 0;				//屏幕宽度
	private int screenHeight = 0;				//屏幕高度 
	private int statusBarHeight = 0;			//状态栏
	private String imgType2;
	private Dialog loadingDialog;
	// these matrices will be used to scale points of the image
	private Matrix imageMatrix = new Matrix();
	/**
	 * Starts at 0; the touch listener sets and interprets it through setMode and getMode.
	 */
	private int mode = 0;
	private Matrix tempMatrix = new Matrix();
	/**
	 * Snapshot that restoreBackup reverts imageMatrix to when a gesture shrinks the image too far.
	 */
	private Matrix backupMatrix = new Matrix();

	// these PointF objects are used to record the point(s) the user is
	// touching
	private PointF downPoint = new PointF();
	private PointF midPoint = new PointF();

	/**
	 * Flag shared with the touch listener; postLoginUpdate resets it to true.
	 */
	private boolean ready = true;

	// static accessors for the helper classes
	public static float setScale(CutImageActivity activity, float scale) {
		activity.scale = scale;
		return scale;
	}

	public static int setMode(CutImageActivity activity, int mode) {
		activity.mode = mode;
		return mode;
	}

	public static void callFitImage(CutImageActivity activity, boolean doesScale, boolean scrolled) {
		activity.fitImage(doesScale, scrolled);
	}

	public static boolean isReady(CutImageActivity activity) {
		return activity.ready;
	}

	public static boolean setReady(CutImageActivity activity, boolean ready) {
		activity.ready = ready;
		return ready;
	}

	public static Matrix getImageMatrix(CutImageActivity activity) {
		return activity.imageMatrix;
	}

	public static Matrix getBackupMatrix(CutImageActivity activity) {
		return activity.backupMatrix;
	}

	public static Matrix getTempMatrix(CutImageActivity activity) {
		return activity.tempMatrix;
	}

	public static PointF getDownPoint(CutImageActivity activity) {
		return activity.downPoint;
	}

	public static PointF getMidPoint(CutImageActivity activity) {
		return activity.midPoint;
	}

	public static int getMode(CutImageActivity activity) {
		return activity.mode;
	}

	public static float getScale(CutImageActivity activity) {
		return activity.scale;
	}

	public static void callRestoreBackup(CutImageActivity activity) {
		activity.restoreBackup();
	}

	public static String getImgType(CutImageActivity activity) {
		return activity.imgType2;
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_person_icon_cut);
        
        // Screen size is cached in preferences; it is measured only when the stored height is
        // still 0, so later launches reuse the stored values.
        if(prefsUtil.getPhoneHeight()==0)
        	DeviceUtil.initScreenLayout(this, prefsUtil);
        
        imgType2 = getIntent().getStringExtra("imgtype");
        app = MyApplication.getInstance();
        screenHeight = prefsUtil.getPhoneHeight();
        screenWidth = prefsUtil.getPhoneWidth();
        statusBarHeight = ScreenUtil.getStatusBarHeight();
        
        // Publish the instance before postLoginUpdate attaches the touch listener.
        instance = this;
        postLoginUpdate();
    }
    
    
    
    
    
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(loadingDialog != null  && loadingDialog.isShowing())
		{
			loadingDialog.dismiss();
			loadingDialog=null;
		}
	}




	@Override
	protected void initViews() {
		
	}

	@Override
	protected void initData() {
	}
	
	/**
	 * Needs the screen, status bar and back layout sizes read in onCreate, because the canvas
	 * receives them together with the bitmap and the cut width.
	 */
	private void postLoginUpdate(){
		
		ready = true;
		cropCanvas=(Crop_Canvas)findViewById(R.id.myCanvas);
		  
		cropCanvas.setOnTouchListener(new CutImageTouchListener(CutImageActivity.this));
		System.out.println("----------------------statusBarHeight--"+statusBarHeight+"-----------backLayout-----"+prefsUtil.getBackLayoutHeight());
		
		cropCanvas.setMyBitmap(app.getCutBefore(),screenHeight,screenWidth,statusBarHeight,prefsUtil.getBackLayoutHeight(),prefsUtil.getCutWidth());
		 
		
	}

	/**
	 * if the mapped top edge of the image has become shorter than the minimum
	 * width, the backup matrix is restored
	 */
	private void restoreBackup() {
		// Maps the bitmap's top edge, from (0,0) to (width,0), through imageMatrix and measures
		// its length. For example, a scale of 0.5 and a bitmap width of 800 give 400; with a cut
		// width of 500, 400 < 500, so the backup is restored.
		float[] matrixValues = new float[9];
		imageMatrix.getValues(matrixValues);
		float x = matrixValues[0] * 0 + matrixValues[1] * 0 + matrixValues[2];
		float y = matrixValues[3] * 0 + matrixValues[4] * 0 + matrixValues[5];
		float x2 = matrixValues[0] * app.getCutBefore().getWidth()+ matrixValues[1]* 0 + matrixValues[2];
		float y2 = matrixValues[3] * app.getCutBefore().getWidth()+ matrixValues[4]* 0 + matrixValues[5];
		if (Math.sqrt((y - y2) * (y - y2) + (x - x2) * (x - x2)) < prefsUtil.getCutWidth())
		{
			imageMatrix.set(backupMatrix);

		}
	}

	/**
	 * moves the image back into place, centering it where it is smaller than
	 * the screen
	 * 
	 * @param doesScale
	 *            specifies whether the image is adjusted horizontally
	 * @param scrolled
	 *            specifies whether the image is adjusted vertically
	 */
	private void fitImage(boolean doesScale, boolean scrolled) {
		// Works on a local copy to measure the mapped bitmap bounds, then changes imageMatrix only
		// by the final translation.
		Matrix tempMatrix = new Matrix();
		tempMatrix.set(imageMatrix);
		RectF imageRect = new RectF(0, 0, app.getCutBefore().getWidth(), app.getCutBefore().getHeight());
		tempMatrix.mapRect(imageRect);

		float height = imageRect.height();
		float width = imageRect.width();
		float offsetX = 0, offsetY = 0;

		if (scrolled) {
			if (height < screenHeight) {
				// Centres within the screen height minus the status bar and back layout. For
				// example, 1920 screen, 1000 image, 60 bar and 120 layout give
				// (1920-1000-60-120)/2 = 370; a top of 100 yields offsetY 270.
				offsetY = ((screenHeight - height - statusBarHeight - prefsUtil.getBackLayoutHeight()) / 2) - imageRect.top;
			} else {
				// An image taller than the screen is only pulled back to close a gap: a gap at the
				// top moves it up, and a gap at the bottom moves it down to the canvas height.
				if (imageRect.top > 0)
					offsetY = -imageRect.top;
				else if (imageRect.bottom < screenHeight)
					offsetY = cropCanvas.getHeight() - imageRect.bottom;
			}
		}

		if (doesScale) {
			if (width < screenWidth){
				// Centres horizontally; for example, screen 1080, width 800 and left -50 give
				// 140+50 = 190, putting the left edge at 140.
				offsetX = ((screenWidth - width) / 2) - imageRect.left;
			} else {
				if (imageRect.left > 0)
					offsetX = -imageRect.left;
				else if (imageRect.right < screenWidth)
					offsetX = screenWidth - imageRect.right;
			}
		}
		// An offset stays 0 when its flag is false, so a single translate covers both axes.
		imageMatrix.postTranslate(offsetX, offsetY);
	}

	@Override
	public void onClick(View v) {
	
		int vID= v.getId();
		
		switch (vID) {
		
		case R.id.title_btn_left_layout://放弃
			
			//清除图片缓存
			if (app.getCutBefore()!=null){
				// Nulling after recycle makes later getCutBefore checks see no bitmap.
				app.getCutBefore().recycle();
				app.setCutBefore(null);
			}
			
			finish();
			
			break;
			
		case R.id.title_btn_right_layout://确认
			
			// A second confirm within 2000 ms is ignored.
			if(ClickThrottle.isRapidRepeat(2000)){
				return;
			}
			loadingDialog = ToastUtil.createLoadingDialog(this, "正在截取").build();
			loadingDialog.show();
			// The screenshot is taken before the source bitmap is recycled.
			Bitmap screenShort = ScreenshotUtil.takeScreenshot(this, statusBarHeight);
			app.getCutBefore().recycle();
			
			// The saved image is the screenshot scaled by BitmapUtil with 200; the same bitmap is
			// stored as sureAfter, written to disk and sent in the event.
			Bitmap b = BitmapUtil.scaleToSize(screenShort, 200);
			
			app.setSureAfter(b);
			
			String name = null;
			ImageLoader.getInstance().clearMemoryCache();
			ImageLoader.getInstance().clearDiskCache();
			//保存截图到本地
			if(!ValidateUtil.isAnyEmpty(new String[]{imgType2}))
				name = (imgType2.equals("userImg")?prefsUtil.getUserId()+"":prefsUtil.getUserId()+"zbbj");
			try {
				//保存截图
				FileUtil.ensureNoMediaDir(AppConstants.headImageDir);
				FileUtil.saveBitmap(b, AppConstants.headImageDir, name);
				
				//清除图片缓存
				MyApplication.getInstance().removeCacheImage(AppConstants.headImageDir+name+".png");
				MyApplication.getInstance().removeCacheImage("blur_img_"+AppConstants.headImageDir+name+".png");
				
			} catch (IOException e) {
				// A failed save is only logged; the flag, event and upload below still run.
				e.printStackTrace();
			}
			
			//更新头像或者直播背景标志
			prefsUtil.setHeadImgUploaded(true);
			
			//发送图片更新事件
			if(!ValidateUtil.isAnyEmpty(new String[]{imgType2}))
			{
				if(imgType2.equals("userImg")){
					// The event tag mirrors the naming choice: "icon" for "userImg", "zbbj" for
					// any other non-empty type.
					EventBus.getDefault().post(new ShareInfo("icon","", "",b));
				}else{
					EventBus.getDefault().post(new ShareInfo("zbbj","", "",b));
				}
			}
			screenShort.recycle();
			
			
			if(loadingDialog != null  && loadingDialog.isShowing())
				loadingDialog.dismiss();
			
			
			// The runnable receives this activity and runs on its own thread while the activity
			// finishes.
			new Thread(new CutImageSubmitRunnable(this)).start();
			
			finish();
			break;
		default:
			break;
		}
	}
	
}
