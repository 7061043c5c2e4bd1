/*
 * Form for submitting same-city text. The sure button rejects an empty note field, otherwise it
 * posts the text through PublicApi.postSameCity. On success it shows a toast, clears the field and
 * closes. On an error message or an error code it only clears the field and stays open, so the
 * user has to type the text again.
 */
package com.solvimex.bilinxing.business.samecity;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;

public class SameCityCommitActivity extends MyActivity {

    @BindView(R.id.edt_note_text)
    EditText edtNoteText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_same_city_commit;
    }



    @Override
    protected void backgroundEven(MessageBean msgBean) {

    }

    @Override
    protected void mainEven(MessageBean msgBean) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.edit_opinion_bt_sure)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.edit_opinion_bt_sure) {
            String text = edtNoteText.getText().toString();
            // Only an exactly empty string is rejected; text made only of spaces is still posted.
            if ("".equals(text)) {
                ToastUtils.show(getResources().getString(R.string.content_no_empty));
            } else {
                // Reads the field again instead of reusing text; both hold the same value, because
                // nothing changes the field in between.
                PublicApi.postSameCity(edtNoteText.getText().toString(), new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        ToastUtils.show(getResources().getString(R.string.regieter_chenggong));
                        edtNoteText.setText("");
                        finish();
                    }
                    @Override
                    public void error(String error) {
                        edtNoteText.setText("");
                    }
                    @Override
                    public void onCodeError(int code){
                        edtNoteText.setText("");
                    }
                });
            }
        }
    }
}
