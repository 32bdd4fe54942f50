/*
 * Holds the game's saved per-player numbers in one static int table indexed by the id constants
 * below: upgrade levels, equipped slots, the selected role, gun status and bullet counts.
 * loadLevel fills the table from Save under fixed string keys, and getLevel is then read by
 * callers such as ItemCost.getCost to price upgrades. The table is shared, so until loadLevel runs
 * every entry reads 0, the default for a new int array.
 */
package com.telvano.commando.data;

import com.telvano.commando.Save;

public class ItemParam {
	/**
	 * Gun ids come in triples: gun n has its level at 3n, strength at 3n+1 and agility at 3n+2, so
	 * GUN4 uses 12, 13 and 14; ItemCost pairs each GUNn_LEVEL with GUNn_AGI.
	 */
	public static final int GUN0_LEVEL = 0;
	public static final int GUN1_LEVEL = 3;
	public static final int GUN2_LEVEL = 6;
	public static final int GUN3_LEVEL = 9;
	public static final int GUN4_LEVEL = 12;
	public static final int GUN5_LEVEL = 15;
	public static final int GUN6_LEVEL = 18;
	public static final int GUN7_LEVEL = 21;
	public static final int GUN8_LEVEL = 24;
	public static final int GUN9_LEVEL = 27;
	
	public static final int GUN0_STR = 1;
	public static final int GUN1_STR = 4;
	public static final int GUN2_STR = 7;
	public static final int GUN3_STR = 10;
	public static final int GUN4_STR = 13;
	public static final int GUN5_STR = 16;
	public static final int GUN6_STR = 19;
	public static final int GUN7_STR = 22;
	public static final int GUN8_STR = 25;
	public static final int GUN9_STR = 28;
	
	public static final int GUN0_AGI = 2;
	public static final int GUN1_AGI = 5;
	public static final int GUN2_AGI = 8;
	public static final int GUN3_AGI = 11;
	public static final int GUN4_AGI = 14;
	public static final int GUN5_AGI = 17;
	public static final int GUN6_AGI = 20;
	public static final int GUN7_AGI = 23;
	public static final int GUN8_AGI = 26;
	public static final int GUN9_AGI = 29;
	
	/**
	 * Role HP and MP ids take 30 to 35, directly after the last gun triple at 27 to 29.
	 */
	public static final int ROLE0_HP = 30;
	public static final int ROLE1_HP = 31;
	public static final int ROLE2_HP = 32;
	
	public static final int ROLE0_MP = 33;
	public static final int ROLE1_MP = 34;
	public static final int ROLE2_MP = 35;
	
	/**
	 * Ids are not assigned in declaration order; EQUIP_DEFENSE, POISON_ARROW and TOWER_SPU take
	 * 62, 61 and 63, so a new id must be checked against every constant or two entries would share
	 * one slot.
	 */
	public static final int EQUIP_DEFENSE = 62;
	
	public static final int TANK_ATK = 36;
	public static final int PYLON_ATK = 37;
	public static final int TOWER_SPU = 63;
	public static final int BOMB = 38;
	public static final int LASER = 39;
	public static final int ATOM = 40;
	public static final int POISON_ARROW = 61;
		
	public static final int EQUIP_GUN0 = 41;
	public static final int EQUIP_GUN1 = 42;
	public static final int EQUIP_GUN2 = 43;
	public static final int EQUIP_GUN3 = 44;
	public static final int EQUIP_GUN4 = 45;
	public static final int ROLE_SELECTED = 46;
	
	/**
	 * Status ids 51 to 60 and bullet-count ids 64 to 73 follow gun order, so gun n uses 51+n and
	 * 64+n.
	 */
	public static final int GUN0_STATUS = 51;
	public static final int GUN1_STATUS = 52;
	public static final int GUN2_STATUS = 53;
	public static final int GUN3_STATUS = 54;
	public static final int GUN4_STATUS = 55;
	public static final int GUN5_STATUS = 56;
	public static final int GUN6_STATUS = 57;
	public static final int GUN7_STATUS = 58;
	public static final int GUN8_STATUS = 59;
	public static final int GUN9_STATUS = 60;
	
