/*
 * A lazily created page whose initView wires a root click to the rankings screen and asks
 * PublicApi for one ranking chosen by type. The success callback hands the list to show, which
 * fills three fixed head and name slots. initData does nothing, so each initView call fires a
 * fresh request and redraws the slots. Errors are swallowed and leave whatever was shown before.
 */
package com.solvimex.bilinxing.frags;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.bean.FollowRoomBanDanBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.List;

/**
 * One page of the recommend tab's ranking carousel: the first three of today's wealth (type 1),
 * charm (type 2) or celebrity (type 3) ranking, heads and names; a tap opens the rankings.
 * initView loads it again.
 */
public class TuiJianPHBItemFragment extends MyLazyFragment {
    private static final int DAY = 1;
    private final int type;

    public TuiJianPHBItemFragment(int type) {
        this.type = type;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tuijian_phb_item;
    }

    @Override
    public void initView() {
        // Without a root view there is nothing to click or fill, so no request is made.
        if (getView() == null) {
            return;
        }
        getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LauncherActivity.goToNewFhBangActivity(getContext(), false);
            }
        });
        ResponseListener listener = new ResponseListener() {
            @Override
            public void success(Object data) {
                // success must deliver a FollowRoomBanDanBean or the cast throws. A null payload
                // reaches show as null and is ignored there.
                show(data == null ? null : ((FollowRoomBanDanBean) data).getList());
            }

            @Override
            public void error(String msg) {
            }
        };
        // Any type other than 1 or 2 falls through to the celebrity ranking. The same DAY value
        // and 0 go to all three calls.
        if (type == 1) {
            PublicApi.getWealthCharts(DAY, 0, listener);
        } else if (type == 2) {
            PublicApi.getCharmCharts(DAY, 0, listener);
        } else {
            PublicApi.getCelebrityCharts(DAY, 0, listener);
        }
    }

    private void show(List<UserBean> list) {
        View root = getView();
        // The answer may arrive after the view is gone, so the root is looked up again here rather
        // than held.
        if (root == null || list == null) {
            return;
        }
        ImageView head1 = root.findViewById(R.id.iv_head1);
        ImageView head2 = root.findViewById(R.id.iv_head2);
        ImageView head3 = root.findViewById(R.id.iv_head3);
        TextView name1 = root.findViewById(R.id.tv_name1);
        TextView name2 = root.findViewById(R.id.tv_name2);
        TextView name3 = root.findViewById(R.id.tv_name3);
        ImageView[] heads = {head1, head2, head3};
        TextView[] names = {name1, name2, name3};
        for (int i = 0; i < heads.length; i++) {
            ImageView head = heads[i];
            TextView name = names[i];
            // Slots beyond the list are blanked, so a shorter list never leaves old entries. With
            // two users, slots 1 and 2 get a head and nick name and slot 3 is cleared.
            if (i < list.size()) {
                GlideUtil.getInstance().loadCircleImageForHeadPortrait(getContext(), head, list.get(i).gethead(), list.get(i).getGender());
                name.setText(list.get(i).getNick_name());
            } else {
                head.setImageDrawable(null);
                name.setText("");
            }
        }
    }

    @Override
    protected void initData() {
    }
}
