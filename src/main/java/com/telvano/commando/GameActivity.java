/*
 * Runs the game as an Android activity. onCreate loads saved sound settings, builds the layout,
 * creates the Game with its textures and handler, and binds it to the GL view. It then registers
 * the ad and billing callbacks that add gold or stones through Save. The view, game, textures,
 * handler and activity are kept in static fields, so resetGame and getContext can be called from
 * anywhere once onCreate has run. The lifecycle methods keep the game in step with the activity:
 * onResume credits gold earned while away and cancels alarms, and onPause saves, pauses the main
 * game, stops sounds and schedules alarms. Touches reach the game only when no view consumed them,
 * and the back key is handled according to the current scene.
 */
package com.telvano.commando;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.telvano.commando.help.Help;
import com.telvano.commando.maingame.Panel;
import com.telvano.commando.research.BuyZone;
import com.telvano.commando.research.Dialog_bg;
import com.telvano.commando.research.NoteZone;
import com.telvano.commando.scene.Research;
import com.gardabex.common.jpush.GapDays;
import com.gardabex.game.global.GlobalSession;
import com.gardabex.game.layout.GameLayout;
import com.gardabex.game.opengl.GL2DView;
import com.gardabex.game.push.AlarmReceiver;
import com.gardabex.game.push.TimeManager;
import com.gardabex.game.util.Language;
import com.yifants.ads.model.AdBase;
import com.yifants.sdk.AdListener;
import com.yifants.sdk.ExitListener;
import com.yifants.sdk.InitCallback;
import com.yifants.sdk.SDKAgent;
import com.yifants.sdk.purchase.GoogleBillingUtil;
import com.yifants.sdk.purchase.GooglePurchase;

import java.util.List;

public class GameActivity extends Activity {

    private static GL2DView _glView; // GL 2D View
    private static Game _game; // Game Instance
    public static GLTextures _textures; // GL Textures
    private static Handler _handler;

    /**
     * Set to this activity in onCreate and returned by getContext. It stays null until the first
     * onCreate runs.
     */
    private static GameActivity _context; //the context of this game

    /**
     * Written by onWindowFocusChanged and cleared in onDestroy. It is public and static so game
     * code can read it.
     */
    public static boolean windowHasFocus;
    /**
     * True from onResume until onPause. Music is restarted on focus only inside this window.
     */
    private boolean betweenResumeAndPause = false;

    /**
     * When false, showPopAD and setShowAD post nothing, and getADVisibility returns View.GONE.
     */
    public boolean _openWeSDK = true;

    private static int adVisibility;
    private boolean isTapyoyReward = false;
    private boolean _isGetTapPoints = true;
    private int _pointTotal;

    //闯关天数统计
    private GapDays _gameDays;

    final int RC_RESOLVE = 5000;
    final int RC_UNUSED = 5001;
    private boolean Leaderboards = false;
    private boolean Achievements = false;
    boolean earnedPoints = false;

    String displayText = "";

    /**
     * Returns the static activity reference, so it reflects whichever instance last ran onCreate.
     */
    public static Context getContext() {
        return _context;
    }

