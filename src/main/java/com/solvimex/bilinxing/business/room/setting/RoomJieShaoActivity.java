/*
 * Edits a text that arrives in the "data" extra. initView fills the EditText from that extra, and
 * finish sends the edited text back in "data" with RESULT_CODE.
 */
package com.solvimex.bilinxing.business.room.setting;

import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;

public class RoomJieShaoActivity extends MyActivity {

    /**
     * Result code that is set only when text is sent back.
     */
    public static final int RESULT_CODE = 8439;
    @BindView(R.id.ed)
    EditText ed;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_jie_shao;
    }

    @Override
    protected void initView() {
        String jieshao = getIntent().getStringExtra("data");
        ed.setText(jieshao);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }


    @Override
    public void finish() {
        String string = ed.getText().toString();
        // Empty text finishes with no result set, so the caller gets no "data" extra.
        if (string == null || "".equals(string)) {
            super.finish();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("data", string);
        setResult(RESULT_CODE, intent);
        super.finish();
    }

}