	public static final int GUN0_BULLETNUMS = 64;
	public static final int GUN1_BULLETNUMS = 65;
	public static final int GUN2_BULLETNUMS = 66;
	public static final int GUN3_BULLETNUMS = 67;
	public static final int GUN4_BULLETNUMS = 68;
	public static final int GUN5_BULLETNUMS = 69;
	public static final int GUN6_BULLETNUMS = 70;
	public static final int GUN7_BULLETNUMS = 71;
	public static final int GUN8_BULLETNUMS = 72;
	public static final int GUN9_BULLETNUMS = 73;
	/**技能*/
	public static final int POWER_SHOT = 47;
	/**
	 * Skill ids 47 to 50 sit between ROLE_SELECTED and the gun status block; POISON_ARROW is also
	 * loaded under a skill key but uses id 61.
	 */
	public static final int FATAL_BLOW = 48;
	public static final int MULTI_BULLET = 49;
	public static final int SENIOR_HUNTER = 50;


	/**
	 * Size of the level table; it must stay above the largest id, now 73 (GUN9_BULLETNUMS), or a
	 * larger id would overflow the array.
	 */
	private static final int MAX = 74;
	
	/**玩家所有等级*/
	private static int[] selfLevel = new int[MAX];
	
	/**
	 * selfLevel has one slot per id from 0 to MAX-1, and there is no bounds check, so an id below
	 * 0 or at least MAX throws ArrayIndexOutOfBoundsException.
	 */
	public static int getLevel(int id){
		return selfLevel[id];
	}
	