    /**
     * Builds a fresh Game on the existing textures and handler, then rebinds the GL view to it. It
     * needs onCreate to have set _context, _textures and _glView first. dispatchTouchEvent calls
     * it when _game is null.
     */
    public static void resetGame() {
        _game = new Game(_context, _textures, _handler);
        _glView.rebindGame(_game, _textures);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Init The Context of the Activity
        _context = this;
        // Makes the hardware volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        DataProvider.init(this);
        Language.init(this);
        // If GlobalSession.init reports failure, onCreate returns here and skips the layout, the
        // GL view, the Game, the SDK setup and _gameDays.
        boolean gameInit = GlobalSession.init(this);
        if (!gameInit) {
            return;
        }

        //Set to not-turn-off screen
        getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The generated layout contains the view with id game_view that findViewById reads below,
        // so setContentView must come first.
        GameLayout gameLayout = new GameLayout(this);
        View contentView = gameLayout.gen();
        setContentView(contentView);
        // Stays true until onPause clears it.
        Param.isCreate = true;

        // Initiate Handler
        _handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                }
            }
        };

        // Save must be initialised before loadData is called. A stored value of 0 means enabled,
        // so a saved MUSIC_FLAG of 0 gives true and any other value gives false.
        Save.init(this);
        Param.MUSIC_FLAG = Save.loadData(Save.MUSIC_FLAG) == 0;
        Param.SOUND_EFFECT_FLAG = Save.loadData(Save.SOUND_FLAG) == 0;
        // Get the GL view from the layout.
        _glView = (GL2DView) findViewById(R.id.game_view);
        // The textures are created before the Game because both the Game constructor and bindGame
        // take them.
        _textures = new GLTextures();
        _game = new Game(this, _textures, _handler);

        _glView.bindGame(_game, _textures);

        // Only onRewarded changes game state. Each completed rewarded ad adds 500 gold, saves, and
        // sets Param.isGetVideoCoins.
        SDKAgent.setAdListener(new AdListener(){
            @Override
            public void onRewarded(AdBase adBase) {
                super.onRewarded(adBase);
                Log.i("MyApp", "An advertisement just ended.");
                Save.addGold(500);
                // In this class, every gold or stone grant and every saveData call is followed by
                // pauseSaveData.
                Save.pauseSaveData();
                Param.isGetVideoCoins = true;
            }

            @Override
            public void onAdError(AdBase adBase, String s, Exception e) {

            }

            @Override
            public void onAdLoadSucceeded(AdBase adBase) {

            }

            @Override
            public void onAdShow(AdBase adBase) {
                super.onAdShow(adBase);
            }

            @Override
            public void onAdNoFound(AdBase adBase) {

            }

            @Override
            public void onAdClosed(AdBase adBase) {
                super.onAdClosed(adBase);
            }

            @Override
            public void onAdClicked(AdBase adBase) {
                super.onAdClicked(adBase);
            }
        });

        // SDKAgent.onLoadAds is called from onEnd, so ads start loading only after the SDK reports
        // that its initialisation has finished.
        SDKAgent.onCreate(this, new InitCallback(){
            @Override
            public void onStart() {
            }
            @Override
            public void onEnd() {
                SDKAgent.onLoadAds(GameActivity.this);
            }
        });

        SDKAgent.showBanner(this);

        // Each ID here also needs a branch in buyItemOkCallBack, or buying it grants no currency.
        String[] product_ids = new String[] { "gardabex100coins3000", "gardabex100coins10000", "gardabex100coins35000", "gardabex100coins70000", "gardabex100diamonds3", "gardabex100diamonds80" };

        // With auto-consume enabled, each purchase is consumed, so the same item can be bought
        // again. Of all the listeners set here, only onPurchaseCompleted acts.
        GoogleBillingUtil.getInstance()
                .setDebugAble(false)
                .setInAppSKUS(product_ids) // 增加指定SKUS   ——单一商品（内购）
                .setAutoConsumeAsync(true) // 是否自动做消耗处理
                .setOnStartSetupFinishedListener(new GoogleBillingUtil.OnStartSetupFinishedListener() {
                    @Override
                    public void onSetupSuccess() {
                    }

                    @Override
                    public void onSetupError() {
                    }

                    @Override
                    public void onSetupFail(int errorCode) {
                    }
                })
                .setOnQueryFinishedListener(new GoogleBillingUtil.OnQueryFinishedListener() {
                    @Override
                    public void onQuerySuccess(String itemType, List<SkuDetails> inventory) {
                    }

                    @Override
                    public void onQueryError() {
                    }

                    @Override
                    public void onQueryFail(int errorCode, String errorMsg, List<SkuDetails> productList) {
                    }
                })
                .setOnQueryUnConsumeOrderListener(new GoogleBillingUtil.OnQueryUnConsumeOrderListener() {
                    @Override
                    public void onQueryUnConsumeFail(int errorCode, String errorMsg) {
                    }

                    @Override
                    public void onQueryUnConsumeSuccess(int errorCode, List<GooglePurchase> purchases) {
                    }
                })
                .setOnPurchaseFinishedListener(new GoogleBillingUtil.OnPurchaseFinishedListener() { // 异步购买商品监听
                    @Override
                    public void onPurchaseCanceled() {
                    }

                    @Override
                    public void onPurchaseError(String errorMsg) {
                    }

                    @Override
                    public void onPurchaseFailed(int errorCode) {
                    }

                    @Override
                    public void onPurchasePending(int errorCode, Purchase purchase) {
                    }
                    @Override
                    public void onPurchaseCompleted(int errorCode, Purchase purchase) {
                        // Only the first SKU of the purchase is credited.
                        buyItemOkCallBack((String) purchase.getSkus().get(0));
                    }
                })
                .setOnConsumeFinishedListener(new GoogleBillingUtil.OnConsumeFinishedListener() {
                    @Override
                    public void onConsumeFail(int errorCode, String errorMsg) {
                    }

                    @Override
                    public void onConsumeSuccess(String goods_Token) {
                    }

                    @Override
                    public void onRepeatConsume(String goodsItemToken) {
                    }
                })
                .setOnQueryHistoryQurchaseListener(new GoogleBillingUtil.OnQueryHistoryQurchaseListener() {
                    @Override
                    public void onPurchaseHistoryResponse(String skuType, int billingResponseCode, List<Purchase> purchasesList) {
                    }
                })
                .setOnQueryPurchasesAsyncListener(new GoogleBillingUtil.OnQueryPurchasesAsyncListener() {
                    @Override
                    public void onQueryPurchasesAsyncCallback(String skuType, List<Purchase> purchases) {
                    }
                })
                .build(this);


        //day records
        _gameDays = new GapDays();
        // Records the current day. onResume later calls getGapDays on the same object.
        _gameDays.getCurrnetDays();

    }

    /**
     * Alarms scheduled in onPause are cancelled while the game is in the foreground.
     */
    protected void onResume() {
        if (_glView != null)
            _glView.onResume();

        betweenResumeAndPause = true;
        _gameDays.getGapDays();

        AlarmReceiver.cancelAllAlarms();
        DataProvider.init(this);
        TimeManager.resume();
        // Gold earned while the app was away is added to the balance and copied into
        // Param.awardCoins, and Param.isGetAwardCoins is set. The stored away time is then erased
        // whether or not there was a gain.
        if (TimeManager.hasAwayGain()) {
            Param.awardCoins = TimeManager.awayGain;
            Save.addGold(Param.awardCoins);
            Save.pauseSaveData();
            Param.isGetAwardCoins = true;
        }
        TimeManager.eraseAwayTime();

        // The base class is resumed after the game-side work, and the ad SDK is resumed last.
        super.onResume();
        SDKAgent.onResume(this);
    }

    protected void onStart() {
        // Wall-clock milliseconds, reset on every start, including a return from the background.
        Param.singeGameTime = System.currentTimeMillis(); // the start time
        super.onStart();
    }

    protected void onStop() {
        super.onStop();
    }

    public void onWindowFocusChanged(boolean hasFocus) {

        windowHasFocus = hasFocus;

        // All four conditions must hold. For example, regaining focus after a dialog restarts
        // Param.CURRENT_MUSIC only if the activity is resumed and the game is not paused.
        if (windowHasFocus
                && betweenResumeAndPause
                && Param.CURRENT_MUSIC != null
                && Game.isPaused() == false) {
            Game.SoundManager.playSound(Param.CURRENT_MUSIC);
        }

        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * The away time saved here and the alarms scheduled here are read back or cancelled in
     * onResume.
     */
    protected void onPause() {
        SDKAgent.onPause(this);

        super.onPause();

        TimeManager.pause();
        TimeManager.saveAwayTime();
        // Copies the current stage into GameData.level so the value is stored on every pause.
        GameData.level = Param.currentStage;
        AlarmReceiver.scheduleAlarms();

        // In the main game, data is always saved, but Panel.pauseGame runs only if the round is
        // not over and the help screen is not shown.
        if (Game.CurrentScene == Game.MAIN_GAME) {
            Save.pauseSaveData();
            if (!Game._mainGame._gameOver.getIsGameOver() && !Help.isShow()) {
                Panel.pauseGame();
            }
        }

        Game.SoundManager.stopAll();
        Param.isCreate = false;

        if (_glView != null)
            _glView.onPause();

        betweenResumeAndPause = false;


    }

    /**
     * Clearing CURRENT_MUSIC means a later focus change cannot restart a track.
     */
    protected void onDestroy() {
        Param.CURRENT_MUSIC = null;
        windowHasFocus = false;
        Game.SoundManager.stopAll();
        SDKAgent.onDestroy(this);
        super.onDestroy();
    }

    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
    }

    /**
     * Only events that no view consumed reach the game. When _game is null, that event is used
     * only to build a new Game through resetGame and is not passed on. The method returns false
     * whatever happened.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {

        boolean ret = super.dispatchTouchEvent(event);
        if (!ret) {
            if (_game == null)
                resetGame();
            else
                _game.touch(event);
        }

        return false;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The search key is always consumed.
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            return true;
        }

        // With Param.stage at 0 and help showing, the back key goes to Help.backKeyDown, and the
        // method then falls through to return false.
        if (keyCode == KeyEvent.KEYCODE_BACK && Param.stage == 0 && Help.isShow()) {
            //help界面返回键判断
            Help.backKeyDown();
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The scene is handled only when CurrentScene equals TargetScene. Otherwise the back
            // key is consumed with no action.
            if (Game.CurrentScene == Game.TargetScene) {
                switch (Game.CurrentScene) {
                    case Game.COVER:
                        // onExit ends the app through SDKAgent.exit. onNo leaves the game as it
                        // is.
                        SDKAgent.showExit(this, new ExitListener() {
                            @Override
                            public void onExit() {
                                // Start your Exit flow
                                SDKAgent.exit(GameActivity.getContext());
                            }

                            @Override
                            public void onNo() {
                                // Start No choice flow
                            }
                        });
                        break;
                    case Game.MAIN_GAME:
                        // The counter starts at 0, so the first pause shows an interstitial and
                        // sets it to 1. The second pause shows none and sets it to 2, the third
                        // shows one again, and so on. A finished round ignores the back key.
                        if (!Game._mainGame._gameOver.getIsGameOver()) {
                            Panel.pauseGame();

                            // Show the interstitial on every other pause
                            if(Param.showPauseAdNums % 2 == 0) {
                                showPopAD();
                            }
                            Param.showPauseAdNums = Param.showPauseAdNums + 1;
                        }
                        break;
                    case Game.RESEARCH:
                        // Only the first open small dialog, checked in the order BuyZone,
                        // Dialog_bg, NoteZone, is reset. The flag is cleared in every case. With
                        // no small dialog open, the game goes back to the cover.
                        if(Research._isShowSmallDialog) {
                            if(BuyZone.getIsShow()) {
                                BuyZone.resetShow();
                            }else if (Dialog_bg.getIsShow()) {
                                Dialog_bg.reset();
                            }else if(NoteZone.getIsShow()) {
                                NoteZone.reset();
                            }
                            Research._isShowSmallDialog = false;
                        }else {
                            Game.tranScene(Game.COVER, 1);
                        }

                        break;
                    case Game.BIGSTAGE:
                        Game.tranScene(Game.COVER, 1);
                        break;
                    case Game.SMALLSTAGE:
                        Game.tranScene(Game.COVER, 1);
                        break;
                    // The slots scene goes back to research, while the stage scenes go to the
                    // cover.
                    case Game.SLOTS:
                        Game.tranScene(Game.RESEARCH, 1);
                        break;
                    default:
                        // The result of super.onKeyDown is discarded, and the back key is still
                        // reported as handled.
                        super.onKeyDown(keyCode, event);
                }
            }

            //Game Scene can't use the Back Button
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Shows the same exit dialog as the back key on the cover scene.
        SDKAgent.showExit(this, new ExitListener() {
            @Override
            public void onExit() {
                // Start your Exit flow
                SDKAgent.exit(GameActivity.getContext());
            }

            @Override
            public void onNo() {
                // Start No choice flow
            }
        });

    }

    /**
     * Shows an interstitial ad.
     */
    public void showPopAD() {
        if (_openWeSDK) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A saved isNotShowAD of 1, written by buyItemOkCallBack after any purchase,
                    // suppresses the interstitial.
                    if(Save.loadData("isNotShowAD") != 1) {
                        SDKAgent.showInterstitial("");
                    }
                }
            });
        }
    }

    public void showFullScreenAD() {
        if (_openWeSDK) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * Shows or hides the banner ad.
     */
    public void setShowAD(final boolean isShow) {
        // Runs on the UI thread. A request to show still hides the banner when isNotShowAD is 1.
        if (_openWeSDK) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isShow) {
                        if(Save.loadData("isNotShowAD") == 1) {
                            SDKAgent.hideBanner(Game._gameActivity);
                        }else {
                            SDKAgent.showBanner(Game._gameActivity);
                        }
                    } else {
                        SDKAgent.hideBanner(Game._gameActivity);
                    }
                }
            });
        }
    }

    /**
     * Use to judge the Ad is showing or not.
     */
    public int getADVisibility() {
        // When ads are enabled it returns the stored adVisibility, and otherwise View.GONE.
        if (_openWeSDK) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
            return adVisibility;
        } else {
            return View.GONE;
        }
    }


    /**
     * Returns false as soon as any listed string resource equals ReplaceMe, ignoring case.
     * Otherwise it returns true.
     */
    boolean verifyPlaceholderIdsReplaced() {
        final int[] names = new int[]{
                R.string.app_id,
                R.string.achievement_kill_soil_zombie,
                R.string.achievement_kill_fire_zombie,
                R.string.achievement_kill_electricity_zombie,
                R.string.achievement_kill_water_zombie,
                R.string.achievement_slots_gold_coins,
                R.string.achievement_missions_completed,
                R.string.achievement_total_coins,
                R.string.achievement_total_diamonds,
                R.string.leaderboard_stages,
                R.string.leaderboard_slots_coins,
                R.string.leaderboard_kill_zombies
        };

        final String magicWord = "ReplaceMe";

        // check if all the resource strings were replaced from default values
        for (int name : names) {
            if (getString(name).equalsIgnoreCase(magicWord)) {
                // found a value that was not yet replaced. Return false.
                return false;
            }
        }
        return true;
    }

    /**
     * Maps the product ID to a grant. For example, gardabex100coins10000 adds 10000 gold and
     * gardabex100diamonds3 adds 3 stones. An unknown ID matches no branch and grants nothing.
     */
    public void buyItemOkCallBack(String productID) {
        if (productID.equals("gardabex100coins3000")) {
            Save.addGold(3000);
        } else if (productID.equals("gardabex100coins10000")) {
            Save.addGold(10000);
        } else if (productID.equals("gardabex100coins35000")) {
            Save.addGold(35000);
        } else if (productID.equals("gardabex100coins70000")) {
            Save.addGold(70000);
        } else if (productID.equals("gardabex100diamonds3")) {
            Save.addStone(3);
        } else if (productID.equals("gardabex100diamonds80")) {
            Save.addStone(80);
        }

        Log.d("TXM", "buyItemOkCallBack " + productID);

        // Runs for every ID, matched or not, and turns off the interstitial and banner through the
        // isNotShowAD checks.
        Save.saveData("isNotShowAD", 1);
        Save.pauseSaveData();
    }

    public void buyItemFailCallBack() {
    }


    /**
     * Only productID is used. Currency is granted later, when onPurchaseCompleted calls
     * buyItemOkCallBack.
     */
    public void buyItem(String productID, float price, int goldNums, int a) {
        GoogleBillingUtil.getInstance().purchaseInApp(this, productID);
    }

    /**
     * The reward is not given here. It arrives through the onRewarded listener set in onCreate.
     */
    public void showVideoAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKAgent.showVideo("main");
            }
        });
    }


    /**
     * Checks the same main placement that showVideoAd plays.
     */
    public boolean isVideoAvailable() {
        if (SDKAgent.hasVideo("main")) {
            return true;
        }
        return false;
    }

    public void pushAccomplishments() {


    }


}
