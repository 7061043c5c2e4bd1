package com.solvimex.bilinxing.business.room.game;

import com.solvimex.bilinxing.gson.GsonUtil;

/**
 * The settings handed to a Sud mini-game when it asks for its config, as JSON: game mode, CPU
 * use and sound.
 */
public class SudMGCfg {
    public int gameMode = 1;
    public int gameCPU = 0;
    public int gameSoundControl = 0;
    public int gameSoundVolume = 100;

    public String getJsonString() {
        return GsonUtil.toJson(this);
    }
}
