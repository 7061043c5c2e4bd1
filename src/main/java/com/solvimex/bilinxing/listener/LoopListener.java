/*
 * Callback receiving the position of the item that was selected.
 */
package com.solvimex.bilinxing.listener;

public interface LoopListener {


    void onItemSelect(int position);
}
