/*
 * Screen that shows a camera preview, scans a QR code and submits its text as a sign-in. The
 * camera driver opens only once both the preview surface exists and the activity is resumed:
 * onResume and surfaceCreated both lead to initCamera, guarded by hasSurface. onPause stops the
 * decode handler, turns off the flash and closes the driver, and onResume rebuilds them. A decoded
 * result goes through handleDecode, which vibrates and, for non-empty text, posts it to the
 * endpoint chosen by the intent's "type" extra. CameraManager is a process-wide instance that must
 * be initialised in onCreate before any get() call.
 */
package com.bellelia.zhonghua.zhdj.view.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.libs.zxing.camera.CameraManager;
import com.bellelia.zhonghua.zhdj.libs.zxing.decoding.CaptureActivityHandler;
import com.bellelia.zhonghua.zhdj.libs.zxing.decoding.InactivityTimer;
import com.bellelia.zhonghua.zhdj.libs.zxing.view.ViewfinderView;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;

import java.io.IOException;
import java.util.Vector;

public class QRCodeScanActivity extends AppCompatActivity implements SurfaceHolder.Callback
{
	private ViewfinderView viewfinderView;
	private CaptureActivityHandler handler;
	/**
	 * True between surfaceCreated and surfaceDestroyed. onResume uses it to open the camera at
	 * once or to wait for the surface callback.
	 */
	private boolean hasSurface;
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	/**
	 * Set to true on every onResume; vibrate() checks it before buzzing.
	 */
	private boolean vibrate;

	@BindView(R.id.iv_activity_qrcode_scan_back)
	ImageView iv_back;
	@BindView(R.id.iv_activity_qrcode_scan_flash)
	ImageView iv_flash;

	/**
	 * Mirrors the torch state, so the light can be switched off on back and in onPause and the
	 * flash button can toggle it.
	 */
	private boolean flashIsOpened = false;

