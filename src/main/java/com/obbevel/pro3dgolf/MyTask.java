/*
 * Timer task that calls detect on its CheckHardware each time the timer fires.
 */
package com.obbevel.pro3dgolf;

import java.util.TimerTask;

class MyTask extends TimerTask
{
    CheckHardware mActivity;
	public MyTask(CheckHardware activity)
	{
        mActivity = activity;
	}
	@Override 
	public void run()
	{
		mActivity.detect();	
	}
}
