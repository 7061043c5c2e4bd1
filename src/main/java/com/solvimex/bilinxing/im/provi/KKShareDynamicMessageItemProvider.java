/*
 * Renders a shared-post card for KKShareDynamicMessage and opens the post when tapped. Binding
 * picks the left or right label by message direction, shows a play icon only for Ct 3 or 4, loads
 * the cover from Cv and sets a two-line title built from Cont. A tap reads the device location and
 * requests the post by Cid with those coordinates. Only a successful reply launches the detail
 * screen, using the freshly returned DongTaiBean rather than the message's own fields.
 */
package com.solvimex.bilinxing.im.provi;

import android.location.Location;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.base.utils.Utils;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.bean.DongTaiBean;
import com.solvimex.bilinxing.business.trends.cell.DongTaiItem;
import com.solvimex.bilinxing.im.CustomizeMessageItemProvider;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.im.mess.KKShareDynamicMessage;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.LoactionUtil;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class KKShareDynamicMessageItemProvider extends CustomizeMessageItemProvider<KKShareDynamicMessage> {

    /**
     * Only the summary-name flag is changed; portrait and centering keep the values the base class
     * gives them.
     */
    public KKShareDynamicMessageItemProvider() {
        mConfig.showSummaryWithName = false;
    }

    @Override
    public void baisBindView(ViewHolder holder, int position, KKShareDynamicMessage content, UiMessage uiMessage) {
        IMbean bean = content.getmContent();

        ImageView ivFM = holder.getView(R.id.iv_fm);
        ImageView ivType = holder.getView(R.id.iv_type);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvSign = holder.getView(R.id.tv_sign);
        TextView tvType = holder.getView(R.id.tv_type);

        TextView le = holder.getView(R.id.tv_le);
        TextView re = holder.getView(R.id.tv_re);

        // Sent messages show tv_re and received ones show tv_le, so exactly one label is visible.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            le.setVisibility(View.GONE);
            re.setVisibility(View.VISIBLE);
        } else {
            le.setVisibility(View.VISIBLE);
            re.setVisibility(View.GONE);
        }

        // Both labels get the same text, so whichever one the direction check left visible reads
        // the same.
        le.setText(Utils.getContext().getString(R.string.dtfx));
        re.setText(Utils.getContext().getString(R.string.dtfx));

        // The icon is hidden first so any Ct other than 3 or 4 shows none, even on a holder that
        // showed one before.
        ivType.setVisibility(View.GONE);
        switch (bean.getCt()) {
            case 3:
                ivType.setVisibility(View.VISIBLE);
                ivType.setImageResource(R.drawable.im_video_play);
                break;
            case 4:
                ivType.setVisibility(View.VISIBLE);
                ivType.setImageResource(R.drawable.im_voide_play);
                break;
        }

        // A null Cv clears the image so a reused holder does not keep the previous post's cover.
        if (bean.getCv() != null) {
            GlideUtil.getInstance().loadImage(ivFM.getContext(), ivFM, bean.getCv());
        } else {
            ivFM.setImageDrawable(null);
        }
        tvTitle.setText(DongTaiItem.getMess(bean.getCont()));
        tvType.setText(Utils.getContext().getString(R.string.djjrdt));
        // setLines(2) fixes the title at two lines of height whether the text is shorter or
        // longer.
        tvTitle.setLines(2);
        tvSign.setVisibility(View.GONE);
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof KKShareDynamicMessage;
    }


    @Override
    protected boolean onItemClick(ViewHolder holder, KKShareDynamicMessage kkShareDynamicMessage, UiMessage message, int position, List<UiMessage> data, IViewProviderListener<UiMessage> listener) {
        IMbean bean = kkShareDynamicMessage.getmContent();
        // The location may be null, and then lon and lat stay null in the request. Otherwise each
        // double is stringified by concatenation, so longitude 116.4 becomes "116.4".
        Location b = LoactionUtil.getInstance().getmLocation(holder.getContext());
        String lon = null;
        String lat = null;
        if (b != null) {
            lon = b.getLongitude() + "";
            lat = b.getLatitude() + "";
        }
        // The post is fetched fresh by cid before the detail screen opens. If the request fails,
        // its message is shown.
        PublicApi.getDongtai(bean.getCid(), lon, lat, new ResponseListener<DongTaiBean>() {
            @Override
            public void success(DongTaiBean bean) {
                LauncherActivity.goToDongTaiXQActivity(holder.getContext(), bean);
            }

            @Override
            public void error(String msg) {
                ToastUtils.show(msg);
            }
        });
        // The method returns false right after starting the request, before any reply arrives, in
        // every case.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_kk_share;
    }


}
