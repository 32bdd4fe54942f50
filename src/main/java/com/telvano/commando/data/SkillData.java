/*
 * Turns an item index and its current level into a stat value. getValue reads the level from
 * ItemParam.getLevel with the same index and adds tamp as a level offset. For most indices it
 * returns entry 0 of the matching table plus entry 1 times that level: gun0 strength at level 3 is
 * 5 + 3*3 = 14. Only entries 0 and 1 of each table are read; maValue is the exception and is
 * looked up directly by level.
 */
package com.telvano.commando.data;

public class SkillData {
	private static int[] role0HPValue = {90,10,0,21};
	private static int[] role1HPValue = {190,15,0,21};
	private static int[] role2HPValue = {140,10,0,21};
	
	private static int[] role0MPValue = {80,20,0,11};
	private static int[] role1MPValue = {100,20,0,11};
	private static int[] role2MPValue = {200,30,0,11};
	
	private static int[] gun0_strValue = {5,3,0,90};/////gun start
	private static int[] gun0_agiValue = {8,2,0,30};
	private static int[] gun1_strValue = {6,3,0,90};
	private static int[] gun1_agiValue = {12,2,0,30};	
	private static int[] gun2_strValue = {8,4,0,90};
	private static int[] gun2_agiValue = {14,2,0,30};
	private static int[] gun3_strValue = {10,4,0,90};
	private static int[] gun3_agiValue = {14,2,0,30};
	private static int[] gun4_strValue = {12,4,0,90};
	private static int[] gun4_agiValue = {16,2,0,30};
	private static int[] gun5_strValue = {12,4,0,90};
	private static int[] gun5_agiValue = {18,2,0,30};
	
	private static int[] gun6_strValue = {14,4,0,90};
	private static int[] gun6_agiValue = {20,2,0,30};
	private static int[] gun7_strValue = {16,4,0,90};
	private static int[] gun7_agiValue = {22,2,0,30};
	private static int[] gun8_strValue = {18,4,0,90};
	private static int[] gun8_agiValue = {24,2,0,30};
	private static int[] gun9_strValue = {30,5,0,90};
	private static int[] gun9_agiValue = {26,3,0,30};/////gun end
	private static int[] tankAtkValue = {40,5,0,30};
	private static int[] yplonAtkValue = {200,20,0,30};
	private static int[] towerSplValue = {10,5,0,10};
	private static int[] psValue = {3,5,0,0};
	private static int[] fbValue = {5,5,0,0};
	/**
	 * Sixteen values for levels 1 to 16 of index 49, read at position level-1.
	 */
	private static int[] maValue = {55,60,65,70,50,55,60,65,50,60,65,70,60,65,70,75};
	private static int[] shValue = {0,5,0,20};
	private static int[] paValue = {0,5,0,10};
	
	/**
	 * Uses the stored level with no offset.
	 */
	public static int getValue(int id){
		return getValue(id, 0);
	}

