/*
 * Prices each upgrade or purchase from the player's current level stored in ItemParam, and says
 * whether it is paid in gold or gems. Every price table is a two-element array of initial cost and
 * per-level increment, so most prices grow linearly as initial + level * increment. getCost reads
 * the level through ItemParam.getLevel, so it only reflects saved progress after
 * ItemParam.loadLevel has filled the level table.
 */
package com.telvano.commando.data;

/**所有需要用金币或宝石购买的东西*/
public class ItemCost{
	//角色的hp,mp费用
	private static int[] role0HPCost = {700,800};//hp费用初始,增量
	/**
	 * Each pair is {initial, increment}: element 1 is added once per level already reached, so
	 * role 1 HP at level 2 costs 700 + 2*800 = 2300.
	 */
	private static int[] role1HPCost = {700,800};
	private static int[] role2HPCost = {700,800};		
	private static int[] role0MPCost = {5,5};//mp费用初始,增量
	private static int[] role1MPCost = {5,5};
	private static int[] role2MPCost = {5,5};
	//gun强化初始费用与增量
	private static int[] gun0_strCost = {500,200};
	/**
	 * Each gun has a strength pair and an agility pair; getCost adds parts of both into one price
	 * for the gun's level id and has no case that prices strength or agility on their own.
	 */
	private static int[] gun0_agiCost = {300,200};
	private static int[] gun1_strCost = {300,200};
	private static int[] gun1_agiCost = {300,200};
	private static int[] gun2_strCost = {300,300};
	private static int[] gun2_agiCost = {300,300};
	private static int[] gun3_strCost = {300,200};
	private static int[] gun3_agiCost = {300,200};
	private static int[] gun4_strCost = {300,300};
	private static int[] gun4_agiCost = {300,300};
	private static int[] gun5_strCost = {300,200};
	private static int[] gun5_agiCost = {300,200};
	private static int[] gun6_strCost = {300,300};
	private static int[] gun6_agiCost = {300,300};
	private static int[] gun7_strCost = {300,200};
	private static int[] gun7_agiCost = {300,200};
	private static int[] gun8_strCost = {300,300};
	private static int[] gun8_agiCost = {300,300};
	private static int[] gun9_strCost = {500,500};
	private static int[] gun9_agiCost = {500,500};
	//防御塔升级初始费用与增量
	private static int[] tankAtkCost = {1000,500};
	private static int[] pylonAtkCost = {10,5};
	//电塔特性初始费用与增量
	private static int[] towerSplCost = {10,5};
	private static int[] powShotCost = {1000,800};
	private static int[] fatalBlowCost = {1500,1500};
	private static int[] multiArrowCost = {5000,10000};
	private static int[] seniorHunterCost = {2000,2000};
	private static int[] poisonArrowCost = {3000,4000};
	//魔法购买初始费用与增量
	private static int[] magic1Cost = {5,2};
	private static int[] magic2Cost = {9,3};
	private static int[] magic3Cost = {13,4};
	private static int[] magicTowerCost = {10,140};
	private static int[] lavaCost = {10,140};
	private static int[] lavaAtkCost = {1000,500};
	private static int[] lavaSlowCost = {10,5};
	//返回升级花费
	public static int getCost(int itemID){
		// Returns the price of the next upgrade for itemID from the level stored under that same
		// id; ids with no case, such as EQUIP_DEFENSE or the gun STR and AGI ids, fall to default
		// and cost 0.
		int cost = 0;
		// level is read once before the switch so every case uses it; for gun level ids it is the
		// gun level, while the agility level is read separately only to pick the branch.
		int level = ItemParam.getLevel(itemID);
		switch(itemID){
		//敏捷等级达到16后,强化费用的最后一项按15级计算
		case ItemParam.GUN0_LEVEL:
			// Gun price = strength base + level * strength increment + agility base + a
			// level-scaled term, and once the gun's agility level is 16 or more that last
			// multiplier is fixed at 15 instead of level. For GUN0 at level 3 with agility 10:
			// 500+600+300+600 = 2000; with agility 16 it becomes 500+600+300+3000 = 4400.
			if(ItemParam.getLevel(ItemParam.GUN0_AGI)>=16){
				cost = gun0_strCost[0] + level*gun0_strCost[1] + gun0_agiCost[0]+15*gun0_agiCost[1];break;
			}
			cost = gun0_strCost[0] + level*gun0_strCost[1] + gun0_agiCost[0]+level*gun0_agiCost[1];break;
		// Guns 1 to 9 repeat the same agility check, each against its own AGI id.
		case ItemParam.GUN1_LEVEL:
			if(ItemParam.getLevel(ItemParam.GUN1_AGI)>=16){
				cost  = gun1_strCost[0] + level*gun1_strCost[1] + gun1_agiCost[0]+15*gun1_agiCost[1];break;
			}
			cost  = gun1_strCost[0] + level*gun1_strCost[1] + gun1_agiCost[0]+level*gun1_agiCost[1];break;
		case ItemParam.GUN2_LEVEL:
			if(ItemParam.getLevel(ItemParam.GUN2_AGI)>=16){
				cost  = gun2_strCost[0] + level*gun2_strCost[1] + gun2_agiCost[0]+15*gun2_strCost[1];break;
			}
			cost  = gun2_strCost[0] + level*gun2_strCost[1] + gun2_agiCost[0]+level*gun2_strCost[1];break;
		case ItemParam.GUN3_LEVEL:
			if(ItemParam.getLevel(ItemParam.GUN3_AGI)>=16){
				cost  = gun3_strCost[0] + level*gun3_strCost[1] + gun3_agiCost[0]+15*gun3_strCost[1];break;
			}
			cost  = gun3_strCost[0] + level*gun3_strCost[1] + gun3_agiCost[0]+level*gun3_strCost[1];break;
		case ItemParam.GUN4_LEVEL:
			if(ItemParam.getLevel(ItemParam.GUN4_AGI)>=16){
				cost  = gun4_strCost[0] + level*gun4_strCost[1] + gun4_agiCost[0]+15*gun4_strCost[1];break;
			}
			cost  = gun4_strCost[0] + level*gun4_strCost[1] + gun4_agiCost[0]+level*gun4_strCost[1];break;
		case ItemParam.GUN5_LEVEL:
			if(ItemParam.getLevel(ItemParam.GUN5_AGI)>=16){
				cost  = gun5_strCost[0] + level*gun5_strCost[1] + gun5_agiCost[0]+15*gun5_strCost[1];break;
			}
			cost  = gun5_strCost[0] + level*gun5_strCost[1] + gun5_agiCost[0]+level*gun5_strCost[1];break;
		case ItemParam.GUN6_LEVEL:
			if(ItemParam.getLevel(ItemParam.GUN6_AGI)>=16){
				cost  = gun6_strCost[0] + level*gun6_strCost[1] + gun6_agiCost[0]+15*gun6_strCost[1];break;
			}
			cost  = gun6_strCost[0] + level*gun6_strCost[1] + gun6_agiCost[0]+level*gun6_strCost[1];break;
		case ItemParam.GUN7_LEVEL:
			if(ItemParam.getLevel(ItemParam.GUN7_AGI)>=16){
				cost  = gun7_strCost[0] + level*gun7_strCost[1] + gun7_agiCost[0]+15*gun7_strCost[1];break;
			}
			cost  = gun7_strCost[0] + level*gun7_strCost[1] + gun7_agiCost[0]+level*gun7_strCost[1];break;
		case ItemParam.GUN8_LEVEL:
			if(ItemParam.getLevel(ItemParam.GUN8_AGI)>=16){
				cost  = gun8_strCost[0] + level*gun8_strCost[1] + gun8_agiCost[0]+15*gun8_strCost[1];break;
			}
			cost  = gun8_strCost[0] + level*gun8_strCost[1] + gun8_agiCost[0]+level*gun8_strCost[1];break;
		case ItemParam.GUN9_LEVEL:
			if(ItemParam.getLevel(ItemParam.GUN9_AGI)>=16){
				cost  = gun9_strCost[0] + level*gun9_strCost[1] + gun9_agiCost[0]+15*gun9_strCost[1];break;
			}
			cost  = gun9_strCost[0] + level*gun9_strCost[1] + gun9_agiCost[0]+level*gun9_strCost[1];break;
			
		case ItemParam.TANK_ATK:
			cost = tankAtkCost[0] + level*tankAtkCost[1];break;
		case ItemParam.PYLON_ATK:
			cost = pylonAtkCost[0] + level*pylonAtkCost[1];break;
		case ItemParam.TOWER_SPU:
			cost = towerSplCost[0] + level*towerSplCost[1];break;
		case ItemParam.POWER_SHOT:
			cost = powShotCost[0] + level*powShotCost[1];
			// From level 5 a surcharge of (level-4)*10 increments is added, so level 5 costs
			// 1000+4000+8000 = 13000 instead of 5000.
			if(level >= 5){
				cost += (level-4)*10*powShotCost[1];
			}break;
		case ItemParam.FATAL_BLOW:
			cost = fatalBlowCost[0] + level*fatalBlowCost[1];
			if(level >= 5){
				cost += (level-4)*10*fatalBlowCost[1];
			}break;
		case ItemParam.MULTI_BULLET:
			cost = multiArrowCost[0] + level*multiArrowCost[1];
			// Two surcharges stack: from level 5 add (level-4)*2 increments, and above level 9 add
			// (level-9)*2 more; level 10 costs 5000+100000+120000+20000 = 245000.
			if(level >= 5){
				cost += (level-4)*2*multiArrowCost[1];
			}
			if(level >9){
				cost += (level-9)*2*multiArrowCost[1];
			}
			break;
		case ItemParam.SENIOR_HUNTER:
			cost = seniorHunterCost[0] + level*seniorHunterCost[1];break;
		case ItemParam.POISON_ARROW:
			cost = poisonArrowCost[0] + level*poisonArrowCost[1];break;
		case ItemParam.ROLE0_HP:
			cost = role0HPCost[0] + level*role0HPCost[1];break;
		case ItemParam.ROLE1_HP:
			cost = role1HPCost[0] + level*role1HPCost[1];break;
		case ItemParam.ROLE2_HP:
			cost = role2HPCost[0] + level*role2HPCost[1];break;
		case ItemParam.ROLE0_MP:
			cost = role0MPCost[0] + level*role0MPCost[1];break;
		case ItemParam.ROLE1_MP:
			cost = role1MPCost[0] + level*role1MPCost[1];break;
		case ItemParam.ROLE2_MP:
			cost = role2MPCost[0] + level*role2MPCost[1];break;
		case ItemParam.BOMB:
		case ItemParam.LASER:
		case ItemParam.ATOM:
			// The three magic ids share magic1Cost, but each is priced from its own stored level.
			cost = magic1Cost[0] + level*magic1Cost[1];break;
		default:break;
		}
		return cost;
	}
	/**
	 * 判断这个物品是否用金币买
	 * @param itemID
	 * @return false使用宝石
	 */
	public static boolean isGoldPay(int itemID){
		// Only the listed ids are gem-priced; every other id, including ids that getCost prices at
		// 0, returns true and is treated as gold.
		switch(itemID){
		case ItemParam.PYLON_ATK:
		case ItemParam.BOMB:
		case ItemParam.LASER:
		case ItemParam.ATOM:
		case ItemParam.ROLE0_MP:
		case ItemParam.ROLE1_MP:
		case ItemParam.ROLE2_MP:
		case ItemParam.TOWER_SPU:return false;
		}
		return true;
	}
}
