package com.telvano.commando;

import com.gardabex.game.opengl.AbstractGLTextures;
import com.gardabex.game.opengl.SimpleTexture;
import com.gardabex.game.opengl.Texture;

import java.util.HashMap;

/**
 * The table of every texture the game draws: entry i is texture id i. It is the 480 set
 * (assets/imgs_480_800/), so widths and heights are in the 800x480 design space. Each file is a
 * power-of-two bitmap with the image in its top-left width x height corner, which is where
 * SimpleTexture's texture coordinates read it. A file sits in the Param.textureFolder folder of
 * the screen that shows it; ids 970 to 1063 and 1070 to 1163 are the language 3 and 4 versions
 * of the default ids and take their sizes. The R.drawable ids the code passes are resource ids,
 * not indexes: they get entries after the numeric ids, and getGLTexture maps them there.
 */
public class GLTextures extends AbstractGLTextures {
	/** imgs_480_800/, AbstractGLTextures' resolution id 1 */
	private static final int RES_480 = 1;

	// Param.textureFolder ids
	private static final int COVER = 0;
	private static final int SHOP = 1;
	private static final int GAMEOVER = 2;
	private static final int ZGAME = 3;
	private static final int ITEMZONE = 4;
	private static final int STAGE = 5;
	private static final int SLOTS = 6;
	private static final int WIDGETS = 8;
	private static final int HELP = 9;
	private static final int FIRSTLOAD = 10;
	private static final int SCENE0_MASTER = 11;
	private static final int SCENE1_MASTER = 12;
	private static final int SCENE2_MASTER = 13;
	private static final int SCENE3_MASTER = 14;
	private static final int FREE_COINS = 29;
	private static final int FACEBOOK = 30;

	/** Ids 0 to 1189; the R.drawable entries follow them. */
	private static final int ID_COUNT = 1190;
	private static final int DRAWABLE_COUNT = 51;

	private final Texture[] _table = new Texture[ID_COUNT + DRAWABLE_COUNT];
	private final HashMap<Integer, Integer> _drawableIndex = new HashMap<Integer, Integer>();
	private int _nextDrawable = ID_COUNT;

