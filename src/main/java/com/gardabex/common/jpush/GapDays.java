package com.gardabex.common.jpush;

import android.content.SharedPreferences;

import com.telvano.commando.Game;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Counts calendar days between launches, stored in SharedPreferences.
 */
public class GapDays {

	public void getCurrnetDays() {

		Calendar calendar = Calendar.getInstance();
		Date now = calendar.getTime();
		int gapCount = 0;
		int yearint = calendar.get(Calendar.YEAR);
		int monthint = calendar.get(Calendar.MONTH);
		int dayint = calendar.get(Calendar.DATE);

		SharedPreferences mPrefs = Game._gameActivity.getSharedPreferences("lastday", 0);
		int lastYear = mPrefs.getInt("year", 0);
		int lastMonth = mPrefs.getInt("month", 0);
		int lastDay = mPrefs.getInt("day", 0);
		int keepday = mPrefs.getInt("keepday", 0);
		// The month is stored as Calendar.MONTH, which is zero-based, and this constructor expects
		// the same form.
		Calendar cal = new GregorianCalendar(lastYear,lastMonth,lastDay);
		Date lastdate = cal.getTime();
		// Year 0 means nothing has been stored yet, so today is recorded.
		if(lastYear==0)
		{
			SharedPreferences.Editor editor = mPrefs.edit();
			editor.putInt("year", yearint);
			editor.putInt("month", monthint);
			editor.putInt("day", dayint);
			editor.putInt("keepday", keepday);
			editor.commit();
		}else{
			
			gapCount = getGapCount(lastdate, now);
			
			// If the gap from the stored start date is exactly one more than keepday, the start
			// date is kept and keepday goes up by one. Start Monday: Tuesday gives keepday 1,
			// Wednesday gives 2. A gap equal to keepday (another launch on the same day) leaves
			// everything as stored. Any other gap stores today with keepday 0.
			if(gapCount - keepday==1)
			{
				SharedPreferences.Editor editor = mPrefs.edit();
				editor.putInt("year", lastYear);
				editor.putInt("month", lastMonth);
				editor.putInt("day", lastDay);
				editor.putInt("keepday", keepday+1);
				editor.commit();
				
			}else if(gapCount != keepday){
				
				SharedPreferences.Editor editor = mPrefs.edit();
				editor.putInt("year", yearint);
				editor.putInt("month", monthint);
				editor.putInt("day", dayint);
				editor.putInt("keepday", 0);
				editor.commit();
			}
		}
	}

	
	/**
	 * Returns whole days since the previous call (0 on the first call) and always records today.
	 */
	public int getGapDays() {

		Calendar calendar = Calendar.getInstance();
		Date now = calendar.getTime();
		int yearint = calendar.get(Calendar.YEAR);
		int monthint = calendar.get(Calendar.MONTH);
		int dayint = calendar.get(Calendar.DATE);

		// A separate file from getCurrnetDays, so the two dates don't overwrite each other.
		SharedPreferences mPrefs = Game._gameActivity.getSharedPreferences("preLoingInDzzay", 0);
		int lastYear = mPrefs.getInt("year", 0);
		int lastMonth = mPrefs.getInt("month", 0);
		int lastDay = mPrefs.getInt("day", 0);
		Calendar cal = new GregorianCalendar(lastYear,lastMonth,lastDay);
		Date lastdate = cal.getTime();
		int gapCount = 0;

		if(lastYear==0)
		{
			SharedPreferences.Editor editor = mPrefs.edit();
			editor.putInt("year", yearint);
			editor.putInt("month", monthint);
			editor.putInt("day", dayint);
			editor.commit();
			return 0;
		}
		gapCount = getGapCount(lastdate, now);
		
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putInt("year", yearint);
		editor.putInt("month", monthint);
		editor.putInt("day", dayint);
		editor.commit();
		return gapCount;
	}

	public static int getGapCount(Date startDate, Date endDate) {
		Calendar fromCalendar = Calendar.getInstance();
		fromCalendar.setTime(startDate);
		// Both dates are cut to midnight, so the time of day is ignored. For example, 23:59 to
		// 00:01 the next day counts as 1.
		fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
		fromCalendar.set(Calendar.MINUTE, 0);
		fromCalendar.set(Calendar.SECOND, 0);
		fromCalendar.set(Calendar.MILLISECOND, 0);

		Calendar toCalendar = Calendar.getInstance();
		toCalendar.setTime(endDate);
		toCalendar.set(Calendar.HOUR_OF_DAY, 0);
		toCalendar.set(Calendar.MINUTE, 0);
		toCalendar.set(Calendar.SECOND, 0);
		toCalendar.set(Calendar.MILLISECOND, 0);

		// The milliseconds between the two midnights are divided by 86,400,000 and rounded to
		// the nearest whole day, so a 23- or 25-hour day still counts as one.
		return (int) Math.round((toCalendar.getTime().getTime() - fromCalendar.getTime()
				.getTime()) / (double) (1000 * 60 * 60 * 24));
	}

}
