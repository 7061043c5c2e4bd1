/*
 * Lists three fixed interface languages, marks the one stored under the "language" preference, and
 * switches the app to whichever one is tapped. initView reads the stored id, then initRecyclerView
 * fills mData through getData and wraps each bean in a LanguageSelectItem for the shared adapter.
 * The items hold the same bean objects as mData, so a tap can clear every selection through mData
 * and then redraw. After the new language is stored and applied, restartApp rebuilds the default
 * user agent and, two seconds later, closes the loading dialog and goes to the main screen.
 */
package com.solvimex.bilinxing.business.my.setting;

import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.hjq.base.language.LanguagePreferencesUtil;
import com.hjq.base.language.MultiLanguage;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.Api;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.business.my.setting.bean.ManyLanguageSettingBean;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.ChannelUtil;
import com.solvimex.bilinxing.util.DeviceIdUtil;
import com.solvimex.bilinxing.util.EmulatorCheckUtil;
import com.solvimex.bilinxing.util.Utlis;

import java.util.ArrayList;
import java.util.List;

/**
 * 语言设置
 */
public class LanguageSettingActivity extends MyActivity {

    /**
     * Backing list of the three language beans; the list rows share these objects, so selection
     * changes made here show on the next redraw.
     */
    private List<ManyLanguageSettingBean> mData;
    private SwiRcyAdapter adapter;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.rvLanguageSetting)
    RecyclerView rvLanguageSetting;

    /**
     * Stored language id; it is read before getData so the matching row starts selected.
     */
    private String languageType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_language;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.titleBar;
    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected void initView() {
        // If the stored value matches none of the three ids, no row starts selected.
        languageType = LanguagePreferencesUtil.getString(LanguageSettingActivity.this, "language");

        initRecyclerView();
    }

    @Override
    protected void initData() {

    }



    private void initRecyclerView() {
        // A fresh list is needed each time because getData appends to mData rather than replacing
        // it; calling getData again without this would repeat the rows.
        mData = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        adapter = new SwiRcyAdapter();
        // The list is fixed at three rows, so loading more is turned off.
        adapter.openAutoLoadMore(false);
        rvLanguageSetting.setAdapter(adapter);
        rvLanguageSetting.setLayoutManager(manager);

        List<IMultiItem> data = new ArrayList<>();
        for (ManyLanguageSettingBean manyLanguageSettingBean: getData() ){
            data.add(new LanguageSelectItem(manyLanguageSettingBean));
        }
        adapter.setData(data);
    }

    /**
     * Builds the rows in a fixed order (traditional Chinese, simplified Chinese, English), marking
     * each selected only when its id equals languageType, and returns mData itself. Example:
     * languageType "en-US" leaves the first two rows unselected and selects the third.
     */
    private List<ManyLanguageSettingBean> getData() {

        ManyLanguageSettingBean manyLanguageSettingBean = new ManyLanguageSettingBean();
        manyLanguageSettingBean.setId("zh-TW");
        manyLanguageSettingBean.setLanguageName(getString(R.string.main_my_language_traditional));
        if ("zh-TW".equals(languageType)) {
            manyLanguageSettingBean.setSelected(true);
        } else
            manyLanguageSettingBean.setSelected(false);
        mData.add(manyLanguageSettingBean);

        ManyLanguageSettingBean manyLanguageSettingBean1 = new ManyLanguageSettingBean();
        manyLanguageSettingBean1.setId("zh-CN");
        manyLanguageSettingBean1.setLanguageName(getString(R.string.main_my_language_simple));
        if ("zh-CN".equals(languageType)) {
            manyLanguageSettingBean1.setSelected(true);
        } else
            manyLanguageSettingBean1.setSelected(false);
        mData.add(manyLanguageSettingBean1);

        ManyLanguageSettingBean manyLanguageSettingBean2 = new ManyLanguageSettingBean();
        manyLanguageSettingBean2.setId("en-US");
        manyLanguageSettingBean2.setLanguageName(getString(R.string.main_my_language_english));
        if ("en-US".equals(languageType)) {
            manyLanguageSettingBean2.setSelected(true);
        } else
            manyLanguageSettingBean2.setSelected(false);
        mData.add(manyLanguageSettingBean2);

        return mData;
    }

    /**
     * One language row: it draws the name and a check mark and handles the tap that applies that
     * language.
     */
    private class LanguageSelectItem implements IMultiItem {

        private ManyLanguageSettingBean bean;

        public LanguageSelectItem(ManyLanguageSettingBean manyLanguageSettingBean) {
            bean = manyLanguageSettingBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_setting_language;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            TextView tvLanguageName = holder.findText(R.id.tvLanguageName);
            ImageView ivSelect = (ImageView) holder.find(R.id.ivSelect);
            tvLanguageName.setText(bean.getLanguageName());

            if (bean.isSelected()){
                ivSelect.setVisibility(View.VISIBLE);
            }else {
                ivSelect.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog stays up until the delayed task in restartApp stops it.
                    LoadingDialog.show(LanguageSettingActivity.this);

                    // Clears every row first so exactly one stays selected after this tap.
                    for (int i = 0; i < mData.size(); i++) {
                        mData.get(i).setSelected(false);
                    }
                    bean.setSelected(true);
                    adapter.notifyDataSetChanged();
                    // Each of the three branches runs the same steps for its id: store it under
                    // "language", apply it to the application, then call restartApp.
                    if ("zh-CN".equals(bean.getId())) {
                        LanguagePreferencesUtil.putString(LanguageSettingActivity.this, "language", bean.getId());
                        MultiLanguage.setApplicationLanguage(LanguageSettingActivity.this);
                        restartApp();
                    } else if ("en-US".equals(bean.getId())) {
                        LanguagePreferencesUtil.putString(LanguageSettingActivity.this, "language", bean.getId());
                        MultiLanguage.setApplicationLanguage(LanguageSettingActivity.this);
                        restartApp();
                    } else {
                        LanguagePreferencesUtil.putString(LanguageSettingActivity.this, "language", bean.getId());
                        MultiLanguage.setApplicationLanguage(LanguageSettingActivity.this);
                        restartApp();

                    }
                    // Rereads the stored id so languageType matches the new choice while the
                    // restart is pending.
                    languageType = LanguagePreferencesUtil.getString(ErBanApp.instance, "language");
                }
            });

        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    private void restartApp() {

        // Built after the language was stored and applied, so the language field comes from the
        // new setting. The semicolon-joined fields are, in order: app name, version name, the
        // literal Android, OS release, model, channel, guid, user id, language, and the emulator
        // check. An empty user id is sent as "0".
        Api.setDefaultUseragent(String.format("%s;%s;Android;%s;%s;%s;%s;%s;%s;%s", getString(R.string.app_name),
                DeviceIdUtil.getAppVersionName(this), Build.VERSION.RELEASE,
                Build.MODEL, ChannelUtil.getChannel(this), Api.getGuid(),
                Utlis.isEmp(UserManager.user_id) ? "0" : UserManager.user_id, MultiLanguage.getLanguageForHeader(ErBanApp.instance),
                EmulatorCheckUtil.isEmulator(this)));

        // A Handler created here posts to the thread running the tap, the main thread, so stopping
        // the dialog and navigating happen there after 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.stop();
                LauncherActivity.goToMainActivity(LanguageSettingActivity.this, "main_recreat");
            }
        }, 2000);
    }
}
