package com.gardabex.common.jpush;

import android.content.SharedPreferences;

import com.telvano.commando.ZDefenseApplication;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Whole days since the player last played, read from the date GapDays keeps, which stays as it
 * is. A receiver may run without the game, so the application is the context.
 */
public class DaysRemaining {

	public int getDays() {
		SharedPreferences mPrefs = ZDefenseApplication.getContext().getSharedPreferences("preLoingInDzzay", 0);
		int lastYear = mPrefs.getInt("year", 0);
		// Nothing stored yet: the game was never played.
		if (lastYear == 0) {
			return 0;
		}
		Date lastdate = new GregorianCalendar(lastYear, mPrefs.getInt("month", 0), mPrefs.getInt("day", 0)).getTime();
		return GapDays.getGapCount(lastdate, Calendar.getInstance().getTime());
	}
}
