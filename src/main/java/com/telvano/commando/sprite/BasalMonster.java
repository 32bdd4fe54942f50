/*
 * Models one enemy on the battlefield, from its spawn delay to its death fade. init loads the
 * per-type figures from MonsterData, scales HP and speed by Param.stage and places the monster at
 * the right edge, returning this so a pooled object can be reused. The owner calls update once per
 * frame. It counts down the spawn wait, moves any projectile and runs the timers, then hands off
 * by _typeID to one act method, which steps the _status state machine and picks the sprite frame
 * in _imgID. beHit applies damage, knockback and, on death, gold and counters. draw renders the
 * current frame, effects, gold pop-up, HP bar and projectile from that shared state.
 */
package com.telvano.commando.sprite;

import android.graphics.Point;
import android.graphics.RectF;

import com.telvano.commando.GLTextures;
import com.telvano.commando.Game;
import com.telvano.commando.Param;
import com.telvano.commando.Save;
import com.telvano.commando.Sounds;
import com.telvano.commando.data.MagicData;
import com.telvano.commando.data.MonsterData;
import com.telvano.commando.data.MonsterImgID;
import com.telvano.commando.maingame.Monster;
import com.telvano.commando.maingame.Wall;
import com.telvano.commando.scene.MainGame;
import com.gardabex.game.opengl.GLBitmap;
import com.gardabex.game.opengl.GLBitmapSeriesDiff;
import com.gardabex.game.opengl.GLBitmapTiles;
import com.gardabex.game.opengl.Scene;
import com.gardabex.game.opengl.scale.CoordinateMapper;
import com.gardabex.game.opengl.scale.ScaleFactory;
import com.gardabex.game.opengl.scale.ScaleType;
import com.gardabex.game.util.AlignType;

import javax.microedition.khronos.opengles.GL10;

public class BasalMonster {

	public static final int NORMAL = 0;
	public static final int BURN = 1;
	public static final int FREEZE = 2;
	public static final int SHOCK = 3;
	private static final float PUPPETZOBIE_ATTACKX = 150;
	/**
	 * Three row heights, converted once at class load from layout units to game Y lengths and
	 * gathered in ascending order in BOSSY.
	 */
	public static final int BOSSY1 = (int) ScaleFactory.COORD_MAPPER.genGameLengthY(120);
	public static final int BOSSY2 = (int) ScaleFactory.COORD_MAPPER.genGameLengthY(270);
	public static final int BOSSY3 = (int) ScaleFactory.COORD_MAPPER.genGameLengthY(420);
	public static final int[] BOSSY = {BOSSY1, BOSSY2, BOSSY3};
	/**
	 * Phase of the state machine: 4 from init until the wait ends, 1 while moving, 2 once held at
	 * monsterAtkX, 0 after monsDie while the death frames play, and 3 once the fade time has
	 * passed; beHit refuses hits in 0 and 4.
	 */
	private int _status;
	private int _monsID;
	private int _typeID;
	private int _hp;

	/**
	 * Frame count of the electric-shock sprite, used as the modulus for _electricShockID while
	 * _electricShockTime is positive.
	 */
	private int ElectricShockFrameNum;

	/**
	 * The sprite sheet is laid out run frames first, then attack, then die, then jump, so every
	 * frame index below is built by adding the earlier counts; with run 8, attack 6 and die 5, the
	 * die frames are 14 to 18 and jump starts at 19.
	 */
	private int runFrameNum;
	/**
	 * Milliseconds loaded into _coolTime after each full attack animation; type-2 hits stretch it
	 * further whenever Param.atkSpd_decRate is positive.
	 */
	private int atkCoolTime;

	private int atkFrameNum;
	private int atk2FrameNum;
	private int dieFrameNum;
	private int jumpFrameNum;

	/**
	 * Counts down from beHitTime after each hit; draw turns it into a red tint that fades as it
	 * reaches zero.
	 */
	private int _beHitCurTime;

	/**
	 * Milliseconds the HP bar stays visible after a hit; draw uses it divided by 500 as the bar's
	 * alpha.
	 */
	private int _bloodShowTime;
	private int _fullHp;
	private int _electricShockID;
	private int _electricTime;
	private int _electricShockTime;
	/**
	 * Below 1 it replaces the hit tint with a translucent white in draw; beHit resets it to 1 when
	 * it knocks a non-boss out of the attack phase.
	 */
	private float _imgAlpha;
	/**
	 * Fractions of the image width and height that getRect places left, right, above and below
	 * (_x, _y) to form the hit box.
	 */
	private float _rightFix;
	private float _lefFix;
	private float _bottonFix;
	private float _topFix;
	/**
	 * Fade factor for the death phase, (dieShowTime - _imgTime) / dieShowTime, so it falls from 1
	 * to 0 over dieShowTime.
	 */
	private float _dieAlpha;
	private int _imgTime;
	private int _imgID;
	/**
	 * Milliseconds of boss jump left; while positive the boss moves by _targetX and _targetY, and
	 * beHit ignores hits on types 12 to 15.
	 */
	private int _jumpTime;
	/**
	 * _gold is the amount shown in the pop-up, _goldTime runs the pop-up from 1500 down, and
	 * _imgGoldTime drives the spinning coin frames.
	 */
	private int _gold;
	private int _goldTime;
	private int _imgGoldTime;
	/**
	 * Milliseconds accumulated by the type-15 wander loop; each time it passes a multiple of 1500
	 * a new target is chosen.
	 */
	private int _runTime;
	private int _summonTime;
	/**
	 * Vertical shift for river entry: dropRiver subtracts it and outRiver adds it back, so a
	 * matched pair leaves _y unchanged.
	 */
	private float _deltaDropY;
	/**
	 * Extra walk multiplier while in a river; only actNormal and actPuppetZobie apply it.
	 */
	private float _riverSlowRate;
	private boolean _isInRiver;

	/**
	 * Frame numbers counted from 1 within the attack animation; the act methods compare against
	 * runFrameNum + atkJudgeFrame - 1 to find the frame that deals damage.
	 */
	private int missileBlastFrameNum;
	private int atkJudgeFrame;
	private int atkJudgeFrame2;

	/**
	 * Unscaled sprite size from MonsterData; draw centres the sprite with it and getRect builds
	 * the hit box from it.
	 */
	private float monsterWidth;
	private float monsterHeight;
	private GLBitmapSeriesDiff _img;

	/**
	 * Length of the death fade in ms; init sets 2000 and several act methods replace it once the
	 * last die frame is reached.
	 */
	private int dieShowTime;
	private boolean _isSelected;

	private GLBitmapSeriesDiff _shieldImg;
	private int _shieldimgID;
	private int _shieldimgTime;
	/**
	 * Element code checked by beHit for bonus damage and by the kill counters: 1 fire, 2 soil, 3
	 * water, 4 electricity, as labelled there.
	 */
	private int monsterNature;

	private GLBitmapSeriesDiff _shockImg;
	private GLBitmapSeriesDiff _burnImg;
	private int _shockTime;
	private int _burnTime;
	private boolean _burnJudge;

	/**
	 * Effect animation frame derived from the global game time in update; the burn tick is timed
	 * off its 0 and 5 values.
	 */
	private int _speID;
	/**
	 * Damage of each burn tick, one tenth of the atk passed to specialEffect.
	 */
	private int _burnHurt;
	private GLBitmapSeriesDiff _electricShockImg;
	/**
	 * Length in ms of the red hit tint; final, so it must be assigned in the constructor.
	 */
	private final int beHitTime;
	/**
	 * Walking speed in game X units per second; the act methods subtract _speed times the frame ms
	 * divided by 1000.
	 */
	private float _speed;
	/**
	 * Per-type scale; draw and getRect multiply by it, so _x and _y are stored in unscaled units.
	 */
	private float _magnification;
	private int _atk;
	private boolean _atkJudge;
	private float _x;
	private float _y;
	/**
	 * Drops to 0.5 on every hit and climbs back to 1 in update; it scales movement and animation
	 * speed.
	 */
	private float _speedRate;
	/**
	 * 0.5 while _shockTime runs and 1 otherwise, multiplied into movement and animation like
	 * _speedRate.
	 */
	private float _shockSpeedRate;
	/**
	 * Knockback distance still to cover; while positive the monster moves right instead of
	 * walking.
	 */
	private float _blowDis;
	/**
	 * Rightward push left to apply in actBoss4, at 1 unit per 20 ms.
	 */
	private float _disturbDis;
	/**
	 * Displacement for a jump or a wander step, relative to where the monster stood when it was
	 * chosen.
	 */
	private float _targetX;
	private float _targetY;
	private boolean _summonFlag;
	/**
	 * Cleared by monsDie and by the disturb branch of beHit; beHit also treats it like a
	 * translucent sprite when deciding that branch.
	 */
	private boolean _fireFlag;
	/**
	 * Attack cooldown in ms; it counts down in both moving and attack phases, so a monster that
	 * cooled while walking attacks as soon as it arrives.
	 */
	private int _coolTime;

	/**
	 * Damage multipliers per hit kind from MonsterData; beHit reads index 1 for type-2 hits.
	 */
	private float[] _res = new float[3];
	/**
	 * Multiplier for type-1 damage, which includes burn ticks.
	 */
	private float _mres;

	/**
	 * Spawn delay in ms; update returns early until it drops below zero.
	 */
	private int _waitTime;

	/**
	 * Set from MonsterData; when true a projectile is launched at the damage frame, except where
	 * the act method hits the wall itself.
	 */
	private boolean _isRemoteAtk;
	/**
	 * Position of the single projectile; it stays at 0,0 until addMissile, and update sets x back
	 * to 0 when the blast ends, which stops its movement and drawing.
	 */
	private Point _missile;
	private GLBitmapSeriesDiff _missileImg;
	private int _remoteAtkImgID;
	private int _remoteAtkImgTime;

	private int remoteMissileFrameNum;
	/**
	 * Projectile velocity in units per ms and the flight angle in radians used to rotate the
	 * arcing sprite.
	 */
	private float stoSpeedX;
	private float stoSpeedY;
	private float stoAngle;
	private int stoLagTime;
	private boolean stoAtkFlag;

	private int _surviveTime;
	/**
	 * Fraction of the width used by getX2 in place of the left edge of the hit box.
	 */
	private float bloodFix;
	/**
	 * X at which the monster stops walking and starts attacking; a knockback of more than getX(50)
	 * past it sends it back to walking.
	 */
	private float monsterAtkX;
	/**
	 * Frame time summed over type-15 hits; once it reaches 20 the boss leaves the attack phase.
	 */
	private int _imgBoss4Time;
	private GLBitmap testimg;
	/**
	 * Static and reassigned by every constructor call, so all instances draw with the images
	 * loaded most recently.
	 */
	private static GLBitmap _goldAddImg;
	private static GLBitmap _goldMoneyIcon;
	private GLBitmapSeriesDiff _goldIcon;
	private GLBitmapTiles _goldNumsImg;

