/*
 * Shows a cell whose text is picked by the saved language setting, and fires a callback once, five
 * seconds after the cell is built. The constructor inflates the layout, binds the views and starts
 * the timer at once, so the timer always starts before any listener can be attached. When the
 * timer finishes it calls whatever listener is set at that moment.
 */
package com.solvimex.bilinxing.business.room.cell;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.base.language.LanguagePreferencesUtil;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;

public class FollowEnterRoomCell extends RelativeLayout {

    /**
     * Read once at construction; only the exact value "zh-CN" picks the first string, and any
     * other value, including null, picks the _fan string.
     */
    private String languageType = LanguagePreferencesUtil.getString(ErBanApp.instance, "language");
    private FollowEnterRoomCellListener followEnterRoomCellListener;

    //控件
    private ImageView ivBg;//背景图
    private TextView tvContent;//内容

    //倒计时
    private CountDownTimer countDownTimer;

    public FollowEnterRoomCell(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.cell_follow_enter_room, this);

        ivBg = view.findViewById(R.id.ivBg);
        tvContent = view.findViewById(R.id.tvContent);

        // Starts before setFollowEnterRoomCellListener can be called, so callers must attach the
        // listener within the five seconds.
        countdown();

        if ("zh-CN".equals(languageType)){
            tvContent.setText(tvContent.getContext().getString(R.string.common_wozaizheli));
        }else {
            tvContent.setText(tvContent.getContext().getString(R.string.common_wozaizheli_fan));
        }
    }

    private void countdown(){
        // 5000 ms total with 1000 ms ticks; onTick does nothing, so only onFinish has an effect.
        countDownTimer = new CountDownTimer(5000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // If no listener is set when the one-shot timer ends, the callback is lost and
                // never fires again.
                if (followEnterRoomCellListener != null){
                    followEnterRoomCellListener.callback();
                }
            }
        }.start();
    }

    public interface FollowEnterRoomCellListener {
        void callback();
    }

    public void setFollowEnterRoomCellListener(FollowEnterRoomCellListener followEnterRoomCellListener) {
        this.followEnterRoomCellListener = followEnterRoomCellListener;
    }

}
