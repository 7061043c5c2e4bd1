/*
 * Routes the app's use of the SudMGP game SDK through one shared instance reached via getInstance.
 * Each method forwards its arguments to the matching static SudMGP call and returns its result
 * unchanged; the class keeps no state. loadMG yields the ISudFSTAPP handle that destoryGame later
 * takes.
 */
package com.solvimex.bilinxing.zego.game;

import android.app.Activity;
import android.content.Context;

import tech.sud.mgp.core.ISudCfg;
import tech.sud.mgp.core.ISudFSMMG;
import tech.sud.mgp.core.ISudFSTAPP;
import tech.sud.mgp.core.ISudListenerGetMGList;
import tech.sud.mgp.core.ISudListenerInitSDK;
import tech.sud.mgp.core.ISudListenerUninitSDK;
import tech.sud.mgp.core.ISudLogger;
import tech.sud.mgp.core.SudMGP;

public class GameSingleton {
    private GameSingleton() {
    }

    public final static GameSingleton getInstance() {
        return GameSingletonHolder.INSTANCE;
    }

    /**
     * INSTANCE is built when this holder class is first initialised, on the first getInstance
     * call, and JVM class initialisation makes that creation thread safe.
     */
    private static class GameSingletonHolder {
        private static final GameSingleton INSTANCE = new GameSingleton();
    }

    /**
     * 初始化游戏sdk
     */
    public void initGameSdk(Context context, String appId, String appKey, Boolean isDebugModel, ISudListenerInitSDK sudListenerInitSDK) {
        SudMGP.initSDK(context, appId, appKey, isDebugModel, sudListenerInitSDK);
    }

    /**
     * The returned handle identifies the loaded game and is the value to hand to destoryGame.
     */
    public ISudFSTAPP loadMG(Activity activity, String userId, String roomId, String roomStatus, long appId, String openMGCode, ISudFSMMG appMGInfoCallback) {
        return SudMGP.loadMG(activity, userId, roomId, roomStatus, appId, openMGCode, appMGInfoCallback);
    }

    public void unInitGameSdk() {
        // Both callbacks are empty, so the outcome of uninitialisation is not passed on to the
        // caller.
        SudMGP.uninitSDK(new ISudListenerUninitSDK() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    /**
     * 获取游戏列表
     */
    public void getGameList() {
        // The list string delivered to onSuccess is dropped, so this call gives callers nothing
        // back.
        SudMGP.getMGList(new ISudListenerGetMGList() {
            @Override
            public void onSuccess(String s) {

            }
            @Override
            public void onFailure(int i, String s) {

            }
        });
    }


    /**
     * 销毁游戏
     */
    public void destoryGame(ISudFSTAPP iSudFSTAPP) {
        SudMGP.destroyMG(iSudFSTAPP);

    }

    /**
     * 游戏sdk版本信息
     */
    public String getGameSdkVersion() {
        return SudMGP.getVersion();
    }

    /**
     *游戏平台配置
     */
    public ISudCfg getCfg() {
        ISudCfg iSudCfg = SudMGP.getCfg();
        return iSudCfg;
    }

    /**
     *游戏日志打印级别，
     */
    public void setLogLevel(int logLevel) {
        SudMGP.setLogLevel(logLevel);
    }

    /**
     * 设置游戏日志输出
     */
    public void setLogger(ISudLogger logger) {
        SudMGP.setLogger(logger);
    }
}
