/*
 * Schedules enemy spawns for one stage of play. `reset` loads a mission from `MissionData`, and
 * `update` then runs once per call, reading `Param.stage` to pick a path. On stage 0 it uses
 * hard-coded time and count tables. On any other stage it spawns each data section's formation
 * through `Formation` once its start time and the previous formation's lag time have both passed.
 * Between sections it spawns single monsters through `Monster` on a countdown timer. After the
 * last section, stages divisible by 10 get a fixed set of extra monsters, and then the game-over
 * finish flag is set. That flag stops all later spawning.
 */
package com.telvano.commando.maingame;

import com.telvano.commando.Game;
import com.telvano.commando.Param;
import com.telvano.commando.data.MissionData;
import com.telvano.commando.scene.MainGame;

/**
 * 难度控制类:主游戏逻辑类
 * 游戏逻辑的很多参数在此设置
 */
public class Mission {

    private static final int FAKE_ONE_FRAME_TIME = 50;

    /**
     * Supplies the random generators (always index 0 here) and the game-over object whose finish
     * flag ends spawning.
     */
    private MainGame _game;

    /**
     * Receives single spawns. `addMonster` takes a monster type, a delay measured on the same
     * millisecond scale as game time, and a third value that is passed through as given.
     */
    private Monster _monster;

    /**
     * Assigned only in `reset`, so `update` must not run before `reset` or every path dereferences
     * null.
     */
    private MissionData.SigMission _mission;				// 任务
    /**
     * Index of the next section to spawn. `reset` starts it at 1 because index 0 of the data holds
     * the free-spawn type and frequency; each spawned formation advances it by one.
     */
    private int _sectionPoint;						// 段点
    /**
     * Carries over from the previous section whenever the data gives -1 for a section.
     */
    private int _monsterType;						// 怪物种类
    private int _monsterNum;						// 怪物数量
    /**
     * Absolute game time in milliseconds: the section start time plus the value `addFormation`
     * returned. The next section and the free spawns both wait until game time passes it.
     */
    private int _formLagTime;						// 当前阵型组延迟时间

    /**
     * Countdown in milliseconds to the next free monster. It is shared by `noFormUpdate` and
     * `updateOneMonster`, and it is raised by adding to it, so any overshoot below zero is carried
     * into the next interval.
     */
    private int _noFormTime;						// 随机怪物展现共用计数器
    /**
     * Copied from the loaded mission on every `reset`; it is static, so the last reset wins for
     * all instances.
     */
    public static int totalTime;
    /**
     * Taken from section 0 of the data. A value of 0 makes `noFormUpdate` pick a random type by
     * stage; any other value is spawned directly.
     */
    private int noFormType;
    /**
     * Base interval in milliseconds between free spawns, from section 0 of the data; up to 999 ms
     * of random time is added on each spawn.
     */
    private int noFormFre;

    /**
     * Built over the same `Monster` and game as this class, so formations and single spawns go
     * through the same monster set.
     */
    private Formation form;							// 阵型系统

