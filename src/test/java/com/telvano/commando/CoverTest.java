/*
 * Tests the game's cover through GameDriver: each test launches the activity with start(), taps
 * screen pixels or presses back, then reads the game's statics (Game.CurrentScene, Param) and its
 * saved values. The @Before hook registers the cover track with Robolectric's MediaPlayer shadow
 * and records every player made, so coverMusicPlays can look for a playing cover track. It and the
 * @After hook both clear the sound manager's static INSTANCE, so each test's start() builds new
 * players that the listener catches. restart() destroys the activity and resets the Param statics
 * before starting again, so whatever survives must come from the saved preferences.
 */
package com.telvano.commando;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;

import com.gardabex.game.sound.SoundManagerImpl;
import com.telvano.commando.data.ItemParam;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** The cover: what starts the game, its buttons, the back key there, and what a restart keeps. */
public class CoverTest extends GameDriver {
	// Screen pixels (y from the top) inside the cover's buttons; design spots are given beside.
	static final float[] START = {340, 275};  // win_start_game at 325,190
	static final float[] RATE = {340, 325};   // win_rate at 325,140
	static final float[] SHARE = {100, 55};   // bt_share at 85,408
	static final float[] SOUND = {640, 460};  // sound at 621,0
	static final float[] MUSIC = {720, 405};  // music at 703,55
	static final float[] YES = {275, 335};    // store dialog's yes: 847 centred, 696 at its left quarter
	static final float[] STAGE_ONE = {400, 240}; // big stage select: the page in the middle

	/**
	 * Filled by the create listener and scanned by coverMusicPlays; it is never cleared, which is
	 * safe because each test class instance starts with an empty list.
	 */
	private final List<MediaPlayer> players = new ArrayList<>();

