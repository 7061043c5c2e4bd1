/*
 * Shows four string options as a single-choice list and saves the choice under the
 * "setForceDisableAEC_s" preference. initView reads the saved choice, defaulting to "3", and
 * builds one JubaoItem per option, using its index as a string for the type. A tap only changes
 * choseType and redraws every row. The choice is written and the screen closed only through the
 * tv_qd click, so leaving any other way keeps the earlier value.
 */
package com.solvimex.bilinxing.business.my.setting;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class SKSelectActivity extends MyActivity {


    String[] options;
    @BindView(R.id.rec)
    RecyclerView rec;
    @BindView(R.id.tv_qd)
    TextView tvQd;
    private SwiRcyAdapter swiRcyAdapter;
    /**
     * Index of the picked option as a string, "0" to "3"; compared with equals against each row's
     * type.
     */
    private String choseType;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_skselect;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void initView() {

        // 资源字符串需在 Context 就绪后读取
        options = new String[]{getString(R.string.main_my_skms_one), getString(R.string.main_my_skms_two), getString(R.string.main_my_skms_three), getString(R.string.main_my_skms_four),} ;
        // With nothing saved, "3" selects the fourth option.
        choseType = (String) SharedPreferenceUtil.get(this, "setForceDisableAEC_s", "3");
        swiRcyAdapter = new SwiRcyAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rec.setLayoutManager(layoutManager);
        rec.setAdapter(swiRcyAdapter);
        List<IMultiItem> data = new ArrayList<>();

        // Example: options[2] becomes a row with type "2", so it shows the check image whenever
        // choseType is "2".
        for (int i = 0; i < options.length; i++) {
            data.add(new JubaoItem(""+i, options[i]));
        }
        swiRcyAdapter.setData(data);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @OnClick(R.id.tv_qd)
    public void onViewClicked() {

        SharedPreferenceUtil.put(getApplicationContext(), "setForceDisableAEC_s", choseType);
        finish();
    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    public class JubaoItem implements IMultiItem, View.OnClickListener {

        private String name;
        private String type;

        public JubaoItem(String type, String name) {
            this.type = type;
            this.name = name;
        }

        @Override
        public void convert(BaseViewHolder holder) {

            holder.setText(R.id.tv, name);

            // Only the row whose type equals choseType gets the check image; every other row gets
            // the circle.
            if(choseType != null && choseType.equals(type)){
                holder.setImage(R.id.iv, R.drawable.xiaohonggou);
            }else{
                holder.setImage(R.id.iv, R.drawable.quanquan);
            }
            holder.itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            choseType = type;
            // Redraws all rows, since the previously checked row must be cleared as well.
            swiRcyAdapter.notifyDataSetChanged();
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_jubao;
        }

        @Override
        public int getSpanSize() {
            return 1;
        }
    }
}
