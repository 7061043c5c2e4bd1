/*
 * Shows the current user's CP level screen: the level reached and the next one, each with a name
 * and an image, a progress bar between them, and how much intimacy each kind of activity adds.
 * initData reads the value passed in the "cpValue" extra and calls getNextValue, which fetches
 * coupling info for UserManager.user_id. Whether that request succeeds or fails, getNextValue then
 * calls getLevel, which fetches the level list and picks the entry whose range holds cpValue.
 * setProgressData turns the position inside that range into progress on a bar of 1,000,000 steps.
 * The bt_djsm button opens the explanation page in a web view.
 */
package com.solvimex.bilinxing.business.my.guanxi;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.OnClick;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.CouplingInfoBean;
import com.solvimex.bilinxing.bean.JieZhiLIstBean;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.BigDecimalUtil;
import com.solvimex.bilinxing.util.CovertUtil;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.List;
import java.util.Objects;

/**
 * 选缘等级
 */
public class CPLevelActivity extends MyActivity {


    /**
     * Relationship value handed in through the "cpValue" intent extra. getLevel compares it
     * against each level's min and max values.
     */
    private int cpValue;

    private TextView levelLow;
    private TextView levelHigh;
    private ImageView ivLeft;
    private ImageView ivRight;
    private ProgressBar cpProgress;
    private TextView tv_degree;
    private TextView tv_accompany_heart,tv_prop_value,tv_diamond_value;



    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cp_level;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {

        ivLeft = findViewById(R.id.ivLeft);
        levelLow = findViewById(R.id.tv_lv1);
        ivRight = findViewById(R.id.ivRight);
        levelHigh = findViewById(R.id.tv_lv2);
        cpProgress = findViewById(R.id.pb_cp_level);
        tv_degree = (TextView) findViewById(R.id.tv_degree);
        tv_accompany_heart = (TextView) findViewById(R.id.tv_accompany_heart);
        tv_prop_value = (TextView) findViewById(R.id.tv_prop_value);
        tv_diamond_value = (TextView) findViewById(R.id.tv_diamond_value);

        // When the app language is "en-US", the degree text is shrunk to size 10.
        if (Objects.equals(ErBanApp.instance.getLanguageType(), "en-US")) {
            tv_degree.setTextSize(10);
        }
    }

    @Override
    protected void initData() {

        Intent intent = getIntent();
        // Falls back to 0 when the extra is absent.
        cpValue = intent.getIntExtra("cpValue",0);

        // Coupling info is fetched first, and getLevel is only started from its callbacks. So the
        // level texts always load after tv_degree has its intimacy text, and getLevel may
        // overwrite that text.
        getNextValue();

    }

