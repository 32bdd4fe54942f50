/*
 * Computes the experience cap for a level from its tens and units digits.
 */
package com.telvano.commando.data;

public class XpData {

	public static int getMaxXp(int level){
		int tamp = level / 10;
		int xp = 100 * (level % 10) * (tamp + 1);
		while(tamp > 0){
			xp += 1000 * tamp;
			if(level > 50)
				xp += 1000;
			tamp--;
		}
		return xp;
	}
}