	private MainGame _game;
	private Wall _wall;
	private CriticalEffect _cri;
	private Attribute _attribute;
	private GiftBox _giftBox;
	private Monster _mons;
	/**
	 * One rectangle reused for every getRect call and refreshed each time, so callers read it
	 * right after asking.
	 */
	private RectF _rect;

	public BasalMonster(final GLTextures textures, final int monsID,
						final int typeID, final int waitTime,
						final int yPos, final CriticalEffect cri, final Attribute attribute,
						final GiftBox giftBox, final Monster mons, final Wall wall, MainGame mainGame) {
		// _game must be set before init runs, because init draws a random spawn row from
		// _game.getRandom(0) when yPos is 0.
		_game = mainGame;
		_wall = wall;
		_cri = cri;
		_attribute = attribute;
		_giftBox = giftBox;
		_mons = mons;
		_rect = new RectF();


		dieShowTime = 2000;
		beHitTime = 200;
		// init resets almost all per-spawn state; the gold fields and hit flags below are reset
		// only here, not by a later init on a reused object.
		init(monsID, typeID, waitTime, yPos);

		_imgGoldTime = 0;
		_goldTime = 0;
		_gold = 0;
		_isBeHit = false;
		_isShieldFined = false;
		// Coin animation, add image, digit tiles for the amount and money icon, laid out in that
		// order by draw's gold pop-up.
		_goldIcon = new GLBitmapSeriesDiff(textures, MonsterImgID.DIEGOLD,
				ScaleType.KeepRatio, AlignType.CENTER, AlignType.CENTER);
		_goldAddImg = new GLBitmap(textures, 496, ScaleType.KeepRatio);
		_goldNumsImg = new GLBitmapTiles(textures, 499, 10);
		_goldMoneyIcon = new GLBitmap(textures, 498, ScaleType.KeepRatio);

		testimg = new GLBitmap(textures, 842, ScaleType.KeepRatio);
	}

	/**
	 * State machine for type 9, like actNormal except that below a third of full HP its attack
	 * point moves to getX(80) and its remote attack there strikes the wall directly and then dies.
	 */
	private void actPuppetZobie() {
		switch (_status) {
			case 0:
				_imgTime += Game.getLastSpanTime();
				// Death frames start after the run and attack frames and advance one per 125 ms
				// from the reset _imgTime.
				_imgID = _imgTime / 125 + atkFrameNum + runFrameNum;

				// Type 9 holds on its last die frame and then stretches the fade to 7000 ms while
				// the game is still running, or 1000 ms once it has finished.
				if (_typeID == 9) {
					if (_imgID >= atkFrameNum + runFrameNum + dieFrameNum - 1) {
						_imgID = atkFrameNum + runFrameNum + dieFrameNum - 1;

						if (_game._gameOver.getIsGameFinish() == false) {
							dieShowTime = 7000;
						} else {
							dieShowTime = 1000;
						}
					}
				} else {
					if (_imgID >= atkFrameNum + runFrameNum + dieFrameNum) {
						_imgID = atkFrameNum + runFrameNum + dieFrameNum - 1;
					}
				}

				// With dieShowTime 2000 and _imgTime 500, alpha is 0.75; past the end the value
				// turns negative, but the status has then moved to 3.
				_dieAlpha = (dieShowTime - _imgTime) / (1.0f * dieShowTime);

				if (_imgTime > dieShowTime) {
					_status = 3;
				}
				break;

			case 1:
				// Knockback speed is max(40, 3 * _blowDis) in scene units per 500 ms, and the same
				// amount is taken off _blowDis; with _blowDis 10 the floor of 40 applies, giving
				// getX(80) per second until the distance is used up.
				if (_blowDis > 0) {
					_x += Scene.getX(_blowDis * 3 < 40 ? 40 : _blowDis * 3)
							* Game.getLastSpanTime() / 500.0f;
					_blowDis -= Scene.getX(_blowDis * 3 < 40 ? 40
							: _blowDis * 3) * Game.getLastSpanTime()
							/ 500.0f;
					if (_blowDis <= 0) {
						_speedRate = 0.5F;
					}
				} else if (_electricShockTime <= 0) {
					_x -= _speed * _speedRate * Game.getLastSpanTime()
							* _shockSpeedRate * _riverSlowRate / 1000.0f;
				}
				// While shocked only the shock sprite advances, at 125 ms per frame scaled by the
				// slow rates; the body frame stays where it was.
				if (_electricShockTime > 0) {
					_electricTime += Game.getLastSpanTime() * _speedRate
							* _shockSpeedRate;
					_electricShockID = _electricTime / 125
							% ElectricShockFrameNum;
				} else {
					_imgTime += Game.getLastSpanTime() * _speedRate
							* _shockSpeedRate;
					_imgID = _imgTime / 125 % runFrameNum;
				}

				// The attack point is recomputed every frame, so crossing a third of full HP
				// switches it from getX(550) to getX(80).
				if (_hp < _fullHp / 3) {
					monsterAtkX = Scene.getX(80);
				} else {
					monsterAtkX = Scene.getX(550);
				}
				if (_x < monsterAtkX) {
					_x = monsterAtkX;
					_imgTime = 0;

					_status = 2;
				}

				// Cooldown also drains while moving, scaled by the same slow rates as the
				// animation.
				_coolTime -= Game.getLastSpanTime() * _speedRate
						* _shockSpeedRate;

				break;

			case 2:
				if (_blowDis > 0) {
					_x += Scene.getX(_blowDis * 3 < 40 ? 40 : _blowDis * 3)
							* Game.getLastSpanTime() / 500.0f;
					_blowDis -= Scene.getX(_blowDis * 3 < 40 ? 40
							: _blowDis * 3) * Game.getLastSpanTime()
							/ 500.0f;
					if (_blowDis <= 0) {
						_speedRate = 0.5F;
					}
				}

				if (_electricShockTime > 0) {
					_electricTime += Game.getLastSpanTime() * _speedRate
							* _shockSpeedRate;
					_electricShockID = _electricTime / 125
							% ElectricShockFrameNum;
				}

				// The attack animation advances only when cooled down and not shocked; otherwise
				// frame 0 is shown while the cooldown drains.
				if (_coolTime <= 0 && _electricShockTime <= 0) {
					_imgTime += Game.getLastSpanTime() * _speedRate
							* _shockSpeedRate;

					// The damage latch re-arms whenever the frame index changes, so each visit to
					// the damage frame deals damage exactly once.
					if (_imgID != _imgTime / 125 + runFrameNum) {
						_atkJudge = false;
					}
					_imgID = _imgTime / 125 + runFrameNum;
					// Reaching the last attack frame restarts the animation and loads the
					// cooldown; with run 8 and attack 6 that is frame 13.
					if (_imgID >= runFrameNum + atkFrameNum - 1) {
						_imgTime = 0;
						_coolTime = atkCoolTime;
					}

					// Low-HP remote attacks hit the wall directly and then call monsDie, which
					// awards no gold; otherwise a projectile is launched that update later moves
					// into the wall.
					if (_imgID == runFrameNum + atkJudgeFrame - 1 && _atkJudge == false) {
						if (_isRemoteAtk) {
							if (_hp < _fullHp / 3) {
								_wall.beHit(_atk, false);

								monsDie();
							} else {
								addMissile();
							}

							Game.SoundManager.playSound(Sounds.DEVIL_SHOT);
						} else {
							_wall.beHit(_atk, false);

						}
						_atkJudge = true;
					}
				} else {
					_coolTime -= Game.getLastSpanTime() * _speedRate
							* _shockSpeedRate;

					_imgTime += Game.getLastSpanTime() * _speedRate
							* _shockSpeedRate;
					_imgID = 0;
					if (_coolTime <= 0) {
						_imgTime = 0;
					}
				}

				// Only a knockback that carries the monster more than getX(50) past its attack
				// point sends it back to walking.
				if (_x > monsterAtkX + Scene.getX(50)) {
					_status = 1;
				}
				break;
		}

	}

	/**
	 * State machine for type 12: it can jump while moving, attacks in a continuous loop with no
	 * cooldown, and deals damage on two frames per cycle.
	 */
	private void actBoss1() {

		switch (_status) {
			case 0:
				_imgTime += Game.getLastSpanTime();
				_imgID = _imgTime / 125 + atkFrameNum + runFrameNum;

				if (_imgID >= atkFrameNum + runFrameNum + dieFrameNum) {
					_imgID = atkFrameNum + runFrameNum + dieFrameNum - 1;
				}

				_dieAlpha = (dieShowTime - _imgTime) / (1.0f * dieShowTime);

				if (_imgTime > dieShowTime) {
					_status = 3;
				}

				break;

			case 1:
				// A jump moves by _targetX and _targetY times the frame ms over 500, covering the
				// whole offset in the 500 ms of _jumpTime, and shows jump frames at 50 ms each.
				if (_jumpTime > 0) {
					_x += _targetX * Game.getLastSpanTime() / 500.0f;
					_y += _targetY * Game.getLastSpanTime() / 500.0f;

					_imgTime += Game.getLastSpanTime();
					_imgID = _imgTime / 50 % jumpFrameNum + runFrameNum
							+ atkFrameNum + dieFrameNum;
					_jumpTime -= Game.getLastSpanTime();
					if (_jumpTime <= 0) {
						_imgTime = 0;
					}
				} else {
					// While moving, this knockback takes twice the distance it covers, so the boss
					// actually travels half of _blowDis.
					if (_blowDis > 0) {
						_x += Scene.getX(_blowDis * 3 < 40 ? 40 : _blowDis * 3)
								* Game.getLastSpanTime() / 500.0f;
						_blowDis -= Scene.getX(_blowDis * 3 < 40 ? 40
								: _blowDis * 3) * 2 * Game.getLastSpanTime()
								/ 500.0f;
						if (_blowDis <= 0) {
							_speedRate = 0.5F;
						}
					} else {
						_x -= _speed * _speedRate * Game.getLastSpanTime()
								* _shockSpeedRate / 1000.0f;
					}
					_imgTime += Game.getLastSpanTime() * _speedRate
							* _shockSpeedRate;
					_imgID = _imgTime / 125 % runFrameNum;

					if (_x < monsterAtkX) {
						_x = monsterAtkX;
						_imgTime = 0;

						_status = 2;
					}
				}

				break;

			case 2:
				if (_blowDis > 0) {
					_x += Scene.getX(_blowDis * 3 < 40 ? 40 : _blowDis * 3)
							* Game.getLastSpanTime() / 500.0f;
					_blowDis -= Scene.getX(_blowDis * 3 < 40 ? 40
							: _blowDis * 3) * Game.getLastSpanTime()
							/ 500.0f;
					if (_blowDis <= 0) {
						_speedRate = 0.5F;
					}
				}

				_imgTime += Game.getLastSpanTime() * _speedRate
						* _shockSpeedRate;
				// The attack frame wraps modulo atkFrameNum, so the boss keeps attacking as long
				// as it stays at the attack point.
				if (_imgID != _imgTime / 125 % atkFrameNum + runFrameNum) {
					_atkJudge = false;
				}
				_imgID = _imgTime / 125 % atkFrameNum + runFrameNum;
				// Both judge frames deal damage, each guarded by the latch that re-arms on every
				// frame change.
				if (_imgID == runFrameNum + atkJudgeFrame - 1
						|| _imgID == runFrameNum + atkJudgeFrame2 - 1) {
					if (_atkJudge == false) {

						_wall.beHit(_atk, true);

						_atkJudge = true;
					}
				}

				if (_x > monsterAtkX + Scene.getX(50)) {
					_status = 1;
				}

				break;
		}

	}