	/**
	 * tamp shifts the level, so tamp 1 gives the next level's value. Unlisted indices return -1,
	 * including the ids between the gun pairs such as 3 and 6. That is the same value indices 48
	 * and 63 return at level 0.
	 */
	public static int getValue(int index, int tamp){
		switch(index){
		case 30:{
			return role0HPValue[0] + (role0HPValue[1] * (ItemParam.getLevel(index) + tamp));
		}
		case 33:{
			int d = ItemParam.getLevel(index) + tamp;
			int mp = role0MPValue[0] + (role0MPValue[1] * d);
			// Above level 11 each further level adds only half the step: at d 13 the value is 80 +
			// 20*13 - (2*20)/2 = 320.
			if(d > 11){
				mp -= (d - 11) * role0MPValue[1] / 2;
			}			
			return mp;
		}
		case 31:{
			return role1HPValue[0] + (role1HPValue[1] * (ItemParam.getLevel(index) + tamp));
		}
		case 34:{
			int d = ItemParam.getLevel(index) + tamp;
			int mp = role1MPValue[0] + (role1MPValue[1] * d);
			if(d > 11){
				mp -= (d - 11) * role1MPValue[1] / 2;
			}			
			return mp;
		}
		case 32:{
			return role2HPValue[0] + (role2HPValue[1] * (ItemParam.getLevel(index) + tamp));
		}
		case 35:{
			int d = ItemParam.getLevel(index) + tamp;
			int mp = role2MPValue[0] + (role2MPValue[1] * d);
			// With a step of 30, level 12 gives 200 + 360 - 15 = 545.
			if(d > 11){
				mp -= (d - 11) * role2MPValue[1] / 2;
			}			
			return mp;
		}		
		case 1:{
			return gun0_strValue[0] + (gun0_strValue[1] * (ItemParam.getLevel(index) + tamp));
		}
		case 2:{
			return gun0_agiValue[0] + (gun0_agiValue[1] * (ItemParam.getLevel(index) + tamp));
		}
		case 4:{
			return gun1_strValue[0] + (gun1_strValue[1] * (ItemParam.getLevel(index) + tamp));
		}
		case 5:{
			return gun1_agiValue[0] + (gun1_agiValue[1] * (ItemParam.getLevel(index) + tamp));
		}
		case 7:{
			return gun2_strValue[0] + (gun2_strValue[1] * (ItemParam.getLevel(index) + tamp));
		}
		case 8:{
			return gun2_agiValue[0] + (gun2_agiValue[1] * (ItemParam.getLevel(index) + tamp));
		}
		case 10:{
			return gun3_strValue[0] + (gun3_strValue[1] * (ItemParam.getLevel(index) + tamp));
		}
		case 11:{
			return gun3_agiValue[0] + (gun3_agiValue[1] * (ItemParam.getLevel(index) + tamp));
		}
		case 13:{
			return gun4_strValue[0] + (gun4_strValue[1] * (ItemParam.getLevel(index) + tamp));
		}
		case 14:{
			return gun4_agiValue[0] + (gun4_agiValue[1] * (ItemParam.getLevel(index) + tamp));
		}
		case 16:{
			return gun5_strValue[0] + (gun5_strValue[1] * (ItemParam.getLevel(index) + tamp));
		}
		case 17:{
			return gun5_agiValue[0] + (gun5_agiValue[1] * (ItemParam.getLevel(index) + tamp));
		}
		case 19:{
			return gun6_strValue[0] + (gun6_strValue[1] * (ItemParam.getLevel(index) + tamp));
		}
		case 20:{
			return gun6_agiValue[0] + (gun6_agiValue[1] * (ItemParam.getLevel(index) + tamp));
		}
		case 22:{
			return gun7_strValue[0] + (gun7_strValue[1] * (ItemParam.getLevel(index) + tamp));
		}
		case 23:{
			return gun7_agiValue[0] + (gun7_agiValue[1] * (ItemParam.getLevel(index) + tamp));
		}
		case 25:{
			return gun8_strValue[0] + (gun8_strValue[1] * (ItemParam.getLevel(index) + tamp));
		}
		case 26:{
			return gun8_agiValue[0] + (gun8_agiValue[1] * (ItemParam.getLevel(index) + tamp));
		}
		case 28:{
			return gun9_strValue[0] + (gun9_strValue[1] * (ItemParam.getLevel(index) + tamp));
		}
		case 29:{
			return gun9_agiValue[0] + (gun9_agiValue[1] * (ItemParam.getLevel(index) + tamp));
		}
		case 36:{
			return tankAtkValue[0] + (tankAtkValue[1] * (ItemParam.getLevel(index) + tamp));
		}
		case 37:{
			return yplonAtkValue[0] + (yplonAtkValue[1] * (ItemParam.getLevel(index) + tamp));
		}
		case 47:{
			return psValue[0] + (psValue[1] * (ItemParam.getLevel(index) + tamp));
		}
		case 48:{
			// Level 0 yields -1 rather than the base 5.
			if(ItemParam.getLevel(index) + tamp == 0)
				return -1;
			if(ItemParam.getLevel(index) + tamp > 14){
				// above level 14 the value grows by one per level
				int max = fbValue[0] + (fbValue[1] * 14);
				return max + (ItemParam.getLevel(index) + tamp - 14);
			}else
				return fbValue[0] + (fbValue[1] * (ItemParam.getLevel(index) + tamp));
		}
		case 49:{
			// Level 0 yields 100 rather than a table value.
			if(ItemParam.getLevel(index) + tamp == 0)
				return 100;
			if(ItemParam.getLevel(index) + tamp > maValue.length){
				// beyond the table the value grows by two per level
				int pwr = maValue[maValue.length-1];
				pwr += (ItemParam.getLevel(index) + tamp - maValue.length) * 2;
				return pwr;
			}
			// Levels 1 to 16 index the table at level-1; a negative combined level reaches this
			// line and throws ArrayIndexOutOfBoundsException.
			return maValue[ItemParam.getLevel(index) + tamp - 1];
		}
		case 50:{
			return shValue[0] + (shValue[1] * (ItemParam.getLevel(index) + tamp));
		}
		case 61:{
			return paValue[0] + (paValue[1] * (ItemParam.getLevel(index) + tamp));
		}
		case 63:{
			// Level 0 gives -1, so the value starts at 10 + 5*1 = 15 at level 1.
			if(ItemParam.getLevel(index) + tamp == 0)
				return -1;
			return towerSplValue[0] + (towerSplValue[1] * (ItemParam.getLevel(index) + tamp));
		}
		default: return -1;
		}
	}
}
