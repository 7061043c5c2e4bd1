/*
 * Shows the user's invite code, copies it to the clipboard, opens a share dialog and lists the
 * users this account has invited. All loading happens in initView: the invited-user request fills
 * the adapter when it returns, and the code comes from the cached UserBean. Taps reach
 * onViewClicked through the click listeners that InviteActivity_ViewBinding attaches to the three
 * views. The share dialog reads its URL, image, title and message from the app-wide init data, and
 * shows an error toast if that data is missing.
 */
package com.solvimex.bilinxing.business.my;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.dialog.ShareDialog;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.CommonUtils;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class InviteActivity extends MyActivity {
    private TextView tvYqm;
    private TextView tvFz;
    private TextView tvQdyq;
    private RecyclerView srv;
    private SwiRcyAdapter adapter;
    @Override
    protected void initData() {

    }


    @Override
    protected void initView() {
        tvYqm = findViewById(R.id.tv_yqm);
        tvFz = findViewById(R.id.tv_fz);
        tvQdyq = findViewById(R.id.tv_qdyq);
        srv = findViewById(R.id.srv);
        srv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SwiRcyAdapter();
        adapter.setEmptyClickListener(getString(R.string.main_my_zwyqcgjl));
        srv.setAdapter(adapter);

        // Asynchronous: the list appears only once this returns, and a success replaces all rows
        // rather than adding to them.
        PublicApi.getInviUserList(new ResponseListener() {
            @Override
            public void success(Object result) {
                ArrayList<UserBean> userBeans = (ArrayList<UserBean>)result;
                // When hasList rejects the result, setData is never called and the adapter keeps
                // its current contents.
                if (!CommonUtils.hasList(userBeans)) return;
                List<IMultiItem> inviteUserItems = new ArrayList<>();
                for (UserBean userBean : userBeans){
                    inviteUserItems.add(new Us(userBean));
                }
                adapter.setData(inviteUserItems);
            }

            // A failed request is ignored: the list stays as it was and no message is shown.
            @Override
            public void error(String e) {

            }
        });
        // Without a cached user, tvYqm keeps whatever text the layout gave it.
        UserBean userBean = UserManager.getInstance().getUserBean();
        if (userBean != null){
            tvYqm.setText(userBean.getCode());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void backgroundEven(MessageBean msg) {

    }

    @Override
    protected void mainEven(MessageBean msg) {

    }


    /**
     * The code text and the copy button share one case below, so tapping either one copies the
     * code.
     */
    @OnClick({R.id.tv_yqm, R.id.tv_fz, R.id.tv_qdyq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_yqm:
            case R.id.tv_fz:
                ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The copied text is always taken from tvYqm, whichever of the two views was
                // tapped.
                ClipData clipData = ClipData.newPlainText(null, tvYqm.getText());
                manager.setPrimaryClip(clipData);
                toast(getString(R.string.copy)+getString(R.string.main_my_success));
                break;
            case R.id.tv_qdyq:
                // Both open_code and its share part are checked, and either one being null ends
                // with an error toast and no dialog.
                InitBean.OpenCodeBean open_code = ErBanApp.initBean.getOpen_code();
                if (open_code == null){
                    ToastUtils.show(getResources().getString(R.string.error_data));
                    return;
                }
                InitBean.ShareCodeBean share = open_code.getShare();
                if (share == null){
                    ToastUtils.show(getResources().getString(R.string.error_data));
                    return;
                }
                // Every ShareListener callback is empty, so the dialog only shares and reports
                // nothing back to this screen.
                new ShareDialog(
                        share.getUrl(), share.getImage(), share.getTitle(),
                        share.getMsg(), true, new ShareDialog.ShareListener() {
                            @Override
                            public void isFan(String url) {

                            }

                            @Override
                            public void isFollow(boolean isFollow) {

                            }

                            @Override
                            public void isBlock(boolean isBlock) {

                            }

                            @Override
                            public void closeCp() {

                            }
                        }
                ).show(getSupportFragmentManager());
                break;
            default:
                break;
        }
    }
    /**
     * Row for one invited user: only the avatar is clickable, and it opens that user's home page.
     */
    public class Us implements IMultiItem {
        private UserBean usBean;

        public Us(UserBean usBean) {
            this.usBean = usBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_invi_us;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView imageView = holder.findImage(R.id.iv_us);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.goToUserHomeActivity(getContext(),usBean.getUser_id());
                }
            });
            GlideUtil.getInstance().loadCircleImage(getContext(),imageView,usBean.gethead());
            holder.setText(R.id.tv_name,usBean.getNick_name());
            holder.setText(R.id.tv_id,"ID:"+usBean.getUser_uid());
            // The create timestamp is multiplied by 1000 before going to stampToDay as a string,
            // so 86400 becomes "86400000".
            holder.setText(R.id.tv_tiem,getString(R.string.regist_time_)+
                    TimeUtil.stampToDay((new Long(usBean.getCreate_timestamp()) *1000)+""));
        }
    }
}
