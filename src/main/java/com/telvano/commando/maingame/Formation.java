/*
 * Schedules groups of monsters by calling Monster.addMonster with a monster kind, a spawn time and
 * a vertical position. addFormation picks a pattern, turning RANDOM into ROW, ONE or GOOSE, and
 * returns how long that pattern lasts so the caller can start the next group after it. The row
 * pattern spreads monsters over several lanes and over time. The line and goose patterns split
 * large counts into waves 600 apart by calling themselves with smaller counts.
 */
package com.telvano.commando.maingame;

import com.telvano.commando.scene.MainGame;

public class Formation {

	public static final int RANDOM=0;
	public static final int ROW=1;
	public static final int ONE=2;
	public static final int GOOSE=3;
	public static final int CROSS=4;
	public static final int UNITE = 5;
	
	/**
	 * Time step between spawns in a pattern, and the length given to one wave.
	 */
	private static final int SIG_FORM_TIME=600;
	
	private Monster _monster;
	private MainGame _game;
	public Formation(Monster monster,MainGame game) {
		_monster=monster;
		_game=game;
	}
	
	/**
	 * 加入小怪
	 * @param form 小怪阵型  共 (0~3)
	 * @param nums 小怪数量
	 * @param monsterID 小怪种类
	 * @param formationTime 小怪生成起始时间
	 * @return 小怪生成总时间
	 */
	public int addFormation(int form, int nums, int monsterID, int formationTime){
		int formType=form;
		if(formType==RANDOM){
			// nextInt(3)+1 gives 1, 2 or 3, which are ROW, ONE or GOOSE.
			formType=_game.getRandom(0).nextInt(3)+1;
		}
		switch (formType) {
		case ONE:
			return oneForm(nums,monsterID,formationTime);
		case ROW:
			return rowForm(nums,monsterID,formationTime);
		case GOOSE:
			return gooseForm(nums,monsterID,formationTime);
		// CROSS, UNITE and any other value add no monsters and report a length of 0.
		default:
			return 0;
		}
	}
	/**
	 * The lane count depends on nums: 1 lane below 6, 2 lanes below 11, 3 lanes below 16,
	 * otherwise 4. Each lane gets nums / lanes monsters, rounded down, spawned 600 apart. Example:
	 * nums 13 gives 4 per lane at 360, 260 and 160, so 12 monsters, and returns 2400.
	 */
	private int rowForm(int nums,int monsterID,int formTime){
		if(nums<6){
			for(int i=0;i<nums;i++){
				_monster.addMonster(monsterID,formTime+SIG_FORM_TIME*i,260);
			}
			return SIG_FORM_TIME*nums;
		}else if(nums<11){
			int numNow=nums/2;
			for(int i=0;i<numNow;i++){
				_monster.addMonster(monsterID,formTime+SIG_FORM_TIME*i,310);
				_monster.addMonster(monsterID,formTime+SIG_FORM_TIME*i,210);
			}
			return SIG_FORM_TIME*numNow;
		}else if(nums<16){
			int numNow=nums/3;
			for(int i=0;i<numNow;i++){
				_monster.addMonster(monsterID,formTime+SIG_FORM_TIME*i,360);
				_monster.addMonster(monsterID,formTime+SIG_FORM_TIME*i,260);
				_monster.addMonster(monsterID,formTime+SIG_FORM_TIME*i,160);
			}
			return SIG_FORM_TIME*numNow;
		}else{
			int numNow=nums/4;
			for(int i=0;i<numNow;i++){
				_monster.addMonster(monsterID,formTime+SIG_FORM_TIME*i,360);
				_monster.addMonster(monsterID,formTime+SIG_FORM_TIME*i,270);
				_monster.addMonster(monsterID,formTime+SIG_FORM_TIME*i,190);
				_monster.addMonster(monsterID,formTime+SIG_FORM_TIME*i,100);
			}
			return SIG_FORM_TIME*numNow;
		}
	}
	/**
	 * 一字阵
	 * @param nums 每组怪物数量
	 * @param monsterID 怪物ID
	 */
	private int oneForm(int nums,int monsterID,int formTime){
		// Below 6, all monsters spawn at once: one at 225 and nums/2 pairs 70 apart above and
		// below it, e.g. 4 gives 5 monsters at 85 to 365. The returned length is 600.
		if(nums<6){
			int startTime=0;
			_monster.addMonster(monsterID,formTime, 225);
			int numNow=nums/2;
			for(int i=0;i<numNow;i++){
				_monster.addMonster(monsterID,formTime, 225+(i+1)*70);
				_monster.addMonster(monsterID,formTime, 225-(i+1)*70);
			}
			return startTime+SIG_FORM_TIME;
		}else{
			int startTime=0;
			int waveNow=0;
			// Example: 12 gives waves of 5 at +0 and +600, then the remaining 2 at +1200, and
			// returns 1800.
			while (nums>5) {
				oneForm(5, monsterID, formTime+startTime);
				waveNow++;
				startTime=waveNow*SIG_FORM_TIME;
				nums-=5;
			}
			oneForm(nums, monsterID, formTime+startTime);
			return startTime+SIG_FORM_TIME;
		}
	}
	
	private int gooseForm(int nums,int monsterID,int formTime){
		// Below 8, a leader spawns at 225 and each pair i, 50 × (i+1) above and below it, follows
		// 300 × (i+1) later. Example: 7 gives three pairs, the last at +900. The returned length
		// is 1500.
		if(nums<8){
			int startTime=0;
			_monster.addMonster(monsterID,formTime, 225);
			int numNow=nums/2;
			for(int i=0;i<numNow;i++){
				_monster.addMonster(monsterID,formTime+SIG_FORM_TIME/2*(i+1), 225+(i+1)*50);
				_monster.addMonster(monsterID,formTime+SIG_FORM_TIME/2*(i+1), 225-(i+1)*50);
			}
			return startTime+SIG_FORM_TIME*5/2;
		}else{
			int startTime=0;
			int monsterCreateNums=7;
			int waveNow=0;
			// Example: 10 gives a group of 7 at +0 and a group of 3 at +600, and returns 600 +
			// 1500 = 2100.
			while (nums>monsterCreateNums) {
				gooseForm(monsterCreateNums, monsterID, formTime+startTime);
				waveNow++;
				startTime=waveNow*600;
				nums-=monsterCreateNums;
			}
			gooseForm(nums, monsterID, formTime+startTime);
			return startTime+SIG_FORM_TIME*5/2;
		}
	}
	
}