	/**
	 * State machine for type 1: the death fade is fixed at 500 ms, and below half HP while moving
	 * its shield animation plays through once before it stops being drawn.
	 */
	private void actTreeMaster() {

		switch (_status) {
			case 0:
				_imgTime += Game.getLastSpanTime();
				_imgID = _imgTime / 125 + atkFrameNum + runFrameNum;

				if (_imgID >= atkFrameNum + runFrameNum + dieFrameNum) {
					_imgID = atkFrameNum + runFrameNum + dieFrameNum - 1;
				}

				// Set on every death frame, replacing the 2000 ms from init.
				dieShowTime = 500;
				_dieAlpha = (dieShowTime - _imgTime) / (1.0f * dieShowTime);

				if (_imgTime > dieShowTime) {
					_status = 3;
				}

				break;

			case 1:
				if (_jumpTime > 0) {
					_x += _targetX * Game.getLastSpanTime() / 500.0f;
					_y += _targetY * Game.getLastSpanTime() / 500.0f;

					_imgTime += Game.getLastSpanTime();
					_imgID = _imgTime / 50 % jumpFrameNum + runFrameNum
							+ atkFrameNum + dieFrameNum;
					_jumpTime -= Game.getLastSpanTime();
					if (_jumpTime <= 0) {
						_imgTime = 0;
					}
				} else {
					if (_blowDis > 0) {
						_x += Scene.getX(_blowDis * 3 < 40 ? 40 : _blowDis * 3)
								* Game.getLastSpanTime() / 500.0f;
						_blowDis -= Scene.getX(_blowDis * 3 < 40 ? 40
								: _blowDis * 3) * 2 * Game.getLastSpanTime()
								/ 500.0f;
						if (_blowDis <= 0) {
							_speedRate = 0.5F;
						}
					} else {
						_x -= _speed * _speedRate * Game.getLastSpanTime()
								* _shockSpeedRate / 1000.0f;
					}
					_imgTime += Game.getLastSpanTime() * _speedRate
							* _shockSpeedRate;
					_imgID = _imgTime / 125 % runFrameNum;

					// The shield animation runs at 150 ms per frame; reaching its last frame sets
					// _isShieldFined, after which draw shows no shield.
					if (_typeID == 1) {
						if (_hp < _fullHp / 2) {
							_shieldimgTime += Game.getLastSpanTime()
									* _speedRate * _shockSpeedRate;
							_shieldimgID = _shieldimgTime / 150 % _shieldNum;
							if (_shieldimgID >= _shieldNum - 1) {
								_isShieldFined = true;
							}
						}
					}

					if (_x < monsterAtkX) {
						_x = monsterAtkX;
						_imgTime = 0;

						_status = 2;
					}
				}

				break;

			case 2:
				if (_blowDis > 0) {
					_x += Scene.getX(_blowDis * 3 < 40 ? 40 : _blowDis * 3)
							* Game.getLastSpanTime() / 500.0f;
					_blowDis -= Scene.getX(_blowDis * 3 < 40 ? 40
							: _blowDis * 3) * Game.getLastSpanTime()
							/ 500.0f;
					if (_blowDis <= 0) {
						_speedRate = 0.5F;
					}
				}

				if (_typeID == 13) {
					if (_isBeHit &&
							_isShieldFined == false) {
						_shieldimgTime += Game.getLastSpanTime() * _speedRate
								* _shockSpeedRate;

						_shieldimgID = _shieldimgTime / 150 % _shieldNum;
						if (_shieldimgID >= _shieldNum - 1) {
							_isShieldFined = true;
						}
					}
				}
				_imgTime += Game.getLastSpanTime() * _speedRate
						* _shockSpeedRate;
				if (_imgID != _imgTime / 125 % atkFrameNum + runFrameNum) {
					_atkJudge = false;
				}
				_imgID = _imgTime / 125 % atkFrameNum + runFrameNum;
				if (_imgID == runFrameNum + atkJudgeFrame - 1
						|| _imgID == runFrameNum + atkJudgeFrame2 - 1) {
					if (_atkJudge == false) {
						_wall.beHit(_atk, true);

						_atkJudge = true;
					}
				}

				if (_x > monsterAtkX + Scene.getX(50)) {
					_status = 1;
				}

				break;
		}

	}

	/**
	 * State machine for type 14, matching actBoss1 except for its death: it holds the last die
	 * frame and fades over 7000 ms, or 1000 ms once the game is finished.
	 */
	private void actBoss3() {
		switch (_status) {
			case 0:
				_imgTime += Game.getLastSpanTime();
				_imgID = _imgTime / 125 + atkFrameNum + runFrameNum;

				if (_typeID == 14) {
					if (_imgID >= atkFrameNum + runFrameNum + dieFrameNum - 1) {
						_imgID = atkFrameNum + runFrameNum + dieFrameNum - 1;

						if (_game._gameOver.getIsGameFinish() == false) {
							dieShowTime = 7000;
						} else {
							dieShowTime = 1000;
						}
					}
				} else {
					if (_imgID >= atkFrameNum + runFrameNum + dieFrameNum) {
						_imgID = atkFrameNum + runFrameNum + dieFrameNum - 1;
					}
				}

				_dieAlpha = (dieShowTime - _imgTime) / (1.0f * dieShowTime);

				if (_imgTime > dieShowTime) {
					_status = 3;
				}

				break;

			case 1:
				if (_jumpTime > 0) {
					_x += _targetX * Game.getLastSpanTime() / 500.0f;
					_y += _targetY * Game.getLastSpanTime() / 500.0f;

					_imgTime += Game.getLastSpanTime();
					_imgID = _imgTime / 50 % jumpFrameNum + runFrameNum
							+ atkFrameNum + dieFrameNum;
					_jumpTime -= Game.getLastSpanTime();
					if (_jumpTime <= 0) {
						_imgTime = 0;
					}
				} else {
					if (_blowDis > 0) {
						_x += Scene.getX(_blowDis * 3 < 40 ? 40 : _blowDis * 3)
								* Game.getLastSpanTime() / 500.0f;
						_blowDis -= Scene.getX(_blowDis * 3 < 40 ? 40
								: _blowDis * 3) * 2 * Game.getLastSpanTime()
								/ 500.0f;
						if (_blowDis <= 0) {
							_speedRate = 0.5F;
						}
					} else {
						_x -= _speed * _speedRate * Game.getLastSpanTime()
								* _shockSpeedRate / 1000.0f;
					}
					_imgTime += Game.getLastSpanTime() * _speedRate
							* _shockSpeedRate;
					_imgID = _imgTime / 125 % runFrameNum;

					if (_x < monsterAtkX) {
						_x = monsterAtkX;
						_imgTime = 0;

						_status = 2;
					}
				}

				break;

			case 2:

				if (_blowDis > 0) {
					_x += Scene.getX(_blowDis * 3 < 40 ? 40 : _blowDis * 3)
							* Game.getLastSpanTime() / 500.0f;
					_blowDis -= Scene.getX(_blowDis * 3 < 40 ? 40
							: _blowDis * 3) * Game.getLastSpanTime()
							/ 500.0f;
					if (_blowDis <= 0) {
						_speedRate = 0.5F;
					}
				}

				_imgTime += Game.getLastSpanTime() * _speedRate
						* _shockSpeedRate;
				if (_imgID != _imgTime / 125 % atkFrameNum + runFrameNum) {
					_atkJudge = false;
				}
				_imgID = _imgTime / 125 % atkFrameNum + runFrameNum;
				if (_imgID == runFrameNum + atkJudgeFrame - 1
						|| _imgID == runFrameNum + atkJudgeFrame2 - 1) {
					if (_atkJudge == false) {
						_wall.beHit(_atk, true);

						_atkJudge = true;
					}
				}

				if (_x > monsterAtkX + Scene.getX(50)) {
					_status = 1;
				}

				break;
		}

	}

