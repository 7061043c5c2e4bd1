/*
 * Adapter row model that renders one guard entry from a MyGuardListBean.ListBean into
 * R.layout.item_fanclub_guard. convert looks up the row's views through the holder and fills the
 * avatar, nickname and ID from the nested user info. It also formats the intimate value and
 * resolves the wealth, charm and fan club level icons through LevelUtil, clearing or hiding each
 * view whose data is missing.
 */
package com.solvimex.bilinxing.business.my.fanclub;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.WealthRankListBean;
import com.solvimex.bilinxing.business.room.radiostationfanclub.BadgeShowCell;
import com.solvimex.bilinxing.business.room.radiostationfanclub.bean.LevelListBean;
import com.solvimex.bilinxing.business.room.radiostationfanclub.bean.MyGuardListBean;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.LevelUtil;

public class GuardItem implements IMultiItem {
    private MyGuardListBean.ListBean guardList;

    /**
     * The bean is kept for convert and must not be null there, since convert dereferences it
     * without a check.
     */
    public GuardItem(MyGuardListBean.ListBean listBean){
        this.guardList=listBean;
    }

    @Override
    public int getSpanSize() {
        return 0;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_fanclub_guard;
    }

    /**
     * Each branch below either sets or clears its view, so nothing shown in these views before
     * this call remains.
     */
    @Override
    public void convert(BaseViewHolder holder) {
        ImageView ivHead = (ImageView) holder.find(R.id.ivHead);
        TextView tvNickName = (TextView) holder.find(R.id.tvNickName);
        TextView tvID = (TextView) holder.find(R.id.tvID);
        ImageView ivWealth = (ImageView) holder.find(R.id.ivWealth);
        ImageView ivCharm = (ImageView) holder.find(R.id.ivCharm);
        BadgeShowCell cellBadge = (BadgeShowCell) holder.find(R.id.cellBadge);
        TextView tvGuardValue = (TextView) holder.find(R.id.tvGuardValue);
        MyGuardListBean.ListBean.UserInfoBean user_info = guardList.getUser_info();
        // When user info is null, the avatar, nickname and ID are cleared here.
        if (user_info != null) {
            GlideUtil.getInstance().loadCircleImageForHeadPortrait(ivHead.getContext(), ivHead, user_info.getAvatar(), user_info.getGender());
            tvNickName.setText(user_info.getNickname());
            // Shown as the text ID, a space, then the uuid.
            tvID.setText("ID "+user_info.getUuid());
        } else {
            ivHead.setImageDrawable(null);
            tvNickName.setText("");
            tvID.setText("");
        }
        // The intimate value is turned into a String by concatenation and inserted into
        // R.string.shouhuzhi.
        tvGuardValue.setText(String.format(tvGuardValue.getContext().getString(R.string.shouhuzhi), ""+guardList.getIntimate()));
        // Each level lookup can return null. The icon is then not loaded, and the view is
        // cleared.
        WealthRankListBean.ListBean wealth = LevelUtil.getWealth(guardList.getWealth_balance());
        if (wealth != null) {
            GlideUtil.getInstance().loadImage(ivWealth.getContext(), ivWealth, wealth.getSmall_image());
        } else {
            ivWealth.setImageDrawable(null);
        }
        WealthRankListBean.ListBean charm = LevelUtil.getCharm(guardList.getCharm_balance());
        if (charm != null) {
            GlideUtil.getInstance().loadImage(ivCharm.getContext(), ivCharm, charm.getSmall_image());
        } else {
            ivCharm.setImageDrawable(null);
        }
        // The same intimate value, as a String, selects the fan club level. Its image is shown
        // with the fans name, and INVISIBLE rather than GONE keeps the badge's space when no level
        // matches.
        LevelListBean.ListBean fansClubLevelList = LevelUtil.getFansClubLevelList(""+guardList.getIntimate());
        if (fansClubLevelList!=null){
            cellBadge.setVisibility(View.VISIBLE);
            cellBadge.setBadgeData(fansClubLevelList.getImage(),guardList.getFans_name());
        } else {
            cellBadge.setVisibility(View.INVISIBLE);
        }
    }


}