    private void getLevel() {

        PublicApi.getJieZhiLIst("", "0", new ResponseListener() {
            @Override
            public void success(Object object) {
                List<JieZhiLIstBean> jzListBean = (List<JieZhiLIstBean>) object;
                // Walks from the last entry down to index 0. Entry i-1 is shown as the next level
                // above entry i, so lower indices hold higher levels. The loop never breaks, so if
                // several entries match, the one with the lowest index is written last and stays
                // on screen.
                for (int i = jzListBean.size() - 1; i >= 0; i--) {

                    // Top level: only index 0 with min equal to max qualifies, once cpValue
                    // reaches that value. Both sides then show the same name and image, and the
                    // bar is filled 100 of 100.
                    if (i == 0 && jzListBean.get(i).getMin_value() == jzListBean.get(i).getMax_value() && cpValue >= jzListBean.get(i).getMax_value()) {
                        //到达最高等级
                        levelLow.setText(jzListBean.get(i).getName());
                        GlideUtil.getInstance().loadImage(ivLeft.getContext(), ivLeft, jzListBean.get(i).getImage());

                        levelHigh.setText(jzListBean.get(i).getName());
                        GlideUtil.getInstance().loadImage(ivRight.getContext(), ivRight, jzListBean.get(i).getImage());
                        tv_degree.setText(getString(R.string.common_yijingdaodazuigaodengji));
                        tv_degree.setVisibility(View.VISIBLE);
                        cpProgress.setMax(100);
                        cpProgress.setProgress(100);
                    } else if (cpValue >= jzListBean.get(i).getMin_value() && cpValue < jzListBean.get(i).getMax_value()) {
                        //如果当前用户的缘大于等于当前接值的最小值并且当前用户的缘小于最大值

                        levelLow.setText(jzListBean.get(i).getName());
                        GlideUtil.getInstance().loadImage(ivLeft.getContext(), ivLeft, jzListBean.get(i).getImage());

                        levelHigh.setText(jzListBean.get(i - 1).getName());
                        // The next level uses its gray image, since it is not reached yet.
                        GlideUtil.getInstance().loadImage(ivRight.getContext(), ivRight, jzListBean.get(i - 1).getGray_image());

                        // Progress is the distance into the range. With min 100, max 200 and
                        // cpValue 150, level 50 of a span of 100 fills half the bar.
                        int level = cpValue - jzListBean.get(i).getMin_value();
                        int levelMax = jzListBean.get(i).getMax_value() - jzListBean.get(i).getMin_value();
                        setProgressData(level, levelMax);
                        tv_degree.setVisibility(View.VISIBLE);
                    } else if (cpValue >= jzListBean.get(i).getMin_value() && cpValue == jzListBean.get(i).getMax_value()) {
                        //如果当前用户的缘大于等于当前接值的最小值并且当前用户的缘等于最大值

                        levelLow.setText(jzListBean.get(i).getName());
                        GlideUtil.getInstance().loadImage(ivLeft.getContext(), ivLeft, jzListBean.get(i).getImage());

                        levelHigh.setText(jzListBean.get(i - 1).getName());
                        GlideUtil.getInstance().loadImage(ivRight.getContext(), ivRight, jzListBean.get(i - 1).getGray_image());

                        int level = cpValue - jzListBean.get(i).getMin_value();
                        // Here cpValue sits exactly on max, so one is added to the span to keep
                        // the bar just short of full. With min 100 and max 200, cpValue 200 gives
                        // 100 of 101.
                        int levelMax = jzListBean.get(i).getMax_value() + 1 - jzListBean.get(i).getMin_value();
                        setProgressData(level, levelMax);
                        tv_degree.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void error(String msg) {
                toast(msg);
            }
        });
    }

    private void getNextValue() {

        PublicApi.getCouplingInfo(UserManager.user_id, new ResponseListener() {
            @Override
            public void success(Object object) {
                CouplingInfoBean bean = (CouplingInfoBean) object;
                // tv_degree gets the intimacy still needed for the next level. At the top level,
                // getLevel replaces it with the max-level text.
                tv_degree.setText(getResources().getString(R.string.intimate_level,bean.getCpNextLevelIntimateDiff()));
                tv_accompany_heart.setText(getResources().getString(R.string.add_heart, bean.getCpDayIntimateIncr()));
                tv_prop_value.setText(getResources().getString(R.string.add_heart, bean.getCp_prop_intimate_incr()));
                tv_diamond_value.setText(getResources().getString(R.string.add_heart, bean.getCp_gift_intimate_incr()));
                getLevel();
            }
            @Override
            public void error(String msg) {
                toast(msg);
                // The level display still loads when coupling info fails.
                getLevel();
            }
        });
    }

    @OnClick({R.id.bt_djsm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_djsm://等级说明
                // Opens the explanation page at the URL from ErBanApp.initBean, titled with the
                // cpsm string.
                LauncherActivity.goToWebViewActivity(getContext(),getString(R.string.cpsm), ErBanApp.initBean.getCp_show_url(),null);
                break;

        }

    }

    /**
     * Maps data out of max onto a bar of 1,000,000 steps. The quotient from BigDecimalUtil.divide
     * (given 9 as its third argument) is multiplied by 1,000,000 and converted to int. For data 30
     * and max 120, the quotient 0.25 gives progress 250000 of 1000000.
     */
    private void setProgressData(int data, int max) {

        double esLevel = CovertUtil.convertToDouble(String.valueOf(data), 0);
        double score = CovertUtil.convertToDouble(String.valueOf(max), 0);
        double division = (BigDecimalUtil.divide(esLevel, score, 9) * 1000000);
        int prLevel = CovertUtil.doubleToInt(division);
        cpProgress.setMax(1000000);
        cpProgress.setProgress(prLevel);
    }

}