	/**
	 * State machine for type 15: instead of walking in a straight line it wanders toward random
	 * targets, charging the attack line about half the time, and leaves its attack phase after a
	 * few hits.
	 */
	private void actBoss4() {
		switch (_status) {
			case 0:
				_imgTime += Game.getLastSpanTime();
				_imgID = _imgTime / 125 + atkFrameNum + runFrameNum;

				if (_imgID >= atkFrameNum + runFrameNum + dieFrameNum) {
					_imgID = atkFrameNum + runFrameNum + dieFrameNum - 1;
				}

				_dieAlpha = (dieShowTime - _imgTime) / (1.0f * dieShowTime);

				if (_imgTime > dieShowTime) {
					_status = 3;
				}

				break;

			case 1:
				if (_jumpTime > 0) {
					// During a jump it moves only while left of getX(750), and it shows run frames
					// rather than jump frames.
					if (_x <= Scene.getX(750)) {
						_x += _targetX * Game.getLastSpanTime() / 500.0f;
						_y += _targetY * Game.getLastSpanTime() / 500.0f;
					}

					_imgTime += Game.getLastSpanTime();
					_imgID = _imgTime / 125 % runFrameNum;
					_jumpTime -= Game.getLastSpanTime();
					if (_jumpTime <= 0) {
						_imgTime = 0;
					}
				} else {
					// The push shows the frame three past the run and attack frames and moves 1
					// unit per 20 ms, so the usual 50 units last about one second.
					if (_disturbDis > 0) {
						_imgID = runFrameNum + 2 + atkFrameNum;
						_x += (Game.getLastSpanTime() / 20.0f);
						_disturbDis -= (Game.getLastSpanTime() / 20.0f);
					} else {
						// pick a new target each time the run timer wraps past 1500 ms
						int lastRunTime = _runTime % 1500;
						_runTime += Game.getLastSpanTime();
						// Example: _runTime going from 1400 to 1600 gives a remainder of 100,
						// which is less than 1400, so a new target is chosen once per 1500 ms.
						if (_runTime % 1500 < lastRunTime) {
							_targetX = Scene.getX(_game.getRandom(2).nextInt(100) + 200) - _x;
							_targetY = Scene.getY(_game.getRandom(2).nextInt(280) + 100) - _y;
							if (_x <= monsterAtkX) {
								_status = 2;
							}

							// _atkJudge serves here as a charge flag: a charge lasts one 1500 ms
							// cycle, and otherwise nextInt(50) < 25 starts one with a 50% chance
							// by aiming at getX(150).
							if (_atkJudge == true) {
								if (_x <= monsterAtkX) {
									_status = 2;
								}

								_atkJudge = false;
							} else {
								if (_game.getRandom(2).nextInt(50) < 25) {
									_targetX = Scene.getX(150) - _x;
									_atkJudge = true;
								}
							}
						}

						// Reaching getX(750) forces a charge back toward getX(150).
						if (_x >= Scene.getX(750)) {
							_targetX = Scene.getX(150) - _x;
							_atkJudge = true;
						}

						// A Y outside getY(100) to getY(380) picks a new random row so the boss
						// stays within that band.
						if (_y < Scene.getY(100) || _y > Scene.getY(380)) {
							_targetY = Scene.getY(_game.getRandom(2).nextInt(280) + 100)
									- _y;
						}

						// The step is the target offset times ms over 1500, so the offset is
						// covered in about one 1500 ms cycle, by which time the next target is
						// chosen from the new position.
						_x += _targetX * Game.getLastSpanTime() / 1500.0f;
						_y += _targetY * Game.getLastSpanTime() / 1500.0f;

						_imgTime += Game.getLastSpanTime();
						_imgID = _imgTime / 125 % runFrameNum;
					}
				}

				break;

			case 2:

				if (_blowDis > 0) {
					_x += Scene.getX(_blowDis * 3 < 40 ? 40 : _blowDis * 3)
							* Game.getLastSpanTime() / 500.0f;
					_blowDis -= Scene.getX(_blowDis * 3 < 40 ? 40
							: _blowDis * 3) * Game.getLastSpanTime()
							/ 500.0f;
					if (_blowDis <= 0) {
						_speedRate = 0.5F;
					}
				}

				_imgTime += Game.getLastSpanTime() * _speedRate
						* _shockSpeedRate;
				if (_imgID != _imgTime / 125 % atkFrameNum + runFrameNum) {
					_atkJudge = false;
				}
				_imgID = _imgTime / 125 % atkFrameNum + runFrameNum;
				// This type deals damage at attack frame atkJudgeFrame + 1, counted from 0 after
				// the run frames, rather than atkJudgeFrame - 1.
				if (_imgID == runFrameNum + atkJudgeFrame + 1) {
					if (_atkJudge == false) {
						_wall.beHit(_atk, true);

						_atkJudge = true;

						// The counter grows only on hits; with 16 ms frames the first hit leaves
						// it at 16 and the second reaches 32, so the boss returns to wandering
						// toward X getX(300) to getX(399).
						_imgBoss4Time += Game.getLastSpanTime();
						if (_imgBoss4Time >= 20) {
							_status = 1;
							_runTime = 0;
							_imgTime = 0;
							_targetX = Scene.getX(_game.getRandom(2).nextInt(100) + 300) - _x;
							_targetY = Scene.getY(_game.getRandom(2).nextInt(300) + 100) - _y;
							_imgBoss4Time = 0;
						}
					}

				}

				break;
		}

	}

	/**
	 * State machine for type 13, matching actBoss1: jumps while moving, continuous attack loop,
	 * and damage on two judge frames.
	 */
	private void actBoss2() {

		switch (_status) {
			case 0:
				_imgTime += Game.getLastSpanTime();
				_imgID = _imgTime / 125 + atkFrameNum + runFrameNum;

				if (_imgID >= atkFrameNum + runFrameNum + dieFrameNum) {
					_imgID = atkFrameNum + runFrameNum + dieFrameNum - 1;
				}

				_dieAlpha = (dieShowTime - _imgTime) / (1.0f * dieShowTime);

				if (_imgTime > dieShowTime) {
					_status = 3;
				}
				break;

			case 1:
				if (_jumpTime > 0) {
					_x += _targetX * Game.getLastSpanTime() / 500.0f;
					_y += _targetY * Game.getLastSpanTime() / 500.0f;

					_imgTime += Game.getLastSpanTime();
					_imgID = _imgTime / 50 % jumpFrameNum + runFrameNum
							+ atkFrameNum + dieFrameNum;
					_jumpTime -= Game.getLastSpanTime();
					if (_jumpTime <= 0) {
						_imgTime = 0;
					}
				} else {
					if (_blowDis > 0) {
						_x += Scene.getX(_blowDis * 3 < 40 ? 40 : _blowDis * 3)
								* Game.getLastSpanTime() / 500.0f;
						_blowDis -= Scene.getX(_blowDis * 3 < 40 ? 40
								: _blowDis * 3) * 2 * Game.getLastSpanTime()
								/ 500.0f;
						if (_blowDis <= 0) {
							_speedRate = 0.5F;
						}
					} else {
						_x -= _speed * _speedRate * Game.getLastSpanTime()
								* _shockSpeedRate / 1000.0f;
					}
					_imgTime += Game.getLastSpanTime() * _speedRate
							* _shockSpeedRate;
					_imgID = _imgTime / 125 % runFrameNum;

					if (_x < monsterAtkX) {
						_x = monsterAtkX;
						_imgTime = 0;

						_status = 2;
					}
				}
				break;

			case 2:

				if (_blowDis > 0) {
					_x += Scene.getX(_blowDis * 3 < 40 ? 40 : _blowDis * 3)
							* Game.getLastSpanTime() / 500.0f;
					_blowDis -= Scene.getX(_blowDis * 3 < 40 ? 40
							: _blowDis * 3) * Game.getLastSpanTime()
							/ 500.0f;
					if (_blowDis <= 0) {
						_speedRate = 0.5F;
					}
				}

				_imgTime += Game.getLastSpanTime() * _speedRate
						* _shockSpeedRate;
				if (_imgID != _imgTime / 125 % atkFrameNum + runFrameNum) {
					_atkJudge = false;
				}
				_imgID = _imgTime / 125 % atkFrameNum + runFrameNum;
				if (_imgID == runFrameNum + atkJudgeFrame - 1
						|| _imgID == runFrameNum + atkJudgeFrame2 - 1) {
					if (_atkJudge == false) {
						_wall.beHit(_atk, true);

						_atkJudge = true;
					}
				}

				if (_x > monsterAtkX + Scene.getX(50)) {
					_status = 1;
				}

				break;
		}

	}

	/**
	 * State machine for every type without its own method; remote types launch a projectile at the
	 * damage frame, and type 10 strikes the wall and then dies.
	 */
	private void actNormal() {
		switch (_status) {
			case 0:
				_imgTime += Game.getLastSpanTime();
				_imgID = _imgTime / 125 + atkFrameNum + runFrameNum;

				// The listed types hold on their last die frame and then fade over 500 ms, or 1000
				// ms once the game is finished; the others fade over the 2000 ms from init.
				if (_typeID == 2 || _typeID == 6 || _typeID == 0
						|| _typeID == 7 || _typeID == 8 || _typeID == 13 || _typeID == 5 || _typeID == 4 || _typeID == 15 || _typeID == 11) {
					if (_imgID >= atkFrameNum + runFrameNum + dieFrameNum - 1) {
						_imgID = atkFrameNum + runFrameNum + dieFrameNum - 1;

						if (_game._gameOver.getIsGameFinish() == false) {
							dieShowTime = 500;
						} else {
							dieShowTime = 1000;
						}
					}
				} else {
					if (_imgID >= atkFrameNum + runFrameNum + dieFrameNum) {
						_imgID = atkFrameNum + runFrameNum + dieFrameNum - 1;
					}
				}

				_dieAlpha = (dieShowTime - _imgTime) / (1.0f * dieShowTime);

				if (_imgTime > dieShowTime) {
					_status = 3;
				}
				break;

			case 1:
				if (_blowDis > 0) {
					_x += Scene.getX(_blowDis * 3 < 40 ? 40 : _blowDis * 3)
							* Game.getLastSpanTime() / 500.0f;
					_blowDis -= Scene.getX(_blowDis * 3 < 40 ? 40
							: _blowDis * 3) * Game.getLastSpanTime()
							/ 500.0f;
					if (_blowDis <= 0) {
						_speedRate = 0.5F;
					}
				} else if (_electricShockTime <= 0) {
					_x -= _speed * _speedRate * Game.getLastSpanTime()
							* _shockSpeedRate * _riverSlowRate / 1000.0f;
				}
				if (_electricShockTime > 0) {
					_electricTime += Game.getLastSpanTime() * _speedRate
							* _shockSpeedRate;
					_electricShockID = _electricTime / 125
							% ElectricShockFrameNum;
				} else {
					_imgTime += Game.getLastSpanTime() * _speedRate
							* _shockSpeedRate;
					_imgID = _imgTime / 125 % runFrameNum;
				}
				if (_x < monsterAtkX) {
					_x = monsterAtkX;
					_imgTime = 0;

					_status = 2;
				}

				_coolTime -= Game.getLastSpanTime() * _speedRate
						* _shockSpeedRate;

				break;

			case 2:
				if (_blowDis > 0) {
					_x += Scene.getX(_blowDis * 3 < 40 ? 40 : _blowDis * 3)
							* Game.getLastSpanTime() / 500.0f;
					_blowDis -= Scene.getX(_blowDis * 3 < 40 ? 40
							: _blowDis * 3) * Game.getLastSpanTime()
							/ 500.0f;
					if (_blowDis <= 0) {
						_speedRate = 0.5F;
					}
				}

				if (_electricShockTime > 0) {
					_electricTime += Game.getLastSpanTime() * _speedRate
							* _shockSpeedRate;
					_electricShockID = _electricTime / 125
							% ElectricShockFrameNum;
				}

				if (_coolTime <= 0 && _electricShockTime <= 0) {
					_imgTime += Game.getLastSpanTime() * _speedRate
							* _shockSpeedRate;
					if (_imgID != _imgTime / 125 + runFrameNum) {
						_atkJudge = false;
					}
					_imgID = _imgTime / 125 + runFrameNum;
					if (_imgID >= runFrameNum + atkFrameNum - 1) {
						_imgTime = 0;
						_coolTime = atkCoolTime;
					}

					if (_imgID == runFrameNum + atkJudgeFrame - 1
							&& _atkJudge == false) {
						if (_isRemoteAtk) {
							addMissile();

							Game.SoundManager.playSound(Sounds.DEVIL_SHOT);
						} else {
							// Type 10 uses its attack once: it hits the wall and goes straight to
							// the death phase through monsDie, with no kill reward.
							if (_typeID == 10) {
								_wall.beHit(_atk, false);

								monsDie();
							} else {
								_wall.beHit(_atk, false);
							}
						}
						_atkJudge = true;
					}
				} else {
					_coolTime -= Game.getLastSpanTime() * _speedRate
							* _shockSpeedRate;

					_imgTime += Game.getLastSpanTime() * _speedRate
							* _shockSpeedRate;
					_imgID = 0;
					if (_coolTime <= 0) {
						_imgTime = 0;
					}
				}

				if (_x > monsterAtkX + Scene.getX(50)) {
					_status = 1;
				}
				break;
		}
	}

