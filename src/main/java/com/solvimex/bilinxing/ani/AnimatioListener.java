/*
 * Base callback for animation events; every hook has an empty body, so subclasses override only
 * the events they need, including live preview frames.
 */
package com.solvimex.bilinxing.ani;

import android.graphics.Bitmap;

/**
 * Title:       AnimatioListener
 * <p>
 * Description: 动画的监听
 * </p>
 */
public abstract class AnimatioListener {
    public  void  onAniPreparation (Object  motorwareBean,String path){};

    public void onAniShow(){};

    public void onAniOver(){};
    //用来实时预览
    public void onShowAniYulan(int x, int y, int w, int h, Bitmap bitmap){};

    public void  onErrro(String info){};


}
