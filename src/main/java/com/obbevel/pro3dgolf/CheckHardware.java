/*
 * Checks for OpenGL ES 2 at launch. onCreate shows a DemoGLSurfaceView rendered by myRenderer and
 * arms a one-shot Timer. A message with what 0 on mHandler opens BaseProjectActivity and ends the
 * launcher. detect, run from the timer's thread, moves to the UI thread and, unless
 * isGLThreadStarted is true by then, shows a dialog that only OK can close, and OK finishes the
 * activity.
 */
package com.obbevel.pro3dgolf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Timer;

/**
 * Launcher: starts a GL ES 2 view, and opens the game once the renderer reports. If the GL thread
 * has not started when the timer runs out, the device is unsupported.
 */
public class CheckHardware extends Activity
{
	/**
	 * Static, so its value outlives any one CheckHardware instance; in this class it is only read,
	 * by detect.
	 */
	public static boolean isGLThreadStarted = false;
	private Timer mTimer = new Timer();

	/**
	 * Bound to the main looper, so startActivity and finish run on the UI thread whichever thread
	 * sends; any what other than 0 is ignored.
	 */
	public Handler mHandler = new Handler(Looper.getMainLooper())
	{
		@Override
		public void handleMessage(Message msg)
		{
			if (msg.what == 0)
			{
				startActivity(new Intent(CheckHardware.this, BaseProjectActivity.class));
				finish();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		DemoGLSurfaceView view = new DemoGLSurfaceView(this);
		view.setEGLContextClientVersion(2);
		view.setRenderer(new myRenderer(this));
		setContentView(view);
		// Runs MyTask once, 3000 ms from now, on the Timer's own background thread.
		mTimer.schedule(new MyTask(this), 3000);
	}

	@Override
	protected void onDestroy()
	{
		// Timer.cancel drops the pending task, so it cannot fire after the launcher is gone.
		mTimer.cancel();
		super.onDestroy();
	}

	// Runs on the timer's thread
	public void detect()
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (isGLThreadStarted)
					return;
				new AlertDialog.Builder(CheckHardware.this).setTitle(R.string.Title)
						.setMessage(R.string.hintinfo).setCancelable(false)
						.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								finish();
							}
						}).show();
			}
		});
	}
}