    /**
     * Publishes `_sectionPoint` while it still holds its default 0; the real starting section is
     * set later by `reset`.
     */
    public Mission(Monster monsetr, MainGame game){
        _game = game;
        _monster = monsetr;
        form = new Formation(monsetr,game);
        Param.sectionPoint = _sectionPoint;
    }
    // 第0关使用固定的怪物数量和出现时间表
    private void formUpdateOnStage0(){
      // Both tables are indexed by section, so only indexes 0 to 9 exist. `monsters` gives the
      // formation size and `times` gives the start time in seconds; for example, section 1 starts
      // after 1000 ms of game time with 17 monsters.
      int[] monsters = new int[]{0,17,19,20,15,17,20,17,19,21};
       int[] times = new int[]{0,1,5,10,18,25,35,45,50,60};
        if(_sectionPoint<_mission.totalSection){
            // Unlike `formUpdate`, this gate checks only the start time, not `_formLagTime`, so
            // sections follow the table even while a formation is still lagging.
            if (Game.getGameTime()>times[_sectionPoint]*1000){
                _monsterNum = monsters[_sectionPoint];
                //当前数据对应的sectionpoint的怪物种类
                if(_mission.monsterType[_sectionPoint]==-1){
                    _monsterType = _monsterType;
                }
                else{
                    _monsterType=_mission.monsterType[_sectionPoint];
                }
                if(_monsterType == 0){
                    // The first draw gives group 2 half the time, and otherwise a second draw
                    // gives group 0 or 1 a quarter of the time each. Because this method only runs
                    // on stage 0, every stage test below yields index 0, so the draw picks only
                    // type 0, 3 or 6.
                    int group = (_game.getRandom(0).nextInt(2)==0)?_game.getRandom(0).nextInt(2):2;
                    if(group == 0){
                        int index = Param.stage>5?1:0;
                        index = Param.stage >10?2:index;
                        int type = _game.getRandom(0).nextInt(index+1);
                        if(type == 0){
                            _monsterType = 0;
                        }
                        else if(type == 1){
                            _monsterType = 1;
                        }
                        else if(type ==2){
                            _monsterType = 2;
                        }
                    }
                    else if(group == 1){
                        int index = Param.stage>40?1:0;
                        index = Param.stage>50?2:index;
                        int type = _game.getRandom(0).nextInt(index+1);
                        if(type == 0){
                            _monsterType = 3;
                        }
                        else if(type == 1){
                            _monsterType = 4;
                        }
                        else if(type ==2){
                            _monsterType = 5;
                        }
                    }
                    else if(group == 2){
                        int index = Param.stage>70?1:0;
                        index = Param.stage>80?2:index;
                        int type = _game.getRandom(0).nextInt(index+1);
                        if(type == 0){
                            _monsterType = 6;
                        }
                        else if(type == 1){
                            _monsterType = 7;
                        }
                        else if(type ==2){
                            _monsterType = 8;
                        }
                    }
                }
                // The value `addFormation` returns is added to the section start in milliseconds;
                // `delay` below recovers that returned value.
                _formLagTime = form.addFormation(0, _monsterNum, _monsterType, 0) + times[_sectionPoint]*1000;

                // With `Param.stage` at 0, `stagePlus` is -30. The section 1 thresholds are then
                // -55, -150 and -150, the section 4 tests are negative or need stage above 50, and
                // section 7 needs a stage not divisible by 10, so none of these spawns fire on
                // this path.
                int stagePlus = Param.stage-30;
                int r = Game.Random.nextInt(1000);
                int delay = _formLagTime - times[_sectionPoint]*1000;
                if(_sectionPoint ==1){
                    if(r<(stagePlus-20)*1.1f){
                        _monster.addMonster(8, delay+1000, 350);
                        _monster.addMonster(8, delay+1000, 150);
                        _monster.addMonster(8, delay, 250);
                    }
                    else if(r<(stagePlus-20)*3){
                        _monster.addMonster(8, delay , 200);
                        _monster.addMonster(8, delay , 300);
                    }
                    else if(r<(stagePlus)*5){
                        _monster.addMonster(8, delay , 250);
                    }
                }
                if(_sectionPoint ==4){
                    if(r<(stagePlus-20)*1.3f){
                        _monster.addMonster(8, delay+1000, 340);
                        _monster.addMonster(8, delay+1000, 140);
                        _monster.addMonster(8, delay, 240);
                    }
                    else if(r<(stagePlus-20)*4){
                        _monster.addMonster(8, delay, 200);
                        _monster.addMonster(8, delay, 300);
                    }
                    else if(r<(stagePlus)*5+400 && Param.stage>50){
                        _monster.addMonster(8, delay, 250);
                    }
                }
                if(_sectionPoint ==7 && Param.stage%10!=0){
                    if(r<(stagePlus-20)*1.2f){
                        _monster.addMonster(8, delay+1000, 340);
                        _monster.addMonster(8, delay+1000, 140);
                        _monster.addMonster(8, delay, 240);
                    }
                    else if(r<(stagePlus-20)*3.5f){
                        _monster.addMonster(8, delay, 200);
                        _monster.addMonster(8, delay, 300);
                    }
                    else if(r<(stagePlus)*5+400 && Param.stage>50){
                        _monster.addMonster(8, delay, 250);
                    }
                }
                ++_sectionPoint;
            }
        }
        else{
            // The finish flag is set right after, so the two extra monsters are added only on the
            // first call past the last section.
            if(!_game._gameOver.getIsGameFinish()){
                _monster.addMonster(13, 8000, 0);
                _monster.addMonster(13, 8000, 0);
            }
            _game._gameOver.setIsGameFinish(true);
        }


    }

