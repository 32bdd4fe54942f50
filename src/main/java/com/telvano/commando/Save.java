/*
 * Stores game progress in four private SharedPreferences files, "save0" to "save3", chosen by
 * SAVE_INDEX_1 to SAVE_INDEX_3 and GLOBAL_DATA. init(Context) must run before any load or save,
 * because it sets the context and opens the files. Loads fall back on a table of new-game defaults
 * that is built on first use. Gold and magicStone are stored next to an MD5 check value tied to
 * the device's ANDROID_ID, and a mismatch on load returns the default instead. Live values are
 * kept in Param, and pauseSaveData writes them into GLOBAL_DATA.
 */
package com.telvano.commando;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.telvano.commando.scene.Cover;

import java.util.HashMap;

public class Save {
	public static final int SAVE_INDEX_1 = 0;
	public static final int SAVE_INDEX_2 = 1;
	public static final int SAVE_INDEX_3 = 2;
	public static final int GLOBAL_DATA = 3;

	public static final String MUSIC_FLAG = "musicFlag";
	public static final String SOUND_FLAG = "soundFlag";

	/**
	 * The position in this array is also the file suffix: entry i opens "save"+i, so GLOBAL_DATA
	 * (3) reads and writes "save3".
	 */
	private static final int[] SaveFiles = { SAVE_INDEX_1, SAVE_INDEX_2, SAVE_INDEX_3, GLOBAL_DATA };
	/**
	 * Left null until the first getDefaultValue call, which creates it and fills it through
	 * newGameInit.
	 */
	private static HashMap<String, Integer> _defaultValues;

	/**
	 * One preference file per SaveFiles entry; each slot stays null until init runs.
	 */
	private static SharedPreferences[] _saves = new SharedPreferences[SaveFiles.length];
	private static Context _context;

	public static void init(Context context) {
		_context = context;
		init();
	}

	private static void init() {
		for (int i = 0; i < SaveFiles.length; ++i) {
			_saves[i] = _context.getSharedPreferences("save" + i, Context.MODE_PRIVATE);
		}
	}

	private static void addValue(String key, int value) {
		_defaultValues.put(key, value);
	}

	/**
	 * Param holds gold and stone as strings, so Integer.valueOf parses them here and throws
	 * NumberFormatException if a string is not numeric. Each saveData call commits on its own, so
	 * one pause causes several separate disk writes.
	 */
	public static void pauseSaveData() {
		saveData("gold", Integer.valueOf(Param.gold));
		saveData("magicStone", Integer.valueOf(Param.stone));

		saveData("gun0_bulletnums", Param.gun0_bulletnums);
		saveData("gun1_bulletnums", Param.gun1_bulletnums);
		saveData("gun2_bulletnums", Param.gun2_bulletnums);
		saveData("gun3_bulletnums", Param.gun3_bulletnums);
		saveData("gun4_bulletnums", Param.gun4_bulletnums);
		saveData("gun5_bulletnums", Param.gun5_bulletnums);
		saveData("gun6_bulletnums", Param.gun6_bulletnums);
		saveData("gun7_bulletnums", Param.gun7_bulletnums);
		saveData("gun8_bulletnums", Param.gun8_bulletnums);
		saveData("gun9_bulletnums", Param.gun9_bulletnums);
		saveAchvData();
	}

	private static void saveAchvData() {
		//achievement data
		saveData("achievement_kill_soil_zombie", Param.achievement_kill_soil_zombie);
		saveData("achievement_kill_fire_zombie", Param.achievement_kill_fire_zombie);		
		saveData("achievement_kill_electricity_zombie", Param.achievement_kill_electricity_zombie);
		saveData("achievement_kill_water_zombie", Param.achievement_kill_water_zombie);
		saveData("achievement_slots_gold_coins",Param.achievement_slots_gold_coins);
		saveData("achievement_missions_completed", Param.achievement_missions_completed);
		saveData("achievement_total_coins", Param.achievement_total_coins);
		saveData("achievement_total_diamonds", Param.achievement_total_diamonds);
		saveData("achievement_slots_gold_coins", Param.achievement_slots_gold_coins);
		saveData("leaderboard_slots_coins",Param.leaderboard_slots_coins);
		saveData("leaderboard_kill_zombies",Param.leaderboard_kill_zombies);
	}

