/*
 * Game screen activity: onCreate sets a blank View as content, gets the AdunionIns for this
 * activity and starts the CheckUpdate service; onResume and onDestroy pass on to ResumeAd and
 * DestroyAd.
 */
package com.obbevel.pro3dgolf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zennoza.core.AdunionIns;

/**
 * The game screen. Its content stands for the engine's view, which calls AdunionIns itself.
 */
public class BaseProjectActivity extends Activity
{
	private AdunionIns mAdunion;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(new View(this));
		// Must be set here, because onResume and onDestroy dereference it and always run after
		// onCreate.
		mAdunion = AdunionIns.GetInstance(this);
		startService(new Intent(this, CheckUpdate.class));
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		mAdunion.ResumeAd();
	}

	@Override
	protected void onDestroy()
	{
		mAdunion.DestroyAd();
		super.onDestroy();
	}
}