    /**
     * 阵型更新
     */
    private void formUpdate(){

        // Once every section is consumed, control goes to the end-of-stage block below on every
        // call.
        if(_sectionPoint < _mission.totalSection){
            // Both gates must pass: the section's own start time in seconds and the end of the
            // previous formation's lag.
            if(Game.getGameTime() > _mission.time[_sectionPoint]*1000 
                    && Game.getGameTime() > _formLagTime){
                _monsterNum = _mission.monsterNum[_sectionPoint];
                //当前数据对应的sectionpoint的怪物种类
                if(_mission.monsterType[_sectionPoint]==-1){
                    _monsterType = _monsterType;
                }
                else{
                    _monsterType=_mission.monsterType[_sectionPoint];
                }
                // Type 0 in the data means pick a random type. Group 0 holds types 0-2, group 1
                // types 3-5, group 2 types 6-8 and group 3 types 9-11; stage 30 or below always
                // gives group 0.
                if(_monsterType == 0){
                    int group = 0;
                    if(Param.stage>30){
                        if(Param.stage <=60){
                            if(Param.stage <40){//31-39
                                // The inner assignment stores the draw before the comparisons read
                                // it: draws 0 and 1 give group 0 (two in three) and draw 2 gives
                                // group 1.
                                group = (group = _game.getRandom(0).nextInt(3))==0||group==1?0:1;
                            }
                            else{
                                // Stages 40 to 60 give group 1 three times in four and group 0 one
                                // time in four.
                                group = (_game.getRandom(0).nextInt(2)==0)?_game.getRandom(0).nextInt(2):1;
                            }
                        }
                        else if(Param.stage <=90){
                            // Stages 61 to 90 give group 2 with chance 1/2 + 1/6 = 2/3, and groups
                            // 0 and 1 one in six each.
                            group = (_game.getRandom(0).nextInt(2)==0)?_game.getRandom(0).nextInt(3):2;
                        }
                        else{
                            // Above 120 all four groups are equally likely. For stages 91 to 120,
                            // group 3 gets 1/2, group 2 gets 1/4, and groups 0 and 1 get 1/8 each.
                            group =  (Param.stage>120)?_game.getRandom(0).nextInt(4):(_game.getRandom(0).nextInt(2)!=0?
                                    3:(_game.getRandom(0).nextInt(2)==0? _game.getRandom(0).nextInt(2):2));
                        }
                    }
                    // Within a group, the stage decides how many of its three types can appear.
                    // For example, at stage 45 group 1 has index 1, so `nextInt(2)` yields type 3
                    // or 4; above 50 all three are possible.
                    if(group == 0){
                        int index = Param.stage>3?1:0;
                        index = Param.stage >10?2:index;
                        int type = _game.getRandom(0).nextInt(index+1);
                        if(type == 0){
                            _monsterType = 0;
                        }
                        else if(type == 1){
                            _monsterType = 1;
                        }
                        else if(type ==2){
                            _monsterType = 2;
                        }
                    }
                    else if(group == 1){
                        int index = Param.stage>40?1:0;
                        index = Param.stage>50?2:index;
                        int type = _game.getRandom(0).nextInt(index+1);
                        if(type == 0){
                            _monsterType = 3;
                        }
                        else if(type == 1){
                            _monsterType = 4;
                        }
                        else if(type ==2){
                            _monsterType = 5;
                        }
                    }
                    else if(group == 2){
                        int index = Param.stage>70?1:0;
                        index = Param.stage>80?2:index;
                        int type = _game.getRandom(0).nextInt(index+1);
                        if(type == 0){
                            _monsterType = 6;
                        }
                        else if(type == 1){
                            _monsterType = 7;
                        }
                        else if(type ==2){
                            _monsterType = 8;
                        }
                    }
                    else if(group == 3){
                        int index = Param.stage>100?1:0;
                        index = Param.stage>110?2:index;
                        int type = _game.getRandom(0).nextInt(index+1);
                        if(type == 0){
                            _monsterType = 9;
                        }
                        else if(type == 1){
                            _monsterType = 10;
                        }
                        else if(type ==2){
                            _monsterType = 11;
                        }
                    }
                }
                // On stages 1 to 5, type 0 formations are doubled; for example, 6 becomes 12.
                if(Param.stage<=5){
                    if(_monsterType == 0){//如果出的是小怪，那么将现有数量乘以2
                        _monsterNum+=_monsterNum;
                    }
                }

                // Type 10 formations are capped at 8 monsters, whatever the data asks for.
                if(_monsterType == 10 && _monsterNum>8){
                    _monsterNum=8;
                }
                _formLagTime = form.addFormation(0, _monsterNum, _monsterType, 0) + _mission.time[_sectionPoint]*1000;

                // Extra single monsters join sections 1, 4 and 7, spawning with the formation's
                // returned delay (or 1000 ms later). `r` is drawn from 0 to 999, so each threshold
                // reads as a chance in a thousand.
                if(Param.stage>10){
                    int stagePlus = Param.stage-30;
                    int r = Game.Random.nextInt(1000);
                    int delay = _formLagTime - _mission.time[_sectionPoint]*1000;
                        if(_sectionPoint ==1){
                            // At stage 60, `stagePlus` is 30: r below 11 adds three type 5
                            // monsters, 11 to 29 adds two, and 30 to 149 adds one. At stage 20,
                            // all three thresholds are negative and nothing is added.
                            if(r<(stagePlus-20)*1.1f){
                                _monster.addMonster(5, delay+1000, 350);
                                _monster.addMonster(5, delay+1000, 150);
                                _monster.addMonster(5, delay, 250);
                            }
                            else if(r<(stagePlus-20)*3){
                                _monster.addMonster(5, delay , 200);
                                _monster.addMonster(5, delay , 300);
                            }
                            else if(r<(stagePlus)*5){
                                _monster.addMonster(5, delay , 250);
                            }
                        }
                        // At stage 60 the thresholds are 13, 40 and 550 for type 7. The
                        // single-spawn branch also needs a stage above 50, so at stage 50 or below
                        // it never fires, even though its threshold includes the +400.
                        if(_sectionPoint ==4){
                            if(r<(stagePlus-20)*1.3f){
                                _monster.addMonster(7, delay+1000, 340);
                                _monster.addMonster(7, delay+1000, 140);
                                _monster.addMonster(7, delay, 240);
                            }
                            else if(r<(stagePlus-20)*4){
                                _monster.addMonster(7, delay, 200);
                                _monster.addMonster(7, delay, 300);
                            }
                            else if(r<(stagePlus)*5+400 && Param.stage>50){
                                _monster.addMonster(7, delay, 250);
                            }
                        }
                        // Stages divisible by 10 skip the section 7 extras.
                        if(_sectionPoint ==7 && Param.stage%10!=0){
                            if(r<(stagePlus-20)*1.2f){
                                _monster.addMonster(8, delay+1000, 340);
                                _monster.addMonster(8, delay+1000, 140);
                                _monster.addMonster(8, delay, 240);
                            }
                            else if(r<(stagePlus-20)*3.5f){
                                _monster.addMonster(8, delay, 200);
                                _monster.addMonster(8, delay, 300);
                            }
                            else if(r<(stagePlus)*5+400 && Param.stage>50){
                                _monster.addMonster(8, delay, 250);
                            }
                        }
                }
                // Publishes the section just spawned, before the index advances, and raises the
                // display flag for it.
                Param.sectionPoint = _sectionPoint;
                Param.isDiaplaySection = true;
                ++_sectionPoint;
            }
            else{
                // Free spawns run only while the next section is not yet due.
                noFormUpdate();
            }
        }
        else{
            // The end-of-stage set is added only on stages divisible by 10 and only once, since
            // the finish flag is set right after. For example, stage 10 adds one formation and one
            // type 12 monster, while stage 15 just finishes.
            if(!_game._gameOver.getIsGameFinish() && Param.stage%10==0){

                if(Param.stage<=120){
                    if(Param.stage==10){
                        form.addFormation(3, 5, 2, 5000);
                        _monster.addMonster(12, 8000, 0);
                    }
                    else if(Param.stage==20){
                        _monster.addMonster(12, 8000, 0);
                        form.addFormation(0, 10, 2, 15000);
                    }
                    else if(Param.stage==30){
                        _monster.addMonster(12, 4000, 0);
                        form.addFormation(0, 8, 3, 25000);
                        form.addFormation(0, 5, 2, 15000);
                    }
                    else if(Param.stage==40){
                        _monster.addMonster(13, 8000, 0);
                        _monster.addMonster(13, 8000, 0);

                        form.addFormation(0, 10, 4, 12000);
                    }
                    else if(Param.stage==50){
                        _monster.addMonster(13, 8000, 0);
                        _monster.addMonster(13, 8000, 0);
                        _monster.addMonster(13, 8000, 0);
                        form.addFormation(0, 10, 5, 15000);
                    }
                    else if(Param.stage==60){
                       _monster.addMonster(13, 8000, 0);
                        _monster.addMonster(13, 8000, 0);
                        _monster.addMonster(13, 9000, 0);
                        form.addFormation(0, 20, 6, 9000);
                    }
                   else if(Param.stage==70){
                        _monster.addMonster(14, 8000, 0);
                        _monster.addMonster(14, 8000, 0);
                        form.addFormation(0, 20, 7, 9000);
                    }
                    else if(Param.stage==80){
                        _monster.addMonster(14, 8000, 0);
                        _monster.addMonster(14, 8000, 0);
                        _monster.addMonster(14, 8000, 0);
                        form.addFormation(0, 10, 8, 9000);
                    }
                    else if(Param.stage==90){
                        _monster.addMonster(14, 8000, 0);
                        _monster.addMonster(14, 8000, 0);
                        _monster.addMonster(14, 8000, 0);
                        _monster.addMonster(14, 8000, 0);
                        form.addFormation(0, 10, 9, 9000);
                    }
                    else if(Param.stage==100){
                        _monster.addMonster(15, 8000, 0);
                        _monster.addMonster(15, 8000, 0);
                        _monster.addMonster(15, 8000, 0);
                        form.addFormation(0, 10, 10, 9000);
                    }
                    else if(Param.stage==110){
                        _monster.addMonster(15, 8000, 0);
                        _monster.addMonster(15, 8000, 0);
                        _monster.addMonster(15, 8000, 0);
                        form.addFormation(0, 10, 11, 9000);
                    }
                    else if(Param.stage==120){
                        _monster.addMonster(13, 5000, 0);
                        _monster.addMonster(14, 8000, 0);
                        _monster.addMonster(15, 10000, 0);
                        _monster.addMonster(15, 10000, 0);
                    }
                }
                else{
                    if(Param.stage==130){
                        _monster.addMonster(12, 5000, 0);
                        _monster.addMonster(13, 5000, 0);
                        _monster.addMonster(14, 8000, 0);
                        _monster.addMonster(15, 10000, 0);
                    }
                    else if(Param.stage==140){
                        _monster.addMonster(12, 5000, 0);
                        _monster.addMonster(13, 5000, 0);
                        _monster.addMonster(14, 8000, 0);
                        _monster.addMonster(15, 10000, 0);
                        _monster.addMonster(12, 10000, 0);
                    }
                    else if(Param.stage==150){
                        _monster.addMonster(12, 5000, 0);
                        _monster.addMonster(13, 5000, 0);
                        _monster.addMonster(14, 8000, 0);
                        _monster.addMonster(15, 10000, 0);
                        _monster.addMonster(13, 10000, 0);
                    }
                    else if(Param.stage==160){
                        _monster.addMonster(12, 5000, 0);
                        _monster.addMonster(13, 5000, 0);
                        _monster.addMonster(14, 8000, 0);
                        _monster.addMonster(15, 10000, 0);
                        _monster.addMonster(14, 10000, 0);
                    }
                    else if(Param.stage==170){
                        _monster.addMonster(12, 5000, 0);
                        _monster.addMonster(13, 5000, 0);
                        _monster.addMonster(14, 8000, 0);
                        _monster.addMonster(15, 10000, 0);
                        _monster.addMonster(15, 10000, 0);
                    }
                    else if(Param.stage==180){
                        _monster.addMonster(12, 5000, 0);
                        _monster.addMonster(12, 5000, 0);
                        _monster.addMonster(13, 5000, 0);
                        _monster.addMonster(14, 8000, 0);
                        _monster.addMonster(15, 10000, 0);
                        _monster.addMonster(15, 10000, 0);
                    }
                    else if(Param.stage==190){
                        _monster.addMonster(12, 5000, 0);
                        _monster.addMonster(13, 5000, 0);
                        _monster.addMonster(13, 5000, 0);
                        _monster.addMonster(14, 8000, 0);
                        _monster.addMonster(15, 10000, 0);
                        _monster.addMonster(15, 10000, 0);
                    }
                    else if(Param.stage==200){
                        _monster.addMonster(12, 5000, 0);
                        _monster.addMonster(13, 5000, 0);
                        _monster.addMonster(14, 5000, 0);
                        _monster.addMonster(14, 8000, 0);
                        _monster.addMonster(15, 10000, 0);
                        _monster.addMonster(15, 10000, 0);
                    }
                    else if(Param.stage==210){
                        _monster.addMonster(12, 5000, 0);
                        _monster.addMonster(13, 5000, 0);
                        _monster.addMonster(13, 5000, 0);
                        _monster.addMonster(14, 5000, 0);
                        _monster.addMonster(14, 8000, 0);
                        _monster.addMonster(15, 10000, 0);
                        _monster.addMonster(15, 10000, 0);
                    }
                    else if(Param.stage==220){
                        _monster.addMonster(12, 5000, 0);
                        _monster.addMonster(12, 5000, 0);
                        _monster.addMonster(13, 5000, 0);
                        _monster.addMonster(13, 5000, 0);
                        _monster.addMonster(14, 5000, 0);
                        _monster.addMonster(14, 8000, 0);
                        _monster.addMonster(15, 10000, 0);
                        _monster.addMonster(15, 10000, 0);
                    }
                    else{
                        _monster.addMonster(15, 10000, 0);
                        _monster.addMonster(15, 10000, 0);
                        _monster.addMonster(13, 8000, 0);
                        _monster.addMonster(13, 8000, 0);
                        _monster.addMonster(12, 8000, 0);
                        _monster.addMonster(12, 8000, 0);
                        _monster.addMonster(14, 10000, 0);
                        _monster.addMonster(14, 10000, 0);
                    }
                }

            }
            // Set on every stage once the sections run out; this stops `noFormUpdate` and keeps
            // the block above from repeating.
            _game._gameOver.setIsGameFinish(true);
        }
    }
    /**
     * 怪物随机更新
     * 这个和别的模式不同，那个是一出来一群集体排队，就对应着formUpdate
     * 但是这个就是乱七八糟的自由怪，就叫做noFormUpdate
     */
    private void noFormUpdate(){

        // Spawns one free monster each time the countdown reaches zero or below; otherwise it
        // subtracts the time `Game.getLastSpanTime` reports.
        if(Game.getGameTime() > _formLagTime){
                if(!_game._gameOver.getIsGameFinish()){
                    if(_noFormTime <= 0){
                        if(noFormType == 0){
                            int index = Param.stage>30?1:0;
                            index = Param.stage>60?2:index;
                            index = Param.stage>90?3:index;
                            // Index 0 (stage 30 or below) always gives group 0. Index 1 gives
                            // group 1 three times in four. Index 2 gives group 2 half the time and
                            // groups 0 or 1 a quarter each. Index 3 picks among all four groups
                            // equally when the stage is above 120; otherwise it uses the same
                            // 1/2, 1/4, 1/8, 1/8 split as formUpdate.
                            int type = (index==0)?0:((index==1)?(_game.getRandom(0).nextInt(2)==0?_game.getRandom(0).nextInt(2):1):(index==2?
                                    ((_game.getRandom(0).nextInt(2)==0)?_game.getRandom(0).nextInt(2):2):(Param.stage>120?_game.getRandom(0).nextInt(4):(_game.getRandom(0).nextInt(2)!=0?
                                    3:(_game.getRandom(0).nextInt(2)==0?_game.getRandom(0).nextInt(2):2)))));
                            if(type == 0){
                                // For group 0 the drawn index 0-2 is passed directly as the
                                // monster type; the thresholds are the same as in `formUpdate`.
                                index = Param.stage>3?1:0;
                                index = Param.stage >10?2:index;
                                type = _game.getRandom(0).nextInt(index+1);
                                _monster.addMonster(type, 0, 0);
                            }
                            else if(type == 1){
                                index = Param.stage>40?1:0;
                                index = Param.stage>50?2:index;
                                type = _game.getRandom(0).nextInt(index+1);
                                if(type == 0){
                                    _monster.addMonster(3, 0, 0);
                                }
                                else if(type == 1){
                                    _monster.addMonster(4, 0, 0);
                                }
                                else if(type ==2){
                                    _monster.addMonster(5, 0, 0);
                                }
                            }
                            else if(type == 2){
                                index = Param.stage>70?1:0;
                                index = Param.stage>80?2:index;
                                type = _game.getRandom(0).nextInt(index+1);
                                if(type == 0){
                                    _monster.addMonster(6, 0, 0);
                                }
                                else if(type == 1){
                                    _monster.addMonster(7, 0, 0);
                                }
                                else if(type ==2){
                                    _monster.addMonster(8, 0, 0);
                                }
                            }
                            else if(type == 3){
                                index = Param.stage>100?1:0;
                                index = Param.stage>110?2:index;
                                type = _game.getRandom(0).nextInt(index+1);
                                if(type == 0){
                                    _monster.addMonster(9, 0, 0);
                                }
                                else if(type == 1){
                                    _monster.addMonster(10, 0, 0);
                                }
                                else if(type ==2){
                                    _monster.addMonster(11, 0, 0);
                                }
                            }
                        }
                        else{
                            // A nonzero type from section 0 of the data is spawned as is, with no
                            // stage-based choice.
                            _monster.addMonster(noFormType, 0, 0);
                        }
                        // With the countdown at -30, `noFormFre` at 2000 and a draw of 400, the
                        // next value is 2370.
                        _noFormTime += noFormFre + _game.getRandom(0).nextInt(1000);
                    }
                    else{
                        _noFormTime -=Game.getLastSpanTime();
                    }
                }
        }
    }

