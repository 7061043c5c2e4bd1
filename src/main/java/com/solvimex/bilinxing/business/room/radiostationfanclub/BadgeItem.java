/*
 * Binds one joined fan-club entry into a list row: avatar and nickname, today's intimacy gain, the
 * badge for the level the intimacy value falls in, upgrade progress, a wearing marker, and open or
 * selected styling. The level is found by scanning the level list passed in with the entry, and
 * setProgressData draws progress on a bar scaled to one million steps. The row's open state lives
 * on the entry bean, so each rebind restores it. Taps are not handled here; they are posted on the
 * default EventBus as MessageBean objects carrying the entry, with codes 81, 82 and 88.
 */
package com.solvimex.bilinxing.business.room.radiostationfanclub;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.business.room.radiostationfanclub.bean.LevelListBean;
import com.solvimex.bilinxing.business.room.radiostationfanclub.bean.MyJoinFansClubBean;
import com.solvimex.bilinxing.util.BigDecimalUtil;
import com.solvimex.bilinxing.util.CovertUtil;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Each instance pairs one entry with the full level list, which is read in order and whose last
 * element is treated as the top level.
 */
public class BadgeItem implements IMultiItem {

    public MyJoinFansClubBean.ListBean itemBean;
    private List<LevelListBean.ListBean> listBeanList;

    public BadgeItem(MyJoinFansClubBean.ListBean itemBean, List<LevelListBean.ListBean> listBeanList) {
        this.itemBean = itemBean;
        this.listBeanList = listBeanList;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_radiostation_fanclub_badge;
    }

    @Override
    public int getSpanSize() {
        return 0;
    }

