/*
 * Shows the "data" string from the launching intent in an editable field and returns the edited
 * text when the activity finishes. The result goes back under key "data" with code 4, only when
 * the field is non-empty; emptying the field closes the activity without setting a result.
 */
package com.solvimex.bilinxing.business.homepage;

import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;

public class InfoEditItem4Activity extends MyActivity {
    /**
     * Equals the literal 4 that finish passes to setResult.
     */
    public static final int RESULT_CODE = 4;
    @BindView(R.id.ed)
    EditText ed;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_edit_item4;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }


    @Override
    protected void initView() {
        // A missing extra gives null, which setText shows as an empty field.
        String str = getIntent().getStringExtra("data");
        ed.setText(str);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void mainEven(MessageBean bean) {

    }

    @Override
    protected void backgroundEven(MessageBean bean) {

    }


    @Override
    public void finish() {
        // An emptied field takes the else branch, so the caller gets no "data" value and no code
        // 4.
        String s = ed.getText().toString();
        if (s != null && !"".equals(s)) {
            Intent intent = new Intent();
            intent.putExtra("data", s);
            setResult(4, intent);
            super.finish();
        } else {
            super.finish();

        }

    }
}