    /**
     * 重置
     */
    public void reset(){

        // The index 0 entries are read below for free spawns, so formation sections start from 1.
        _sectionPoint = 1;
        Param.sectionPoint = _sectionPoint;
        // Must run before the first `update`, since `_mission` is null until now.
        _mission = MissionData.getMission();
        totalTime = _mission.totalTime;
        _noFormTime=0;
        noFormType = _mission.monsterType[0];
        noFormFre = _mission.frequency[0];
        // Free spawns and the first section both wait until game time passes 1000 ms.
        _formLagTime = 1000;
    }

    /**
     * 更新某一个怪物
     */
    private void updateOneMonster(){
        // Same countdown as `noFormUpdate`, shared through `_noFormTime`, but it always spawns
        // type 6 and adds up to 1999 ms of random time.
        if(Game.getGameTime() > _formLagTime){
            if(!_game._gameOver.getIsGameFinish()){
                if(_noFormTime <= 0){
                    _monster.addMonster(6, 0, 0);
                    _noFormTime += noFormFre + _game.getRandom(0).nextInt(2000);
                }
                else{
                    _noFormTime -= Game.getLastSpanTime();
                }
            }
        }
    }

    /**
     * 更新
     */
    public void update(){
        // Stage 0 uses the fixed tables; every other stage reads section data from the loaded
        // mission.
        if(Param.stage == 0){
            formUpdateOnStage0();
        }
        else{
            formUpdate();
        }
    }

}