	/**
	 * Sets the projectile start point relative to the sprite and, for arcing types, its starting
	 * velocity; update then flies it.
	 */
	private void addMissile() {
		if (_typeID == 7 || _typeID == 9) {
			if (_typeID == 7) {
				_missile.x = (int) (_x - _img.getWidth() * 0.3f);
				_missile.y = (int) (_y + _img.getHeight() * 0.4f);

			} else if (_typeID == 9) {
				_missile.x = (int) (_x - _img.getWidth() * 0.4f);
				_missile.y = (int) (_y + _img.getHeight() * 0.4f);
			}
			_remoteAtkImgID = 0;
			_remoteAtkImgTime = 0;

			// Types 7 and 9 start with X speed getX(500) per 1000 ms and half that upward, an
			// angle of atan(0.5), about 26.6 degrees.
			stoSpeedX = Scene.getX(500) / 1000.0f;
			stoSpeedY = stoSpeedX / 2.0f;

			stoAngle = (float) Math.atan(stoSpeedY / stoSpeedX);
		} else if (_typeID == 6) {
			_missile.x = (int) (_x - _img.getWidth() * 0.2f);
			_missile.y = (int) (_y + _img.getHeight() * 0.1f);

			_remoteAtkImgID = 0;
			_remoteAtkImgTime = 0;

			// Type 6 starts with equal X and Y speed, an angle of 45 degrees.
			stoSpeedX = Scene.getX(500) / 1000.0f;
			stoSpeedY = stoSpeedX;

			stoAngle = (float) Math.atan(stoSpeedY / stoSpeedX);

		} else if (_typeID == 8) {
			// Types 8 and 5, like every type other than 6, 7 and 9, only get a start point; update
			// moves them straight left at getX(500) per second.
			_missile.x = (int) (_x + _img.getWidth() * -0.5f);
			_missile.y = (int) (_y + _img.getHeight() * 0.2f);
		} else if (_typeID == 5) {
			_missile.x = (int) (_x + _img.getWidth() * -0.5f);
			_missile.y = (int) (_y + _img.getHeight() * 0.3f);
		} else {
			_missile.x = (int) _x;
			_missile.y = (int) _y;
		}
	}

	/**
	 * Starts the death phase: _hp 0 and status 0 with the die animation timer reset; gold and kill
	 * counters are handled only in beHit.
	 */
	private void monsDie() {
		_hp = 0;
		_imgTime = 0;
		_status = 0;

		_fireFlag = false;
	}

	/**
	 * Hit with no element bonus: type 0 is raw damage, type 1 is scaled by _mres and type 2 by
	 * _res[1].
	 */
	public boolean beHit(int attack, int type) {
		return beHit(attack, type, 0);
	}

	/**
	 * _isBeHit is set by beHit for types 12 to 15; _isShieldFined, once true, stops draw from
	 * showing the type-1 shield.
	 */
	private boolean _isBeHit;
	private boolean _isShieldFined;

	/**
	 * Returns false when the hit is refused (a jumping boss, a monster dying or still waiting, or
	 * a boss dodge) and true once damage has been applied; val selects the elemental bonus for
	 * type-2 hits.
	 */
	public boolean beHit(int attack, int type, int val) {
		if (_typeID == 12 || _typeID == 13 || _typeID == 14 || _typeID == 15) {
			if (_jumpTime > 0) {
				return false;
			}
		}

		if (_status == 0 || _status == 4) {
			return false;
		}

		if (_typeID == 12 || _typeID == 13 || _typeID == 14 || _typeID == 15) {
			_isBeHit = true;
		}

		if (_typeID == 12 || _typeID == 13 || _typeID == 14 || _typeID == 15) {
			// Bosses can dodge only while moving, right of getX(266), and not already jumping.
			if (_status == 1 && _x > Scene.getX(266) && _jumpTime <= 0) {

				// Boss jump chance
				float rate = (Param.stage - 10) * 0.5f;
				// The chance is (stage - 10) * 0.5 percent, capped at 20: stage 30 gives 10%,
				// stage 50 and beyond give 20%, and stage 10 or below never dodges.
				if (rate > 20) {
					rate = 20;
				}

				if (_game.getRandom(1).nextInt(100) < rate) {
					// A dodge is a 500 ms vertical jump to a random row; the hit is then refused
					// without damage.
					_targetX = 0;
					if (_typeID == 12 || _typeID == 14) {
						_targetY = Scene.getY(_game.getRandom(1).nextInt(280) + 150) - _y;
					} else if (_typeID == 13) {
						_targetY = Scene.getY(_game.getRandom(1).nextInt(270) + 100) - _y;
					} else if (_typeID == 15) {
						_targetY = Scene.getY(_game.getRandom(1).nextInt(280) + 90) - _y;
					}
					_imgTime = 0;
					_jumpTime = 500;

					return false;
				}
			}

			// A type-1 hit knocks a boss into a 500 ms jump toward X getX(800) and a random row,
			// but unlike a dodge the damage is still applied below.
			if (type == 1) {
				_imgID = atkFrameNum + runFrameNum + dieFrameNum;
				_jumpTime = 500;

				if (_typeID == 12 || _typeID == 14) {
					_targetY = Scene.getY(_game.getRandom(1).nextInt(280) + 150) - _y;
				} else if (_typeID == 13) {
					_targetY = Scene.getY(_game.getRandom(1).nextInt(270) + 100) - _y;
				} else if (_typeID == 15) {
					_targetY = Scene.getY(_game.getRandom(1).nextInt(280) + 90) - _y;
				}

				_targetX = Scene.getX(800) - _x;
				_status = 1;
				_imgTime = 0;
			}
		} else if (_status == 2 && (_imgAlpha < 1 || _fireFlag) && type == 1) {
			_disturbDis = 50;
			_fireFlag = false;
			_status = 1;
			_runTime = 0;
			_imgTime = 0;
			_targetX = Scene.getX(_game.getRandom(2).nextInt(400) + 200) - _x;
			_targetY = Scene.getY(_game.getRandom(2).nextInt(300) + 100) - _y;
			_imgAlpha = 1;
		}

		boolean flag = false;
		if (type == 2) {

			// Critical hit: a Param.fatalBlow_rate percent chance to double the damage and show
			// the critical effect.
			if (Game.Random.nextInt(100) < Param.fatalBlow_rate) {
				attack *= 2;
				_cri.add(getX(), getY());
			}

			// Odd val values double and even ones triple the damage when they match the monster's
			// element; flag then raises the gold reward below.
			if (monsterNature == 2 && val == 1) { //soil
				attack *= 2;
				flag = true;
				_attribute.add(getX(), getY());
			} else if (monsterNature == 2 && val == 2) { //soil
				attack *= 3;
				flag = true;
				_attribute.add(getX(), getY());
			} else if (monsterNature == 4 && val == 3) { //electricity
				attack *= 2;
				flag = true;
				_attribute.add(getX(), getY());
			} else if (monsterNature == 4 && val == 4) { //electricity
				attack *= 3;
				flag = true;
				_attribute.add(getX(), getY());
			} else if (monsterNature == 3 && val == 5) { //water
				attack *= 2;
				flag = true;
				_attribute.add(getX(), getY());
			} else if (monsterNature == 3 && val == 6) { //water
				attack *= 3;
				flag = true;
				_attribute.add(getX(), getY());
			} else if (monsterNature == 1 && val == 7) { //fire
				attack *= 2;
				flag = true;
				_attribute.add(getX(), getY());
			} else if (monsterNature == 1 && val == 8) { //fire
				attack *= 3;
				flag = true;
				_attribute.add(getX(), getY());
			}

			// Type 1 takes half damage below half its full HP and double damage above it.
			if (_typeID == 1) {

				if (_hp < _fullHp / 2) {
					attack /= 2;
				} else {
					attack *= 2;
				}
			}

			if (Param.atkSpd_decRate > 0) {
				// Each type-2 hit stretches the cooldown again; with a rate of 20 the factor is
				// 1.25, so 1000 ms becomes 1250 and then 1562 as the int result is truncated.
				atkCoolTime *= (1 / ((100 - Param.atkSpd_decRate) / 100.0f));
			}

			if (Param.powerShot_dis > 0) {
				_blowDis = Scene.getX(Param.powerShot_dis);
			}

			// Param.multi_power is a percentage, so 150 makes the damage 1.5 times; below 100 the
			// knockback is also cut to 30%.
			attack *= (Param.multi_power / 100.0f);

			if (Param.multi_power < 100) {
				_blowDis *= 0.3f;
			} else {
				_blowDis *= 1;
			}

			// Bosses take a quarter of the knockback.
			if (_typeID == 12 || _typeID == 13 || _typeID == 14 || _typeID == 15) {
				_blowDis *= 0.25f;
			}
		}

		// Every accepted hit halves speed; update brings it back to full in 250 ms.
		_speedRate = 0.5f;

		// The compound assignment truncates to int, so 100 damage against a 0.75 multiplier
		// removes 75 HP; any other type value changes no HP but still sets the hit tint and HP
		// bar.
		switch (type) {
			case 0:
				_hp -= attack;
				break;
			case 1:
				_hp -= attack * _mres;
				break;
			case 2:
				_hp -= attack * _res[1];
				break;
		}

		if (type > 1) {
			Game.SoundManager.playSound(Sounds.BEHIT);
		}

		_beHitCurTime = beHitTime;

		//血条显示
		_bloodShowTime = 1000;

		//金币掉落
		if (_hp <= 0) {
			_goldTime = 1500;
			monsDie();

			Param.kills += 1;
			Param.comboNum += 1;

			Param.totalKills ++;
			if (monsterNature == 2) Param.achievement_kill_soil_zombie++;
			else if (monsterNature == 3) Param.achievement_kill_water_zombie++;
			else if (monsterNature == 1) Param.achievement_kill_fire_zombie++;
			else if (monsterNature == 4) Param.achievement_kill_electricity_zombie++;
			Param.leaderboard_kill_zombies++;
			// The achievement total, the saved gold and the displayed _gold each draw their own
			// random number, so they can differ by one.
			Param.achievement_total_coins += Game.Random.nextInt(2) + 5 + Param.extraGold;

			Save.addGold(Game.Random.nextInt(2) + 5 + Param.extraGold);
			// The pop-up shows 10 to 11 plus Param.extraGold after an elemental bonus, 5 to 6 plus
			// it otherwise, and only 1 to 2 plus it when Param.stage differs from
			// Param.currentStage.
			if (Param.stage == Param.currentStage) {
				if (flag == true) {
					_gold = Game.Random.nextInt(2) + 10 + Param.extraGold;
				} else {
					_gold = Game.Random.nextInt(2) + 5 + Param.extraGold;
				}
			} else if (Param.stage != Param.currentStage) {
				_gold = Game.Random.nextInt(2) + 1 + Param.extraGold;
			}

			switch (_typeID) {
				case 12:
					Game.SoundManager.playSound(Sounds.SOILBOSS);
					break;
				case 13:
					Game.SoundManager.playSound(Sounds.TIGERBOSS);
					break;
				case 14:
					Game.SoundManager.playSound(Sounds.DEATHBOSS);
					break;
				case 15:
					Game.SoundManager.playSound(Sounds.FIREBOSS);
					break;
				default:
					Game.SoundManager.playSound(Sounds.SOILZOMBIE);
					break;
			}
		}

		return true;
	}

