package com.telvano.commando.data;

/**
 * The frames of each monster animation as GLTextures ids, in the order BasalMonster plays them:
 * the run frames, then attack, then die, then (bosses and the tree zombie) jump; a missile lists
 * its flight frames, then its blast. The counts are those MonsterData sets. The frames of one
 * state share one texture.
 */
public final class MonsterImgID {
	public static final int[] SOILZOMBIE = frames(158, 6, 159, 5, 160, 6);
	public static final int[] TREEZOMBIE = frames(161, 5, 162, 5, 163, 4, 164, 10);
	public static final int[] SHIELDIMG = frames(165, 4);
	public static final int[] CHINAZOMBIE = frames(166, 4, 167, 4, 168, 5);
	public static final int[] BATZOMBIE = frames(169, 4, 170, 8, 171, 7);
	public static final int[] SMALLELECTRICZOMBIE = frames(172, 5, 173, 6, 174, 6);
	public static final int[] ELECTRICZOMBIE = frames(175, 5, 176, 6, 177, 6);
	public static final int[] ELECTRICZOMBIE_MISSILE = frames(178, 3, 179, 3);
	public static final int[] GHOSTZOMBIE = frames(180, 4, 181, 8, 182, 7);
	public static final int[] GHOSTZOMBIE_MISSILE = frames(183, 3, 184, 3);
	public static final int[] RIVERZOMBIE = frames(185, 5, 186, 5, 187, 5);
	public static final int[] RIVERZOMBIE_MISSILE = frames(188, 1, 189, 3);
	public static final int[] SNOWMANZOMBIE = frames(190, 5, 191, 8, 192, 5);
	public static final int[] SNOWMAN_MISSILE = frames(193, 1, 194, 2);
	public static final int[] PUPPETZOBIE = frames(195, 5, 196, 6, 197, 7);
	public static final int[] PUPPETZOBIE_MISSILE = frames(198, 1, 199, 2);
	public static final int[] CANDLEZOBIE = frames(200, 4, 201, 8, 202, 6);
	public static final int[] DRUNKARDZOMBIE = frames(203, 5, 204, 9, 205, 4);
	public static final int[] SOLI_BOSS_ZOMBIE = frames(206, 5, 207, 6, 208, 6, 209, 10);
	public static final int[] LIGHT_BOSS_TIGERZOMBIE = frames(210, 5, 211, 6, 212, 8, 213, 10);
	public static final int[] WATER_BOSS = frames(214, 4, 215, 5, 216, 5, 217, 10);
	public static final int[] FIRE_BOSS = frames(218, 4, 219, 12, 220, 6, 221, 10);
	public static final int[] ELECTRICSHOCK = frames(222, 2);
	public static final int[] DIEGOLD = frames(223, 8);

	/**
	 * Takes pairs of (texture id, frame count): frames(158, 2, 159, 1) gives {158, 158, 159}.
	 */
	private static int[] frames(int... idsAndCounts) {
		int length = 0;
		for (int i = 1; i < idsAndCounts.length; i += 2)
			length += idsAndCounts[i];
		int[] frames = new int[length];
		int n = 0;
		for (int i = 0; i < idsAndCounts.length; i += 2)
			for (int j = 0; j < idsAndCounts[i + 1]; j++)
				frames[n++] = idsAndCounts[i];
		return frames;
	}
}
