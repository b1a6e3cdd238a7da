/*
 * Android service that runs a Timer to post reminder notifications after set gaps of days. While
 * "lock_hp_prompt" is true in the "hero" preferences, each tick counts the whole days since the
 * stored prompt time and compares them with DAYS at the stored step. When the gap is reached it
 * advances the step, capped at the last entry, resets the time, and posts a notification that
 * opens the launcher activity. The time and step are kept in those preferences, so they carry
 * across ticks and restarts.
 */
package com.garronex.snake;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.widget.RemoteViews;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import net.lanvivik.snake.android.AndroidLauncher;

public class NotificationService extends Service {
	/**
	 * Set on every start command and never cleared, not even in onDestroy.
	 */
	public static boolean has_start = false;
	SharedPreferences.Editor editor;
	SharedPreferences sharedPreferences;
	Timer timer;
	/**
	 * Day gaps indexed by PROMPT_DAY: reminders come after 2, 2 and 4 days, then every 4 days once
	 * the step stays at index 3.
	 */
	public static final int[] DAYS = {2,2,4,4};
	public static final String PROMPT_TIME = "prompt_time";
	public static final String PROMPT_DAY = "prompt_day";
	public static final String SHOW_PROMPT = "lock_hp_prompt";
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		final int ret = super.onStartCommand(intent, flags, startId);
		has_start = true;

		sharedPreferences = getSharedPreferences("hero",MODE_PRIVATE);
		editor = sharedPreferences.edit();
		if(timer!=null) timer.cancel();
		timer = new Timer();
		// every 30 seconds, check whether enough days have passed to show the next reminder
		TimerTask timerTask = new TimerTask(){
			public void run() {
				if(sharedPreferences.getBoolean(SHOW_PROMPT,false)){
					long now = System.currentTimeMillis();
					long lasttime = sharedPreferences.getLong(PROMPT_TIME,0);
					// With no stored time, counting starts now, so the first reminder comes
					// DAYS[0] days later.
					if(lasttime==0){
						lasttime = now;
						editor.putLong(PROMPT_TIME, now);
						editor.commit();
					}
					// Integer division gives whole days: 47 hours counts as 1.
					int day = (int) ((now - lasttime) / (1000*60*60*24));
					int order = sharedPreferences.getInt(PROMPT_DAY,0);
					// A negative stored step is treated as step 0 and the stored time is reset,
					// though this tick still uses the day count already computed.
					if(order<0){
						order = 0;
						editor.putLong(PROMPT_TIME, now);
						editor.commit();
					}
					// Step 1 with a time stored 3 days ago gives 3 >= DAYS[1]=2, so the step
					// becomes 2, the time resets and a notification is posted.
					if(day >= DAYS[order]){
						order++;
						// Keeps order a valid index: from step 3 it would become 4 and is set back
						// to 3, repeating the 4-day gap.
						if(order>DAYS.length-1) order=DAYS.length-1;
						editor.putInt(PROMPT_DAY,order);
						editor.putLong(PROMPT_TIME, now);
						editor.commit();					
						addNotificaction();
					}
				}
			}
		};
		// The task runs at once, then every 30000 ms on the Timer thread. Each start command
		// replaces the previous Timer, and destroying the service cancels it.
		timer.schedule(timerTask,new Date(),30000);
		return ret;
	}

	@Override
	public void onDestroy() {
		if(timer!=null) timer.cancel();
		super.onDestroy();
	}

	/**
	 * Builds the notification through its public fields with a custom layout. FLAG_AUTO_CANCEL
	 * removes it when tapped, and id 1 makes a new reminder replace one still showing.
	 */
	private void addNotificaction() {
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.icon = R.drawable.ic_launcher;
		notification.tickerText = getString(R.string.app_name)+"!";
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.audioStreamType = Notification.STREAM_DEFAULT;
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		Intent intent = new Intent(this, AndroidLauncher.class);
		// A tap opens the game. FLAG_ONE_SHOT lets the PendingIntent fire only once.
		PendingIntent pendingIntent = PendingIntent.getActivity(this,0,intent,PendingIntent.FLAG_ONE_SHOT);
		RemoteViews contentView  = new RemoteViews(getPackageName(), R.layout.custom);
		notification.contentView = contentView;
		notification.contentIntent = pendingIntent;
		manager.notify(1, notification);
	}
}