	/** A new process: the sound manager makes its players anew, and Robolectric can play the cover track. */
	@Before
	public void newProcessWithCoverMusic() throws Exception {
		// Robolectric's MediaPlayer shadow can only play a data source it has media info for; this
		// one lasts 60000 ms and prepares with no delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.cover_bgm),
				new ShadowMediaPlayer.MediaInfo(60000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// With INSTANCE cleared, the sound manager and its players are built inside start(), after
		// the listener is in place.
		forgetSoundManager();
	}

	@After
	public void close() throws Exception {
		// Tears down the activity so the next test's start() launches a new one.
		controller.pause().stop().destroy();
		forgetSoundManager();
	}

	/** The game's sound manager is made once a process; a new process has none yet. */
	private static void forgetSoundManager() throws Exception {
		Field instance = SoundManagerImpl.class.getDeclaredField("INSTANCE");
		instance.setAccessible(true);
		// The field is static, so the owner passed to set is null.
		instance.set(null, null);
	}

	@Test
	public void startsOnTheCoverWithItsMusicAndANewGame() {
		start();
		assertEquals(Game.COVER, Game.CurrentScene);
		assertSame(Sounds.COVER_BGM, Param.CURRENT_MUSIC);
		assertTrue(coverMusicPlays());
		// A new game holds gold and diamonds as strings: "100" and "5".
		assertEquals("100", Param.gold);
		assertEquals("5", Param.stone);
		assertEquals(1, Param.stage);
	}

	@Test
	public void shareSendsTheImageRateOpensTheStoreStartOpensTheStages() throws Exception {
		start();
		tap(SHARE);
		// Pops the intent that the share tap recorded.
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/jpeg", share.getType());
		Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("file", image.getScheme());
		try (InputStream asset = activity.getAssets().open("zombie.jpg")) {
			// The file the intent points to must hold exactly the bytes of the zombie.jpg asset.
			assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(Paths.get(image.getPath())));
		}

		tap(RATE);
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), rate.getData());
		assertEquals(Game.COVER, Game.CurrentScene);

		tap(START);
		assertEquals(Game.BIGSTAGE, Game.CurrentScene);
	}

	@Test
	public void musicAndSoundGoOffAndOnAndTheChoiceSurvivesARestart() {
		start();
		tap(MUSIC);
		tap(SOUND);
		assertFalse(coverMusicPlays());
		assertFalse(Param.SOUND_EFFECT_FLAG);

		// Both flags are set back to true, so any false values after this can only come from the
		// save.
		restart();
		assertFalse(coverMusicPlays());
		assertFalse(Param.MUSIC_FLAG);
		assertFalse(Param.SOUND_EFFECT_FLAG);
		// In the save, 1 means off and 0 means on.
		assertEquals(1, Save.loadData(Save.MUSIC_FLAG));
		assertEquals(1, Save.loadData(Save.SOUND_FLAG));

		tap(MUSIC);
		tap(SOUND);
		assertTrue(coverMusicPlays());
		assertTrue(Param.SOUND_EFFECT_FLAG);
		assertEquals(0, Save.loadData(Save.MUSIC_FLAG));
		assertEquals(0, Save.loadData(Save.SOUND_FLAG));
	}

	@Test
	public void everyTwentiethVisitTheStoreDialogHoldsTheMenu() {
		// The next start makes this visit 19, and going back to the cover from the stage select
		// makes it 20.
		saved("userLoginNums", 18);
		start(); // visit 19: no dialog
		tap(START);
		assertEquals(Game.BIGSTAGE, Game.CurrentScene);

		back(); // visit 20
		assertEquals(20, Save.loadData("userLoginNums"));
		tap(START);
		// On the twentieth visit the store dialog holds the menu, so START does nothing until YES
		// dismisses the dialog.
		assertEquals(Game.COVER, Game.CurrentScene);
		tap(YES);
		tap(START);
		assertEquals(Game.BIGSTAGE, Game.CurrentScene);
	}

	@Test
	public void backAsksToExitOnTheCoverAndGoesBackFromTheStageSelects() {
		start();
		back();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Two frames let the dialog's dismissal run before it is checked.
		frames(2);
		assertFalse(exit.isShowing());
		assertFalse(activity.isFinishing());
		assertEquals(Game.COVER, Game.CurrentScene);

		tap(START);
		back();
		assertEquals(Game.COVER, Game.CurrentScene);
		tap(START);
		tap(STAGE_ONE);
		assertEquals(Game.SMALLSTAGE, Game.CurrentScene);
		back();
		assertEquals(Game.COVER, Game.CurrentScene);

		back();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		frames(2);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void goldDiamondsStageAndEquipmentSurviveARestart() {
		start();
		Save.addGold(250);
		Save.addStone(3);
		// Held values are flushed here, so the direct saveData writes that follow are not
		// overwritten.
		Save.pauseSaveData();
		Save.saveData("stage", 31);
		Save.saveData("equip_gun2", 4);

		restart();
		// 100 + 250 = 350 gold and 5 + 3 = 8 diamonds.
		assertEquals("350", Param.gold);
		assertEquals("8", Param.stone);
		assertEquals(31, Param.stage);
		assertEquals(4, ItemParam.getLevel(ItemParam.EQUIP_GUN2));
	}

	@Test
	public void aRestartedGameFreesTheTextsOfTheOldOne() {
		start();
		// Only a weak reference is kept, so the assertion fails if something still holds the old
		// cover's _userName once the game restarts.
		WeakReference<Object> oldName = new WeakReference<>(field(field(Game.class, "_cover"), "_userName"));
		restart();
		// Collection is not guaranteed on the first System.gc() call, so the loop tries up to 20
		// times.
		for (int i = 0; i < 20 && oldName.get() != null; i++) {
			System.gc();
		}
		assertNull(oldName.get());
	}

	@Test
	public void editedSavedGoldAndDiamondsReadBackAsANewGame() {
		start();
		Save.addGold(250);
		Save.addStone(3);
		Save.pauseSaveData();
		// These values are written straight to the preferences, bypassing Save, and the restart
		// reads them back as new-game values.
		saved("gold", 99999);
		saved("magicStone", 999);

		restart();
		assertEquals("100", Param.gold);
		assertEquals("5", Param.stone);
	}


	private boolean coverMusicPlays() {
		for (MediaPlayer player : players) {
			// Matches on the resource id as well as the playing state, so other sounds that are
			// playing do not count.
			if (shadowOf(player).getSourceResId() == R.raw.cover_bgm && player.isPlaying()) {
				return true;
			}
		}
		return false;
	}

	/** Quits the game and starts it again, with the statics a new process would have. */
	private void restart() {
		controller.pause().stop().destroy();
		// Null and zero are what a new process would hold, so start() has to load these values
		// again from the save.
		Param.gold = null;
		Param.stone = null;
		Param.stage = 0;
		Param.currentStage = 0;
		Param.MUSIC_FLAG = true;
		Param.SOUND_EFFECT_FLAG = true;
		start();
	}

	/** A value in the game's global save, as a player who played on would have it. */
	static void saved(String key, int value) {
		// The global save is the preferences file "save" + Save.GLOBAL_DATA; commit writes
		// synchronously, so a start() right after it reads the value.
		RuntimeEnvironment.getApplication().getSharedPreferences("save" + Save.GLOBAL_DATA, Context.MODE_PRIVATE)
				.edit().putInt(key, value).commit();
	}
}
