/* Stand-in for the Sud MGP game SDK's SudLoadMGMode (not available here): how a game is loaded. */
package tech.sud.mgp.core;

public class SudLoadMGMode {
    public static final int kSudLoadMGModeNormal = 0;
    public static final int kSudLoadMGModeAppCrossAuth = 1;
}
