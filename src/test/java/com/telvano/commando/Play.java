package com.telvano.commando;

import org.junit.Test;

/**
 * The game's start: launches the game and hands it the player's steps (-Dsteps="X,Y back
 * wait:N"): a tap at screen pixel X,Y (y from the top), the back key, or N frames. After the start
 * and each step it prints the scene, gold, diamonds and stage.
 */
public class Play extends GameDriver {

	@Test
	public void play() {
		start();
		System.out.println(status());
		for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
			if (step.isEmpty()) {
				continue;
			}
			step(step);
			System.out.println(step + " -> " + status());
		}
	}
}
