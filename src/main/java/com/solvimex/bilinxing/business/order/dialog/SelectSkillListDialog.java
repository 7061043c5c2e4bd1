/*
 * Shows a list of one user's skill offerings and hands the tapped one back to a listener. bindView
 * sets up the list with an empty adapter, shows the loading dialog and starts the request. The
 * response fills the adapter with one SkillItem per offering, and each item's completion callback
 * passes its bean to onSelctListener and closes the dialog. The listener is read when an item is
 * tapped, so it must be set by then; PlaceOrderDialog sets it before showing the dialog.
 */
package com.solvimex.bilinxing.business.order.dialog;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.business.order.bean.OrderSkillBean;
import com.solvimex.bilinxing.business.order.cell.SkillItem;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.listener.CompleteListener;

import java.util.ArrayList;
import java.util.List;

public class SelectSkillListDialog extends BaseBottomDialog {
    private RecyclerView rvSkillList;
    private SwiRcyAdapter adapter;
    private String user_id;
    public SelectSkillListDialog(String user_id) {
        super();
        this.user_id=user_id;
    }

    @Override
    public void bindView(View v) {
        rvSkillList=v.findViewById(R.id.rvSkillList);
        rvSkillList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter=new SwiRcyAdapter();
        rvSkillList.setAdapter(adapter);
        LoadingDialog.show(mContext);
        requestData();
    }
    private void requestData(){
        PublicApi.requestUserSkillList(user_id,"1",new ResponseListener() {
            @Override
            public void success(Object obj) {
                // A null or empty list stops the loading dialog and leaves the list empty, with no
                // message.
                ArrayList<OrderSkillBean> arrayList=(ArrayList<OrderSkillBean>)obj;
                LoadingDialog.stop();
                if (arrayList!=null&&arrayList.size()>0){
                    List mData=new ArrayList();
                    for (int i=0;i<arrayList.size();i++){
                        // Each item gets its own listener, and the object passed to complete is
                        // cast to OrderSkillBean.
                        mData.add(new SkillItem("",arrayList.get(i),new CompleteListener(){
                            @Override
                            public void complete(Object obj) {
                                super.complete(obj);
                                // With no listener set, a tap neither reports nor dismisses.
                                if (onSelctListener!=null){
                                    OrderSkillBean skillBean=(OrderSkillBean)obj;
                                    onSelctListener.callback(skillBean);
                                    dismiss();
                                }
                            }
                        }));
                    }
                    adapter.setData(mData);
                }
            }

            @Override
            public void error(String msg) {
                // Failures reported through error stop the loading dialog and show the message,
                // leaving the list empty.
                LoadingDialog.stop();
                ToastUtils.show(msg);
            }

            @Override
            public void onCodeError(int code, String msg) {
                // Loading stops and the server message is shown.
                LoadingDialog.stop();
                ToastUtils.show(msg);
            }
        });
    }
    @Override
    public int getLayoutRes() {
        return R.layout.dialog_order_new_select_skill_list;
    }
    private OnSelctListener onSelctListener;
    public void setOnSelctListener(OnSelctListener listener){
        this.onSelctListener=listener;
    }
    /**
     * Called once per tap with the chosen offering, just before the dialog dismisses.
     */
    public interface  OnSelctListener{
        void callback(OrderSkillBean skillBean);
    }
}
