/*
 * Holds one process-wide SudMGCfg instance in a public, mutable static field.
 */
package com.solvimex.bilinxing.business.room.game;

public class GameCommonConfig {

	public static SudMGCfg kSudMGCfg = new SudMGCfg();

}
