/*
 * Shows a five-column grid of expression entries and sends the tapped one to whichever live room
 * is active. The constructor takes the entries and a click listener, initView wraps each entry in
 * an ExpListItem and hands the items to the adapter, and each item's convert binds the icon and
 * name and installs the tap handler. On a tap the handler picks a result id from the entry's rids
 * and finds the matching resource in the app-wide expression list. It reads the user's attires for
 * extra fields, notifies the listener, then sends either an IM message or a server request,
 * depending on the entry's send_server value.
 */
package com.solvimex.bilinxing.frags;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.ERBanConstant;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.DiyMallBean;
import com.solvimex.bilinxing.bean.DownExprBean;
import com.solvimex.bilinxing.manager.OrderChatManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ExpListFragment extends MyLazyFragment {
    private GridLayoutManager gridLayoutManager;
    private SwiRcyAdapter swiRcyAdapter;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    private List<DownExprBean.ListBean>list;

    private View.OnClickListener listener;
    /**
     * The list must be non-null because initView iterates it directly; the listener is only
     * invoked from an item tap, with a null view.
     */
    public ExpListFragment(View.OnClickListener listener, List<DownExprBean.ListBean>list){
        this.listener=listener;
        this.list=list;
    }
    @Override
    protected void initView() {
        // Builds one ExpListItem per entry in the original order, so the grid position matches the
        // index in the list passed to the constructor.
        swiRcyAdapter=new SwiRcyAdapter();
        gridLayoutManager =new GridLayoutManager(getContext(),5);
        rcy.setAdapter(swiRcyAdapter);
        rcy.setLayoutManager(gridLayoutManager);
        List<IMultiItem>list1=new ArrayList<>();
        for (DownExprBean.ListBean bean:list){
            list1.add(new ExpListItem(bean));
        }
        swiRcyAdapter.setData(list1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_exp_list;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    /**
     * One grid cell wrapping a single expression entry; it reads the fragment's listener and
     * getContext through the outer instance.
     */
    public class  ExpListItem implements IMultiItem{
        DownExprBean.ListBean bean;
        public ExpListItem(DownExprBean.ListBean bean) {
            this.bean = bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_exp_list;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An entry with no rids does nothing on tap: nothing is sent and the listener
                    // is not called.
                    if (bean.getRids().size()<=0)return;
                    Random rand=new Random();
                    // With several rids one is chosen at random, e.g. rids [4, 7, 9] and index 1
                    // give id 7; with a single rid the code always uses element 0.
                    int index = rand.nextInt(bean.getRids().size());
                    int id=0;
                    if (bean.getRids().size()>1){
                        id=bean.getRids().get(index);
                    }else {
                        id=bean.getRids().get(0);
                    }
                    // Only the first resource whose id equals the chosen id is used, because of
                    // the break at the end. If no resource matches, the tap sends nothing and the
                    // listener is not called.
                    for (DownExprBean.ResBean resBean:ErBanApp.instance.allExprs.getRes()){
                        if (resBean.getId()!=id)continue;
                        List<DiyMallBean.DiyItemBean> attires = UserManager.getInstance().getUserBean().getAttires();
                        String goods_id=null;
                        String gif=null;
                        String animeUrl=null;
                        // Among the user's attires, goods_type 3 supplies goods_id and gif, and
                        // goods_type 6 supplies animeUrl. If several attires share a type, the
                        // last one in the list wins; with no attires all three stay null.
                        if (attires!=null){
                            for (DiyMallBean.DiyItemBean item:attires){
                                if (item.getGoods_type()==3){
                                    goods_id=item.getGoods_id()+"";
                                    gif=item.getAnimate_resource();
                                }
                                if (item.getGoods_type()==6){
                                    // The animated resource is used only when it names an .svga or
                                    // .gif file; otherwise the small image stands in.
                                    if (!TextUtils.isEmpty(item.getAnimate_resource())&&
                                            (item.getAnimate_resource().contains(".svga")||item.getAnimate_resource().contains(".gif"))){
                                        animeUrl=item.getAnimate_resource();
                                    }else {
                                        animeUrl=item.getSmall_img();
                                    }
                                }
                            }
                        }

                        // The listener is notified before any sending and regardless of which room
                        // branch, if any, follows.
                        listener.onClick(null);

                        // Live rooms take priority over order chat; when neither is active,
                        // nothing is sent.
                        if (RoomManager.getInstance().isLiveRoom){
                            RoomImManager roomImManager = RoomManager.getInstance().getmRoomBean().getRoomImManager();
                            // For send_server "0" the expression goes out as an IM message. The
                            // second-to-last argument is "0" for a single rid and "1" for several.
                            if (bean.getSend_server().equals("0")){
                                roomImManager.sendME_30044(UserManager.user_id,id+"",goods_id, bean.getShow_message(), gif,animeUrl, RoomManager.getInstance().getmRoomBean().getRoom_id(),bean.getRids().size()==1?"0":"1",
                                        "0");
                            }else {
                                Integer integer = bean.getRids().get(0);
                                // Any other send_server value is passed to the server. This
                                // happens when the user is on the mic or when the first rid is not
                                // 72, 79 or 83; otherwise a toast is shown instead.
                                if (RoomManager.getInstance().isMeOnMic()||(integer!=72&&integer!=79&&integer!=83)){
                                    PublicApi.getRoomExpSpecial(RoomManager.getInstance().getmRoomBean().getRoom_id(), bean.getSend_server(), new ResponseListener() {
                                        @Override
                                        public void success(Object responseBean) {

                                        }
                                        @Override
                                        public void error(String msg) {

                                        }
                                    });
                                }else{
                                    ToastUtils.show(getString(R.string.common_zbzcmxsygbqb));
                                }
                            }
                        }else if (OrderChatManager.getInstance().is_live){
                            if (bean.getSend_server().equals("0")){
                                OrderChatManager.getInstance().sendME_30044(UserManager.user_id,id+"",goods_id, bean.getShow_message(), gif,animeUrl, OrderChatManager.getInstance().getOrderRoomBean().getRoom_id(),bean.getRids().size()==1?"0":"1",
                                        "0");

                            }else {
                                // In order chat the server path has no mic check, unlike the live
                                // room branch above.
                                PublicApi.getRoomExpSpecial(OrderChatManager.getInstance().getOrderRoomBean().getRoom_id(), bean.getSend_server(), new ResponseListener() {
                                    @Override
                                    public void success(Object responseBean) {

                                    }
                                    @Override
                                    public void error(String msg) {

                                    }
                                });
                            }

                        }
                        break;
                    }
                }
            });
            // The icon URL is the expression base path plus "/", the image name and ".s", e.g.
            // image "abc" gives base + "/abc.s".
            GlideUtil.getInstance().loadImage(getContext(),holder.findImage(R.id.iv), ERBanConstant.IMAGER_PATH_BIAOQ+"/"+bean.getImage()+".s");
            holder.setText(R.id.tv,bean.getName());
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }
}
