/*
 * Holds the shared slot-machine state as static fields and the tables that drive it: three symbol
 * wheels, the payout table and per-line result, score, free-spin and blink arrays. init() must run
 * first, because it allocates every mutable array and the Random, then calls reinit(). reinit()
 * copies the three wheels into the reels in one of six randomly chosen orders. The helper methods
 * then read the per-line arrays to pick winning lines, test symbol runs and decide which result
 * cells blink.
 */
package com.telvano.commando.slots;

import java.util.Random;

public final class SlotsManager {

    public static final int JACKPOT = 0;

    public static final int DIAMOND = 1;

    public static final int NUMBER7 = 2;

    public static final int CAULDRON = 3;

    public static final int BAR3 = 4;

    public static final int BAR2 = 5;

    public static final int BAR1 = 6;

    public static final int CHERRY = 7;

    public static final int HORSE = 8;

    public static final int COIN = 9;

    public static final int BELL = 10;

    public static final int DICE = 11;

    public static final int BANANA = 12;

    /**
     * Reel strips indexed [reel][position], three reels of SYMBOLS_PER_REEL symbols. results has
     * one row per LINES entry and one column per reel.
     */
    public static int[][] slots;
    public static int[][] results;

    /**
     * A value of -1, set by init(), means no line is blinking; symbolBlinking() returns false
     * until this is set to a valid line index.
     */
    public static int blinkLine;
    public static boolean[][] symbolBlink;

    public static int[] linesScore;

    public static boolean[] linesActiv;

    public static int[] linesFree;

    /**
     * Both sizes fix the shapes allocated in init(). The copy loop in reinit() reads
     * SYMBOLS_PER_REEL entries from each WHEELS row.
     */
    private static final int REEL_COUNT = 3;
    private static final int SYMBOLS_PER_REEL = 84;

    public static Random random;

    /**
     * Three fixed strips of symbol constants. reinit() copies each one, whole, onto a reel, so the
     * strip contents decide symbol frequency per reel.
     */
    public static final int[][] WHEELS = {
        { CAULDRON, BAR3, BAR1, BAR2, COIN, CHERRY, BANANA, BELL, BAR3, DICE, COIN, BAR1,
          BELL, BANANA, JACKPOT, DIAMOND, BAR3, COIN, BANANA, BAR2, CHERRY, BAR1, NUMBER7, HORSE,
          BELL, BAR2, BAR3, BANANA, HORSE, DICE, BANANA, BELL, DICE, CAULDRON, BAR1, DIAMOND,
          HORSE, DICE, BAR2, HORSE, BANANA, DICE, JACKPOT, BELL, BANANA, COIN, DICE, CHERRY,
          BAR3, BANANA, BELL, BAR2, DICE, HORSE, BELL, DIAMOND, NUMBER7, BAR1, COIN, BANANA,
          CHERRY, CAULDRON, DICE, HORSE, BELL, BANANA, BAR3, HORSE, COIN, CHERRY, JACKPOT, BAR1,
          BANANA, COIN, HORSE, BAR2, CHERRY, COIN, BANANA, DICE, BELL, HORSE, COIN, NUMBER7 },

        { JACKPOT, BANANA, CHERRY, COIN, DICE, BAR1, HORSE, COIN, BAR2, BANANA, NUMBER7, CAULDRON,
          BAR3, BELL, DICE, HORSE, COIN, BAR1, BANANA, BELL, DICE, HORSE, BAR2, DIAMOND,
          DICE, BELL, BANANA, CHERRY, DIAMOND, HORSE, BAR3, BANANA, COIN, JACKPOT, BAR2, DICE,
          COIN, BANANA, BAR1, BELL, CAULDRON, BANANA, BAR3, DICE, HORSE, CHERRY, BANANA, BELL,
          HORSE, JACKPOT, BAR2, NUMBER7, BAR1, BANANA, COIN, BAR3, DICE, CHERRY, BELL, HORSE,
          DIAMOND, BANANA, BAR1, BELL, BAR2, DICE, COIN, BANANA, CHERRY, HORSE, BAR3, BELL,
          BANANA, DICE, BELL, NUMBER7, COIN, CHERRY, BAR2, HORSE, BAR1, BAR3, COIN, CAULDRON },

        { DIAMOND, COIN, BELL, NUMBER7, HORSE, COIN, BAR2, JACKPOT, BANANA, BAR3, HORSE, CHERRY,
          DICE, COIN, BAR2, BELL, HORSE, DICE, BAR3, BANANA, CHERRY, COIN, BAR1, BELL,
          DIAMOND, HORSE, BANANA, JACKPOT, BAR2, COIN, CAULDRON, BANANA, BAR3, DICE, CHERRY, HORSE,
          BAR1, BANANA, BELL, COIN, BAR1, BANANA, HORSE, BAR2, NUMBER7, BAR3, BELL, BANANA,
          CHERRY, DICE, CAULDRON, COIN, DICE, BAR1, BANANA, JACKPOT, DICE, HORSE, BANANA, BAR1,
          BELL, DICE, BAR3, BAR2, BANANA, COIN, CHERRY, DICE, BELL, BANANA, HORSE, DICE,
          BAR3, BANANA, DIAMOND, BELL, CAULDRON, BAR2, NUMBER7, COIN, HORSE, BELL, CHERRY, BAR1 },
    };

    /**
     * Every ordering of the three wheel indexes, so a random row assigns each wheel to exactly one
     * reel.
     */
    public static final int[][] RANDOM = {
        { 0, 1, 2 },
        { 0, 2, 1 }, 
        { 1, 0, 2 },
        { 1, 2, 0 },
        { 2, 0, 1 },
        { 2, 1, 0 },
    };

