/*
 * Callbacks for a share's outcome, each given a SharePlatformType constant.
 */
package com.solvimex.bilinxing.share;

public interface ShareListener {

    void onComplete(int platformType);

    void onCancel(int platformType);

    void onFail(int platformType, String msg);
}
