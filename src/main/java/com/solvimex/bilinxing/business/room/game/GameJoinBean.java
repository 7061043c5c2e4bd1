/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.solvimex.bilinxing.business.room.game;

public class GameJoinBean {
}