    /**
     * Display names in the same order as the symbol constants, so SYMBOLS[CHERRY] is "CHERRY".
     */
    public static final String SYMBOLS[] = {
        "JACKPOT", "DIAMOND", "NUMBER7", "CAULDRON", "BAR3", "BAR2",
        "BAR1", "CHERRY", "HORSE", "COIN", "BELL", "DICE", "BANANA"
    };
    
    /**
     * Payouts indexed by symbol constant. JACKPOT has no row, so any lookup must check for null
     * first.
     */
    public static final int[][] SCORING = new int[][]{
        null,              // JACKPOT
        { 300, 600, 900 }, // DIAMOND
        { 150, 300, 450 }, // NUMBER7
        { 80, 160, 240 },  // CAULDRON
        { 50, 100, 150 },  // BAR3
        { 30, 60, 90 },    // BAR2
        { 15, 30, 45 },    // BAR1
        { 10, 20, 30 },    // CHERRY
        { 7, 14, 21 },     // HORSE
        { 5, 10, 15 },     // COIN
        { 4, 8, 12 },      // BELL
        { 3, 6, 9 },       // DICE
        { 1, 2, 3 }        // BANANA
    };
    // All scores are tripled.
    static {
        // Runs once when the class loads and multiplies each stored payout in place, e.g. DIAMOND
        // {300, 600, 900} becomes {900, 1800, 2700}.
        int length = SCORING.length;
        for (int i = 0; i < length; i++) {
            int[] ai = SCORING[i];
            if (ai != null) {
                for (int j = 0; j < ai.length; j++) {
                    ai[j] *= 3;
                }
            }
        }
    }

    /**
     * One row per line with one entry per reel; row 0 is all zeros. Its length of five sizes every
     * per-line array in init().
     */
    private static final int[][] LINES = new int[][]{
        new int[REEL_COUNT],
        { 1, 1, 1 }, // 1
        { -1, -1, -1 }, // 2
        { -1, 0, 1 }, // 3
        { 1, 0, -1 }, // 4
    };

    /**
     * Checks whether all given symbols are the same.
     * @param slotValues the array containing the symbols 
     */
    public static boolean isEquals(int[] slotValues) {
        // Comparing each symbol with its neighbour is enough, because equality carries along the
        // chain. An empty or one-element array returns true.
        for (int i = 1; i < slotValues.length; i++) {
            if (slotValues[i] != slotValues[i - 1]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks whether every given symbol is a bar (BAR3, BAR2 or BAR1).
     * @param slotValues the array containing the symbols  
     */
    public static boolean anyBars(int[] slotValues) {
        for (int i = 0; i < slotValues.length; i++) {
            // Relies on BAR3, BAR2 and BAR1 being the consecutive values 4 to 6. {BAR3, BAR1,
            // BAR2} passes, while {BAR3, CHERRY} fails because CHERRY is 7. An empty array returns
            // true.
            if ((slotValues[i] < BAR3) || (slotValues[i] > BAR1)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Search trough the 5 lines for the one with 
     * the highest score.
     */
    public static int higherScoreLine() {
        int max = 0;
        int best = -1;
        // The bound 5 matches LINES.length. The strict comparison keeps the earliest line on a
        // tie, and -1 comes back when no score is above zero.
        for (int i = 0; i < 5; i++) {
            if (SlotsManager.linesScore[i] > max) {
                max = linesScore[i];
                best = i;
            }
        }
        return best;
    }

    /**
     * Searches for the line which has most 
     * free spins. 
     */
    public static int higherFreeLine() {
        int max = 0;
        int best = -1;
        // Same scan as higherScoreLine() but over free-spin counts: the first line with the
        // largest positive count wins, and -1 means none.
        for (int i = 0; i < 5; i++) {
            if (SlotsManager.linesFree[i] > max) {
                max = linesFree[i];
                best = i;
            }
        }
        return best;
    }

    /**
     * Initializes the slots symbols, lines, wheels and results. 
     */
    public static void init() {
        blinkLine = -1;

        // Allocation must come before reinit(), which writes into slots and draws from random.
        SlotsManager.slots
            = new int[REEL_COUNT][SYMBOLS_PER_REEL];

        SlotsManager.results
            = new int[LINES.length][REEL_COUNT];

        linesScore = new int[LINES.length];

        linesFree = new int[LINES.length];
        linesActiv = new boolean[LINES.length];
        symbolBlink = new boolean[LINES.length][REEL_COUNT];
        random = new Random();

        SlotsManager.reinit();
    }

    /**
     * Fills the reels with the wheels in a randomly chosen order.
     */
    public static void reinit() {
        // This local shadows the static field, so the Random instance is reached by its qualified
        // name.
        int random = SlotsManager.random.nextInt(SlotsManager.RANDOM.length);
        int[] ai = SlotsManager.RANDOM[random];
        for (int reel = 0; reel < REEL_COUNT; reel++) {
            for (int symbol = 0; symbol < SYMBOLS_PER_REEL; symbol++) {
                // Example: if row 3, {1, 2, 0}, is drawn, reel 0 receives WHEELS[1], reel 1
                // receives WHEELS[2] and reel 2 receives WHEELS[0].
                SlotsManager.slots[reel][symbol] 
                    = SlotsManager.WHEELS[ai[reel]][symbol];
            }
        }
    }

    /**
     * Tells whether the symbol at the given position of the
     * current blink line is blinking.
     */
    public static boolean symbolBlinking(int line, int reel) {
        // True only when a blink line is set, the stored result at index line of that row equals
        // the reel argument, and the blink flag at that index is set.
        return (SlotsManager.blinkLine >= 0) 
            && (SlotsManager.results[SlotsManager.blinkLine][line] == reel)
            && SlotsManager.symbolBlink[SlotsManager.blinkLine][line];
    }

}