	/**
	 * Draws inside a matrix scaled by _magnification so the unscaled _x and _y land in the right
	 * place; glColor4f calls later in the method override earlier ones, so the last state that
	 * applies wins.
	 */
	public void draw(GL10 gl) {
		gl.glPushMatrix();
		gl.glScalef(_magnification, _magnification, 1);
		gl.glPushMatrix();
		// The frame is drawn from its lower-left corner, so half the sprite size is taken off to
		// centre it on (_x, _y).
		gl.glTranslatef(_x - monsterWidth / 2.0f, _y - monsterHeight / 2.0f, 0);

		// Green and blue are (400 - _beHitCurTime) / 400, so just after a hit they are 0.5 and
		// return to 1 as the tint counts down.
		gl.glColor4f(1, (beHitTime * 2 - _beHitCurTime) / (beHitTime * 2.0f),
				(beHitTime * 2 - _beHitCurTime) / (beHitTime * 2.0f), 1);

		if (_imgAlpha < 1) {
			gl.glColor4f(1, 1, 1, _imgAlpha);
		}

		if (_isSelected) {
			gl.glColor4f(0, 1, 0, 1);
		}

		// The listed types fade only on their held last die frame; every other type fades for the
		// whole death phase.
		if (_typeID == 2 || _typeID == 6 || _typeID == 0 || _typeID == 7
				|| _typeID == 8 || _typeID == 9 || _typeID == 14 || _typeID == 13 || _typeID == 5 || _typeID == 4 || _typeID == 15 || _typeID == 11) {
			if (_status == 0) {
				if (_imgID == atkFrameNum + runFrameNum + dieFrameNum - 1) {
					gl.glColor4f(_dieAlpha, _dieAlpha, _dieAlpha, _dieAlpha);
				}
			}
		} else {
			if (_status == 0) {
				gl.glColor4f(_dieAlpha, _dieAlpha, _dieAlpha, _dieAlpha);
			}
		}
		// Status 4 (still waiting) draws no body; a shocked living monster shows the shock sprite
		// centred on it instead of its own frame.
		if (_status != 4) {
			if (_status != 0 && _electricShockTime > 0) {
				gl.glPushMatrix();

				gl.glTranslatef(monsterWidth / 2.0f, monsterHeight / 2.0f, 0);
				gl.glTranslatef(-_electricShockImg.getWidth() / 2.0f,
						-_electricShockImg.getHeight() / 2.0f, 0);

				_electricShockImg.setFrame(_electricShockID);
				_electricShockImg.draw(gl);

				gl.glPopMatrix();
			} else {
				if (_status == 2) {
					_img.setFrame(_imgID);
					_img.draw(gl);
				} else {
					_img.setFrame(_imgID);
					_img.draw(gl);
				}

				// Above half HP the type-1 shield uses frame 0 with small offsets matched to body
				// frames 0 to 4, and other body frames show no shield; below half it plays the
				// break animation until _isShieldFined.
				if (_typeID == 1 && _isShieldFined == false) {
					if (_hp < _fullHp / 2) {
						_shieldImg.setFrame(_shieldimgID);
						_shieldImg.draw(gl);
					} else {
						_shieldImg.setFrame(0);
						switch (_imgID) {
							case 0:
								_shieldImg.draw(gl);

								break;

							case 1:
								gl.glPushMatrix();
								gl.glTranslatef(Scene.getXY(2), Scene.getXY(2), 0);
								_shieldImg.draw(gl);
								gl.glPopMatrix();

								break;
							case 2:
								gl.glPushMatrix();
								gl.glTranslatef(Scene.getXY(2), Scene.getXY(0), 0);
								_shieldImg.draw(gl);
								gl.glPopMatrix();

								break;
							case 3:
								gl.glPushMatrix();
								gl.glTranslatef(-Scene.getXY(2), Scene.getXY(1), 0);
								_shieldImg.draw(gl);
								gl.glPopMatrix();

								break;
							case 4:
								gl.glPushMatrix();
								gl.glTranslatef(-Scene.getXY(4), Scene.getXY(1), 0);
								_shieldImg.draw(gl);
								gl.glPopMatrix();

								break;
						}
					}
				}
			}
		}

		// The pop-up lasts about 750 ms, since _goldTime falls at twice the frame time, and rises
		// by getY((1500 - _goldTime) / 30); at 1200 it has risen getY(10) with alpha (750 - 450) /
		// 300 = 1, and alpha falls back to 0 at 1500 and at 0.
		if (_goldTime > 0 && _hp <= 0) {
			_goldTime -= Game.getLastSpanTime() * 2;
			_imgGoldTime += Game.getLastSpanTime();

			gl.glPushMatrix();
			gl.glTranslatef(Scene.getX(10), (_img.getHeight() * 0.5f) + Scene.getY((1500 - _goldTime) / 30), 0);
			float gAlpha = (750 - Math.abs(_goldTime - 750)) / 300.0f;
			gl.glColor4f(gAlpha, gAlpha, gAlpha, gAlpha);

			// Eight coin frames at 125 ms each.
			_goldIcon.setFrame((_imgGoldTime / 125) % 8);
			_goldIcon.draw(gl);

			gl.glTranslatef(_goldIcon.getWidth() - Scene.getX(6), Scene.getY(5), 0);
			_goldAddImg.draw(gl);

			gl.glTranslatef(_goldAddImg.getWidth(), 0, 0);
			_goldNumsImg.setNumber(_gold);
			_goldNumsImg.draw(gl);

			gl.glTranslatef(_goldNumsImg.getWidth(), 0, 0);
			_goldMoneyIcon.draw(gl);

			gl.glColor4f(1, 1, 1, 1);
			gl.glPopMatrix();
		}

		// Both matrices are popped so the HP bar is placed in screen units, matching getX and
		// _rect, which already include the scale.
		gl.glColor4f(1, 1, 1, 1);

		gl.glPopMatrix();
		gl.glPopMatrix();

		//血条
		if (_bloodShowTime > 0 && _hp > 0) {
			gl.glPushMatrix();
			// getX runs first and refreshes _rect, so _rect.bottom read in the next argument is
			// current.
			gl.glTranslatef(getX() - MonsterData.BLOOD_FRAME.getWidth() / 2.0f,
					_rect.bottom + Scene.getY(10), 0);

			float alpha = _bloodShowTime / 500.0f;

			gl.glColor4f(alpha, alpha, alpha, alpha);

			// Scales the piece so its width becomes the HP share of the frame width, times the
			// scale: frame 100, piece 2 and half HP give p = 25, a 50-unit bar.
			float p = _hp * MonsterData.BLOOD_FRAME.getWidth() / (float) _fullHp * (1.0f / MonsterData.BLOOD_PIECE.getWidth()) * _magnification;

			gl.glPushMatrix();
			gl.glScalef(p, 1, 1);
			MonsterData.BLOOD_PIECE.draw(gl);
			gl.glPopMatrix();

			MonsterData.BLOOD_FRAME.draw(gl);
			gl.glColor4f(1, 1, 1, 1);
			gl.glPopMatrix();

		}

		// The projectile is drawn in the same scaled space as the body; its coordinates come from
		// _x and _y through addMissile.
		gl.glPushMatrix();
		gl.glScalef(_magnification, _magnification, 1);
		if (_burnTime > 0 || _isInRiver) {
			if (_status == 1 || _status == 2) {
				if (_typeID < 12) {
					if (_electricShockTime <= 0) {
						gl.glPushMatrix();
						gl.glPopMatrix();
					}
				}
			}

		}

		if (_shockTime > 0) {
			if (_status == 1 || _status == 2) {
				gl.glPushMatrix();
				gl.glPopMatrix();
			}
		}

		//远程攻击
		if (_isRemoteAtk) {
			// Arcing projectiles are drawn while at or right of their stop line: rotated to the
			// flight angle during flight frames, then unrotated with another anchor once the blast
			// frames start; x reset to 0 hides them.
			if (_typeID == 7 || _typeID == 9) {
				int limit;
				if (_typeID == 9) {
					limit = (int) Scene.getX(25);
				} else {
					limit = (int) Scene.getX(50);
				}
				if (_missile.x >= limit) {
					gl.glPushMatrix();
					_missileImg.setFrame(_remoteAtkImgID);
					if (_remoteAtkImgID < remoteMissileFrameNum) {
						gl.glTranslatef(_missile.x, _missile.y, 0);
						gl.glRotatef((float) (-stoAngle * 180.0f / Math.PI), 0, 0, 1);
						gl.glTranslatef(-_missileImg.getCurrentWidth() / 6.0f,
								-_missileImg.getCurrentHeight() / 2.0f, 0);
						_missileImg.draw(gl);
					} else {
						gl.glTranslatef(_missile.x, _missile.y, 0);
						gl.glTranslatef(-_missileImg.getCurrentWidth() / 2.0f,
								-_missileImg.getCurrentHeight() / 6.0f, 0);
						_missileImg.draw(gl);
					}
					gl.glPopMatrix();
				}

			} else {
				if (_missile.x >= (int) Scene.getX(80)) {
					gl.glPushMatrix();
					_missileImg.setFrame(_remoteAtkImgID);
					gl.glTranslatef(_missile.x, _missile.y, 0);
					gl.glTranslatef(-_img.getCurrentWidth() / 2.0f, -_img.getCurrentHeight() / 2.0f, 0);
					_missileImg.draw(gl);
					gl.glPopMatrix();
				}
			}
		}
		gl.glPopMatrix();
	}

	/**
	 * Only types up to 12 react, and the flag makes repeated calls shift _y only once.
	 */
	public void dropRiver(float rate) {
		if (_typeID <= 12) {
			if (_isInRiver == false) {
				_isInRiver = true;
				_riverSlowRate = rate;
				_y -= _deltaDropY;
			}
		}

	}

	public float getBottom() {
		// Recomputes the hit box and returns the edge built from _bottonFix.
		getRect();

		return _rect.top;
	}

