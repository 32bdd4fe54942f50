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

	/** Param.textureFolder id of free_conis, which Param names no constant for */
	private static final int FREE_COINS = 29;

	/** Ids 0 to 1189; the R.drawable entries follow them. */
	private static final int ID_COUNT = 1190;
	private static final int DRAWABLE_COUNT = 51;

	private final Texture[] _table = new Texture[ID_COUNT + DRAWABLE_COUNT];
	private final HashMap<Integer, Integer> _drawableIndex = new HashMap<Integer, Integer>();
	private int _nextDrawable = ID_COUNT;

	public GLTextures() {
		// cover
		addDrawable(R.drawable.game_bg, "game_bg", Param.COVER, 800, 480);
		addDrawable(R.drawable.name, "name", Param.COVER, 440, 150);
		addDrawable(R.drawable.win_start_game, "win_start_game", Param.COVER, 150, 45);
		addDrawable(R.drawable.win_start_game_click, "win_start_game_click", Param.COVER, 150, 45);
		addDrawable(R.drawable.win_start_game_portuguese, "win_start_game_portuguese", Param.COVER, 150, 45);
		addDrawable(R.drawable.win_start_game_portuguese_click, "win_start_game_portuguese_click", Param.COVER, 150, 45);
		addDrawable(R.drawable.win_start_game_spainish, "win_start_game_spainish", Param.COVER, 150, 45);
		addDrawable(R.drawable.win_start_game_spainish_click, "win_start_game_spainish_click", Param.COVER, 150, 45);
		addDrawable(R.drawable.win_rate, "win_rate", Param.COVER, 150, 45);
		addDrawable(R.drawable.win_rate_click, "win_rate_click", Param.COVER, 150, 45);
		addDrawable(R.drawable.win_rate_portuguese, "win_rate_portuguese", Param.COVER, 150, 45);
		addDrawable(R.drawable.win_rate_portuguese_click, "win_rate_portuguese_click", Param.COVER, 150, 45);
		addDrawable(R.drawable.win_rate_spainish, "win_rate_spainish", Param.COVER, 150, 45);
		addDrawable(R.drawable.win_rate_spainish_click, "win_rate_spainish_click", Param.COVER, 150, 45);
		addDrawable(R.drawable.win_more, "win_more", Param.COVER, 150, 45);
		addDrawable(R.drawable.win_more_click, "win_more_click", Param.COVER, 150, 45);
		addDrawable(R.drawable.win_more_portuguese, "win_more_portuguese", Param.COVER, 150, 45);
		addDrawable(R.drawable.win_more_portuguese_click, "win_more_portuguese_click", Param.COVER, 150, 45);
		addDrawable(R.drawable.win_more_spainish, "win_more_spainish", Param.COVER, 150, 45);
		addDrawable(R.drawable.win_more_spainish_click, "win_more_spainish_click", Param.COVER, 150, 45);
		addDrawable(R.drawable.bt_share, "bt_share", Param.COVER, 64, 64);
		addDrawable(R.drawable.bt_share_click, "bt_share_click", Param.COVER, 64, 64);
		addDrawable(R.drawable.sound, "sound", Param.COVER, 72, 72);
		addDrawable(R.drawable.sound0, "sound0", Param.COVER, 72, 72);
		addDrawable(R.drawable.music, "music", Param.COVER, 72, 72);
		addDrawable(R.drawable.music0, "music0", Param.COVER, 72, 72);
		add(847, Param.COVER, 500, 300);	// tips frame, cover dialog
		add(1183, Param.FACEBOOK, 400, 240);	// login dialog
		add(1184, Param.FACEBOOK, 200, 56);	// LOGIN up
		add(1185, Param.FACEBOOK, 200, 56);	// LOGIN down

		// in-app store (cover, research, pause panel, slots) and its price parts
		add(902, Param.SHOP, 720, 370);	// store background
		add(109, Param.SHOP, 210, 95);	// gold pack button, also the game-over offer
		add(823, Param.SHOP, 210, 95);	// diamond pack button
		add(707, Param.SHOP, 56, 56);	// CLOSE
		addDigits(124, Param.SHOP, 180, 26);	// pack amounts
		addDigits(126, Param.SHOP, 180, 26);
		addDigits(365, Param.SHOP, 120, 20);	// prices
		add(366, Param.SHOP, 14, 20);	// price symbol
		add(367, Param.SHOP, 6, 20);	// decimal dot
		add(824, Param.SHOP, 60, 30);	// coin sale badge
		add(825, Param.SHOP, 60, 30);	// diamond sale badge
		add(826, Param.SHOP, 80, 14);	// crossed-out old price

		// research: screen, tabs, top and bottom bars
		add(52, Param.ITEM_ZONE, 800, 480);	// background
		add(108, Param.ITEM_ZONE, 800, 480);	// frame over the sliding item list
		add(128, Param.WIDGETS, 800, 480);	// grey overlay behind dialogs and panels
		add(53, Param.ITEM_ZONE, 800, 265);	// item zone
		addLang(507, 1022, Param.ITEM_ZONE, 136, 50);	// ROLE tab up
		addLang(508, 1020, Param.ITEM_ZONE, 136, 50);	// ROLE tab down
		addLang(509, 1030, Param.ITEM_ZONE, 136, 50);	// WEAPON tab up
		addLang(510, 1026, Param.ITEM_ZONE, 136, 50);	// WEAPON tab down
		addLang(505, 997, Param.ITEM_ZONE, 136, 50);	// DEFENSE tab up
		addLang(506, 995, Param.ITEM_ZONE, 136, 50);	// DEFENSE tab down
		addLang(503, 985, Param.ITEM_ZONE, 136, 50);	// ATTACK tab up
		addLang(504, 982, Param.ITEM_ZONE, 136, 50);	// ATTACK tab down
		addLang(819, 1004, Param.ITEM_ZONE, 136, 50);	// Param.SHOP tab up
		addLang(818, 1003, Param.ITEM_ZONE, 136, 50);	// Param.SHOP tab down
		add(867, Param.ITEM_ZONE, 24, 24);	// tip ball
		addDigits(866, Param.ITEM_ZONE, 60, 12);	// tip count
		add(865, Param.ITEM_ZONE, 40, 24);	// NEW badge
		addLang(107, 1024, Param.ITEM_ZONE, 70, 66);	// stage icon
		addDigits(502, Param.ITEM_ZONE, 140, 24);	// stage number
		add(820, Param.ITEM_ZONE, 360, 60);	// gold and diamond counter
		add(55, Param.ITEM_ZONE, 32, 32);	// gold
		add(64, Param.ITEM_ZONE, 32, 32);	// diamond
		addDigits(821, Param.ITEM_ZONE, 120, 20);
		addDigits(822, Param.ITEM_ZONE, 120, 20);
		addLang(906, 1002, Param.ITEM_ZONE, 110, 64);	// Param.SHOP up
		addLang(905, 1001, Param.ITEM_ZONE, 110, 64);	// Param.SHOP down
		add(66, Param.ITEM_ZONE, 110, 64);	// Param.SLOTS
		addLang(68, 1000, Param.ITEM_ZONE, 120, 64);	// FREE COINS up
		addLang(67, 999, Param.ITEM_ZONE, 120, 64);	// FREE COINS down
		addLang(65, 986, Param.ITEM_ZONE, 200, 70);	// START up
		addLang(482, 987, Param.ITEM_ZONE, 200, 70);	// START down
		add(61, Param.ITEM_ZONE, 420, 68);	// equip bar
		addLang(714, 998, Param.ITEM_ZONE, 70, 20);	// no bullets, on an equip slot
		add(679, Param.ITEM_ZONE, 12, 14);	// bullets
		addDigits(681, Param.ITEM_ZONE, 80, 12);	// bullet counts

		// research dialogs
		add(550, Param.ITEM_ZONE, 440, 240);	// dialog
		addLang(704, 1010, Param.ITEM_ZONE, 360, 40);	// unlock tip
		addLang(703, 1009, Param.ITEM_ZONE, 360, 40);	// not enough diamonds
		addLang(702, 1008, Param.ITEM_ZONE, 360, 40);	// not enough gold
		addLang(696, 1011, Param.ITEM_ZONE, 130, 50);	// YES up
		addLang(697, 1012, Param.ITEM_ZONE, 130, 50);	// YES down
		addLang(698, 1063, Param.ITEM_ZONE, 130, 50);	// CANCEL up
		addLang(699, 1005, Param.ITEM_ZONE, 130, 50);	// CANCEL down
		addLang(700, 1006, Param.ITEM_ZONE, 130, 50);	// Param.SHOP up
		addLang(701, 1007, Param.ITEM_ZONE, 130, 50);	// Param.SHOP down
		addLang(62, 1023, Param.ITEM_ZONE, 420, 220);	// buy-bullets dialog, also in battle
		addLang(705, 990, Param.ITEM_ZONE, 130, 50);	// BUY up
		addLang(706, 991, Param.ITEM_ZONE, 130, 50);	// BUY down
		addDigits(715, Param.ITEM_ZONE, 100, 20);	// bullets to buy
		add(1164, FREE_COINS, 480, 280);	// free coins dialog
		add(1167, FREE_COINS, 150, 56);	// WATCH up
		add(1168, FREE_COINS, 150, 56);	// WATCH down, unable

		// research items: shared parts
		add(529, Param.ITEM_ZONE, 30, 30);	// gold, also in battle
		add(530, Param.ITEM_ZONE, 30, 30);	// diamond, also in battle
		add(531, Param.ITEM_ZONE, 36, 36);	// gold, large
		add(532, Param.ITEM_ZONE, 36, 36);	// diamond, large
		addDigits(533, Param.ITEM_ZONE, 120, 18);	// gold costs
		addDigits(534, Param.ITEM_ZONE, 120, 18);	// diamond costs
		addDigits(535, Param.ITEM_ZONE, 120, 18);	// gold, also in battle
		addDigits(536, Param.ITEM_ZONE, 120, 18);	// diamonds, also in battle
		addDigits(680, Param.ITEM_ZONE, 80, 14);	// stats, HP and MP
		addDigits(115, Param.ITEM_ZONE, 120, 18);	// pylon cost
		addLang(514, 989, Param.ITEM_ZONE, 100, 36);	// UPGRADE up
		addLang(513, 988, Param.ITEM_ZONE, 100, 36);	// UPGRADE down
		addLang(56, 993, Param.ITEM_ZONE, 100, 36);	// BUY up
		addLang(491, 992, Param.ITEM_ZONE, 100, 36);	// BUY down
		addLang(522, 1028, Param.ITEM_ZONE, 36, 36);	// EQUIP
		add(511, Param.ITEM_ZONE, 36, 36);	// selected mark and button
		add(512, Param.ITEM_ZONE, 36, 36);	// not selected
		addRange(515, 517, Param.ITEM_ZONE, 30, 30);	// can-upgrade hint, 3 frames
		addRange(537, 539, Param.ITEM_ZONE, 30, 30);	// can-buy hint, 3 frames
		add(520, Param.ITEM_ZONE, 100, 10);	// power bar
		add(521, Param.ITEM_ZONE, 100, 10);	// speed bar

		// research items: roles
		add(100, Param.ITEM_ZONE, 150, 200);	// role card
		add(500, Param.ITEM_ZONE, 150, 200);	// role card while it opens
		add(501, Param.ITEM_ZONE, 300, 200);	// open role card
		add(101, Param.ITEM_ZONE, 130, 170);	// role pictures
		add(113, Param.ITEM_ZONE, 130, 170);
		add(273, Param.ITEM_ZONE, 130, 170);
		addLang(102, 1021, Param.ITEM_ZONE, 130, 36);	// unlock label
		add(106, Param.ITEM_ZONE, 100, 12);	// HP and MP bar

		// research items: weapons
		add(54, Param.ITEM_ZONE, 144, 202);	// weapon card
		addLang(117, 1025, Param.ITEM_ZONE, 260, 202);	// open weapon card
		add(423, Param.ITEM_ZONE, 110, 110);	// gun backgrounds: gun 0, fire, land, light, water, gun 9
		addRange(118, 121, Param.ITEM_ZONE, 110, 110);
		add(424, Param.ITEM_ZONE, 110, 110);
		add(146, Param.ITEM_ZONE, 120, 80);	// gun 0
		addRange(137, 145, Param.ITEM_ZONE, 120, 80);	// guns 1 to 9
		addRange(542, 548, Param.ITEM_ZONE, 120, 80);	// locked guns 1, 2, 5 to 9
		addRange(694, 695, Param.ITEM_ZONE, 120, 80);	// locked guns 3, 4
		addRange(87, 90, Param.ITEM_ZONE, 36, 36);	// elements: fire, land, light, water; also on stage select
		add(693, Param.ITEM_ZONE, 36, 36);	// gun 9 element
		add(57, Param.ITEM_ZONE, 16, 24);	// bullet pip, full
		add(58, Param.ITEM_ZONE, 16, 24);	// bullet pip, empty
		add(60, Param.ITEM_ZONE, 30, 30);	// add bullets
		addLang(708, 1013, Param.ITEM_ZONE, 36, 30);	// add-bullets hint, 6 frames
		addLang(709, 1014, Param.ITEM_ZONE, 36, 30);
		addLang(710, 1015, Param.ITEM_ZONE, 36, 30);
		addLang(711, 1016, Param.ITEM_ZONE, 36, 30);
		addLang(712, 1017, Param.ITEM_ZONE, 36, 30);
		addLang(713, 1018, Param.ITEM_ZONE, 36, 30);
		addLang(540, 1027, Param.ITEM_ZONE, 120, 30);	// locked label
		addLang(541, 1029, Param.ITEM_ZONE, 120, 30);	// to-buy label
		addRange(147, 156, Param.ITEM_ZONE, 70, 60);	// gun slots 0 to 9: equip bar and battle
		add(157, Param.ITEM_ZONE, 70, 60);	// gun slot 10, empty
		addLang(63, 1019, Param.ITEM_ZONE, 70, 60);	// empty gun slot

		// research items: defense and attack
		addLang(518, 994, Param.ITEM_ZONE, 360, 220);	// cannon card
		addLang(519, 996, Param.ITEM_ZONE, 360, 220);	// light pylon card
		addLang(525, 981, Param.ITEM_ZONE, 240, 230);	// bomb card
		addLang(526, 983, Param.ITEM_ZONE, 240, 230);	// laser card
		addLang(527, 980, Param.ITEM_ZONE, 240, 230);	// atom card
		addLang(103, 984, Param.ITEM_ZONE, 160, 50);	// locked label
		add(528, Param.ITEM_ZONE, 100, 12);	// power bar

		// stage select
		add(83, Param.STAGE, 800, 480);	// background
		add(86, Param.STAGE, 100, 120);	// right arrow up
		add(486, Param.STAGE, 100, 120);	// right arrow down
		add(85, Param.STAGE, 100, 120);	// left arrow up
		add(485, Param.STAGE, 100, 120);	// left arrow down
		add(851, Param.STAGE, 100, 120);	// right arrow, off
		add(850, Param.STAGE, 100, 120);	// left arrow, off
		add(91, Param.STAGE, 200, 60);	// element icons and start button background
		add(92, Param.STAGE, 16, 16);	// page dot
		add(93, Param.STAGE, 16, 16);	// page dot, not selected
		addLang(955, 1046, Param.STAGE, 300, 50);	// mission title
		addLang(678, 1047, Param.STAGE, 160, 160);	// locked
		addLang(677, 1048, Param.STAGE, 300, 50);	// stage title
		add(94, Param.STAGE, 140, 56);	// START up
		add(487, Param.STAGE, 140, 56);	// START down
		add(96, Param.STAGE, 120, 120);	// level button, spaces the level grid
		addDrawable(R.drawable.stage_text_1, "stage_text_1", Param.STAGE, 440, 300);
		addDrawable(R.drawable.stage_text_two_1, "stage_text_two_1", Param.STAGE, 440, 300);
		addDrawable(R.drawable.stage_text_three_1, "stage_text_three_1", Param.STAGE, 440, 300);
		addDrawable(R.drawable.stage_text_four_1, "stage_text_four_1", Param.STAGE, 440, 300);
		addDrawable(R.drawable.stage_text_5, "stage_text_5", Param.STAGE, 440, 300);
		addDrawable(R.drawable.stage_text_five_1_h, "stage_text_five_1_h", Param.STAGE, 440, 300);
		addDrawable(R.drawable.stage_text_five_1_a, "stage_text_five_1_a", Param.STAGE, 440, 300);
		addDrawable(R.drawable.select_lit_glow_1, "select_lit_glow_1", Param.STAGE, 440, 300);
		addDrawable(R.drawable.select_lit_glow_2, "select_lit_glow_2", Param.STAGE, 440, 300);
		addDrawable(R.drawable.select_lit_glow_3, "select_lit_glow_3", Param.STAGE, 440, 300);
		addDrawable(R.drawable.small_unfinished, "small_unfinished", Param.STAGE, 120, 120);
		addDrawable(R.drawable.small_finished, "small_finished", Param.STAGE, 120, 120);
		addDrawable(R.drawable.small_star_1, "small_star_1", Param.STAGE, 30, 30);
		addDrawable(R.drawable.small_star_2, "small_star_2", Param.STAGE, 30, 30);
		addDrawable(R.drawable.small_clock, "small_clock", Param.STAGE, 40, 40);
		addDrawable(R.drawable.small_number_img, "small_number_img", Param.STAGE, 200, 30, 10);

		// loading screen
		addDrawable(R.drawable.game_loading, "game_loading", Param.FIRESTLOAD, 800, 480);
		addDrawable(R.drawable.game_loading_gun, "game_loading_gun", Param.FIRESTLOAD, 260, 200);
		addDrawable(R.drawable.game_loading_kill, "game_loading_kill", Param.FIRESTLOAD, 260, 200);
		addDrawable(R.drawable.game_loading_tiger, "game_loading_tiger", Param.FIRESTLOAD, 280, 260);
		addDrawable(R.drawable.game_loading_progress_bg, "game_loading_progress_bg", Param.FIRESTLOAD, 500, 24);
		addDrawable(R.drawable.game_loading_progress, "game_loading_progress", Param.FIRESTLOAD, 500, 24);

		// battle: wall, by stage band
		add(1, Param.ZGAME, 800, 480);	// back layers
		add(362, Param.ZGAME, 800, 480);
		add(363, Param.ZGAME, 800, 480);
		add(364, Param.ZGAME, 800, 480);
		add(962, Param.ZGAME, 800, 480);
		add(2, Param.ZGAME, 800, 480);	// front layers
		addRange(425, 427, Param.ZGAME, 800, 480);
		add(477, Param.ZGAME, 800, 480);	// red flash when the wall is hit
		add(428, Param.ZGAME, 140, 16);	// life light
		add(781, Param.ZGAME, 80, 30);	// mana cost

		// battle: panel
		add(127, Param.ZGAME, 70, 70);	// role heads
		add(271, Param.ZGAME, 70, 70);
		add(272, Param.ZGAME, 70, 70);
		add(5, Param.ZGAME, 145, 40);	// HP panel
		add(7, Param.ZGAME, 145, 14);	// HP bar, as wide as its panel
		add(6, Param.ZGAME, 95, 30);	// MP panel
		add(8, Param.ZGAME, 95, 12);	// MP bar, as wide as its panel
		add(717, Param.ZGAME, 10, 16);	// slash
		addRange(683, 688, Param.ZGAME, 30, 30);	// add HP or MP, 6 frames
		add(682, Param.ZGAME, 30, 30);	// add HP or MP, full
		add(689, Param.ZGAME, 260, 50);	// stage progress, back
		add(891, Param.ZGAME, 260, 50);	// stage progress, front
		add(690, Param.ZGAME, 260, 44);	// stage progress
		add(878, Param.ZGAME, 260, 6);	// stage progress line
		addLang(692, 1062, Param.ZGAME, 90, 24);	// Param.STAGE
		addDigits(691, Param.ZGAME, 160, 22);
		addLang(932, 1061, Param.ZGAME, 200, 60);	// Param.STAGE, at the start
		addDigits(933, Param.ZGAME, 300, 60);
		add(1186, Param.ZGAME, 160, 50);	// WAVE
		addDigits(1187, Param.ZGAME, 250, 50);
		add(1188, Param.ZGAME, 180, 50);	// COMBO
		addDigits(1189, Param.ZGAME, 250, 50);
		add(9, Param.ZGAME, 64, 64);	// PAUSE
		add(13, Param.ZGAME, 390, 75);	// gun bar
		add(877, Param.ZGAME, 86, 74);	// selected gun
		add(876, Param.ZGAME, 76, 74);	// gun low on bullets
		addLang(879, 1053, Param.ZGAME, 70, 20);	// no bullets
		addLang(131, 1054, Param.ZGAME, 140, 50);	// RESUME up
		addLang(490, 1055, Param.ZGAME, 140, 50);	// RESUME down
		addLang(130, 1059, Param.ZGAME, 140, 50);	// MENU up
		addLang(489, 1058, Param.ZGAME, 140, 50);	// MENU down
		addLang(129, 1056, Param.ZGAME, 140, 50);	// Param.SHOP up, pause panel and game over
		addLang(488, 1057, Param.ZGAME, 140, 50);	// Param.SHOP down
		add(479, Param.ZGAME, 70, 70);	// MUSIC up
		add(480, Param.ZGAME, 70, 70);	// MUSIC down
		add(481, Param.ZGAME, 70, 70);	// SOUND up
		add(946, Param.ZGAME, 70, 70);	// SOUND down
		addLang(829, 1050, Param.ZGAME, 400, 100);	// boss warning
		addDrawable(R.drawable.gold_num_dec, "gold_num_dec", Param.ZGAME, 16, 24);
		addDrawable(R.drawable.playscene_gold, "playscene_gold", Param.ZGAME, 160, 24, 10);
		addDrawable(R.drawable.gold_money_icon, "gold_money_icon", Param.ZGAME, 28, 28);

		// battle: magic buttons
		add(12, Param.ZGAME, 80, 80);	// magic button, none
		add(441, Param.ZGAME, 80, 80);	// magic button
		add(3, Param.ZGAME, 80, 80);	// bomb, laser and atom rims
		add(439, Param.ZGAME, 80, 80);
		add(440, Param.ZGAME, 80, 80);
		add(720, Param.ZGAME, 80, 80);	// second and third slot marks
		add(721, Param.ZGAME, 80, 80);
		add(844, Param.ZGAME, 80, 80);	// low mana
		addLang(722, 1052, Param.ZGAME, 80, 24);	// LOW MP
		addRange(956, 958, Param.ZGAME, 100, 100);	// ready rings
		add(4, Param.ZGAME, 96, 96);	// cooldown pies
		add(718, Param.ZGAME, 96, 96);
		add(719, Param.ZGAME, 96, 96);

		// battle: shooter and guns, by aim angle
		addRange(33, 41, Param.ZGAME, 180, 180);	// role 0
		addRange(310, 318, Param.ZGAME, 180, 180);	// role 1
		addRange(368, 376, Param.ZGAME, 180, 180);	// role 2
		add(963, Param.ZGAME, 180, 180);	// grey shooter
		addRange(42, 50, Param.ZGAME, 220, 180);	// gun 0
		addRange(274, 309, Param.ZGAME, 220, 180);	// guns 1 to 4
		addRange(378, 422, Param.ZGAME, 220, 180);	// guns 5 to 9
		add(14, Param.ZGAME, 40, 12);	// bullets
		addRange(492, 495, Param.ZGAME, 40, 12);
		addRange(947, 951, Param.ZGAME, 40, 12);
		addRange(812, 817, Param.ZGAME, 60, 40);	// muzzle sparks
		addRange(952, 954, Param.ZGAME, 100, 100);	// gun change, 3 frames

		// battle: defenders, magic, effects
		addRange(27, 31, Param.ZGAME, 120, 90);	// tank by angle
		add(32, Param.ZGAME, 40, 16);	// tank missile
		addRange(918, 920, Param.ZGAME, 80, 140);	// pylon tower, 3 frames
		addRange(921, 924, Param.ZGAME, 60, 200);	// pylon light, 4 frames
		addRange(925, 927, Param.ZGAME, 200, 200);	// bomb, laser and atom areas
		add(474, Param.ZGAME, 60, 60);	// bomb ball, also a hit box
		add(934, Param.ZGAME, 60, 60);
		addRange(462, 470, Param.ZGAME, 160, 160);	// bomb blast, 9 frames
		addRange(452, 456, Param.ZGAME, 60, 60);	// laser ball, 5 frames
		addRange(457, 461, Param.ZGAME, 160, 160);	// laser blast, 5 frames
		addRange(937, 940, Param.ZGAME, 60, 60);	// atom ball, 4 frames
		addRange(442, 451, Param.ZGAME, 200, 200);	// atom blast, 12 frames
		addRange(935, 936, Param.ZGAME, 200, 200);
		addRange(892, 898, Param.ZGAME, 120, 120);	// life recovery, 7 frames
		add(827, Param.ZGAME, 60, 60);	// element effect
		addLang(959, 1051, Param.ZGAME, 140, 40);	// CRITICAL
		addRange(868, 875, Param.ZGAME, 60, 60);	// gift and map boxes
		add(496, Param.ZGAME, 16, 16);	// plus sign of the gold pop-up
		addDigits(499, Param.ZGAME, 120, 20);
		add(498, Param.ZGAME, 24, 24);	// coin
		add(842, Param.ZGAME, 4, 6);	// blood bar piece
		add(843, Param.ZGAME, 60, 8);	// blood bar frame

		// battle: monsters, one texture per animation state (MonsterImgID)
		addRange(158, 160, Param.ZGAME, 130, 150);	// soil zombie: run, attack, die
		addRange(161, 164, Param.ZGAME, 150, 170);	// tree zombie: run, attack, die, jump
		add(165, Param.ZGAME, 150, 170);	// tree zombie shield
		addRange(166, 168, Param.ZGAME, 120, 150);	// china zombie
		addRange(169, 171, Param.ZGAME, 140, 120);	// bat zombie
		addRange(172, 174, Param.ZGAME, 110, 130);	// small electric zombie
		addRange(175, 177, Param.ZGAME, 130, 160);	// electric zombie
		add(178, Param.ZGAME, 50, 50);	// its missile: flight, blast
		add(179, Param.ZGAME, 90, 90);
		addRange(180, 182, Param.ZGAME, 130, 150);	// ghost zombie
		add(183, Param.ZGAME, 50, 50);
		add(184, Param.ZGAME, 90, 90);
		addRange(185, 187, Param.ZGAME, 140, 130);	// river zombie
		add(188, Param.ZGAME, 50, 50);
		add(189, Param.ZGAME, 90, 90);
		addRange(190, 192, Param.ZGAME, 140, 160);	// snowman zombie
		add(193, Param.ZGAME, 50, 50);
		add(194, Param.ZGAME, 90, 90);
		addRange(195, 197, Param.ZGAME, 130, 160);	// puppet zombie
		add(198, Param.ZGAME, 50, 50);
		add(199, Param.ZGAME, 90, 90);
		addRange(200, 202, Param.ZGAME, 110, 140);	// candle zombie
		addRange(203, 205, Param.ZGAME, 130, 150);	// drunkard zombie
		addRange(206, 209, Param.SCENE0_MASTER, 260, 260);	// soil boss: run, attack, die, jump
		addRange(210, 213, Param.SCENE1_MASTER, 260, 260);	// tiger boss
		addRange(214, 217, Param.SCENE2_MASTER, 260, 260);	// water boss
		addRange(218, 221, Param.SCENE3_MASTER, 260, 260);	// fire boss
		add(222, Param.ZGAME, 140, 160);	// electric shock
		add(223, Param.ZGAME, 28, 28);	// coin of a dead monster

		// game over and victory
		add(859, Param.GAMEOVER, 640, 380);	// game over panel
		addLang(901, 975, Param.GAMEOVER, 300, 50);	// GAME OVER
		addLang(903, 974, Param.GAMEOVER, 360, 24);	// tip
		addLang(134, 970, Param.GAMEOVER, 140, 50);	// MENU up
		addLang(484, 971, Param.GAMEOVER, 140, 50);	// MENU down
		addLang(133, 972, Param.GAMEOVER, 140, 50);	// NEXT up
		addLang(483, 973, Param.GAMEOVER, 140, 50);	// NEXT down
		addLang(863, 977, Param.GAMEOVER, 140, 50);	// RETRY up
		addLang(864, 978, Param.GAMEOVER, 140, 50);	// RETRY down
		addLang(132, 979, Param.GAMEOVER, 600, 400);	// victory panel
		addLang(961, 976, Param.GAMEOVER, 800, 480);	// last stage victory
		addDigits(860, Param.GAMEOVER, 200, 30);	// gold won
		addDigits(861, Param.GAMEOVER, 200, 30);	// diamonds won
		addDigits(862, Param.GAMEOVER, 200, 30);	// stage, kills
		add(943, Param.GAMEOVER, 50, 30);	// gold won
		add(944, Param.GAMEOVER, 50, 30);	// diamonds won
		add(858, Param.GAMEOVER, 60, 60);	// badge, not won
		addRange(852, 857, Param.GAMEOVER, 60, 60);	// badge, 6 frames
		add(431, Param.GAMEOVER, 100, 100);	// badge light, spaces the badges

		// slot machine
		addLang(756, 1041, Param.SLOTS, 800, 480);	// machine
		addLang(723, 1040, Param.SLOTS, 800, 480);	// frame over the wheels
		addRange(724, 736, Param.SLOTS, 136, 92);	// wheel symbols
		addRange(742, 746, Param.SLOTS, 800, 480);	// pay lines
		addLang(751, 1039, Param.SLOTS, 120, 56);	// LINES up
		addLang(747, 1038, Param.SLOTS, 120, 56);	// LINES down
		addLang(752, 1033, Param.SLOTS, 160, 56);	// BET up
		addLang(748, 1032, Param.SLOTS, 160, 56);	// BET down
		addLang(754, 1044, Param.SLOTS, 150, 70);	// SPIN up
		addLang(750, 1043, Param.SLOTS, 150, 70);	// SPIN down
		addLang(889, 1037, Param.SLOTS, 150, 70);	// FREE SPIN up
		addLang(888, 1036, Param.SLOTS, 150, 70);	// FREE SPIN down
		addLang(880, 1042, Param.SLOTS, 150, 50);	// Param.SHOP
		addDigits(755, Param.SLOTS, 140, 20);	// lines
		addDigits(757, Param.SLOTS, 140, 20);	// gold, bet
		addDigits(758, Param.SLOTS, 130, 20);	// gain
		addDigits(890, Param.SLOTS, 140, 24);	// free spins left
		add(759, Param.SLOTS, 60, 100);	// side lights
		addRange(760, 767, Param.SLOTS, 60, 100);
		addLang(768, 1034, Param.SLOTS, 400, 260);	// free spin win panel
		addLang(900, 1045, Param.SLOTS, 400, 260);	// win panel
		addLang(942, 1035, Param.SLOTS, 160, 40);	// free spins won
		addDigits(769, Param.SLOTS, 300, 50);	// gold won
		addDigits(778, Param.SLOTS, 200, 36);	// prize
		addDigits(941, Param.SLOTS, 200, 36);	// free spins won
		addRange(770, 777, Param.SLOTS, 120, 120);	// fireworks, 8 frames
		addRange(881, 887, Param.SLOTS, 120, 120);	// red fireworks

		// help
		add(917, Param.HELP, 600, 180);	// text panel
		add(849, Param.HELP, 180, 260);	// guide
		add(846, Param.HELP, 420, 160);	// text frame
		add(848, Param.HELP, 60, 80);	// hand
		addRange(928, 931, Param.HELP, 80, 80);	// tap hint, 4 frames

		// ids the code never draws
		for (int i = 0; i < ID_COUNT; i++)
			if (_table[i] == null)
				_table[i] = texture(Param.WIDGETS, "unused.png", 4, 4, 0);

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
