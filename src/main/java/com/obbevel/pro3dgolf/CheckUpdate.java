/*
 * Polls a server for a weekly push time and, when the device clock reaches it, fetches a message
 * and posts it as a status-bar notification. onCreate starts two background loops that share the
 * static day and hour fields. checkDateThread refreshes those fields from the server about every
 * 28 minutes. MyThread wakes each minute and sends the message request when the day, the hour and
 * minute zero all match. Both loops run until onDestroy clears the running flag, which they notice
 * after their current sleep.
 */
package com.obbevel.pro3dgolf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class CheckUpdate extends Service
{

	/**
	 * Calendar.DAY_OF_WEEK value (1 to 7) to match; it stays 0 until the first successful schedule
	 * fetch, so no message request can fire before then.
	 */
	private static int serviceWeek;
	/**
	 * Hour of day (0 to 23) to match, written together with serviceWeek by the schedule loop.
	 */
	private static int serviceHour;
	private String uriString, packageName;
	private Intent notificationIntent;
	private static String lastResult = null;
	/**
	 * Volatile so the loop threads see onDestroy's write; each loop tests it once per pass, so it
	 * stops within one sleep period.
	 */
	private volatile boolean running = true;

	/**
	 * Returns null, so clients cannot bind; the service runs only when started.
	 */
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		// The two threads run independently, so the minute loop may test the clock before any
		// schedule has arrived.
		new Thread(new checkDateThread()).start();
		new Thread(new MyThread()).start();
	}

	@Override
	public void onDestroy()
	{
		running = false;
		super.onDestroy();
	}

	/**
	 * Once-a-minute loop that compares the clock with the fetched schedule and triggers
	 * checkUpdate on a match.
	 */
	public class MyThread implements Runnable
	{
		@Override
		public void run()
		{
			while (running)
			{
				try
				{
					Calendar ca = Calendar.getInstance();
					int dayOfWeek = ca.get(Calendar.DAY_OF_WEEK);
					int hour = ca.get(Calendar.HOUR_OF_DAY);
					int minute = ca.get(Calendar.MINUTE);

					Log.e("checkUpdate", "Week:"+Integer.toString(dayOfWeek));
					Log.e("checkUpdate", "hour:"+Integer.toString(hour));
					// 这里的设置只要一到这个时间就成立了
					if (dayOfWeek == serviceWeek && hour == serviceHour
							&& minute == 0)
					{
						checkUpdate();
					}
					// Sleeping one minute means minute 0 of the matching hour is normally sampled
					// once, so the request normally goes out once per matching hour.
					Thread.sleep(60000);
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}

		/**
		 * Posts the package name and current time; on HTTP 200 the reply is split on "*" into
		 * message text and link, and a notification is shown only when characters 2 to 6 of the
		 * first field are not "paddr".
		 */
		public void checkUpdate()
		{
			String url = "http://push.example/android_push/receive.php";

			HttpPost httpRequest = new HttpPost(url);
			packageName = BaseProjectActivity.class.getPackage().getName();
			Calendar ca = Calendar.getInstance();
			int hour = ca.get(Calendar.HOUR_OF_DAY);
			int minute = ca.get(Calendar.MINUTE);

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("packageName", packageName));
			// The time is sent unpadded, so 14:05 is sent as "14:5".
			params.add(new BasicNameValuePair("time", Integer.toString(hour)
					+ ":" + Integer.toString(minute)));
			HttpClient httpClient = null;
			try
			{
				HttpEntity httpEntity = new UrlEncodedFormEntity(params,
						"utf-8");
				httpRequest.setEntity(httpEntity);
				httpClient = new DefaultHttpClient();

				// Read and connect timeouts are both 5000 ms, so a stalled server holds this
				// thread for seconds rather than indefinitely.
				httpClient.getParams().setIntParameter(
						HttpConnectionParams.SO_TIMEOUT, 5000);
				httpClient.getParams().setIntParameter(
						HttpConnectionParams.CONNECTION_TIMEOUT, 5000);
				HttpResponse httpResponse = httpClient.execute(httpRequest);

				if (httpResponse.getStatusLine().getStatusCode() == 200)
				{
					String result = EntityUtils.toString(httpResponse
							.getEntity());
					// The server joins the push information fields with "*"
					String[] resultStrings = result.split("[\\*]");
					Log.e("checkUpdate", "resultStrings[0]:" + resultStrings[0]);
					Log.e("checkUpdate", "resultStrings[1]:" + resultStrings[1]);
					if (!resultStrings[0].substring(2, 7).equals("paddr"))
					{

						NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
						int icon = R.drawable.icon;
						CharSequence tickerText = "我的通知栏标题";
						long when = System.currentTimeMillis();
						Notification notification = new Notification(icon,
								tickerText, when);
						Context context = getApplicationContext();
						CharSequence contentTitle = "通知";
						CharSequence contentText = resultStrings[0];
						// This default intent is replaced in both branches below.
						Intent notificationIntent = new Intent(CheckUpdate.this,
								BaseProjectActivity.class);
						if (!resultStrings[1].equals("0"))
						{
							String uriString = "http://" + resultStrings[1];
							notificationIntent = new Intent(
									Intent.ACTION_VIEW);
							notificationIntent.setData(Uri.parse(uriString));
						} else {
							notificationIntent = new Intent(
									CheckUpdate.this,
									BaseProjectActivity.class);
						}
						// Request code 0 with FLAG_UPDATE_CURRENT reuses a matching pending intent
						// and refreshes its extras instead of creating another.
						PendingIntent contentIntent = PendingIntent.getActivity(
								CheckUpdate.this, 0, notificationIntent,
								PendingIntent.FLAG_UPDATE_CURRENT);
						notification.setLatestEventInfo(context, contentTitle,
								contentText, contentIntent);
						// FLAG_AUTO_CANCEL removes the notification when tapped, and the fixed id
						// 1 makes each new message replace the previous one.
						notification.flags |= Notification.FLAG_AUTO_CANCEL;
						mNotificationManager.notify(1, notification);
						
					}
				}
			} catch (SocketTimeoutException e1) {
				e1.printStackTrace();
				return;
			} catch (ConnectTimeoutException e2) {
				e2.printStackTrace();
				return;
			} catch (UnsupportedEncodingException e3) {
				e3.printStackTrace();
				return;
			} catch (ClientProtocolException e4) {
				e4.printStackTrace();
				return;
			} catch (IOException e5) {
				e5.printStackTrace();
				return;
			} finally {
				// Runs on every exit path, including the early returns in the catch blocks, to
				// release the client's connections.
				httpClient.getConnectionManager().shutdown();
			}

		}
	}

	/**
	 * Loop that reloads the push schedule from the server into the static day and hour fields.
	 */
	public class checkDateThread implements Runnable
	{
		@Override
		public void run()
		{
			while (running)
			{
				try
				{
					checkDate();
					Log.e("checkDate", "serviceWeek:"+Integer.toString(serviceWeek));
					Log.e("checkDate", "serviceHour:"+Integer.toString(serviceHour));
					// 1668000 ms is 27.8 minutes, so a schedule change on the server reaches the
					// device within about half an hour.
					Thread.sleep(1668000L);
				} catch (Exception e)
				{
					e.printStackTrace();
				}

			}
		}
		/**
		 * Sends a POST with no body; on HTTP 200 the reply is split on "*" into day and hour.
		 */
		public void checkDate() {
			String url = "http://push.example/android_push/set_push_time.php";
			HttpPost httpRequest = new HttpPost(url);
			HttpClient httpClient = null;
			try {
				httpClient = new DefaultHttpClient();
				httpClient.getParams().setIntParameter(
						HttpConnectionParams.SO_TIMEOUT, 5000);
				httpClient.getParams().setIntParameter(
						HttpConnectionParams.CONNECTION_TIMEOUT, 5000);
				HttpResponse httpResponse = httpClient.execute(httpRequest);

				if (httpResponse.getStatusLine().getStatusCode() == 200) {

					String result = EntityUtils.toString(httpResponse
							.getEntity());
					// The server joins the fields with "*": the first is the
					// day of the week, the second the hour of the push
					String[] resultStrings = result.split("[\\*]");
					// The day is shifted up by one before it is compared with
					// Calendar.DAY_OF_WEEK; a reply of "3*14" gives serviceWeek 4 (Wednesday in
					// Calendar numbering) and serviceHour 14.
					CheckUpdate.serviceWeek = Integer.parseInt(resultStrings[0]) + 1;
					CheckUpdate.serviceHour = Integer.parseInt(resultStrings[1]);
					}

			} catch (SocketTimeoutException e1) {
				e1.printStackTrace();
				return;
			} catch (ConnectTimeoutException e2) {
				e2.printStackTrace();
				return;
			} catch (UnsupportedEncodingException e3) {
				e3.printStackTrace();
				return;
			} catch (ClientProtocolException e4) {
				e4.printStackTrace();
				return;
			} catch (IOException e5) {
				e5.printStackTrace();
				return;
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
			
		}
	}
}