	/**
	 * Writes only the in-memory table; nothing in this class writes the value back through Save.
	 */
	public static void initLevel(int id,int level){
		selfLevel[id] = level;
	}
	/**读取所有记录*/
	public static void loadLevel(){
		// Reads each entry with Save.loadData and overwrites the table; every id from 0 to 73 is
		// assigned once, so a later call replaces all values. Skill keys are built as skillLevel
		// followed by the constant's name.
		initLevel(ROLE0_HP,Save.loadData("role0_HP"));
		initLevel(ROLE1_HP,Save.loadData("role1_HP"));
		initLevel(ROLE2_HP,Save.loadData("role2_HP"));
		
		initLevel(ROLE0_MP,Save.loadData("role0_MP"));
		initLevel(ROLE1_MP,Save.loadData("role1_MP"));
		initLevel(ROLE2_MP,Save.loadData("role2_MP"));

		initLevel(GUN0_LEVEL,Save.loadData("gun0_level"));
		initLevel(GUN1_LEVEL,Save.loadData("gun1_level"));
		initLevel(GUN2_LEVEL,Save.loadData("gun2_level"));
		initLevel(GUN3_LEVEL,Save.loadData("gun3_level"));
		initLevel(GUN4_LEVEL,Save.loadData("gun4_level"));
		initLevel(GUN5_LEVEL,Save.loadData("gun5_level"));
		initLevel(GUN6_LEVEL,Save.loadData("gun6_level"));
		initLevel(GUN7_LEVEL,Save.loadData("gun7_level"));
		initLevel(GUN8_LEVEL,Save.loadData("gun8_level"));
		initLevel(GUN9_LEVEL,Save.loadData("gun9_level"));
		
		initLevel(GUN0_STR,Save.loadData("gun0_str"));
		initLevel(GUN1_STR,Save.loadData("gun1_str"));
		initLevel(GUN2_STR,Save.loadData("gun2_str"));
		initLevel(GUN3_STR,Save.loadData("gun3_str"));
		initLevel(GUN4_STR,Save.loadData("gun4_str"));
		initLevel(GUN5_STR,Save.loadData("gun5_str"));
		initLevel(GUN6_STR,Save.loadData("gun6_str"));
		initLevel(GUN7_STR,Save.loadData("gun7_str"));
		initLevel(GUN8_STR,Save.loadData("gun8_str"));
		initLevel(GUN9_STR,Save.loadData("gun9_str"));
		
		initLevel(GUN0_AGI,Save.loadData("gun0_agi"));
		initLevel(GUN1_AGI,Save.loadData("gun1_agi"));
		initLevel(GUN2_AGI,Save.loadData("gun2_agi"));
		initLevel(GUN3_AGI,Save.loadData("gun3_agi"));
		initLevel(GUN4_AGI,Save.loadData("gun4_agi"));
		initLevel(GUN5_AGI,Save.loadData("gun5_agi"));
		initLevel(GUN6_AGI,Save.loadData("gun6_agi"));
		initLevel(GUN7_AGI,Save.loadData("gun7_agi"));
		initLevel(GUN8_AGI,Save.loadData("gun8_agi"));
		initLevel(GUN9_AGI,Save.loadData("gun9_agi"));
		initLevel(EQUIP_DEFENSE,Save.loadData("equip_defense"));
		
		initLevel(TANK_ATK,Save.loadData("tank_level"));
		initLevel(PYLON_ATK,Save.loadData("pylon_level"));
		initLevel(TOWER_SPU,Save.loadData("tower_spu_level"));
		// BOMB, LASER and ATOM load from the equipMagic0, equipMagic1 and equipMagic2 level keys,
		// in that order.
		initLevel(BOMB,Save.loadData("equipMagic0_level"));
		initLevel(LASER,Save.loadData("equipMagic1_level"));
		initLevel(ATOM,Save.loadData("equipMagic2_level"));
		initLevel(EQUIP_GUN0,Save.loadData("equip_gun0"));
		initLevel(EQUIP_GUN1,Save.loadData("equip_gun1"));
		initLevel(EQUIP_GUN2,Save.loadData("equip_gun2"));
		initLevel(EQUIP_GUN3,Save.loadData("equip_gun3"));
		initLevel(EQUIP_GUN4,Save.loadData("equip_gun4"));
		initLevel(ROLE_SELECTED,Save.loadData("role_selected"));
		
		initLevel(GUN0_STATUS,Save.loadData("gun0_status"));
		initLevel(GUN1_STATUS,Save.loadData("gun1_status"));
		initLevel(GUN2_STATUS,Save.loadData("gun2_status"));
		initLevel(GUN3_STATUS,Save.loadData("gun3_status"));
		initLevel(GUN4_STATUS,Save.loadData("gun4_status"));
		initLevel(GUN5_STATUS,Save.loadData("gun5_status"));
		initLevel(GUN6_STATUS,Save.loadData("gun6_status"));
		initLevel(GUN7_STATUS,Save.loadData("gun7_status"));
		initLevel(GUN8_STATUS,Save.loadData("gun8_status"));
		initLevel(GUN9_STATUS,Save.loadData("gun9_status"));
		
		initLevel(GUN0_BULLETNUMS,Save.loadData("gun0_bulletnums"));
		initLevel(GUN1_BULLETNUMS,Save.loadData("gun1_bulletnums"));
		initLevel(GUN2_BULLETNUMS,Save.loadData("gun2_bulletnums"));
		initLevel(GUN3_BULLETNUMS,Save.loadData("gun3_bulletnums"));
		initLevel(GUN4_BULLETNUMS,Save.loadData("gun4_bulletnums"));
		initLevel(GUN5_BULLETNUMS,Save.loadData("gun5_bulletnums"));
		initLevel(GUN6_BULLETNUMS,Save.loadData("gun6_bulletnums"));
		initLevel(GUN7_BULLETNUMS,Save.loadData("gun7_bulletnums"));
		initLevel(GUN8_BULLETNUMS,Save.loadData("gun8_bulletnums"));
		initLevel(GUN9_BULLETNUMS,Save.loadData("gun9_bulletnums"));
		
		initLevel(POWER_SHOT,Save.loadData("skillLevelPOWER_SHOT"));
		initLevel(FATAL_BLOW,Save.loadData("skillLevelFATAL_BLOW"));
		initLevel(MULTI_BULLET,Save.loadData("skillLevelMULTI_BULLET"));
		initLevel(SENIOR_HUNTER,Save.loadData("skillLevelSENIOR_HUNTER"));
		initLevel(POISON_ARROW,Save.loadData("skillLevelPOISON_ARROW"));
	}
	
	
}