	/**
	 * Example: _x 400, width 100, both side fixes 0.3 and scale 1.5 give left (400 - 30) * 1.5 =
	 * 555 and right 645.
	 */
	public RectF getRect() {
		_rect.left = (_x - monsterWidth * _lefFix) * _magnification;
		_rect.right = (_x + monsterWidth * _rightFix) * _magnification;
		_rect.top = (_y - monsterHeight * _bottonFix) * _magnification;
		_rect.bottom = (_y + monsterHeight * _topFix) * _magnification;
		return _rect;
	}

	public int getStatus() {
		return _status;
	}

	public int getType() {
		return _typeID;
	}

	/**
	 * Centre of the hit box in scaled units, which can differ from _x when the left and right
	 * fixes differ.
	 */
	public float getX() {
		getRect();

		return (_rect.left + _rect.right) / 2.0f;
	}

	public float getX2() {
		getRect();

		// Like getX, but with the left edge taken from bloodFix instead of _lefFix.
		return ((_x - bloodFix * monsterWidth) * _magnification + _rect.right) / 2.0f;
	}

	public float getY() {
		getRect();

		return (_rect.top + _rect.bottom) / 2.0f;
	}

	/**
	 * Resets per-spawn state from MonsterData for typeID and returns this; the monster stays in
	 * status 4 until update has used up waitTime.
	 */
	public BasalMonster init(final int monsID, final int typeID,
							 final int waitTime, final int yPos) {
		dieShowTime = 2000;

		_isShieldFined = false;
		_monsID = monsID;
		_typeID = typeID;

		_surviveTime = 0;

		CoordinateMapper mapper = ScaleFactory.COORD_MAPPER;

		monsterWidth = MonsterData.getData(typeID).ImgWidth;
		monsterHeight = MonsterData.getData(typeID).ImgHeight;
		runFrameNum = MonsterData.getData(typeID).RunFrameNum;
		ElectricShockFrameNum = MonsterData.getData(typeID).ElectricShockFrameNum;
		atkFrameNum = MonsterData.getData(typeID).AtkFrameNum;
		atk2FrameNum = MonsterData.getData(typeID).Atk2FrameNum;
		dieFrameNum = MonsterData.getData(typeID).DieFrameNum;
		jumpFrameNum = MonsterData.getData(typeID).JumpFrameNum;

		_deltaDropY = Scene.getY(6);
		_riverSlowRate = 1;
		_isInRiver = false;

		remoteMissileFrameNum = MonsterData.getData(typeID).RemoteMissileFrameNum;
		atkJudgeFrame = MonsterData.getData(typeID).AtkJudgeFrame;
		atkJudgeFrame2 = MonsterData.getData(typeID).AtkJudgeFrame2;
		missileBlastFrameNum = MonsterData.getData(typeID).MissileBlastFrameNum;

		_img = MonsterData.getData(typeID).MonsterImg;
		monsterNature = MonsterData.getData(typeID).monsterNature;
		//================Magic==============
		_shockImg = MagicData.shock;
		_burnImg = MagicData.burn;

		_electricShockImg = MonsterData.getData(typeID).ElectricShockImg;
		if (_electricShockImg == null) {
			_targetX = 1;
		}
		_targetX = 1;

		_shockTime = 0;
		_burnTime = 0;
		_electricShockTime = 0;

		_speID = 0;
		_bloodShowTime = 0;
		_blowDis = 0;
		_disturbDis = 0;
		_summonTime = 0;
		_runTime = 0;
		stoLagTime = 0;

		_imgAlpha = 1;
		_summonFlag = true;
		_fireFlag = false;

		_isRemoteAtk = MonsterData.getData(typeID).IsLongRangeAtk;

		if (_typeID == 1) {
			_shieldImg = MonsterData.getData(typeID).ShieldImg;
			_shieldNum = MonsterData.getData(typeID).ShieldNum;
		}

		if (_isRemoteAtk) {

			_missileImg = MonsterData.getData(typeID).MissileImg;
			_missile = new Point();
			_missile.set(0, 0);
		}

		atkCoolTime = MonsterData.getData(typeID).AtkCoolDown;

		_lefFix = MonsterData.getData(typeID).ImgLeftCorrect;
		_rightFix = MonsterData.getData(typeID).ImgRightCorrect;
		_bottonFix = MonsterData.getData(typeID).ImgBottomCorrect;
		_topFix = MonsterData.getData(typeID).ImgTopCorrect;

		_magnification = MonsterData.getData(typeID).magnification;
		bloodFix = MonsterData.getData(typeID).ImgBloodCorrect;

		// stage HP bonus for every monster
		float hpBonus;
		if (Param.stage > 100) {
			hpBonus = 1.1f * 1.1f;
		} else {
			hpBonus = 1.1f;
		}
		if (Param.stage > 150) {
			hpBonus *= 1.1f;
		}

		if (Param.stage > 190) {
			hpBonus *= 1.1f + (Param.stage - 190) / 500.0f;
		}

		//BOSS倍率加成
		float bossHpBonus;
		// These tests run in order and later matches overwrite earlier ones, so stage 450 ends
		// with 1.25 and stage 250 with 1.05.
		if (Param.stage == 60) {
			bossHpBonus = 0.9f;
		} else {
			bossHpBonus = 1;
		}

		if (Param.stage == 150) {
			bossHpBonus = 0.95f;
		}

		if (Param.stage == 190) {
			bossHpBonus = 1.1f;
		}

		if (Param.stage > 190) {
			bossHpBonus = 1.05f;
		}
		if (Param.stage > 300) {
			bossHpBonus = 1.15f;
		}
		if (Param.stage > 400) {
			bossHpBonus = 1.25f;
		}

		// stages beyond 400 count as 400 plus a reduced extra
		int stage = Param.stage;
		int stageBonus = 0;
		if (stage > 400) {
			stageBonus = stage - 400;
			stage = 400;
		}

		//============Hp=========================
		_hp = (int) (hpBonus * (stage / 25.0f + 1 + stageBonus / 100.0f)
				* MonsterData.getData(typeID).Hp);
		if (_typeID == 12 || _typeID == 13 || _typeID == 14 || _typeID == 15) {
			_hp = (int) (bossHpBonus * _hp);
		}

		//============速度========================

		_speed = Scene.getX((stage + 400 + stageBonus / 10) * 0.85f
				* MonsterData.getData(typeID).RunSpeed
				/ 400.0f);

		// _fullHp is captured after all scaling, so the HP bar and the one-half and one-third
		// thresholds use the final value.
		_fullHp = _hp;
		_status = 4;
		//================伤害减免===============

		_atk = MonsterData.getData(typeID).Atk;

		_res[0] = MonsterData.getData(typeID).PowerRes;
		_res[1] = MonsterData.getData(typeID).SpeedRes;
		_res[2] = MonsterData.getData(typeID).MultiRes;
		_mres = MonsterData.getData(typeID).MagicRes;

		//===========================================
		_waitTime = waitTime;
		_imgTime = 0;
		_electricTime = 0;
		_speedRate = 1;
		_shockSpeedRate = 1;
		_isSelected = false;
		_atkJudge = false;
		_coolTime = 0;

		// Dividing by the scale makes the spawn X land at getX(800) on screen once draw applies
		// _magnification; types 1 and 13 start further right.
		_x = Scene.getX(800) / MonsterData.getData(typeID).magnification;
		if (_typeID == 1) {
			_x += Scene.getX(100);
		}
		if (_typeID == 13) {
			_x += Scene.getX(30);
		}
		// yPos 0 picks a random row from a per-type band; any other yPos is used as a layout Y
		// directly.
		if (yPos == 0) {
			if (_typeID == 0) {
				_y = Scene.getY(_game.getRandom(0).nextInt(280) + 90) / MonsterData.getData(typeID).magnification;
			} else if (_typeID == 1) {
				_y = Scene.getY(_game.getRandom(0).nextInt(260) + 110) / MonsterData.getData(typeID).magnification;
			} else if (_typeID == 2) {
				_y = Scene.getY(_game.getRandom(0).nextInt(270) + 100) / MonsterData.getData(typeID).magnification;
			} else if (_typeID == 3) {
				_y = Scene.getY(_game.getRandom(0).nextInt(270) + 100) / MonsterData.getData(typeID).magnification;
			} else if (_typeID == 4) {
				_y = Scene.getY(_game.getRandom(0).nextInt(270) + 90) / MonsterData.getData(typeID).magnification;
			} else if (_typeID == 5) {
				_y = Scene.getY(_game.getRandom(0).nextInt(270) + 90) / MonsterData.getData(typeID).magnification;
			} else if (_typeID == 6) {
				_y = Scene.getY(_game.getRandom(0).nextInt(270) + 90) / MonsterData.getData(typeID).magnification;
			} else if (_typeID == 7) {
				_y = Scene.getY(_game.getRandom(0).nextInt(270) + 100) / MonsterData.getData(typeID).magnification;
			} else if (_typeID == 8) {
				_y = Scene.getY(_game.getRandom(0).nextInt(270) + 90) / MonsterData.getData(typeID).magnification;
			} else if (_typeID == 9) {
				_y = Scene.getY(_game.getRandom(0).nextInt(280) + 90) / MonsterData.getData(typeID).magnification;
			} else if (_typeID == 10) {
				_y = Scene.getY(_game.getRandom(0).nextInt(300) + 110) / MonsterData.getData(typeID).magnification;
			} else if (_typeID == 11) {
				_y = Scene.getY(_game.getRandom(0).nextInt(270) + 90) / MonsterData.getData(typeID).magnification;
			} else if (_typeID == 12) {
				_y = Scene.getY(_game.getRandom(0).nextInt(280) + 150) / MonsterData.getData(typeID).magnification;
			} else if (_typeID == 13) {
				_y = Scene.getY(_game.getRandom(0).nextInt(270) + 100) / MonsterData.getData(typeID).magnification;
			} else if (_typeID == 14) {
				_y = Scene.getY(_game.getRandom(0).nextInt(280) + 150) / MonsterData.getData(typeID).magnification;
			} else if (_typeID == 15) {
				_y = Scene.getY(_game.getRandom(0).nextInt(280) + 90) / MonsterData.getData(typeID).magnification;
			}
		} else {
			_y = Scene.getY(yPos) / MonsterData.getData(typeID).magnification;
		}

		// Keeps a type-12 spawn from starting above the field by placing it half its height down.
		if (_typeID == 12 && _y < 0) {
			_y = monsterHeight / 2.0f / MonsterData.getData(typeID).magnification;
		}

		monsterAtkX = Scene.getX(MonsterData.getData(typeID).AttackX);
		if (monsterAtkX == 1246) {
			monsterAtkX = (Scene.getX(MonsterData.getData(typeID).AttackX));
		}
		// For these types, a spawn row strictly inside the b1 to b2 band stops getX(45) further
		// right; at scale 1, a type 0 at getY(300) falls inside getY(250) to getY(370) and so gets
		// the shift.
		if (_typeID == 2 || _typeID == 3 || _typeID == 0 || _typeID == 6
				|| _typeID == 11 || _typeID == 4 || _typeID == 1) {
			float y = _y;
			float b1;
			float b2;
			if (_typeID == 0) {
				b1 = Scene.getY(250);
				b2 = Scene.getY(370);
			} else if (_typeID == 1) {
				b1 = Scene.getY(230);
				b2 = Scene.getY(370);
			} else if (_typeID == 2) {
				b1 = Scene.getY(250);
				b2 = Scene.getY(370);
			} else if (_typeID == 3) {
				b1 = Scene.getY(250);
				b2 = Scene.getY(370);
			} else if (_typeID == 4) {
				b1 = Scene.getY(230);
				b2 = Scene.getY(350);
			} else if (_typeID == 6) {
				b1 = Scene.getY(230);
				b2 = Scene.getY(350);
			} else if (_typeID == 11) {
				b1 = Scene.getY(230);
				b2 = Scene.getY(360);
			} else {
				b1 = 200;
				b2 = 370;
			}

			if (y > b1 && y < b2) {
				monsterAtkX += Scene.getX(45);
			} else {
				monsterAtkX = (monsterAtkX);
			}
		}

		return this;
	}