	/**
	 * Fills the default table. HashMap.put replaces any earlier entry, so a key added twice keeps
	 * its last value. Any key not added here falls back to 0 in getDefaultValue.
	 */
	private static void newGameInit() {
		// The default stage is 120 when Cover.tt is true and 1 otherwise.
		if (Cover.tt) {
			addValue("stage", 120);
		} else {
			addValue("stage", 1);
		}
		addValue("gold", 100);
		addValue("magicStone", 5);
		
		addValue("role_selected", 0);
		
		addValue("role0_HP", 1);
		addValue("role0_MP", 1);
		addValue("role0_status", 1);
		
		addValue("role1_HP", 1);
		addValue("role1_MP", 1);
		addValue("role1_status", 0);
		
		addValue("role2_HP", 1);
		addValue("role2_MP", 1);
		addValue("role2_status", 0);
		
		addValue("gun0_status", 2);
		addValue("gun1_status", 2);
		
		addValue("gun2_status", 0);
		addValue("gun3_status", 0);
		addValue("gun4_status", 0);
		addValue("gun5_status", 0);
		addValue("gun6_status", 0);
		addValue("gun7_status", 0);
		addValue("gun8_status", 0);
		addValue("gun9_status", 0);
		
		addValue("popequip_gun0", 0);
		addValue("popequip_gun1", 1);
		addValue("popequip_gun2", 10);
		addValue("popequip_gun3", 10);
		addValue("popequip_gun4", 10);
		addValue("popequip_gun5", 10);
		addValue("popequip_gun6", 10);
		addValue("popequip_gun7", 10);
		addValue("popequip_gun8", 10);
		addValue("popequip_gun9", 10);
			
		addValue("gun0_level", 3);
		addValue("gun0_str", 3);
		addValue("gun0_agi", 3);
		addValue("gun0_bulletnums", 1000);
		
		addValue("gun1_level", 0);
		addValue("gun1_str", 0);
		addValue("gun1_agi", 0);
		addValue("gun1_bulletnums", 1000);
		
		addValue("gun2_level", 0);
		addValue("gun2_str", 0);
		addValue("gun2_agi", 0);
		addValue("gun2_bulletnums", 1000);
		
		addValue("gun3_level", 0);
		addValue("gun3_str", 0);
		addValue("gun3_agi", 0);
		addValue("gun3_bulletnums", 1000);
		
		addValue("gun4_level", 0);
		addValue("gun4_str", 0);
		addValue("gun4_agi", 0);
		addValue("gun4_bulletnums", 1000);

		addValue("gun5_level", 0);
		addValue("gun5_str", 0);
		addValue("gun5_agi", 0);
		addValue("gun5_bulletnums", 1000);
		
		addValue("gun6_level", 0);
		addValue("gun6_str", 0);
		addValue("gun6_agi", 0);
		addValue("gun6_bulletnums", 1000);
		
		addValue("gun7_level", 0);
		addValue("gun7_str", 0);
		addValue("gun7_agi", 0);
		addValue("gun7_bulletnums", 1000);
		
		addValue("gun8_level", 0);
		addValue("gun8_str", 0);
		addValue("gun8_agi", 0);
		addValue("gun8_bulletnums", 1000);
		
		addValue("gun9_level", 0);
		addValue("gun9_str", 0);
		addValue("gun9_agi", 0);
		addValue("gun9_bulletnums", 1000);
		
		addValue("equip_gun0", 0);
		addValue("equip_gun1", 1);
		addValue("equip_gun2", 10);
		addValue("equip_gun3", 10);
		addValue("equip_gun4", 10);
		
		addValue("equiping_gun", 0);//装备枪
		addValue("equip_defense", 0);
		
		addValue("tank_level", 0);
		addValue("pylon_level", 0);
		addValue("tower_spu_level", 1);
		addValue("pylon_buy", 0);
		
		addValue("equipMagic0_level", 0);
		addValue("equipMagic1_level", 0);
		addValue("equipMagic2_level", 0);
		
		addValue("winGame", 0);
		addValue("loseGame", 0);
		addValue("killMonster", 0);
		addValue("costCoin", 0);
		addValue("costStone", 0);
		
		addValue("exp", 0);
		addValue("level", 1);
		addValue("battleLevel", 1);
		addValue("equipBow", 0);
		addValue("fireCast", 0);
		addValue("iceCast", 0);
		addValue("lightCast", 0);
		// Adds bowGet0 to bowGet9, each with a default of 1.
		for(int i = 0; i < 10; i++){
			addValue("bowGet" + i, 1);
		}
		//技能
		addValue("skillLevelSTR", 1);
		addValue("skillLevelAGI", 1);
		addValue("skillLevelMANA_RESEARCH", 1);
		addValue("skillLevelFIRE_1", 1);
		addValue(MUSIC_FLAG, 0);
		addValue(SOUND_FLAG, 0);
		addValue("gameloading", 1);
	}

	/**
	 * Builds the defaults lazily and returns 0 for unknown keys; for example, "exp" gives 0 and
	 * "level" gives 1.
	 */
	public static int getDefaultValue(String key) {
		if (_defaultValues == null) {
			_defaultValues = new HashMap<String, Integer>();
			newGameInit();
		}
		Integer ret = _defaultValues.get(key);
		if (ret != null)
			return ret.intValue();
		else {
			return 0;
		}
	}

