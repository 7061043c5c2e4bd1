package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class BackEditText extends AppCompatEditText {

    private PressBackCallBack callBack;

    public void setCallBack(PressBackCallBack callBack) {
        this.callBack = callBack;
    }

    public interface PressBackCallBack {
        void callBack();
    }

    public BackEditText(Context context) {
        super(context);
    }

    public BackEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // This runs before the input method sees the key, so Back is always consumed here. It
        // fires the callback once, on key-up.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (callBack != null && event.getAction() == KeyEvent.ACTION_UP)
                callBack.callBack();
            return true;
        }
        return super.dispatchKeyEventPreIme(event);
    }

}
