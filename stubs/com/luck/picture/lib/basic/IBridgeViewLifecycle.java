/* Stand-in for PictureSelector (io.github.lucksiege:pictureselector needs androidx): a plain gallery/camera picker
   stand-in that shows no UI and returns what a test put there; only the members this project calls. */
package com.luck.picture.lib.basic;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public interface IBridgeViewLifecycle {
    void onViewCreated(Fragment fragment, View view, Bundle savedInstanceState);

    void onDestroy(Fragment fragment);
}
