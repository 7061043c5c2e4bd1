/*
 * Shows a ranking of user pairs: the first three entries of the first page go to a podium of three
 * fixed slots, and each later entry becomes a CPItem row in a RecyclerView. initView gathers each
 * slot's views into parallel lists, which refTopDta fills from listBeanTop. initData loads page 0,
 * fills the podium and hands the remaining entries to setData. The load-more listener fetches the
 * following pages and appends them, numbering ranks from the count of rows already shown. Both
 * paths share the page field, which goes back to 0 on each initData.
 */
package com.solvimex.bilinxing.frags;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.CPRankListBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.NumUtil;
import com.solvimex.bilinxing.util.TypefaceUtil;
import com.shehuan.niv.NiceImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * CP榜
 */
public class NewCpBdFragment extends MyLazyFragment {
    @BindView(R.id.rcv)
    RecyclerView rcv;
    private SwiRcyAdapter swiRcyAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Last page requested; it is advanced before each load-more request and stepped back on
     * failure, so the same page is retried.
     */
    private int page = 0;
    @BindView(R.id.iv_1)
    NiceImageView iv1;
    @BindView(R.id.iv_2)
    NiceImageView iv2;
    @BindView(R.id.iv_3)
    NiceImageView iv3;
    @BindView(R.id.iv_cp_1)
    NiceImageView ivCp1;
    @BindView(R.id.iv_cp_2)
    NiceImageView ivCp2;
    @BindView(R.id.iv_cp_3)
    NiceImageView ivCp3;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.rl_3)
    RelativeLayout rl3;
    @BindView(R.id.rl_cp_1)
    RelativeLayout rlCp1;
    @BindView(R.id.rl_cp_2)
    RelativeLayout rlCp2;
    @BindView(R.id.rl_cp_3)
    RelativeLayout rlCp3;
    /**
     * ims, ims_cp, res, tvs_name and tvs_num are parallel lists: index n in each refers to the
     * same podium slot.
     */
    private ArrayList<NiceImageView> ims = new ArrayList<>();
    private ArrayList<NiceImageView> ims_cp = new ArrayList<>();
    private ArrayList<RelativeLayout> res = new ArrayList<>();
    private ArrayList<TextView> tvs_name = new ArrayList<>();
    private ArrayList<TextView> tvs_num = new ArrayList<>();
    @BindView(R.id.tv_nun_1)
    TextView tvNun1;
    @BindView(R.id.tv_nun_2)
    TextView tvNun2;
    @BindView(R.id.tv_nun_3)
    TextView tvNun3;
    @BindView(R.id.tv_name_1)
    TextView tvName1;
    @BindView(R.id.tv_name_2)
    TextView tvName2;
    @BindView(R.id.tv_name_3)
    TextView tvName3;
    /**
     * Entries shown on the podium; initData appends the first entries of page 0 here and refTopDta
     * reads them by index.
     */
    List<CPRankListBean.ListBean> listBeanTop = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.frag_new_cp;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        // The order of these adds fixes the slot mapping: index 0 is slot 1, index 1 slot 2, index
        // 2 slot 3.
        ims.add(iv1);
        ims.add(iv2);
        ims.add(iv3);

        ims_cp.add(ivCp1);
        ims_cp.add(ivCp2);
        ims_cp.add(ivCp3);

        res.add(rl1);
        res.add(rl2);
        res.add(rl3);

        tvs_name.add(tvName1);
        tvs_name.add(tvName2);
        tvs_name.add(tvName3);

        tvs_num.add(tvNun1);
        tvs_num.add(tvNun2);
        tvs_num.add(tvNun3);

        linearLayoutManager = new LinearLayoutManager(getContext());
        swiRcyAdapter = new SwiRcyAdapter();
        swiRcyAdapter.openAutoLoadMore(true);
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // After initData has loaded page 0, the first load-more requests "1".
                page++;
                String index = page + "";
                PublicApi.getCPRankList(index, new ResponseListener<CPRankListBean>() {
                    @Override
                    public void success(CPRankListBean obj) {
                        List<CPRankListBean.ListBean> list = obj.getList();
                        List<IMultiItem> listBean = new ArrayList<>();
                        // The rank passed to each new item is its offset in this page, plus the
                        // adapter's current item count, plus 3 for the podium entries, plus 1
                        // because ranks start at one.
                        int num = swiRcyAdapter.getData().size() + 4;
                        for (int i = 0; i < list.size(); i++) {
                            // With 17 rows already shown, num is 21, so this page's first entry is
                            // numbered 21 and its second 22, continuing after ranks 1 to 20.
                            listBean.add(new CPItem(list.get(i), i + num));
                        }
                        swiRcyAdapter.addData(listBean);
                        // Auto loading stays on only while a page returns more than 10 entries; a
                        // page of 10 or fewer turns it off.
                        if (list.size() > 10)
                            swiRcyAdapter.openAutoLoadMore(true);
                        else
                            swiRcyAdapter.openAutoLoadMore(false);
                    }

                    @Override
                    public void error(String msg) {
                        // Step back so the failed page is requested again on the next attempt.
                        page--;
                        swiRcyAdapter.loadFailed();
                    }
                });

            }
        });
        rcv.setLayoutManager(linearLayoutManager);
        rcv.setAdapter(swiRcyAdapter);
    }

    /**
     * Resets paging and re-enables auto loading, which an earlier short page may have switched
     * off, then requests page 0.
     */
    @Override
    protected void initData() {
        page = 0;
        swiRcyAdapter.openAutoLoadMore(true);
        PublicApi.getCPRankList(page + "", new ResponseListener<CPRankListBean>() {
            @Override
            public void success(CPRankListBean obj) {
                List<CPRankListBean.ListBean> list = obj.getList();
                List<IMultiItem> listBean = new ArrayList<>();

                // Up to the first three entries of this response are appended to listBeanTop,
                // fewer if the response is shorter.
                for (int i = 0; i < list.size(); i++) {
                    if (i >= 3)
                        break;
                    listBeanTop.add(list.get(i));
                }
                refTopDta();

                // Entries from index 3 on become rows ranked index + 1, so index 3 gets rank 4,
                // right after the podium; a response of three or fewer entries yields no rows.
                if (list.size() > 3) {
                    for (int i = 3; i < list.size(); i++) {
                        listBean.add(new CPItem(list.get(i), i + 1));
                    }
                }
                // An empty first page ends auto loading without calling setData; any other result
                // goes to setData, possibly as an empty list when all entries went to the podium.
                if (list.size() == 0)
                    swiRcyAdapter.loadCompleted();
                else
                    swiRcyAdapter.setData(listBean);
            }

            @Override
            public void error(String msg) {
                // On failure the podium and the rows are left as they were.
                swiRcyAdapter.loadFailed();
            }
        });
    }

    /**
     * Hides all three slots first, then fills and shows slot n for each entry n of listBeanTop.
     * Slots without an entry stay hidden, so a first load of two entries shows slots 1 and 2 and
     * leaves slot 3 hidden. Each entry needs both a user and a cp_user, and tapping either avatar
     * opens that user's home page.
     */
    private void refTopDta() {
        for (RelativeLayout re : res)
            re.setVisibility(View.GONE);
        for (int num = 0; num < listBeanTop.size(); num++) {
            CPRankListBean.ListBean listBean = listBeanTop.get(num);
            UserBean user = listBean.getUser();//主用户
            UserBean cp_user = listBean.getCp_user();//cp用户
            listBean.getCpRing();

            GlideUtil.getInstance().loadCircleImage(getContext(), ims.get(num), user.gethead());
            ims.get(num).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LauncherActivity.goToUserHomeActivity(getContext(), user.getUser_id());
                }
            });
            GlideUtil.getInstance().loadCircleImage(getContext(), ims_cp.get(num), cp_user.gethead());
            ims_cp.get(num).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LauncherActivity.goToUserHomeActivity(getContext(), cp_user.getUser_id());
                }
            });

            // The two nicknames are joined by an ampersand inside a colored font tag, and
            // Html.fromHtml turns that markup into styled text.
            String nick_name = user.getNick_name() + "<font color=#FFC137 >&</font>" + cp_user.getNick_name();
            tvs_name.get(num).setText(Html.fromHtml(nick_name));

            // The rank value is formatted by NumUtil and inserted as the argument of the
            // intimacy_value_ string resource.
            String s = NumUtil.formatNum(listBean.getRank_value() + "", false).toString();
            tvs_num.get(num).setText(getString(R.string.intimacy_value_, s.toString()));
            res.get(num).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Row for one ranked pair below the podium; num is the rank printed in tv_num, computed by the
     * code that creates the item.
     */
    public class CPItem implements IMultiItem {
        CPRankListBean.ListBean listBean;

        public CPItem(CPRankListBean.ListBean listBean, int num) {
            this.listBean = listBean;
            this.num = num;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_cp_bd;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        private int num;

        @Override
        public void convert(BaseViewHolder holder) {
            // A TypefaceUtil for the bundled font is created on every bind and applied only to the
            // rank number.
            TypefaceUtil typeHua = new TypefaceUtil(getContext(), "font/DINPro-Bold.ttf");
            TextView tv_num = holder.findText(R.id.tv_num);
            typeHua.setTypeface(tv_num, false);

            holder.setText(R.id.tv_num, num + "");

            UserBean user = listBean.getUser();
            UserBean cp_user = listBean.getCp_user();

            // Both avatars load as circles and open the matching user's home page when tapped.
            GlideUtil.getInstance().loadCircleImage(getActivity(), (ImageView) holder.find(R.id.iv), user.gethead());
            holder.findImage(R.id.iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.goToUserHomeActivity(getContext(), user.getUser_id());
                }
            });
            GlideUtil.getInstance().loadCircleImage(getActivity(), (ImageView) holder.find(R.id.iv_cp), cp_user.gethead());
            holder.findImage(R.id.iv_cp).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.goToUserHomeActivity(getContext(), cp_user.getUser_id());
                }
            });


            holder.setText(R.id.tv_name, user.getNick_name() + "");
            holder.setText(R.id.tv_name_cp, cp_user.getNick_name() + "");
            // Unlike the podium, the row shows the bare formatted rank value without the
            // intimacy_value_ wrapper.
            String s = NumUtil.formatNum(listBean.getRank_value() + "", false).toString();
            holder.setText(R.id.tv_cp_num, s + "");

        }
    }
}