	public GLTextures() {
		// cover
		addDrawable(R.drawable.game_bg, "game_bg", COVER, 800, 480);
		addDrawable(R.drawable.name, "name", COVER, 440, 150);
		addDrawable(R.drawable.win_start_game, "win_start_game", COVER, 150, 45);
		addDrawable(R.drawable.win_start_game_click, "win_start_game_click", COVER, 150, 45);
		addDrawable(R.drawable.win_start_game_portuguese, "win_start_game_portuguese", COVER, 150, 45);
		addDrawable(R.drawable.win_start_game_portuguese_click, "win_start_game_portuguese_click", COVER, 150, 45);
		addDrawable(R.drawable.win_start_game_spainish, "win_start_game_spainish", COVER, 150, 45);
		addDrawable(R.drawable.win_start_game_spainish_click, "win_start_game_spainish_click", COVER, 150, 45);
		addDrawable(R.drawable.win_rate, "win_rate", COVER, 150, 45);
		addDrawable(R.drawable.win_rate_click, "win_rate_click", COVER, 150, 45);
		addDrawable(R.drawable.win_rate_portuguese, "win_rate_portuguese", COVER, 150, 45);
		addDrawable(R.drawable.win_rate_portuguese_click, "win_rate_portuguese_click", COVER, 150, 45);
		addDrawable(R.drawable.win_rate_spainish, "win_rate_spainish", COVER, 150, 45);
		addDrawable(R.drawable.win_rate_spainish_click, "win_rate_spainish_click", COVER, 150, 45);
		addDrawable(R.drawable.win_more, "win_more", COVER, 150, 45);
		addDrawable(R.drawable.win_more_click, "win_more_click", COVER, 150, 45);
		addDrawable(R.drawable.win_more_portuguese, "win_more_portuguese", COVER, 150, 45);
		addDrawable(R.drawable.win_more_portuguese_click, "win_more_portuguese_click", COVER, 150, 45);
		addDrawable(R.drawable.win_more_spainish, "win_more_spainish", COVER, 150, 45);
		addDrawable(R.drawable.win_more_spainish_click, "win_more_spainish_click", COVER, 150, 45);
		addDrawable(R.drawable.bt_share, "bt_share", COVER, 64, 64);
		addDrawable(R.drawable.bt_share_click, "bt_share_click", COVER, 64, 64);
		addDrawable(R.drawable.sound, "sound", COVER, 72, 72);
		addDrawable(R.drawable.sound0, "sound0", COVER, 72, 72);
		addDrawable(R.drawable.music, "music", COVER, 72, 72);
		addDrawable(R.drawable.music0, "music0", COVER, 72, 72);
		add(847, COVER, 500, 300);	// tips frame, cover dialog
		add(1183, FACEBOOK, 400, 240);	// login dialog
		add(1184, FACEBOOK, 200, 56);	// LOGIN up
		add(1185, FACEBOOK, 200, 56);	// LOGIN down

		// in-app store (cover, research, pause panel, slots) and its price parts
		add(902, SHOP, 720, 370);	// store background
		add(109, SHOP, 210, 95);	// gold pack button, also the game-over offer
		add(823, SHOP, 210, 95);	// diamond pack button
		add(707, SHOP, 56, 56);	// CLOSE
		addDigits(124, SHOP, 180, 26);	// pack amounts
		addDigits(126, SHOP, 180, 26);
		addDigits(365, SHOP, 120, 20);	// prices
		add(366, SHOP, 14, 20);	// price symbol
		add(367, SHOP, 6, 20);	// decimal dot
		add(824, SHOP, 60, 30);	// coin sale badge
		add(825, SHOP, 60, 30);	// diamond sale badge
		add(826, SHOP, 80, 14);	// crossed-out old price

		// research: screen, tabs, top and bottom bars
		add(52, ITEMZONE, 800, 480);	// background
		add(108, ITEMZONE, 800, 480);	// frame over the sliding item list
		add(128, WIDGETS, 800, 480);	// grey overlay behind dialogs and panels
		add(53, ITEMZONE, 800, 265);	// item zone
		addLang(507, 1022, ITEMZONE, 136, 50);	// ROLE tab up
		addLang(508, 1020, ITEMZONE, 136, 50);	// ROLE tab down
		addLang(509, 1030, ITEMZONE, 136, 50);	// WEAPON tab up
		addLang(510, 1026, ITEMZONE, 136, 50);	// WEAPON tab down
		addLang(505, 997, ITEMZONE, 136, 50);	// DEFENSE tab up
		addLang(506, 995, ITEMZONE, 136, 50);	// DEFENSE tab down
		addLang(503, 985, ITEMZONE, 136, 50);	// ATTACK tab up
		addLang(504, 982, ITEMZONE, 136, 50);	// ATTACK tab down
		addLang(819, 1004, ITEMZONE, 136, 50);	// SHOP tab up
		addLang(818, 1003, ITEMZONE, 136, 50);	// SHOP tab down
		add(867, ITEMZONE, 24, 24);	// tip ball
		addDigits(866, ITEMZONE, 60, 12);	// tip count
		add(865, ITEMZONE, 40, 24);	// NEW badge
		addLang(107, 1024, ITEMZONE, 70, 66);	// stage icon
		addDigits(502, ITEMZONE, 140, 24);	// stage number
		add(820, ITEMZONE, 360, 60);	// gold and diamond counter
		add(55, ITEMZONE, 32, 32);	// gold
		add(64, ITEMZONE, 32, 32);	// diamond
		addDigits(821, ITEMZONE, 120, 20);
		addDigits(822, ITEMZONE, 120, 20);
		addLang(906, 1002, ITEMZONE, 110, 64);	// SHOP up
		addLang(905, 1001, ITEMZONE, 110, 64);	// SHOP down
		add(66, ITEMZONE, 110, 64);	// SLOTS
		addLang(68, 1000, ITEMZONE, 120, 64);	// FREE COINS up
		addLang(67, 999, ITEMZONE, 120, 64);	// FREE COINS down
		addLang(65, 986, ITEMZONE, 200, 70);	// START up
		addLang(482, 987, ITEMZONE, 200, 70);	// START down
		add(61, ITEMZONE, 420, 68);	// equip bar
		addLang(714, 998, ITEMZONE, 70, 20);	// no bullets, on an equip slot
		add(679, ITEMZONE, 12, 14);	// bullets
		addDigits(681, ITEMZONE, 80, 12);	// bullet counts

		// research dialogs
		add(550, ITEMZONE, 440, 240);	// dialog
		addLang(704, 1010, ITEMZONE, 360, 40);	// unlock tip
		addLang(703, 1009, ITEMZONE, 360, 40);	// not enough diamonds
		addLang(702, 1008, ITEMZONE, 360, 40);	// not enough gold
		addLang(696, 1011, ITEMZONE, 130, 50);	// YES up
		addLang(697, 1012, ITEMZONE, 130, 50);	// YES down
		addLang(698, 1063, ITEMZONE, 130, 50);	// CANCEL up
		addLang(699, 1005, ITEMZONE, 130, 50);	// CANCEL down
		addLang(700, 1006, ITEMZONE, 130, 50);	// SHOP up
		addLang(701, 1007, ITEMZONE, 130, 50);	// SHOP down
		addLang(62, 1023, ITEMZONE, 420, 220);	// buy-bullets dialog, also in battle
		addLang(705, 990, ITEMZONE, 130, 50);	// BUY up
		addLang(706, 991, ITEMZONE, 130, 50);	// BUY down
		addDigits(715, ITEMZONE, 100, 20);	// bullets to buy
		add(1164, FREE_COINS, 480, 280);	// free coins dialog
		add(1167, FREE_COINS, 150, 56);	// WATCH up
		add(1168, FREE_COINS, 150, 56);	// WATCH down, unable

		// research items: shared parts
		add(529, ITEMZONE, 30, 30);	// gold, also in battle
		add(530, ITEMZONE, 30, 30);	// diamond, also in battle
		add(531, ITEMZONE, 36, 36);	// gold, large
		add(532, ITEMZONE, 36, 36);	// diamond, large
		addDigits(533, ITEMZONE, 120, 18);	// gold costs
		addDigits(534, ITEMZONE, 120, 18);	// diamond costs
		addDigits(535, ITEMZONE, 120, 18);	// gold, also in battle
		addDigits(536, ITEMZONE, 120, 18);	// diamonds, also in battle
		addDigits(680, ITEMZONE, 80, 14);	// stats, HP and MP
		addDigits(115, ITEMZONE, 120, 18);	// pylon cost
		addLang(514, 989, ITEMZONE, 100, 36);	// UPGRADE up
		addLang(513, 988, ITEMZONE, 100, 36);	// UPGRADE down
		addLang(56, 993, ITEMZONE, 100, 36);	// BUY up
		addLang(491, 992, ITEMZONE, 100, 36);	// BUY down
		addLang(522, 1028, ITEMZONE, 36, 36);	// EQUIP
		add(511, ITEMZONE, 36, 36);	// selected mark and button
		add(512, ITEMZONE, 36, 36);	// not selected
		addRange(515, 517, ITEMZONE, 30, 30);	// can-upgrade hint, 3 frames
		addRange(537, 539, ITEMZONE, 30, 30);	// can-buy hint, 3 frames
		add(520, ITEMZONE, 100, 10);	// power bar
		add(521, ITEMZONE, 100, 10);	// speed bar

		// research items: roles
		add(100, ITEMZONE, 150, 200);	// role card
		add(500, ITEMZONE, 150, 200);	// role card while it opens
		add(501, ITEMZONE, 300, 200);	// open role card
		add(101, ITEMZONE, 130, 170);	// role pictures
		add(113, ITEMZONE, 130, 170);
		add(273, ITEMZONE, 130, 170);
		addLang(102, 1021, ITEMZONE, 130, 36);	// unlock label
		add(106, ITEMZONE, 100, 12);	// HP and MP bar

		// research items: weapons
		add(54, ITEMZONE, 144, 202);	// weapon card
		addLang(117, 1025, ITEMZONE, 260, 202);	// open weapon card
		add(423, ITEMZONE, 110, 110);	// gun backgrounds: gun 0, fire, land, light, water, gun 9
		addRange(118, 121, ITEMZONE, 110, 110);
		add(424, ITEMZONE, 110, 110);
		add(146, ITEMZONE, 120, 80);	// gun 0
		addRange(137, 145, ITEMZONE, 120, 80);	// guns 1 to 9
		addRange(542, 548, ITEMZONE, 120, 80);	// locked guns 1, 2, 5 to 9
		addRange(694, 695, ITEMZONE, 120, 80);	// locked guns 3, 4
		add(693, ITEMZONE, 36, 36);	// gun 9 element
		add(57, ITEMZONE, 16, 24);	// bullet pip, full
		add(58, ITEMZONE, 16, 24);	// bullet pip, empty
		add(60, ITEMZONE, 30, 30);	// add bullets
		addLang(708, 1013, ITEMZONE, 36, 30);	// add-bullets hint, 6 frames
		addLang(709, 1014, ITEMZONE, 36, 30);
		addLang(710, 1015, ITEMZONE, 36, 30);
		addLang(711, 1016, ITEMZONE, 36, 30);
		addLang(712, 1017, ITEMZONE, 36, 30);
		addLang(713, 1018, ITEMZONE, 36, 30);
		addLang(540, 1027, ITEMZONE, 120, 30);	// locked label
		addLang(541, 1029, ITEMZONE, 120, 30);	// to-buy label
		addRange(147, 156, ITEMZONE, 70, 60);	// gun slots 0 to 9: equip bar and battle
		add(157, ITEMZONE, 70, 60);	// gun slot 10, empty
		addLang(63, 1019, ITEMZONE, 70, 60);	// empty gun slot

		// research items: defense and attack
		addLang(518, 994, ITEMZONE, 360, 220);	// cannon card
		addLang(519, 996, ITEMZONE, 360, 220);	// light pylon card
		addLang(525, 981, ITEMZONE, 240, 230);	// bomb card
		addLang(526, 983, ITEMZONE, 240, 230);	// laser card
		addLang(527, 980, ITEMZONE, 240, 230);	// atom card
		addLang(103, 984, ITEMZONE, 160, 50);	// locked label
		add(528, ITEMZONE, 100, 12);	// power bar

		// stage select
		add(83, STAGE, 800, 480);	// background
		add(86, STAGE, 100, 120);	// right arrow up
		add(486, STAGE, 100, 120);	// right arrow down
		add(85, STAGE, 100, 120);	// left arrow up
		add(485, STAGE, 100, 120);	// left arrow down
		add(851, STAGE, 100, 120);	// right arrow, off
		add(850, STAGE, 100, 120);	// left arrow, off
		add(91, STAGE, 200, 60);	// element icons and start button background
		addRange(87, 90, STAGE, 36, 36);	// fire, land, light, water
		add(92, STAGE, 16, 16);	// page dot
		add(93, STAGE, 16, 16);	// page dot, not selected
		addLang(955, 1046, STAGE, 300, 50);	// mission title
		addLang(678, 1047, STAGE, 160, 160);	// locked
		addLang(677, 1048, STAGE, 300, 50);	// stage title
		add(94, STAGE, 140, 56);	// START up
		add(487, STAGE, 140, 56);	// START down
		add(96, STAGE, 120, 120);	// level button, spaces the level grid
		addDrawable(R.drawable.stage_text_1, "stage_text_1", STAGE, 440, 300);
		addDrawable(R.drawable.stage_text_two_1, "stage_text_two_1", STAGE, 440, 300);
		addDrawable(R.drawable.stage_text_three_1, "stage_text_three_1", STAGE, 440, 300);
		addDrawable(R.drawable.stage_text_four_1, "stage_text_four_1", STAGE, 440, 300);
		addDrawable(R.drawable.stage_text_5, "stage_text_5", STAGE, 440, 300);
		addDrawable(R.drawable.stage_text_five_1_h, "stage_text_five_1_h", STAGE, 440, 300);
		addDrawable(R.drawable.stage_text_five_1_a, "stage_text_five_1_a", STAGE, 440, 300);
		addDrawable(R.drawable.select_lit_glow_1, "select_lit_glow_1", STAGE, 440, 300);
		addDrawable(R.drawable.select_lit_glow_2, "select_lit_glow_2", STAGE, 440, 300);
		addDrawable(R.drawable.select_lit_glow_3, "select_lit_glow_3", STAGE, 440, 300);
		addDrawable(R.drawable.small_unfinished, "small_unfinished", STAGE, 120, 120);
		addDrawable(R.drawable.small_finished, "small_finished", STAGE, 120, 120);
		addDrawable(R.drawable.small_star_1, "small_star_1", STAGE, 30, 30);
		addDrawable(R.drawable.small_star_2, "small_star_2", STAGE, 30, 30);
		addDrawable(R.drawable.small_clock, "small_clock", STAGE, 40, 40);
		addDrawable(R.drawable.small_number_img, "small_number_img", STAGE, 200, 30, 10);

		// loading screen
		addDrawable(R.drawable.game_loading, "game_loading", FIRSTLOAD, 800, 480);
		addDrawable(R.drawable.game_loading_gun, "game_loading_gun", FIRSTLOAD, 260, 200);
		addDrawable(R.drawable.game_loading_kill, "game_loading_kill", FIRSTLOAD, 260, 200);
		addDrawable(R.drawable.game_loading_tiger, "game_loading_tiger", FIRSTLOAD, 280, 260);
		addDrawable(R.drawable.game_loading_progress_bg, "game_loading_progress_bg", FIRSTLOAD, 500, 24);
		addDrawable(R.drawable.game_loading_progress, "game_loading_progress", FIRSTLOAD, 500, 24);

		// battle: wall, by stage band
		add(1, ZGAME, 800, 480);	// back layers
		add(362, ZGAME, 800, 480);
		add(363, ZGAME, 800, 480);
		add(364, ZGAME, 800, 480);
		add(962, ZGAME, 800, 480);
		add(2, ZGAME, 800, 480);	// front layers
		addRange(425, 427, ZGAME, 800, 480);
		add(477, ZGAME, 800, 480);	// red flash when the wall is hit
		add(428, ZGAME, 140, 16);	// life light
		add(781, ZGAME, 80, 30);	// mana cost

		// battle: panel
		add(127, ZGAME, 70, 70);	// role heads
		add(271, ZGAME, 70, 70);
		add(272, ZGAME, 70, 70);
		add(5, ZGAME, 145, 40);	// HP panel
		add(7, ZGAME, 140, 14);	// HP bar
		add(6, ZGAME, 95, 30);	// MP panel
		add(8, ZGAME, 90, 12);	// MP bar
		add(717, ZGAME, 10, 16);	// slash
		addRange(683, 688, ZGAME, 40, 40);	// add HP or MP, 6 frames
		add(682, ZGAME, 40, 40);	// add HP or MP, full
		add(689, ZGAME, 260, 50);	// stage progress, back
		add(891, ZGAME, 260, 50);	// stage progress, front
		add(690, ZGAME, 240, 44);	// stage progress
		add(878, ZGAME, 240, 6);	// stage progress line
		addLang(692, 1062, ZGAME, 90, 24);	// STAGE
		addDigits(691, ZGAME, 160, 22);
		addLang(932, 1061, ZGAME, 200, 60);	// STAGE, at the start
		addDigits(933, ZGAME, 300, 60);
		add(1186, ZGAME, 160, 50);	// WAVE
		addDigits(1187, ZGAME, 250, 50);
		add(1188, ZGAME, 180, 50);	// COMBO
		addDigits(1189, ZGAME, 250, 50);
		add(9, ZGAME, 64, 64);	// PAUSE
		add(13, ZGAME, 390, 75);	// gun bar
		add(877, ZGAME, 86, 74);	// selected gun
		add(876, ZGAME, 76, 74);	// gun low on bullets
		addLang(879, 1053, ZGAME, 70, 20);	// no bullets
		addLang(131, 1054, ZGAME, 140, 50);	// RESUME up
		addLang(490, 1055, ZGAME, 140, 50);	// RESUME down
		addLang(130, 1059, ZGAME, 140, 50);	// MENU up
		addLang(489, 1058, ZGAME, 140, 50);	// MENU down
		addLang(129, 1056, ZGAME, 140, 50);	// SHOP up, pause panel and game over
		addLang(488, 1057, ZGAME, 140, 50);	// SHOP down
		add(479, ZGAME, 70, 70);	// MUSIC up
		add(480, ZGAME, 70, 70);	// MUSIC down
		add(481, ZGAME, 70, 70);	// SOUND up
		add(946, ZGAME, 70, 70);	// SOUND down
		addLang(829, 1050, ZGAME, 400, 100);	// boss warning
		addDrawable(R.drawable.gold_num_dec, "gold_num_dec", ZGAME, 16, 24);
		addDrawable(R.drawable.playscene_gold, "playscene_gold", ZGAME, 160, 24, 10);
		addDrawable(R.drawable.gold_money_icon, "gold_money_icon", ZGAME, 28, 28);

		// battle: magic buttons
		add(12, ZGAME, 80, 80);	// magic button, none
		add(441, ZGAME, 80, 80);	// magic button
		add(3, ZGAME, 80, 80);	// bomb, laser and atom rims
		add(439, ZGAME, 80, 80);
		add(440, ZGAME, 80, 80);
		add(720, ZGAME, 80, 80);	// second and third slot marks
		add(721, ZGAME, 80, 80);
		add(844, ZGAME, 80, 80);	// low mana
		addLang(722, 1052, ZGAME, 80, 24);	// LOW MP
		addRange(956, 958, ZGAME, 100, 100);	// ready rings
		add(4, ZGAME, 96, 96);	// cooldown pies
		add(718, ZGAME, 96, 96);
		add(719, ZGAME, 96, 96);

		// battle: shooter and guns, by aim angle
		addRange(33, 41, ZGAME, 180, 180);	// role 0
		addRange(310, 318, ZGAME, 180, 180);	// role 1
		addRange(368, 376, ZGAME, 180, 180);	// role 2
		add(963, ZGAME, 180, 180);	// grey shooter
		addRange(42, 50, ZGAME, 220, 180);	// gun 0
		addRange(274, 309, ZGAME, 220, 180);	// guns 1 to 4
		addRange(378, 422, ZGAME, 220, 180);	// guns 5 to 9
		add(14, ZGAME, 40, 12);	// bullets
		addRange(492, 495, ZGAME, 40, 12);
		addRange(947, 951, ZGAME, 40, 12);
		addRange(812, 817, ZGAME, 60, 40);	// muzzle sparks
		addRange(952, 954, ZGAME, 100, 100);	// gun change, 3 frames

		// battle: defenders, magic, effects
		addRange(27, 31, ZGAME, 120, 90);	// tank by angle
		add(32, ZGAME, 40, 16);	// tank missile
		addRange(918, 920, ZGAME, 80, 140);	// pylon tower, 3 frames
		addRange(921, 924, ZGAME, 60, 200);	// pylon light, 4 frames
		addRange(925, 927, ZGAME, 200, 200);	// bomb, laser and atom areas
		add(474, ZGAME, 60, 60);	// bomb ball, also a hit box
		add(934, ZGAME, 60, 60);
		addRange(462, 470, ZGAME, 160, 160);	// bomb blast, 9 frames
		addRange(452, 456, ZGAME, 60, 60);	// laser ball, 5 frames
		addRange(457, 461, ZGAME, 160, 160);	// laser blast, 5 frames
		addRange(937, 940, ZGAME, 60, 60);	// atom ball, 4 frames
		addRange(442, 451, ZGAME, 200, 200);	// atom blast, 12 frames
		addRange(935, 936, ZGAME, 200, 200);
		addRange(892, 898, ZGAME, 120, 120);	// life recovery, 7 frames
		add(827, ZGAME, 60, 60);	// element effect
		addLang(959, 1051, ZGAME, 140, 40);	// CRITICAL
		addRange(868, 875, ZGAME, 60, 60);	// gift and map boxes
		add(496, ZGAME, 16, 16);	// plus sign of the gold pop-up
		addDigits(499, ZGAME, 120, 20);
		add(498, ZGAME, 24, 24);	// coin
		add(842, ZGAME, 4, 6);	// blood bar piece
		add(843, ZGAME, 60, 8);	// blood bar frame

		// battle: monsters, one texture per animation state (MonsterImgID)
		addRange(158, 160, ZGAME, 130, 150);	// soil zombie: run, attack, die
		addRange(161, 164, ZGAME, 150, 170);	// tree zombie: run, attack, die, jump
		add(165, ZGAME, 150, 170);	// tree zombie shield
		addRange(166, 168, ZGAME, 120, 150);	// china zombie
		addRange(169, 171, ZGAME, 140, 120);	// bat zombie
		addRange(172, 174, ZGAME, 110, 130);	// small electric zombie
		addRange(175, 177, ZGAME, 130, 160);	// electric zombie
		add(178, ZGAME, 50, 50);	// its missile: flight, blast
		add(179, ZGAME, 90, 90);
		addRange(180, 182, ZGAME, 130, 150);	// ghost zombie
		add(183, ZGAME, 50, 50);
		add(184, ZGAME, 90, 90);
		addRange(185, 187, ZGAME, 140, 130);	// river zombie
		add(188, ZGAME, 50, 50);
		add(189, ZGAME, 90, 90);
		addRange(190, 192, ZGAME, 140, 160);	// snowman zombie
		add(193, ZGAME, 50, 50);
		add(194, ZGAME, 90, 90);
		addRange(195, 197, ZGAME, 130, 160);	// puppet zombie
		add(198, ZGAME, 50, 50);
		add(199, ZGAME, 90, 90);
		addRange(200, 202, ZGAME, 110, 140);	// candle zombie
		addRange(203, 205, ZGAME, 130, 150);	// drunkard zombie
		addRange(206, 209, SCENE0_MASTER, 260, 260);	// soil boss: run, attack, die, jump
		addRange(210, 213, SCENE1_MASTER, 260, 260);	// tiger boss
		addRange(214, 217, SCENE2_MASTER, 260, 260);	// water boss
		addRange(218, 221, SCENE3_MASTER, 260, 260);	// fire boss
		add(222, ZGAME, 140, 160);	// electric shock
		add(223, ZGAME, 28, 28);	// coin of a dead monster

		// game over and victory
		add(859, GAMEOVER, 640, 380);	// game over panel
		addLang(901, 975, GAMEOVER, 300, 50);	// GAME OVER
		addLang(903, 974, GAMEOVER, 360, 24);	// tip
		addLang(134, 970, GAMEOVER, 140, 50);	// MENU up
		addLang(484, 971, GAMEOVER, 140, 50);	// MENU down
		addLang(133, 972, GAMEOVER, 140, 50);	// NEXT up
		addLang(483, 973, GAMEOVER, 140, 50);	// NEXT down
		addLang(863, 977, GAMEOVER, 140, 50);	// RETRY up
		addLang(864, 978, GAMEOVER, 140, 50);	// RETRY down
		addLang(132, 979, GAMEOVER, 600, 400);	// victory panel
		addLang(961, 976, GAMEOVER, 800, 480);	// last stage victory
		addDigits(860, GAMEOVER, 200, 30);	// gold won
		addDigits(861, GAMEOVER, 200, 30);	// diamonds won
		addDigits(862, GAMEOVER, 200, 30);	// stage, kills
		add(943, GAMEOVER, 50, 30);	// gold won
		add(944, GAMEOVER, 50, 30);	// diamonds won
		add(858, GAMEOVER, 60, 60);	// badge, not won
		addRange(852, 857, GAMEOVER, 60, 60);	// badge, 6 frames
		add(431, GAMEOVER, 100, 100);	// badge light, spaces the badges

		// slot machine
		addLang(756, 1041, SLOTS, 800, 480);	// machine
		addLang(723, 1040, SLOTS, 800, 480);	// frame over the wheels
		addRange(724, 736, SLOTS, 136, 92);	// wheel symbols
		addRange(742, 746, SLOTS, 800, 480);	// pay lines
		addLang(751, 1039, SLOTS, 120, 56);	// LINES up
		addLang(747, 1038, SLOTS, 120, 56);	// LINES down
		addLang(752, 1033, SLOTS, 160, 56);	// SPIN up
		addLang(748, 1032, SLOTS, 160, 56);	// SPIN down
		addLang(754, 1044, SLOTS, 150, 70);	// BET up
		addLang(750, 1043, SLOTS, 150, 70);	// BET down
		addLang(889, 1037, SLOTS, 150, 70);	// FREE SPIN up
		addLang(888, 1036, SLOTS, 150, 70);	// FREE SPIN down
		addLang(880, 1042, SLOTS, 150, 50);	// SHOP
		addDigits(755, SLOTS, 140, 20);	// lines
		addDigits(757, SLOTS, 140, 20);	// gold, bet
		addDigits(758, SLOTS, 130, 20);	// gain
		addDigits(890, SLOTS, 140, 24);	// free spins left
		add(759, SLOTS, 60, 100);	// side lights
		addRange(760, 767, SLOTS, 60, 100);
		addLang(768, 1034, SLOTS, 400, 260);	// free spin win panel
		addLang(900, 1045, SLOTS, 400, 260);	// win panel
		addLang(942, 1035, SLOTS, 160, 40);	// free spins won
		addDigits(769, SLOTS, 300, 50);	// gold won
		addDigits(778, SLOTS, 200, 36);	// prize
		addDigits(941, SLOTS, 200, 36);	// free spins won
		addRange(770, 777, SLOTS, 120, 120);	// fireworks, 8 frames
		addRange(881, 887, SLOTS, 120, 120);	// red fireworks

		// help
		add(917, HELP, 600, 180);	// text panel
		add(849, HELP, 180, 260);	// guide
		add(846, HELP, 420, 160);	// text frame
		add(848, HELP, 60, 80);	// hand
		addRange(928, 931, HELP, 80, 80);	// tap hint, 4 frames

		// ids the code never draws
		for (int i = 0; i < ID_COUNT; i++)
			if (_table[i] == null)
				_table[i] = texture(WIDGETS, "unused.png", 4, 4, 0);

		registerTextures(null, null, _table, null, null, null);
	}