    @Override
    public void convert(BaseViewHolder holder) {

        ConstraintLayout layout = holder.find(R.id.clItemRoot);
        RelativeLayout vEmpty = holder.find(R.id.vEmpty);
        ImageView ivHead = holder.find(R.id.ivHead);
        TextView tvNickName = holder.find(R.id.tvNickName);
        BadgeShowCell cell = holder.find(R.id.cellBadge);
        TextView tvJrczzValue = holder.find(R.id.tvJrczzValue);
        TextView tvSjjd = holder.find(R.id.tvSjjd);
        TextView tvSjjdValue = holder.find(R.id.tvSjjdValue);
        ProgressBar progressBar = holder.find(R.id.progressBar);
        ImageView ivMore = holder.find(R.id.ivMore);
        RelativeLayout rlDelete = holder.find(R.id.rlDelete);
        TextView tvPdz = holder.find(R.id.tvPdz);

        if (itemBean != null) {
            MyJoinFansClubBean.ListBean.UserInfoBean userInfo = itemBean.getUser_info();
            GlideUtil.getInstance().loadCircleImageForHeadPortrait(ivHead.getContext(), ivHead, userInfo.getAvatar(), userInfo.getGender());
            tvNickName.setText(userInfo.getNickname());
        }
        tvJrczzValue.setText("+" + itemBean.getIntimate_today());

        // The loop has no break, so when more than one level matches, the last matching level
        // decides the texts, progress and badge. Example with levels [0,100), [100,300) and a top
        // level starting at 300: an intimacy of 150 hits the second level, which shows "150/300"
        // and a quarter-full bar (50 of 200); 450 hits the top level and fills the bar.
        int currentValue = itemBean.getIntimate();
        int listSize = listBeanList.size();
        for (int i = 0; i < listSize; i++){
            LevelListBean.ListBean levelBean = listBeanList.get(i);
            // Only the last level can reach the full state, and it does so for any value at or
            // above its minimum; the numeric progress text is hidden in that state.
            if (i == listSize - 1 && currentValue >= levelBean.getMin_value()){
                //满级，亲密度全部充满
                tvSjjd.setText(tvSjjd.getContext().getString(R.string.common_yijingdaodazuigaodengji));
                tvSjjdValue.setVisibility(View.INVISIBLE);
                setProgressData(100, 100, progressBar);
                cell.setBadgeData(levelBean.getImage(), itemBean.getFans_name());
            } else if (currentValue >= levelBean.getMin_value() && currentValue < levelBean.getMax_value()){
                // Progress is measured inside the level, as the value minus the level minimum over
                // the level width.
                setProgressData((currentValue - levelBean.getMin_value()), (levelBean.getMax_value() - levelBean.getMin_value()), progressBar);

                tvSjjdValue.setText(currentValue + "/" + levelBean.getMax_value());
                tvSjjdValue.setVisibility(View.VISIBLE);
                tvSjjd.setText(tvSjjd.getContext().getString(R.string.shengjijindu));
                cell.setBadgeData(levelBean.getImage(), itemBean.getFans_name());
            } else if (currentValue >= levelBean.getMin_value() && currentValue == levelBean.getMax_value()){
                setProgressData((currentValue),(levelBean.getMax_value() - levelBean.getMin_value()), progressBar);

                tvSjjdValue.setText(currentValue + "/" + levelBean.getMax_value());
                tvSjjdValue.setVisibility(View.VISIBLE);
                tvSjjd.setText(tvSjjd.getContext().getString(R.string.shengjijindu));
                cell.setBadgeData(levelBean.getImage(), itemBean.getFans_name());
            }
        }

        // Status 1 marks the badge currently worn, and any other value hides the marker.
        if (itemBean.getStatus() == 1) {
            //佩戴中
            tvPdz.setVisibility(View.VISIBLE);
        } else {
            tvPdz.setVisibility(View.GONE);
        }

        // isClicked switches between the stroked rounded background and the plain one.
        if (itemBean.isClicked()) {
            layout.setBackground(ContextCompat.getDrawable(layout.getContext(), R.drawable.shape_solid_ffffff_stroke_fe74c7_c16));
        } else {
            layout.setBackground(ContextCompat.getDrawable(layout.getContext(), R.drawable.shape_solid_ffffff_c16));
        }
        // The overlay visibility is restored from the bean because row views are recycled between
        // entries.
        if (itemBean.isOpen()) vEmpty.setVisibility(View.VISIBLE);
        else vEmpty.setVisibility(View.GONE);
        // Tapping the overlay only closes it and posts no event.
        vEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemBean.isOpen()) {
                    itemBean.setOpen(false);
                    vEmpty.setVisibility(View.GONE);
                }
            }
        });
        // Toggles the open flag on the bean and the overlay together, then posts code 81 with the
        // entry whatever the new state is.
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemBean.isOpen()) {
                    vEmpty.setVisibility(View.GONE);
                    itemBean.setOpen(false);
                } else {
                    vEmpty.setVisibility(View.VISIBLE);
                    itemBean.setOpen(true);
                }

                MessageBean messageBean = new MessageBean();
                messageBean.setMes_code(81);
                messageBean.setBean(itemBean);
                EventBus.getDefault().post(messageBean);
            }
        });
        // Posts code 82 with the entry; nothing is removed from the list here.
        rlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageBean messageBean = new MessageBean();
                messageBean.setMes_code(82);
                messageBean.setBean(itemBean);
                EventBus.getDefault().post(messageBean);
            }
        });
        // A tap anywhere else on the row posts code 88 with the entry.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageBean messageBean = new MessageBean();
                messageBean.setMes_code(88);
                messageBean.setBean(itemBean);
                EventBus.getDefault().post(messageBean);
            }
        });
    }

    /**
     * Converts progress over maxProgress to a fraction with nine decimal places, then scales it
     * onto a bar whose maximum is 1,000,000, so very small fractions still move the bar. Example:
     * 50 and 200 give 0.25, which sets the progress to 250,000.
     */
    private void setProgressData(int progress, int maxProgress, ProgressBar progressBar){
        double curProcess = BigDecimalUtil.divide(CovertUtil.convertToDouble(String.valueOf(progress), 0.0), CovertUtil.convertToDouble(String.valueOf(maxProgress), 0.0), 9);
        int integerProcess = CovertUtil.doubleToInt(curProcess * 1000000);
        progressBar.setMax(1000000);
        progressBar.setProgress(integerProcess);
    }
}
