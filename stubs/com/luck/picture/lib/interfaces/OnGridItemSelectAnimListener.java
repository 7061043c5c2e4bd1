/* Stand-in for PictureSelector (io.github.lucksiege:pictureselector needs androidx): a plain gallery/camera picker
   stand-in that shows no UI and returns what a test put there; only the members this project calls. */
package com.luck.picture.lib.interfaces;

import android.view.View;

public interface OnGridItemSelectAnimListener {
    void onSelectItemAnim(View view, boolean isSelected);
}
