/*
 * Bottom bar of a room screen: it binds its child views after XML inflation and turns taps on its
 * buttons into string tags "1" to "7" sent to one listener. A horizontal shortcut strip is filled
 * from plain strings and can be dismissed with a slide-and-fade animation. The remaining public
 * methods let the owner show or hide buttons, swap icons and switch the message entry between its
 * normal and muted look. All setters use fields bound in onFinishInflate, so they need that step
 * to have run first.
 */
package com.solvimex.bilinxing.business.room.cell;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.utils.Utils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.business.room.items.RoomShortcutItem;
import com.solvimex.bilinxing.manager.room.RoomManager;

import java.util.ArrayList;
import java.util.List;

public class RoomBottomCell extends LinearLayout {

    //控件
    private LinearLayout llShortcut;//快捷回复
    private RecyclerView rvShortcut;//快捷回复列表
    private SwiRcyAdapter adapterShortcut;//适配器
    private ImageView ivCloseShortcut;//关闭快捷按钮
    private ImageView ivMkf;//麦克风
    private TextView tvSendPublicScreenMsg;//说点什么/发送公屏消息
    private ImageView ivBq;//表情
    private ImageView ivSx;
    private ImageView ivSxRed;//红点
    private ImageView ivXsf;
    private TextView tvPaiNum;//排麦位
    private ImageView ivDgd;//点歌单
    private ImageView ivLw;//礼物

    //接口
    private RoomBottomListener roomBottomListener;

    /**
     * No views are bound in any constructor; a cell built only from code, without XML inflation,
     * keeps null fields and its setters would fail.
     */
    public RoomBottomCell(Context context) {
        super(context);
        isInEditMode();
    }

