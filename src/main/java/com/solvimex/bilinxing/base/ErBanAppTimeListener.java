package com.solvimex.bilinxing.base;

/**
 * Called once a second by ErBanApp's clock while registered through addTimeListener.
 */
public interface ErBanAppTimeListener {
    void changTime();
}
