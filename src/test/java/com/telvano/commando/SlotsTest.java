package com.telvano.commando;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.telvano.commando.research.ShopItem;
import com.telvano.commando.slots.SlotWhell;
import com.telvano.commando.slots.SlotsManager;

import org.junit.Test;


/**
 * The slot machine (new game: gold 100; 5 lines at 10 a line). A spin turns the reels for about a
 * hundred frames; stopped reels show three rows, at yBase plus 0, 1 and 2 symbol heights.
 */
public class SlotsTest extends GameDriver {

	private Object slots() {
		return field(Game.class, "_slots");
	}

	private int gold() {
		return Integer.parseInt(Param.gold);
	}

	/** Draws frames until every reel has stopped (and the spin is scored). */
	private void reelsStop() {
		SlotWhell[] wheels = (SlotWhell[]) field(slots(), "wheels");
		for (int i = 0; i < 300 && (wheels[0].isRunning() || wheels[1].isRunning() || wheels[2].isRunning()); i++) {
			frames(1);
		}
		assertTrue(!wheels[0].isRunning() && !wheels[1].isRunning() && !wheels[2].isRunning());
	}

	/** A tap on the reels: it puts away a win's screen and does nothing else. */
	private void tapReels() {
		touch(MotionEvent.ACTION_DOWN, 400, 240);
		touch(MotionEvent.ACTION_UP, 400, 240);
		frames(1);
	}

	@Test
	public void linesAndBetSetTheStakeASpinTakesAndTheReelsStop() {
		start();
		Game.tranScene(Game.RESEARCH, 0);
		settle();
		press(field(Game.class, "_research"), "_slotmachineButton");
		assertEquals("SLOTS", sceneName(Game.CurrentScene));
		press(slots(), "_linesButton"); // 5 lines -> 1
		press(slots(), "_singleButton"); // 10 a line -> 20
		press(slots(), "_chipInButton");
		assertEquals(80, gold());
		assertEquals(80, Save.loadData("gold"));
		press(slots(), "_chipInButton");
		assertEquals("no new spin while the reels turn", 80, gold());
		press(slots(), "_linesButton");
		press(slots(), "_singleButton");
		assertEquals("the lines paid for stay while the reels turn", 1, field(slots(), "_selectLines"));
		assertEquals("and so does the bet", 20, field(slots(), "_selectGold"));

		reelsStop();
		tapReels();
		int gold = gold();
		press(slots(), "_chipInButton");
		assertEquals(gold - 20, gold());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		settle();
		assertEquals("RESEARCH", sceneName(Game.CurrentScene));
	}

	@Test
	public void aStakeAboveTheGoldOpensTheShopInsteadOfSpinning() {
		start();
		Game.tranScene(Game.SLOTS, 0);
		settle();
		press(slots(), "_singleButton");
		press(slots(), "_singleButton"); // 5 lines at 30: 150
		press(slots(), "_chipInButton");
		assertEquals(100, gold());
		assertTrue(((ShopItem) field(slots(), "_gameStore")).getIsMainGameShow());
	}

	/** Pay per line at a bet of 1 for three of a kind, by symbol (Slots.BOB .. Slots.BANANA). */
	private static final int[] THREE = {20, 400, 300, 200, 100, 60, 30, 25, 15, 10, 5, 0, 0};

	private static int pay(int a, int b, int c) {
		if (a == b && b == c) {
			return THREE[a];
		}
		int apples = (a == 7 ? 1 : 0) + (b == 7 ? 1 : 0) + (c == 7 ? 1 : 0);
		return apples >= 2 ? 9 : apples == 1 ? 3 : 0;
	}

	@Test
	public void everySpinPaysForTheSymbolsTheReelsStopOn() {
		start();
		Save.addGold(10000);
		Game.tranScene(Game.SLOTS, 0);
		settle();
		SlotWhell[] wheels = (SlotWhell[]) field(slots(), "wheels");
		int wins = 0;
		for (int spin = 0; wins == 0 && spin < 20; spin++) {
			press(slots(), "_chipInButton"); // 5 lines at 10, or a free spin
			int gold = gold();
			reelsStop();
			int[][] row = new int[3][3]; // [reel][row from the bottom]
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 84; j++) {
					float k = (wheels[i].symbolY[j] - wheels[i].yBase) / wheels[i].partH;
					if (Math.abs(k - Math.round(k)) < 0.01f && k > -0.5f && k < 2.5f) {
						row[i][Math.round(k)] = SlotsManager.slots[i][j];
					}
				}
			}
			int expected = 10 * (pay(row[0][0], row[1][0], row[2][0]) + pay(row[0][1], row[1][1], row[2][1])
					+ pay(row[0][2], row[1][2], row[2][2]) + pay(row[0][0], row[1][1], row[2][2])
					+ pay(row[0][2], row[1][1], row[2][0]));
			assertEquals("spin " + spin, expected, gold() - gold);
			assertEquals(gold(), Save.loadData("gold"));
			wins += expected > 0 ? 1 : 0;
			tapReels();
		}
		assertTrue(wins > 0);
	}
}
