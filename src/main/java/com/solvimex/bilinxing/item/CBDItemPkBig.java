/*
 * Binds a two-sided PK record to the item_cbd_pk_big row, with blue on the left and red on the
 * right. Each side shows its image, name and scaled count, and tapping either side's iv_*_zw or
 * avatar opens that side's voice chat room. A countdown to the start time is refreshed by a
 * listener registered with ErBanApp's timer callbacks. The tag on tv_time ties that view to this
 * item, so the listener can tell when the view has been rebound and then unregister itself. A blue
 * bar inside ll_jdt is sized to the left side's share of the two counts, held between 10% and 90%
 * of the track width.
 */
package com.solvimex.bilinxing.item;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.ErBanAppTimeListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.CbdRoomPkBean;
import com.solvimex.bilinxing.bean.MainSyntheticalBean;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.TimeUtil;

import java.math.BigDecimal;

/**
 * 大的pk项目
 */

public class CBDItemPkBig implements IMultiItem {

    /**
     * Holds both sides (getBlue, getRed) and the start time the countdown reads.
     */
    MainSyntheticalBean mainSyntheticalBean;
    Context context;

    public CBDItemPkBig(MainSyntheticalBean mainSyntheticalBean, Context context) {
        this.mainSyntheticalBean = mainSyntheticalBean;
        this.context = context;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_cbd_pk_big;
    }

    @Override
    public int getSpanSize() {
        return 100;
    }

    @Override
    public void convert(final BaseViewHolder holder) {

        final CbdRoomPkBean left = mainSyntheticalBean.getBlue();
        GlideUtil.getInstance().loadImage(context, holder.findImage(R.id.iv_l_bg), left.getImg());
        GlideUtil.getInstance().loadCircleImage(context, holder.findImage(R.id.iv_l_im), left.getImg());
        holder.setText(R.id.tv_l_name, left.getName());
        // The count is divided by 1000 and shown through getVole with a k suffix; 1500 becomes
        // 1.5k.
        holder.setText(R.id.tv_l_num, getVole(left.getNum() / 1000f) + "");
        holder.find(R.id.iv_l_zw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the side's room with its id and image; the last argument is null.
                LauncherActivity.goToVoiceChatActivity(context, left.getId(), left.getImg(), null);
            }
        });
        holder.find(R.id.iv_l_im).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LauncherActivity.goToVoiceChatActivity(context, left.getId(), left.getImg(), null);
            }
        });


        final CbdRoomPkBean right = mainSyntheticalBean.getRed();
        GlideUtil.getInstance().loadImage(context, holder.findImage(R.id.iv_r_bg), right.getImg());
        GlideUtil.getInstance().loadCircleImage(context, holder.findImage(R.id.iv_r_im), right.getImg());
        holder.setText(R.id.tv_r_name, right.getName());
        holder.setText(R.id.tv_r_num, getVole(right.getNum() / 1000f) + "");
        holder.find(R.id.iv_r_zw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LauncherActivity.goToVoiceChatActivity(context, right.getId(), right.getImg(), null);
            }
        });
        holder.find(R.id.iv_r_im).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LauncherActivity.goToVoiceChatActivity(context, right.getId(), right.getImg(), null);
            }
        });

        final TextView tv_time = holder.findText(R.id.tv_time);
        // The listener compares this tag, keyed by R.id.tv_time, with the item; once the holder is
        // bound to another item the tag changes and the check fails.
        tv_time.setTag(R.id.tv_time, this);
        // Always the view from the newest bind, so the listener writes there.
        timeView = tv_time;
        // The listener is created only when none is registered. It updates the tv_time of the
        // latest bind while that view still shows this item.
        if (timeListener == null) {
            timeListener = new ErBanAppTimeListener() {
                @Override
                public void changTime() {
                    // The update also stops when the context is an Activity that is finishing.
                    if (timeView.getTag(R.id.tv_time) == CBDItemPkBig.this
                            && !(context instanceof Activity && ((Activity) context).isFinishing())) {
                        // start_time is multiplied by 1000 before TimeUtil.getDJSTime. A result of
                        // "-1" shows the okzhong string; any other result is put into the _kais
                        // format string.
                        String time = TimeUtil.getDJSTime(new Long(mainSyntheticalBean.getStart_time()) * 1000);
                        if (time.equals("-1")) {
                            timeView.setText(R.string.okzhong);
                        } else {
                            timeView.setText(String.format(context.getResources().getString(R.string._kais), time));
                        }
                    } else {
                        // The listener unregisters itself once the view shows another item or the
                        // screen is finishing.
                        ErBanApp.instance.removeListener(timeListener);
                        timeListener = null;
                    }
                }
            };
            // Registered once per item until it removes itself; a bind after that creates a new
            // one.
            ErBanApp.instance.addTimeListener(timeListener);
        }

        Long l_num = new Long(left.getNum());
        Long r_num = new Long(right.getNum());
        float f = 0.5f;
        // The left share: both counts zero gives 0.5, otherwise left / (left + right). For
        // example, 300 and 100 give 0.75.
        if (l_num == 0 && r_num == 0) {
            f = 0.5f;
        } else {
            f = l_num * 1.0f / (l_num + r_num);
        }
        // Clamped to [0.1, 0.9]; for example, 5 and 95 give 0.05, which is raised to 0.1.
        if (f <= 0.1f) {
            f = 0.1f;
        }
        if (f >= 0.9f) {
            f = 0.9f;
        }


        LinearLayout jdt = (LinearLayout) holder.find(R.id.ll_jdt);
        // Clearing first stops rebinds from stacking bars.
        jdt.removeAllViews();
        ImageView imageView = new ImageView(context);
        // Adding the ImageView gives it default LinearLayout.LayoutParams from ll_jdt, which makes
        // the cast below valid; it is then removed and re-added with the edited params.
        jdt.addView(imageView);
        LinearLayout parentLL = (LinearLayout) imageView.getParent();
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();

        // The track is the screen width from ErBanApp.winWidth minus twice qb_px_15, scaled by the
        // share.
        linearParams.width = (int) ((ErBanApp.winWidth - context.getResources().getDimension(R.dimen.qb_px_15) * 2) * f);
        linearParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        parentLL.removeView(imageView);
        jdt.addView(imageView, linearParams);

        imageView.setBackgroundResource(R.drawable.cbd_pk_blue);
    }

    /**
     * One per item instance; null means none is registered, and changTime sets it back to null
     * after unregistering.
     */
    ErBanAppTimeListener timeListener;
    /**
     * Shared with the listener and reassigned on each bind.
     */
    TextView timeView;

    /**
     * Rounds half-up to two decimals through BigDecimal and appends k. For example, 2000 / 1000
     * gives 2.0k and 1234 / 1000 gives 1.23k.
     */
    public String getVole(float f) {
        BigDecimal b = new BigDecimal(f);
        f = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        return f + "k";
    }

}
