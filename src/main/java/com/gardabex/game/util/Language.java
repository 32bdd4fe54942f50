/*
 * Maps the device locale's language code to the number kept in Param.language.
 */
package com.gardabex.game.util;

import android.content.Context;

import com.telvano.commando.Param;

import java.util.Locale;

public class Language {

	/**
	 * Sets Param.language from the device's language: Portuguese 3, Spanish 4, any other 0.
	 */
	public static void init(Context context) {
		String lang = context.getResources().getConfiguration().locale.getLanguage();
		// new Locale("pt").getLanguage() yields the code in the form Locale stores it, so it
		// compares like with locale.getLanguage().
		if (lang.equals(new Locale("pt").getLanguage())) {
			Param.language = 3;
		} else if (lang.equals(new Locale("es").getLanguage())) {
			Param.language = 4;
		} else {
			Param.language = 0;
		}
	}
}