    public RoomBottomCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        isInEditMode();
    }

    public RoomBottomCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        isInEditMode();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // In the layout editor preview the method returns before binding, so no views, adapter or
        // listeners are set up there.
        if (isInEditMode()) return;

        llShortcut = findViewById(R.id.llShortcut);
        rvShortcut = findViewById(R.id.rvShortcut);
        ivCloseShortcut = findViewById(R.id.ivCloseShortcut);
        ivMkf = findViewById(R.id.ivMkf);
        tvSendPublicScreenMsg = findViewById(R.id.tvSendPublicScreenMsg);
        ivBq = findViewById(R.id.ivBq);
        ivSx = findViewById(R.id.ivSx);
        ivSxRed = findViewById(R.id.ivSxRed);
        ivXsf = findViewById(R.id.ivXsf);
        tvPaiNum = findViewById(R.id.tvPaiNum);
        ivDgd = findViewById(R.id.ivDgd);
        ivLw = findViewById(R.id.ivLw);

        // Must follow the findViewById calls, since both methods use the bound fields.
        initRecyclerView();
        initListener();

    }

    private void initRecyclerView() {

        adapterShortcut = new SwiRcyAdapter();

        // Horizontal and not reversed, so items run left to right in list order.
        rvShortcut.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        rvShortcut.setAdapter(adapterShortcut);

    }

    public void setLlShortcutVisible(boolean b){
        if (b){
            llShortcut.setVisibility(VISIBLE);
        }else {
            llShortcut.setVisibility(GONE);
        }
    }

    /**
     * The list must be non-null; each string is wrapped in a RoomShortcutItem in the same order,
     * and an empty list hands the adapter an empty list.
     */
    public void setRvShortcutData(List<String> list){

        List items = new ArrayList<>();

        for (String s : list) {
            RoomShortcutItem roomShortcutItem = new RoomShortcutItem(s);
            items.add(roomShortcutItem);
        }

        adapterShortcut.setData(items);

        // Set on every call to this method, replacing any earlier listener on the close button.
        ivCloseShortcut.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimatorSet animatorSet = new AnimatorSet();
                // All three animators play together for 500 ms: the strip slides from qb_px_5 to
                // qb_px_312 on translationX while it and the close button fade from alpha 1 to 0.
                ObjectAnimator objectAnimator0 = ObjectAnimator.ofFloat(
                        rvShortcut,
                        "translationX",
                        getResources().getDimension(R.dimen.qb_px_5),
                        getResources().getDimension(R.dimen.qb_px_312));
                ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(rvShortcut,"alpha",1.0f,0f);
                ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(ivCloseShortcut,"alpha",1,0);
                animatorSet.setDuration(500).play(objectAnimator0).with(objectAnimator1).with(objectAnimator2);
                animatorSet.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Views are hidden only after the animation ends. Alpha and translation
                        // stay at their end values. setLlShortcutVisible affects only the parent
                        // llShortcut, so it does not bring the strip back.
                        rvShortcut.setVisibility(GONE);
                        ivCloseShortcut.setVisibility(GONE);
                    }
                });
                animatorSet.start();
            }
        });
    }

    /**
     * Tags passed to the listener: "1" microphone, "2" public screen message, "3" expression, "4"
     * ivSx, "5" ivXsf, "6" song list, "7" gift. ivSxRed and tvPaiNum get no click handler.
     */
    private void initListener(){
        ivMkf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setRoomBottomListener is called are dropped, not queued.
                if (roomBottomListener == null) return;
                roomBottomListener.callback("1");
            }
        });
        tvSendPublicScreenMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomBottomListener == null) return;
                roomBottomListener.callback("2");
            }
        });
        ivBq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomBottomListener == null) return;
                roomBottomListener.callback("3");
            }
        });
        ivSx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomBottomListener == null) return;
                roomBottomListener.callback("4");
            }
        });
        ivXsf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomBottomListener == null) return;
                roomBottomListener.callback("5");
            }
        });
        ivDgd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomBottomListener == null) return;
                roomBottomListener.callback("6");
            }
        });
        ivLw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomBottomListener == null) return;
                roomBottomListener.callback("7");
            }
        });
    }

    public interface RoomBottomListener {
        void callback(String tag);
    }

    /**
     * Only one listener is held; a later call replaces the earlier one, and passing null silences
     * all buttons.
     */
    public void setRoomBottomListener(RoomBottomListener listener){
        roomBottomListener = listener;
    }

    public void setIvMkfVisible(boolean b){
        if (b){
            ivMkf.setVisibility(VISIBLE);
        }else {
            ivMkf.setVisibility(GONE);
        }
    }

    /**
     * The resource is a drawable id handed straight to setImageResource.
     */
    public void setIvMkfResource(int resource){
        ivMkf.setImageResource(resource);
    }

    /**
     * true shows the muted text in color_ff0e0e and makes the view non-clickable, so touches stop
     * producing tag "2". false restores the prompt in white and makes it clickable again.
     */
    public void setTvSendPublicScreenMsgContent(boolean b){
        if (b){
            tvSendPublicScreenMsg.setText(Utils.getContext().getString(R.string.common_guanliyuanjinyanzhong));
            tvSendPublicScreenMsg.setTextColor(tvSendPublicScreenMsg.getContext().getResources().getColor(R.color.color_ff0e0e));
            tvSendPublicScreenMsg.setClickable(false);
        }else {
            String content = tvSendPublicScreenMsg.getContext().getString(R.string.common_shuodianshenmo);
            tvSendPublicScreenMsg.setText(content);
            tvSendPublicScreenMsg.setTextColor(tvSendPublicScreenMsg.getContext().getResources().getColor(R.color.white));
            tvSendPublicScreenMsg.setClickable(true);
        }
    }

    public void setIvBqVisible(boolean b){
        if (b){
            ivBq.setVisibility(VISIBLE);
        }else {
            ivBq.setVisibility(GONE);
        }
    }

    /**
     * Independent of setIvBqVisible: true swaps to room_bqgb and blocks taps (no tag "3"), false
     * restores room_bq and re-enables taps.
     */
    public void setIvBqContent(boolean b){
        if (b){
            ivBq.setImageResource(R.drawable.room_bqgb);
            ivBq.setClickable(false);
        }else {
            ivBq.setImageResource(R.drawable.room_bq);
            ivBq.setClickable(true);
        }
    }

    public void setIvSxRedVisible(boolean b){
        if (b){
            ivSxRed.setVisibility(VISIBLE);
        }else {
            ivSxRed.setVisibility(GONE);
        }
    }

    public void setIvXsfVisible(boolean b){
        if (b){
            ivXsf.setVisibility(VISIBLE);
        }else {
            ivXsf.setVisibility(GONE);
        }
    }

    /**
     * The count is the size of RoomManager's usPM at call time, e.g. 3 entries shows "3". It is
     * not refreshed later, so the owner must call this again with true after the list changes.
     */
    public void setTvPaiNumVisible(boolean b){
        if (b){
            tvPaiNum.setVisibility(VISIBLE);
            tvPaiNum.setText(RoomManager.getInstance().usPM.size() + "");
        }else {
            tvPaiNum.setVisibility(GONE);
        }
    }

    public void setIvDgdVisible(boolean b){
        if (b){
            ivDgd.setVisibility(VISIBLE);
        }else {
            ivDgd.setVisibility(GONE);
        }
    }
}