	public boolean isSelected() {
		return _isSelected;
	}

	public void outRiver() {
		if (_typeID <= 12) {
			if (_isInRiver) {
				_isInRiver = false;
				_riverSlowRate = 1;
				_y += _deltaDropY;
			}
		}
	}

	/**
	 * While selected, draw paints the monster solid green over any other tint.
	 */
	public void select() {
		_isSelected = true;
	}

	/**
	 * Only types below 12 accept effects; time is in seconds, so time 3 gives 3000 ms, and the
	 * burn damage is atk / 10 per tick.
	 */
	public void specialEffect(final int special, final int atk, final int time) {
		if (_typeID < 12) {
			switch (special) {
				case 0:// electric shock
					_electricShockTime = time * 1000;
					break;
				case 1:// burn
					_burnTime = time * 1000;
					_burnHurt = atk / 10;
					break;
				case 2:// freeze
					break;
				case 3:// slow
					_shockTime = time * 1000;
					break;
			}
		}

	}

	public void unselect() {
		_isSelected = false;
	}

	/**
	 * Frame count of the type-1 shield animation, set by init only for type 1 and used as the
	 * modulus for _shieldimgID.
	 */
	private int _shieldNum;

	/**
	 * Per-frame step, in order: spawn wait, projectile flight, type-9 rush, speed recovery, effect
	 * timers and burn ticks, HP bar timer, the type's state machine, then hit-tint decay.
	 */
	public void update() {
		// The wait gate runs only until _waitTime goes negative; that frame sets status 1 once,
		// and later frames skip the whole block.
		if (_waitTime >= 0) {
			_waitTime -= Game.getLastSpanTime();

			if (_waitTime >= 0) {
				return;
			}

			_status = 1;
		}

		_surviveTime += Game.getLastSpanTime();

		// Arcing projectiles move left by stoSpeedX per ms while stoSpeedY shrinks, so the path
		// bends; crossing the stop line hits the wall, snaps x to that line and starts the blast
		// frames, and after the last blast frame x is reset to 0.
		if (_isRemoteAtk) {
			if (_typeID == 7 || _typeID == 9) {
				if (_typeID == 9) {
					if (_missile.x > Scene.getX(25)) {
						_missile.x -= Game.getLastSpanTime() * stoSpeedX;
						_missile.y += Game.getLastSpanTime() * stoSpeedY;
						// Type 9's vertical speed, starting at half the X speed, shrinks by
						// stoSpeedX / 450 per ms, so it reaches zero after 225 ms; type 7 uses 850
						// and takes 425 ms.
						stoSpeedY -= Game.getLastSpanTime() * stoSpeedX / 450.0f;
						stoAngle = (float) Math.atan(stoSpeedY / stoSpeedX);

						_remoteAtkImgTime += Game.getLastSpanTime();
						_remoteAtkImgID = _remoteAtkImgTime / 80 % remoteMissileFrameNum;

						if (_missile.x <= Scene.getX(25)) {
							_wall.beHit(_atk, true);

							_missile.x = (int) Scene.getX(25);
							_remoteAtkImgTime = 0;
						}
					}

					// The blast phase is detected by x being exactly the snapped stop line, which
					// relies on the int truncation used when snapping.
					if (_missile.x == (int) (Scene.getX(25))) {
						_remoteAtkImgTime += Game.getLastSpanTime();
						_remoteAtkImgID = _remoteAtkImgTime / 80 + remoteMissileFrameNum;
						if (_remoteAtkImgID >= remoteMissileFrameNum + missileBlastFrameNum) {
							_missile.x = 0;
						}
					}
				} else {
					if (_missile.x > Scene.getX(50)) {
						_missile.x -= Game.getLastSpanTime() * stoSpeedX;
						_missile.y += Game.getLastSpanTime() * stoSpeedY;
						stoSpeedY -= Game.getLastSpanTime() * stoSpeedX / 850.0f;
						stoAngle = (float) Math.atan(stoSpeedY / stoSpeedX);

						_remoteAtkImgTime += Game.getLastSpanTime();
						_remoteAtkImgID = _remoteAtkImgTime / 80 % remoteMissileFrameNum;

						if (_missile.x <= Scene.getX(50)) {
							_wall.beHit(_atk, true);

							_missile.x = (int) Scene.getX(50);
							_remoteAtkImgTime = 0;
						}
					}

					if (_missile.x == (int) (Scene.getX(50))) {
						_remoteAtkImgTime += Game.getLastSpanTime();
						_remoteAtkImgID = _remoteAtkImgTime / 80 + remoteMissileFrameNum;
						if (_remoteAtkImgID >= remoteMissileFrameNum + missileBlastFrameNum) {
							_missile.x = 0;
						}
					}
				}

			} else if (_typeID == 6) {
				if (_missile.x > Scene.getX(40)) {
					_missile.x -= Game.getLastSpanTime() * stoSpeedX;
					// Type 6 subtracts its vertical speed where types 7 and 9 add it.
					_missile.y -= Game.getLastSpanTime() * stoSpeedY;
					stoSpeedY -= (Game.getLastSpanTime() * stoSpeedX) / 850.0f;
					stoAngle = (float) Math.atan(stoSpeedY / stoSpeedX);

					_remoteAtkImgTime += Game.getLastSpanTime();
					_remoteAtkImgID = _remoteAtkImgTime / 80 % remoteMissileFrameNum;

					if (_missile.x <= Scene.getX(40)) {
						_wall.beHit(_atk, true);

						_missile.x = (int) Scene.getX(40);
						_remoteAtkImgTime = 0;
					}
				}

				if (_missile.x == (int) (Scene.getX(40))) {
					_remoteAtkImgTime += Game.getLastSpanTime();
					_remoteAtkImgID = _remoteAtkImgTime / 80 + remoteMissileFrameNum;
					if (_remoteAtkImgID >= remoteMissileFrameNum + missileBlastFrameNum) {
						_missile.x = 0;
					}
				}
			} else {

				// Every other remote type flies straight left at getX(500) per second and stops at
				// getX(80).
				if (_missile.x > Scene.getX(80)) {
					_missile.x -= Game.getLastSpanTime() * Scene.getX(500)
							/ 1000.0f;

					_remoteAtkImgTime += Game.getLastSpanTime();
					_remoteAtkImgID = _remoteAtkImgTime / 80
							% remoteMissileFrameNum;

					if (_missile.x <= Scene.getX(80)) {
						_wall.beHit(_atk, true);

						_missile.x = (int) Scene.getX(80);
						_remoteAtkImgTime = 0;
					}
				}

				if (_missile.x == (int) (Scene.getX(80))) {
					_remoteAtkImgTime += Game.getLastSpanTime();
					_remoteAtkImgID = _remoteAtkImgTime / 80
							+ remoteMissileFrameNum;
					if (_remoteAtkImgID >= remoteMissileFrameNum
							+ missileBlastFrameNum) {
						_missile.x = 0;
					}
				}
			}
		}

		if (_typeID == 9) {
			// A type 9 below a third of full HP whose attack point is still right of getX(80) is
			// forced back to moving at getX(600) per second; actPuppetZobie then moves its attack
			// point to getX(80).
			if (_hp < _fullHp / 3 && _hp > 0 && monsterAtkX > Scene.getX(80)) {
				_status = 1;
				_speed = Scene.getX(600);
			}
		}

		//正常速度
		if (_speedRate < 1) {
			// Adding ms / 500 per frame takes _speedRate from 0.5 back to 1 in 250 ms.
			_speedRate += Game.getLastSpanTime() / 500.0f;
			if (_speedRate > 1) {
				_speedRate = 1;
			}
		}
		//MAGIC
		if (_shockTime > 0) {
			_shockTime -= Game.getLastSpanTime();
			_shockSpeedRate = 0.5F;

			_speID = (int) (Game.getGameTime() / 80) % 4;
		} else {
			_shockSpeedRate = 1;
		}

		if (_electricShockTime > 0) {
			_electricShockTime -= Game.getLastSpanTime();
		}

		// A river alone only animates _speID; burn damage applies only while _burnTime runs.
		if (_burnTime > 0 || _isInRiver) {
			_speID = (int) (Game.getGameTime() / 80) % 6;

			if (_burnTime > 0) {
				_burnTime -= Game.getLastSpanTime();
				// The tick is armed at effect frame 0 and fires at frame 5, so burn hits about
				// once per 480 ms (six 80 ms frames) as type-1 damage, which also resets the
				// slowdown and shows the HP bar.
				if (_speID == 0) {
					_burnJudge = true;
				}
				if (_speID == 5 && _burnJudge && _status != 0) {
					beHit(_burnHurt, 1);

					_burnJudge = false;
				}
			}

		}

		//血条
		if (_bloodShowTime > 0) {
			_bloodShowTime -= Game.getLastSpanTime();
		}

		// Types without a case of their own, including 10, use actNormal.
		switch (_typeID) {
			case 9:
				actPuppetZobie();
				break;
			case 12:
				actBoss1();
				break;
			case 13:
				actBoss2();
				break;
			case 14:
				actBoss3();
				break;
			case 15:
				actBoss4();
				break;
			case 1:
				actTreeMaster();
				break;
			default:
				actNormal();
		}

		// Clamped at 0 so draw's tint formula never goes above full brightness.
		if (_beHitCurTime > 0) {
			_beHitCurTime -= Game.getLastSpanTime();
			if (_beHitCurTime < 0) {
				_beHitCurTime = 0;
			}
		}
	}
}
