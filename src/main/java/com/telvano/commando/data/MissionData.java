/*
 * Builds the section plan for the current stage from Param.stage: ten sections, each with a
 * monster count, a type and a time, plus a frequency value. init must run first, because
 * getMission fills the single SigMission that init creates. Each call overwrites that object's
 * arrays and returns the same object.
 */
package com.telvano.commando.data;

import com.telvano.commando.Param;

public class MissionData {
	private static MissionData INSTANCE;
	private static SigMission sigMission;
	
	private static final int MAX_SECTION_NUM = 100;
	
	public static void init(){
		if(INSTANCE == null)
			INSTANCE = new MissionData();
		sigMission = INSTANCE.new SigMission();
	}
	
	public static SigMission getMission(){
		// These ten-entry arrays replace the hundred-entry ones the object was built with, so only
		// indexes 0 to 9 exist after this call.
		sigMission.monsterNum = new int[10];
		sigMission.monsterType = new int[10];
		sigMission.frequency = new int[10];
		sigMission.time = new int[10];
		
		sigMission.monsterNum[0] = 0;
		// Counts grow stepwise with the stage through integer division; at stage 7, section 1 gets
		// (7+6)/7+2 = 3.
		sigMission.monsterNum[1] = (Param.stage + 6)/7 + 2;
		sigMission.monsterNum[2] = (Param.stage + 4)/6 + 2;
		sigMission.monsterNum[3] = (Param.stage + 5)/6 + 3;
		sigMission.monsterNum[4] = (Param.stage + 9)/8 + 2;
		sigMission.monsterNum[5] = (Param.stage + 8)/7 + 2;
		sigMission.monsterNum[6] = (Param.stage + 7)/6 + 3;
		sigMission.monsterNum[7] = (Param.stage + 8)/7 + 2;
		sigMission.monsterNum[8] = (Param.stage + 7)/6 + 2;
		sigMission.monsterNum[9] = (Param.stage + 8)/6 + 3;
		
		sigMission.monsterType[0] = 0;
		sigMission.monsterType[1] = 0;
		sigMission.monsterType[2] = 0;
		sigMission.monsterType[3] = 0;
		sigMission.monsterType[4] = 0;
		sigMission.monsterType[5] = 0;
		sigMission.monsterType[6] = 0;
		sigMission.monsterType[7] = 0;
		sigMission.monsterType[8] = 0;
		sigMission.monsterType[9] = 0;
		
		// Falls by 35 per stage and is clamped at 200, first reached at stage 80 (3000-2800). Only
		// section 0 gets this value; the other entries stay 0.
		int f = 3000 - Param.stage * 35;
		if(f < 200)
			f = 200;
		
		sigMission.frequency[0] = f;

		sigMission.time[0] = 1;
		sigMission.time[1] = 10;
		sigMission.time[2] = 20;
		// Sections from 3 on shift by stage/10 and the last by stage/5, so at stage 20 section 3
		// sits at 25 and section 9 at 77.
		sigMission.time[3] = 23 + Param.stage/10;
		sigMission.time[4] = 30 + Param.stage/10;
		sigMission.time[5] = 40 + Param.stage/10;
		sigMission.time[6] = 50 + Param.stage/10;
		sigMission.time[7] = 60 + Param.stage/10;
		sigMission.time[8] = 70 + Param.stage/10;
		sigMission.time[9] = 73 + Param.stage/5;

		sigMission.totalSection = 10;
		// totalTime copies the last section's time, which is 77 at stage 20.
		sigMission.totalTime = sigMission.time[sigMission.totalSection - 1];
		
		return sigMission;
	}
	
	public class SigMission{
		public int[] monsterNum = new int[MAX_SECTION_NUM];
		public int[] monsterType = new int[MAX_SECTION_NUM];
		public int[] frequency = new int[MAX_SECTION_NUM];
		public int[] time = new int[MAX_SECTION_NUM];	
		
		public int totalTime;
		public int totalSection;
	}
}
