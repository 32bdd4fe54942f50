package com.telvano.commando;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.gardabex.game.opengl.GLButton;
import com.telvano.commando.data.ItemParam;
import com.telvano.commando.maingame.GameOver;
import com.telvano.commando.maingame.Loading;
import com.telvano.commando.maingame.Monster;
import com.telvano.commando.maingame.Wall;
import com.telvano.commando.scene.MainGame;
import com.telvano.commando.scene.Research;
import com.telvano.commando.sprite.BasalMonster;

import org.junit.Test;

import java.util.function.BooleanSupplier;

/**
 * The battle and its end (new game, stage 1: gold 100, diamonds 5, wall 100 HP, mana 100, gun 0 in
 * hand, gun 1 in slot 1, tanks). The game clock follows the wall clock, so timed parts run in real
 * time; the waves are skipped with the game's own AbstractGame.resetGameTime.
 */
public class BattleTest extends GameDriver {

	/** Draws frames in real time until the condition holds or maxMs of wall time pass. */
	private boolean until(BooleanSupplier condition, long maxMs) {
		long end = System.currentTimeMillis() + maxMs;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			frames(1);
		}
		return condition.getAsBoolean();
	}

	private Object panel() {
		return field(Game._mainGame, "_panel");
	}

	private Wall wall() {
		return (Wall) field(Game._mainGame, "_wall");
	}

	private Monster monsters() {
		return (Monster) field(Game._mainGame, "_monster");
	}

	private boolean loadingShown() {
		return ((Loading) field(MainGame.class, "_loading")).getShow();
	}

	/** What research's START does with a new game's loadout, then a tap once the loading is done. */
	private void battle() {
		Game.tranScene(Game.MAIN_GAME, 0);
		closeLoading();
	}

	private void closeLoading() {
		assertTrue(until(() -> {
			touch(MotionEvent.ACTION_DOWN, 400, 240);
			touch(MotionEvent.ACTION_UP, 400, 240);
			return !loadingShown();
		}, 8000));
		frames(2);
	}

	private boolean fingerDown;

	/** Keeps the finger on the live zombie nearest the wall; true while there is one. */
	private boolean aim() {
		BasalMonster target = null;
		for (BasalMonster m : monsters().getMonList()) {
			if ((m.getStatus() == 1 || m.getStatus() == 2) && (target == null || m.getX() < target.getX())) {
				target = m;
			}
		}
		if (target != null) {
			touch(fingerDown ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_DOWN, target.getRect().centerX(),
					480 - target.getRect().centerY());
			fingerDown = true;
		}
		return target != null;
	}

	private void lift() {
		touch(MotionEvent.ACTION_UP, 400, 240);
		fingerDown = false;
		frames(2);
	}

	private int gold() {
		return Integer.parseInt(Param.gold);
	}

	@Test
	public void playerTapsIntoBattleAndShootingKillsZombiesForGold() {
		start();
		tap(400, 265);
		tap(400, 240);
		tap(120, 167);
		press(field(Game.class, "_research"), "_startButton");
		assertEquals("MAIN_GAME", sceneName(Game.CurrentScene));
		assertTrue("the loading screen waits for a tap", loadingShown());
		closeLoading();

		int[] goldBeforeKill = {gold()};
		boolean[] shot = {false};
		assertTrue(until(() -> {
			for (BasalMonster m : monsters().getMonList()) {
				// The tanks (at x 25) reach 600 px: a zombie hurt beyond x 640 was hit by the gun.
				shot[0] |= m.getX() > 640 && (Integer) field(m, "_hp") < (Integer) field(m, "_fullHp");
			}
			aim();
			if (Param.kills == 0) {
				goldBeforeKill[0] = gold();
			}
			return Param.kills > 0;
		}, 8000));
		assertTrue("the gun hurt a zombie", shot[0]);
		int credit = gold() - goldBeforeKill[0];
		assertTrue("a kill pays 5 or 6 gold, got " + credit, credit == 5 || credit == 6);
		lift();
	}

	@Test
	public void backPausesTheBattleAndThePausePanelResumesOrLeaves() {
		start();
		battle();
		back();
		assertTrue(Game.isPaused());
		long pausedAt = Game.getGameTime();
		frames(20);
		assertEquals(pausedAt, Game.getGameTime());
		press(panel(), "resumeButton");
		assertFalse(Game.isPaused());
		assertEquals("MAIN_GAME", sceneName(Game.CurrentScene));

		back();
		press(panel(), "menuButton");
		assertEquals("RESEARCH", sceneName(Game.CurrentScene));
		assertEquals(1, field(Research.class, "_pressedMenu"));

		battle();
		back();
		press(panel(), "shopButton");
		assertEquals("RESEARCH", sceneName(Game.CurrentScene));
		assertEquals("the shop tab is open", 4, field(Research.class, "_pressedMenu"));
		assertFalse(Game.isPaused());
	}

	@Test
	public void gunSlotsSwitchTheGunThatFiresAndSellBulletsForGold() {
		start();
		battle();
		assertTrue(until(() -> aim(), 5000));
		until(() -> !aim(), 1000);
		assertEquals("gun 0 fired, not gun 1", 1000, Param.gun1_bulletnums);
		lift();
		press(panel(), "_gun2Button"); // an empty slot
		assertEquals(0, Save.loadData("equiping_gun"));
		press(panel(), "_gun1Button");
		assertEquals(1, Save.loadData("equiping_gun"));
		assertTrue(until(() -> {
			aim();
			return Param.gun1_bulletnums < 1000;
		}, 8000));
		lift();

		Param.gun1_bulletnums = 20;
		press(panel(), "_gun1Button");
		assertTrue("30 bullets or fewer open the buy zone and pause", Game.isPaused());
		Object buyZone = field(panel(), "_playingBuyZone");
		int gold = gold(); // 100 and the kills' gold
		press(buyZone, "_buyButton");
		assertEquals(gold - 100, gold());
		assertEquals(120, Param.gun1_bulletnums);
		assertEquals(120, Save.loadData("gun1_bulletnums"));
		assertEquals(gold - 100, Save.loadData("gold"));
		press(buyZone, "_buyButton"); // now short of 100 gold
		assertEquals(gold - 100, gold());
		assertEquals(120, Param.gun1_bulletnums);
		press(buyZone, "_closeButton");
		assertFalse(Game.isPaused());
	}

	@Test
	public void aBattleSpendsNoBulletBeforeTheFirstTap() {
		start();
		Save.saveData("equiping_gun", 1);
		Save.saveData("resetGameParamOnStage0", 1); // or a first stage 1 puts gun 0 in hand
		battle();
		frames(10);
		assertEquals(1000, Param.gun1_bulletnums);
	}

	@Test
	public void theTanksFightWhileAMagicGetsReadyThenItSpendsManaAndAStoneRefillsIt() {
		start();
		battle();
		Object panel = panel();
		GLButton magic = (GLButton) field(panel, "magic1Button");
		float mx = magic.getX() + magic.getWidth() / 2, my = 480 - (magic.getY() + magic.getHeight() / 2);
		Runnable cast = () -> {
			touch(MotionEvent.ACTION_DOWN, mx, my);
			frames(2);
			touch(MotionEvent.ACTION_MOVE, 600, 240);
			frames(2);
			touch(MotionEvent.ACTION_UP, 600, 240);
			frames(20); // the mana bar eases to its new value
		};
		cast.run();
		assertEquals("not ready in its first 10 s", 100, wall().getManaPoint());
		press(panel, "addHPButton");
		press(panel, "addMPButton");
		assertEquals("no stone is spent on a full bar", "5", Param.stone);

		until(() -> Game.getGameTime() > 10300, 13000);
		assertTrue("the tanks killed zombies", Param.kills > 0);
		assertTrue(gold() >= 100 + 5 * Param.kills);
		cast.run();
		int mana = wall().getManaPoint();
		assertTrue("the cast costs 35 mana: " + mana, mana == 65 || mana == 66);
		press(panel, "addMPButton");
		assertEquals("4", Param.stone);
		frames(20);
		assertEquals(100, wall().getManaPoint());
	}

	@Test
	public void thePylonHitsWithItsOwnUpgradeLevel() {
		start();
		Save.saveData("equip_defense", 1);
		Save.saveData("pylon_level", 3);
		Save.saveData("tank_level", 7);
		Save.saveData("tower_spu_level", 0); // no splash, so every HP loss is one bolt
		Save.saveData("resetGameParamOnStage0", 1); // or a first stage 1 sets the tanks again
		ItemParam.loadLevel();
		battle();
		monsters().addMonster(12, 0, 0); // a boss, as a tenth stage sends: it survives a bolt
		BasalMonster found = null;
		for (BasalMonster m : monsters().getMonList()) {
			found = m.getType() == 12 ? m : found;
		}
		BasalMonster boss = found;
		int fullHp = (Integer) field(boss, "_fullHp");
		assertTrue(until(() -> (Integer) field(boss, "_hp") < fullHp, 12000));
		assertEquals("200 + 20 per pylon level", 260, fullHp - (Integer) field(boss, "_hp"));
	}

	@Test
	public void aDestroyedWallShowsTheDefeatScreenToRetryOrLeave() {
		start();
		battle();
		Game.resetGameTime(80000); // every wave comes at once
		GameOver gameOver = Game._mainGame._gameOver;
		assertTrue(until(gameOver::getIsGameOver, 30000));
		press(gameOver, "_winRetryButton");
		assertFalse(gameOver.getIsGameOver());
		assertTrue(loadingShown());
		closeLoading();
		assertEquals(100, wall().getHpPoint());
		assertEquals(1, Param.stage);
		assertEquals(1, Save.loadData("stage"));

		wall().beHit(100, false); // a zombie's blow, big enough to break the wall
		frames(2);
		press(gameOver, "_winMenuButton");
		assertEquals("RESEARCH", sceneName(Game.CurrentScene));
		assertEquals(1, field(Research.class, "_pressedMenu"));
		battle();
		wall().beHit(100, false);
		frames(2);
		press(gameOver, "_winShopButton");
		assertEquals("RESEARCH", sceneName(Game.CurrentScene));
		assertEquals(4, field(Research.class, "_pressedMenu"));
		assertEquals(1, Save.loadData("stage"));
	}

	@Test
	public void clearingTheLastWavePaysTheStageAndOpensTheNext() {
		start();
		Save.saveData("gun0_str", 40); // an upgraded gun 0: one bullet kills
		Save.saveData("gun0_agi", 60);
		ItemParam.loadLevel();
		battle();
		Game.resetGameTime(80000);
		GameOver gameOver = Game._mainGame._gameOver;
		int[] before = {0, 0}; // gold and the wall's HP bar (per mille) the frame before the win
		assertTrue(until(() -> {
			if (!gameOver.getIsGameWin()) {
				before[0] = gold();
				before[1] = wall().getHpDrawPercent();
			}
			aim();
			return gameOver.getIsGameWin() || gameOver.getIsGameOver();
		}, 30000));
		lift();
		assertTrue(gameOver.getIsGameWin());
		assertEquals("stage 1: 1*7 + 50 + kills", 57 + Param.kills, gold() - before[0]);
		int stars = before[1] >= 1000 ? 3 : before[1] > 500 ? 2 : 1;
		assertEquals(stars, Save.loadData("stage1star"));
		assertEquals(String.valueOf(5 + stars), Param.stone);
		assertEquals(2, Param.stage);
		assertEquals(2, Save.loadData("stage"));
		assertEquals(gold(), Save.loadData("gold"));

		press(gameOver, "_nextButton");
		assertEquals("RESEARCH", sceneName(Game.CurrentScene));
		assertEquals(2, Param.stage);
	}

	@Test
	public void replayingAnEarlierStageKeepsTheMagicLevels() {
		start();
		Save.saveData("stage", 31); // stage 30 is cleared: the laser is open and upgraded
		Save.saveData("equipMagic1_level", 2);
		Save.saveData("resetGameParamOnStage0", 1); // a first stage 1 has set the loadout before
		Save.saveData("gun0_str", 40);
		Save.saveData("gun0_agi", 60);
		ItemParam.loadLevel();
		Param.currentStage = 31;
		Param.stage = 1;
		battle();
		Game.resetGameTime(80000);
		GameOver gameOver = Game._mainGame._gameOver;
		assertTrue(until(() -> {
			aim();
			return gameOver.getIsGameWin() || gameOver.getIsGameOver();
		}, 30000));
		lift();
		assertTrue(gameOver.getIsGameWin());
		assertEquals(2, Save.loadData("equipMagic1_level"));
		assertEquals(31, Save.loadData("stage"));
	}
}
