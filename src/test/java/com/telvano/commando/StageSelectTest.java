package com.telvano.commando;

import static com.telvano.commando.CoverTest.saved;
import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.After;
import org.junit.Test;

/** The big (chapter) and small (stage) selects and their locks. */
public class StageSelectTest extends GameDriver {
	// Screen pixels (y from the top); design spots beside.
	static final float[] START = CoverTest.START;
	static final float[] PAGE = {400, 240};   // the chapter in the middle (175..625, 40..380)
	static final float[] RIGHT = {700, 280};  // 86 at 669,164
	static final float[] LEFT = {60, 280};    // 85 at 27,164
	// Stage buttons (96: 120x120): top row at y 253, bottom row at 86; columns at x 60, 200, 340, 480, 620.
	static final float[] FIRST = {120, 167};  // 1st of the page
	static final float[] THIRD = {400, 167};  // 3rd
	static final float[] SIXTH = {120, 334};  // 6th, first of the bottom row

	@After
	public void close() {
		controller.pause().stop().destroy();
	}

	@Test
	public void anOpenChapterLeadsToItsStagesALockedOneDoesNot() {
		start();
		tap(START);
		tap(RIGHT);
		tap(PAGE);
		assertEquals(Game.BIGSTAGE, Game.CurrentScene);
		tap(LEFT);
		tap(PAGE);
		assertEquals(Game.SMALLSTAGE, Game.CurrentScene);
	}

	@Test
	public void anOpenStageLeadsToResearchWithThatStageALockedOneDoesNot() {
		saved("stage", 5);
		start();
		tap(START);
		tap(PAGE);
		tap(SIXTH);
		assertEquals(Game.SMALLSTAGE, Game.CurrentScene);
		tap(THIRD);
		assertEquals(Game.RESEARCH, Game.CurrentScene);
		assertEquals(3, Param.stage);
		assertEquals(5, Param.currentStage);
	}

	@Test
	public void aStagePressThatSlidOffStartsNothingWhenALaterTouchLiftsThere() {
		start();
		tap(START);
		tap(PAGE);
		touch(MotionEvent.ACTION_DOWN, FIRST[0], FIRST[1]);
		touch(MotionEvent.ACTION_UP, FIRST[0], 250); // between the rows
		touch(MotionEvent.ACTION_DOWN, FIRST[0], 250);
		touch(MotionEvent.ACTION_UP, FIRST[0], FIRST[1]);
		frames(SETTLE_FRAMES);
		assertEquals(Game.SMALLSTAGE, Game.CurrentScene);
	}

	@Test
	public void theSecondChapterOpensAfterStage30WithStage31Playable() {
		saved("stage", 30);
		start();
		tap(START);
		tap(RIGHT);
		tap(PAGE);
		assertEquals(Game.BIGSTAGE, Game.CurrentScene);

		Save.saveData("stage", 31);
		back();
		tap(START); // opens on the second chapter
		tap(PAGE);
		assertEquals(Game.SMALLSTAGE, Game.CurrentScene);
		tap(FIRST);
		assertEquals(Game.RESEARCH, Game.CurrentScene);
		assertEquals(31, Param.stage);
	}

	@Test
	public void aStageTappedEarlierStaysLockedInTheNextChapter() {
		saved("stage", 51);
		start();
		tap(START); // opens on the second chapter
		tap(LEFT);
		tap(PAGE); // opens on stages 21 to 30
		tap(THIRD); // stage 23
		assertEquals(Game.RESEARCH, Game.CurrentScene);
		assertEquals(23, Param.stage);

		back();
		tap(START);
		tap(PAGE); // opens on stages 51 to 60
		tap(THIRD); // stage 53, locked
		assertEquals(Game.SMALLSTAGE, Game.CurrentScene);
		assertEquals(51, Param.stage);
	}

	@Test
	public void theLastChapterGoesStraightToResearch() {
		saved("stage", 121);
		start();
		tap(START);
		tap(PAGE);
		assertEquals(Game.RESEARCH, Game.CurrentScene);
		assertEquals(121, Param.stage);
	}
}
