package com.telvano.commando;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import com.telvano.commando.scene.Research;
import com.yifants.sdk.purchase.GoogleBillingUtil;

import org.junit.Test;

/**
 * The research screen: back key, guns, bullets, roles, defence and attack. Taps are screen pixels
 * (y from the top). A new game has gold 100, diamonds 5, guns 0 and 1, and gun 1 in slot 1.
 */
public class ResearchTest extends GameDriver {

	/** Start, a chapter, stage 1: the player's way from the cover into research. */
	private void researchByTaps() {
		tap(400, 265);
		tap(400, 240);
		tap(120, 167);
		assertEquals("RESEARCH", sceneName(Game.CurrentScene));
	}

	private void research(int addGold, int addStone) {
		start();
		Save.addGold(addGold);
		Save.addStone(addStone);
		Save.pauseSaveData();
		Game.tranScene(Game.RESEARCH, 0);
		frames(20);
	}

	@Test
	public void backClosesTheOpenDialogThenGoesToTheCover() {
		start();
		researchByTaps();
		tap(153, 429); // gun 1's slot opens its bullet dialog
		assertEquals(true, Research._isShowSmallDialog);
		back();
		assertEquals(false, Research._isShowSmallDialog);
		assertEquals("RESEARCH", sceneName(Game.CurrentScene));
		back();
		assertEquals("COVER", sceneName(Game.CurrentScene));
	}

	@Test
	public void buyingGunsTakesTheirGoldOrDiamondPriceAndNothingMore() {
		start();
		Save.saveData("stage", 21); // guns 3 and 4 open after stage 20
		Save.addGold(2900);
		Save.addStone(45);
		Save.pauseSaveData();
		researchByTaps();
		tap(635, 245); // gun 3's card
		tap(760, 281); // its buy button, over its upgrade button
		assertEquals("1000", Param.gold);
		assertEquals(1, Save.loadData("gun3_status"));
		assertEquals(0, Save.loadData("gun3_level"));
		tap(466, 245); // gun 2
		tap(598, 281);
		assertEquals("0", Param.stone);
		assertEquals("1000", Param.gold);
		assertEquals(1, Save.loadData("gun2_status"));
	}

	@Test
	public void equippingFillsTheFirstFreeSlotAndUnequippingShiftsTheRest() {
		research(0, 45);
		tap(466, 245);
		tap(598, 281); // buy gun 2
		tap(432, 276); // equip it
		assertEquals(2, Save.loadData("equip_gun2"));
		assertEquals(2, Save.loadData("gun2_status"));
		tap(263, 276); // unequip gun 1 from slot 1
		assertEquals(2, Save.loadData("equip_gun1"));
		assertEquals(10, Save.loadData("equip_gun2"));
		assertEquals(1, Save.loadData("gun1_status"));
	}

	@Test
	public void upgradeTakesItsCostAndShortOfGoldAsksForACoinPack() {
		research(500, 0);
		tap(297, 245); // gun 1's card
		tap(429, 281); // upgrade: 600 gold at level 0
		assertEquals("0", Param.gold);
		assertEquals(1, Save.loadData("gun1_level"));
		GoogleBillingUtil.getInstance().completeNextPurchaseForTest();
		tap(429, 281); // 1000 now: the 10000 coin pack is asked for
		assertEquals("10000", Param.gold);
		assertEquals(1, Save.loadData("gun1_level"));
	}

	@Test
	public void bulletsAdd100ForThe100GoldAndShortOfGoldAskForACoinPack() {
		start();
		researchByTaps();
		tap(153, 429); // gun 1's slot
		tap(440, 299); // buy
		assertEquals(1100, Save.loadData("gun1_bulletnums"));
		assertEquals(0, Save.loadData("gold"));
		GoogleBillingUtil.getInstance().completeNextPurchaseForTest();
		tap(440, 299);
		assertEquals("10000", Param.gold);
		assertEquals(1100, Save.loadData("gun1_bulletnums"));
	}

	@Test
	public void rolesUnlockSelectAndUpgradeHpWithGoldAndMpWithDiamonds() {
		start();
		Save.addStone(5);
		Save.pauseSaveData();
		researchByTaps();
		tap(88, 105); // roles
		GoogleBillingUtil.getInstance().completeNextPurchaseForTest();
		tap(364, 256); // role 1 costs 5000: the 10000 coin pack is asked for
		assertEquals("10100", Param.gold);
		assertEquals(0, Save.loadData("role1_status"));
		tap(364, 256); // unlock
		assertEquals("5100", Param.gold);
		assertEquals(1, Save.loadData("role1_status"));
		assertEquals(0, Save.loadData("role_selected"));
		tap(364, 256); // select
		assertEquals(1, Save.loadData("role_selected"));
		tap(432, 234); // HP: 1500 gold
		assertEquals("3600", Param.gold);
		assertEquals(2, Save.loadData("role1_HP"));
		tap(432, 313); // MP: 10 diamonds
		assertEquals("0", Param.stone);
		assertEquals(2, Save.loadData("role1_MP"));
	}

	@Test
	public void defenceUpgradesTheTankBuysAndUpgradesThePylonAndSavesTheChoice() {
		research(1000, 105);
		tap(370, 105); // defence
		tap(336, 332); // tank: 1000 gold
		assertEquals("100", Param.gold);
		assertEquals(1, Save.loadData("tank_level"));
		tap(696, 332); // pylon: 100 diamonds, and it is chosen
		assertEquals("10", Param.stone);
		assertEquals(1, Save.loadData("pylon_buy"));
		assertEquals(1, Save.loadData("equip_defense"));
		frames(10); // the pylon takes no touch during its 500 ms fade
		tap(696, 332); // its upgrade: 10 diamonds
		assertEquals("0", Param.stone);
		assertEquals(1, Save.loadData("pylon_level"));
		tap(200, 255); // the tank's card
		assertEquals(0, Save.loadData("equip_defense"));
	}

	@Test
	public void magicUpgradesTakeDiamondsAndALockedOneCannotBeUpgraded() {
		research(0, 5);
		tap(511, 105); // attack
		tap(456, 334); // the locked laser, where its upgrade button would be
		assertEquals("10", Param.stone);
		assertEquals(0, Save.loadData("equipMagic1_level"));
		touch(MotionEvent.ACTION_DOWN, 216, 334); // bomb's upgrade, then the finger slides off
		touch(MotionEvent.ACTION_UP, 216, 200);
		touch(MotionEvent.ACTION_DOWN, 216, 200);
		touch(MotionEvent.ACTION_UP, 216, 334);
		frames(2);
		assertEquals("a lift without its press upgrades nothing", "10", Param.stone);
		tap(216, 334); // bomb: 5 diamonds
		assertEquals("5", Param.stone);
		assertEquals(1, Save.loadData("equipMagic0_level"));
		frames(10); // its 500 ms fade
		GoogleBillingUtil.getInstance().completeNextPurchaseForTest();
		tap(216, 334); // 7 now: the 80 diamond pack is asked for
		assertEquals("85", Param.stone);
		assertEquals(1, Save.loadData("equipMagic0_level"));
	}
}
