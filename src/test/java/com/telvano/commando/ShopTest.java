package com.telvano.commando;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import com.yifants.sdk.purchase.GoogleBillingUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The research screen's shop packs and free coins. Taps are screen pixels (y from the top); a new
 * game has gold 100 and diamonds 5.
 */
public class ShopTest extends GameDriver {

	/** Cover, start, chapter 1, stage 1: the player's way into research. */
	private void researchByTaps() {
		start();
		tap(400, 265);
		tap(400, 240);
		tap(120, 167);
		assertEquals("RESEARCH", sceneName(Game.CurrentScene));
	}

	@Test
	public void onlyAPaidPurchaseCreditsItsPackAndItTurnsTheAdsOff() {
		researchByTaps();
		tap(440, 38); // shop
		tap(401, 207); // 10000 coins, unpaid
		assertEquals("100", Param.gold);
		assertEquals(0, Save.loadData("isNotShowAD"));
		GoogleBillingUtil.getInstance().completeNextPurchaseForTest();
		tap(401, 207);
		assertEquals("10100", Param.gold);
		assertEquals(10100, Save.loadData("gold"));
		assertEquals(1, Save.loadData("isNotShowAD"));
		GoogleBillingUtil.getInstance().completeNextPurchaseForTest();
		tap(631, 312); // 80 diamonds
		assertEquals("85", Param.stone);
		assertEquals(85, Save.loadData("magicStone"));
	}

	@Test
	public void aFingerThatWentDownOffThePacksBuysNothingWhereItLifts() {
		start();
		Game.tranScene(Game.RESEARCH, 0);
		frames(20);
		tap(652, 105); // shop tab
		tap(401, 207); // 10000 coins, unpaid
		GoogleBillingUtil.getInstance().completeNextPurchaseForTest();
		touch(MotionEvent.ACTION_DOWN, 401, 380); // below the packs
		frames(1);
		touch(MotionEvent.ACTION_UP, 401, 207); // lifted on the pack bought before
		frames(20);
		assertEquals("100", Param.gold);
	}

	@Test
	public void theFreeCoinsVideoGives500Gold() {
		researchByTaps();
		tap(705, 42); // free coins
		tap(550, 240); // play the video
		assertEquals("600", Param.gold);
		assertEquals(600, Save.loadData("gold"));
		assertEquals("Congratulations! You Have Won 500 Gold Coins", ShadowToast.getTextOfLatestToast());
	}
}
