/*
 * Binds a two-sided PK record to the smaller item_cbd_pk_smart row, with blue on the left and red
 * on the right. Each side shows its image, name and scaled count, and tapping either side's
 * iv_*_zw or avatar opens that side's voice chat room. A countdown listener registered with
 * ErBanApp keeps tv_time current while the tag on that view still names this item. A blue bar in
 * ll_jdt is sized to the left side's share of a fixed qb_px_219 width, held between 10% and 90%.
 * getSpanSize returns 0 here, where CBDItemPkBig returns 100.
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
 * 小的pk项目
 */

public class CBDItemPkSmart implements IMultiItem {

    /**
     * Supplies both sides and the start time the countdown reads.
     */
    MainSyntheticalBean mainSyntheticalBean;
    Context context;

    public CBDItemPkSmart(MainSyntheticalBean mainSyntheticalBean, Context context) {
        this.mainSyntheticalBean = mainSyntheticalBean;
        this.context = context;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_cbd_pk_smart;
    }

    @Override
    public int getSpanSize() {
        return 0;
    }

    @Override
    public void convert(final BaseViewHolder holder) {

        final CbdRoomPkBean left = mainSyntheticalBean.getBlue();
        GlideUtil.getInstance().loadImage(context, holder.findImage(R.id.iv_l_bg), left.getImg());
        GlideUtil.getInstance().loadCircleImage(context, holder.findImage(R.id.iv_l_im), left.getImg());
        holder.setText(R.id.tv_l_name, left.getName());
        // Divided by 1000 and shown through getVole; 2500 becomes 2.5k.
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
        // Always the view from the latest bind, which the listener writes to.
        timeView = tv_time;
        // The listener checks for this tag under key R.id.tv_time; rebinding the holder to another
        // item replaces it and stops the updates.
        tv_time.setTag(R.id.tv_time, this);
        // The timer listener is registered only when none is registered. It points the countdown
        // at the current tv_time while that view still shows this item.
        if(timeListener == null) {
            timeListener = new ErBanAppTimeListener() {
                @Override
                public void changTime() {
                    // Updates also stop when the context is an Activity that is finishing.
                    if (timeView.getTag(R.id.tv_time) == CBDItemPkSmart.this
                            && !(context instanceof Activity && ((Activity) context).isFinishing())) {
                        // start_time is multiplied by 1000 for TimeUtil.getDJSTime. A "-1" result
                        // shows the okzhong string; any other result fills the _kais format
                        // string.
                        String time = TimeUtil.getDJSTime(new Long(mainSyntheticalBean.getStart_time()) * 1000);
                        if (time.equals("-1")) {
                            timeView.setText(R.string.okzhong);
                        } else {
                            timeView.setText(String.format(context.getResources().getString(R.string._kais), time));
                        }
                    } else {
                        // The listener removes itself once the view shows another item or the
                        // screen is finishing.
                        ErBanApp.instance.removeListener(timeListener);
                        timeListener = null;
                    }
                }
            };
            // Stays registered until changTime removes it; a later bind then registers a fresh
            // one.
            ErBanApp.instance.addTimeListener(timeListener);
        }

        Long l_num = new Long(left.getNum());
        Long r_num = new Long(right.getNum());
        float f = 0.5f;

        // No counts on either side gives an even 0.5, otherwise left / (left + right). For
        // example, 100 and 300 give 0.25.
        if (l_num == 0 && r_num == 0) {
            f = 0.5f;
        } else {
            f = l_num * 1.0f / (l_num + r_num);
        }

        // Bounded to [0.1, 0.9]; 99 and 1 give 0.99, which is lowered to 0.9.
        if (f <= 0.1f) {
            f = 0.1f;
        }
        if (f >= 0.9f) {
            f = 0.9f;
        }


        LinearLayout jdt = (LinearLayout) holder.find(R.id.ll_jdt);
        // Removing earlier children keeps a rebind from adding a second bar.
        jdt.removeAllViews();
        ImageView imageView = new ImageView(context);
        // The first addView gives the ImageView default LinearLayout.LayoutParams, so the cast
        // below holds; the view is then re-added with the resized params.
        jdt.addView(imageView);
        LinearLayout parentLL = (LinearLayout) imageView.getParent();
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();

        // Width is the qb_px_219 dimension times the share, unlike the screen-based width in
        // CBDItemPkBig.
        linearParams.width = (int) (context.getResources().getDimension(R.dimen.qb_px_219) * f);
        linearParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        parentLL.removeView(imageView);
        jdt.addView(imageView, linearParams);

        imageView.setBackgroundResource(R.drawable.cbd_pk_blue);
    }

    /**
     * Per item; null means nothing is registered, and changTime resets it after removal.
     */
    ErBanAppTimeListener timeListener;
    TextView timeView;

    /**
     * Rounds half-up to two decimals and appends k; 1234 / 1000 gives 1.23k.
     */
    public String getVole(float f) {
        BigDecimal b = new BigDecimal(f);
        f = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        return f + "k";
    }

}