	/**
	 * R.drawable ids are resource ids, far past the table: they are mapped to their entries.
	 */
	@Override
	public Texture getGLTexture(int index) {
		Integer entry = _drawableIndex.get(index);
		return super.getGLTexture(entry == null ? index : entry);
	}

	private void add(int id, int folder, int width, int height) {
		_table[id] = texture(folder, id + ".png", width, height, 0);
	}

	private void addRange(int firstId, int lastId, int folder, int width, int height) {
		for (int id = firstId; id <= lastId; id++)
			add(id, folder, width, height);
	}

	/**
	 * A default-language id and its language 3 and 4 versions (language 4 is language 3 + 100).
	 */
	private void addLang(int id, int language3Id, int folder, int width, int height) {
		add(id, folder, width, height);
		add(language3Id, folder, width, height);
		add(language3Id + 100, folder, width, height);
	}

	/**
	 * A strip of the digits 0 to 9 in 10 equal columns, for GLBitmapTiles.
	 */
	private void addDigits(int id, int folder, int width, int height) {
		_table[id] = texture(folder, id + ".png", width, height, 10);
	}

	private void addDrawable(int resId, String name, int folder, int width, int height) {
		addDrawable(resId, name, folder, width, height, 0);
	}

	private void addDrawable(int resId, String name, int folder, int width, int height, int columns) {
		_drawableIndex.put(resId, _nextDrawable);
		_table[_nextDrawable++] = texture(folder, name + ".png", width, height, columns);
	}

	/**
	 * The wrap is the bitmap the file holds: each side is the next power of two, e.g. 800 x 480
	 * in 1024 x 512.
	 */
	private static SimpleTexture texture(int folder, String file, int width, int height, int columns) {
		int wrapWidth = Integer.highestOneBit(width * 2 - 1);
		int wrapHeight = Integer.highestOneBit(height * 2 - 1);
		if (columns > 0)
			return new SimpleTexture(RES_480, folder, file, width, height, wrapWidth, wrapHeight, columns);
		return new SimpleTexture(RES_480, folder, file, width, height, wrapWidth, wrapHeight);
	}
}