	private static final long VIBRATE_DURATION = 200L;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qrcode_scan);
		// Must run before initViews, which attaches listeners to iv_back and iv_flash that
		// ButterKnife fills here.
		ButterKnife.bind(this);
		initViews();
	}

	private void initViews()
	{
		// Initialises the shared CameraManager that every later CameraManager.get() call in this
		// class relies on.
		CameraManager.init(getApplication());
		viewfinderView =  (ViewfinderView) findViewById(R.id.viewfinder_view);
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);

		iv_back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Switch the torch off before leaving so it is not left on.
				if (flashIsOpened == true)
				{
					CameraManager.get().offLight();
					flashIsOpened = false;
				}
				finish();
			}
		});
		iv_flash.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if (flashIsOpened == false)
				{
					CameraManager.get().openLight();
					flashIsOpened = true;
				}
				else
				{
					CameraManager.get().offLight();
					flashIsOpened = false;
				}
			}
		});
	}

	private void initCamera(SurfaceHolder surfaceHolder)
	{
		try
		{
			// Either an IOException or a RuntimeException from opening the driver shows the same
			// toast and returns before a handler is made, so no decoding starts.
			CameraManager.get().openDriver(surfaceHolder);
		}
		catch (IOException ioe)
		{
			Toast.makeText(QRCodeScanActivity.this, "相机打开失败", Toast.LENGTH_SHORT).show();
			return;
		}
		catch (RuntimeException e)
		{
			Toast.makeText(QRCodeScanActivity.this, "相机打开失败", Toast.LENGTH_SHORT).show();
			return;
		}
		// onPause nulls the handler, so a new one is made after each resume, while a handler that
		// already exists is kept.
		if (handler == null)
		{
			handler = new CaptureActivityHandler(this,decodeFormats, characterSet);
		}
	}

	public void handleDecode(Result result, Bitmap barcode)
	{
		// Resets the inactivity timer on each successful scan.
		inactivityTimer.onActivity();
		vibrate();
		String resultString = result.getText();

		// A code that decodes to empty text only shows a toast and sends nothing.
		if (resultString.equals(""))
		{
			Toast.makeText(QRCodeScanActivity.this, "二维码无信息", Toast.LENGTH_SHORT).show();
		}
		else
		{
			toSignIn(resultString);
		}
	}

	/**
	 * The "type" extra picks the endpoint and its fixed second argument. "1" and "2" both call
	 * activitySign with "4", "3" calls meetManageSign with "3", "4" calls meetingSign with "1" and
	 * "6" (what the education screens send) calls educationSign with "6". Both success and error close the screen. Any other
	 * non-null value sends nothing and leaves the scanner open.
	 */
	public void toSignIn(String result)
	{
		if(getIntent().getStringExtra("type").equals("1")){
			WASU_UserApi.activitySign(result,"4")
					.subscribe(new APIUtils.Result<Object>() {
						@Override
						public void success(Object s) {
							Toast.makeText(QRCodeScanActivity.this,"签到成功!",Toast.LENGTH_SHORT).show();
							finish();
						}

						@Override
						public void error(String message) {
							Toast.makeText(QRCodeScanActivity.this,message,Toast.LENGTH_SHORT).show();
							finish();
						}
					});
		}else if(getIntent().getStringExtra("type").equals("2")){
			WASU_UserApi.activitySign(result,"4")
					.subscribe(new APIUtils.Result<Object>() {
						@Override
						public void success(Object s) {
							Toast.makeText(QRCodeScanActivity.this,"签到成功!",Toast.LENGTH_SHORT).show();
							finish();
						}

						@Override
						public void error(String message) {
							Toast.makeText(QRCodeScanActivity.this,message,Toast.LENGTH_SHORT).show();
							finish();
						}
					});
		}else if(getIntent().getStringExtra("type").equals("3")){
			WASU_UserApi.meetManageSign(result,"3")
					.subscribe(new APIUtils.Result<Object>() {
						@Override
						public void success(Object s) {
							Toast.makeText(QRCodeScanActivity.this,"签到成功!",Toast.LENGTH_SHORT).show();
							finish();
						}

						@Override
						public void error(String message) {
							Toast.makeText(QRCodeScanActivity.this,message,Toast.LENGTH_SHORT).show();
							finish();
						}
					});
		}else if(getIntent().getStringExtra("type").equals("4")){
			WASU_UserApi.meetingSign(result,"1")
					.subscribe(new APIUtils.Result<Object>() {
						@Override
						public void success(Object s) {
							Toast.makeText(QRCodeScanActivity.this,"签到成功!",Toast.LENGTH_SHORT).show();
							finish();
						}

						@Override
						public void error(String message) {
							Toast.makeText(QRCodeScanActivity.this,message,Toast.LENGTH_SHORT).show();
							finish();
						}
					});
		}else if(getIntent().getStringExtra("type").equals("6")){
			WASU_UserApi.educationSign(result,"6")
					.subscribe(new APIUtils.Result<Object>() {
						@Override
						public void success(Object s) {
							Toast.makeText(QRCodeScanActivity.this,"签到成功!",Toast.LENGTH_SHORT).show();
							finish();
						}

						@Override
						public void error(String message) {
							Toast.makeText(QRCodeScanActivity.this,message,Toast.LENGTH_SHORT).show();
							finish();
						}
					});
		}

	}
	@Override
	protected void onResume()
	{
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// If the surface survived from before the pause, the camera opens now. Otherwise this
		// activity registers as the callback and opens it in surfaceCreated.
		if (hasSurface)
		{
			initCamera(surfaceHolder);
		}
		else
		{
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		// Null formats and charset are handed to the next CaptureActivityHandler built in
		// initCamera.
		decodeFormats = null;
		characterSet = null;
		vibrate = true;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		if (handler != null) 
		{
			// The handler is stopped before closeDriver so decoding ends before the camera is
			// released.
			handler.quitSynchronously();
			handler = null;
		}
		if (flashIsOpened == true)
		{
			CameraManager.get().offLight();
			flashIsOpened = false;
		}
		// Released on every pause; onResume reopens it through initCamera.
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onDestroy() 
	{
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	public ViewfinderView getViewfinderView()
	{
		return viewfinderView;
	}

	/**
	 * Null while paused or when the camera failed to open, since the handler is created only after
	 * openDriver succeeds.
	 */
	public Handler getHandler()
	{
		return handler;
	}

	public void drawViewfinder()
	{
		viewfinderView.drawViewfinder();
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder)
	{
		// The flag stops a repeated surfaceCreated from opening the driver twice.
		if (!hasSurface)
		{
			hasSurface = true;
			initCamera(surfaceHolder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height)
	{

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder)
	{
		hasSurface = false;
	}

	public void vibrate() 
	{
		// Vibrates for VIBRATE_DURATION (200 ms) only when the vibrate flag is set.
		if (vibrate) 
		{
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}
}
