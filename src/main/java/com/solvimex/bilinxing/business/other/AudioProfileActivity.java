/*
 * Lets the user pick an audio profile and an audio scenario from two groups of text rows, then
 * applies the pair through RoomManager when the title bar's right button is tapped. Both groups
 * share one RecyclerView, profile rows first. The current picks are kept in the static fields
 * profile and scenario as indexes into da and das. Tapping a row stores its index and redraws
 * every row so the highlight moves.
 */
package com.solvimex.bilinxing.business.other;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.manager.room.RoomManager;

import java.util.ArrayList;
import java.util.List;

public class AudioProfileActivity extends MyActivity {
    /**
     * These fields are static, so the picks outlive this screen and are shown again the next time
     * it opens; 0 selects the first entry of each array.
     */
    public static int profile = 0;
    public static int scenario = 0;

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private SwiRcyAdapter swiRcyAdapter;

    /**
     * Profile descriptions; an entry's position is the profile index passed to RoomManager.
     */
    private String[] da = {
            "默认设置直播模式下为 AUDIO_PROFILE_MUSIC_STANDARD(2",
"指定 32 KHz 采样率，语音编码,单声道，编码码率最大值为 18 Kbps。",
"指定 48 KHz 采样率，音乐编码, 单声道，编码码率最大值为 48 Kbps。",
"指定 48 KHz采样率，音乐编码, 双声道，编码码率最大值为 56 Kbps。",
"指定 48 KHz 采样率，音乐编码, 单声道，编码码率最大值为 128 Kbps。",
"指定 48 KHz 采样率，音乐编码, 双声道，编码码率最大值为 192 Kbps"
    };

    /**
     * Scenario descriptions; an entry's position is the scenario index passed to RoomManager.
     */
    private String[] das ={
        "默认的音频应用场景",
"娱乐应用，需要频繁上下麦的场景。",
"教育应用，流畅度和稳定性优先。",
"游戏直播应用，需要外放游戏音效也直播出去的场景。",
"秀场应用，音质优先和更好的专业外设支持。",
"游戏开黑。"
    };

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // Applies whichever pair is currently stored, even if no row was tapped.
        RoomManager.getInstance().setAudioProfile(profile, scenario);
    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_profile;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        swiRcyAdapter = new SwiRcyAdapter();
        LinearLayoutManager linearLayout = new LinearLayoutManager(getContext());
        list.setLayoutManager(linearLayout);
        list.setAdapter(swiRcyAdapter);

        List<IMultiItem> data = new ArrayList<>();

        // The six rows from da come first, followed by the six from das.
        for (String s : da) {
            data.add(new TVItem( s));
        }
        for (String s : das) {
            data.add(new TVItem( s));
        }

        swiRcyAdapter.setData(data);
    }

    public class TVItem implements IMultiItem {

        String s;

        public TVItem(String s){
            this.s = s;
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder) {
            TextView tv = baseViewHolder.findText(R.id.tv);
            tv.setText(s);
            // White is reset first because rows are reused; a row matching the current profile or
            // the current scenario is then highlighted, so two rows are highlighted at once.
            tv.setBackgroundResource(R.color.white);
            if (da[profile].equals(s)){
                tv.setBackgroundResource(R.color.main_color);
            }
            if (das[scenario].equals(s)){
                tv.setBackgroundResource(R.color.main_color);
            }
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rows are matched by text rather than by position, so tapping a profile row
                    // leaves scenario unchanged and the reverse; a text present in both arrays
                    // would set both.
                    for (int i = 0; i < da.length ; i++){
                        if (da[i].equals(s)){
                            profile = i;
                        }
                    }
                    for (int i = 0; i < das.length ; i++){
                        if (das[i].equals(s)){
                            scenario = i;
                        }
                    }
                    // A full refresh clears the old highlight and draws the new one.
                    swiRcyAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_layout_tx;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }
}