	/**
	 * saveIndex must be 0 to 3, and init must have run first, or _saves[saveIndex] is null. A key
	 * missing from the file returns its default from getDefaultValue.
	 */
	public static int loadData(String key, int saveIndex) {
		int def_value = getDefaultValue(key);
		int value = _saves[saveIndex].getInt(key, def_value);

		// 如果是金币和水晶，载入并计算实时的MD5值，对比，若不一致则重置为默认值
		String deviceId = Settings.System.getString(_context.getContentResolver(), Settings.System.ANDROID_ID);
		// The keys are compared with ==, so the check runs only when the caller passes the same
		// String instance as the literal. pauseSaveData passes literals, for example.
		if (key == "gold") {
			String md5 = _saves[saveIndex].getString("checkValue" + key, "");
			// The check recomputes the hash from the loaded int joined with the device id. For
			// example, a stored 250 is hashed as Game.md5("250"+deviceId), and the result must
			// equal the saved "checkValuegold" string.
			String md5_c = Game.md5(value + deviceId);
			if (md5_c.equals(md5)) {
				return value;
			} else {
				// 100 and, below, 5 match the defaults in newGameInit. A file with no check value
				// therefore loads as the starting gold and stone.
				return 100;
			}
		} else if (key == "magicStone") {
			// 水晶
			String md5 = _saves[saveIndex].getString("checkValue" + key, "");
			String md5_c = Game.md5(value + deviceId);
			if (md5_c.equals(md5)) {
				return value;
			} else {
				return 5;
			}
		} else {
			return value;
		}
	}

	public static int loadData(String key) {
		return loadData(key, GLOBAL_DATA);
	}

	/**
	 * Returns without writing if init has not opened this slot yet.
	 */
	public static void saveData(String key, int value, int saveIndex) {
		if (_saves[saveIndex] == null)
			return;
		SharedPreferences.Editor editor = _saves[saveIndex].edit();
		editor.putInt(key, value);

		// 计算校验值
		if (key == "gold" || key == "magicStone") {

			String deviceId = Settings.System.getString(_context.getContentResolver(), Settings.System.ANDROID_ID);
			String md5 = Game.md5(value + deviceId);
			editor.putString("checkValue" + key, md5);
		}

		// commit() writes synchronously and blocks the calling thread until the write ends.
		editor.commit();
	}

	public static void saveData(String key, int value) {
		saveData(key, value, GLOBAL_DATA);
	}
	
	/**
	 * Writes check values for the default amounts, 100 gold and 5 magicStone, into GLOBAL_DATA.
	 * Later loads of those default amounts then pass the comparison.
	 */
	private static void encrypt(){
		String deviceId = Settings.System.getString(_context.getContentResolver(), Settings.System.ANDROID_ID);
		SharedPreferences.Editor globalEditor = _saves[Save.GLOBAL_DATA].edit();

		String md5 = Game.md5("100" + deviceId);
		globalEditor.putString("checkValue" + "gold", md5);
		md5 = Game.md5("5" + deviceId);
		globalEditor.putString("checkValue" + "magicStone", md5);
		globalEditor.commit();
	}

	/**
	 * On the first call, checkDeviceID is still at its default of 0. The method then builds
	 * ANDROID_ID followed by a random int, stores it as "deviceID", and sets the flag to 1. Later
	 * calls return the stored string without regenerating it.
	 */
	public static String loadDeviceID() {
		String newDeviceID = "";
		if (loadData("checkDeviceID") == 0) {
			if (_saves[Save.GLOBAL_DATA] != null) {
				newDeviceID = Settings.System.getString(_context.getContentResolver(), Settings.System.ANDROID_ID) + Game.Random.nextInt();
				SharedPreferences.Editor globalEditor = _saves[Save.GLOBAL_DATA].edit();
				globalEditor.putString("deviceID", newDeviceID);
				globalEditor.commit();
				saveData("checkDeviceID", 1);
			}
		}

		return _saves[Save.GLOBAL_DATA].getString("deviceID", newDeviceID);
	}

	/**
	 * Parses Param.gold, adds value, and stores the result back as a string. A negative value
	 * subtracts. The change is held only in memory until pauseSaveData or saveData writes it out.
	 */
	public static void addGold(int value) {
		int gold = Integer.valueOf(Param.gold);
		gold += value;
		Param.gold = Integer.toString(gold);
	}

	/**
	 * Works the same way on Param.stone, which pauseSaveData saves under the key "magicStone".
	 */
	public static void addStone(int value) {
		int value0 = Integer.valueOf(Param.stone);
		value0 += value;
		Param.stone = Integer.toString(value0);
	}
}
