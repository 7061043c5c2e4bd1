/*
 * Edits one line of text, either a nickname (type 0, the default) or a school name (any other
 * type), starting from the intent's "data" extra. When the screen closes, finish trims the text,
 * strips reserved characters, and hands a non-empty result back under "data" with RESULT_CODE for
 * a nickname or RESULT_CODE_2 for a school. If nothing remains after that, no result is set.
 */
package com.solvimex.bilinxing.business.homepage;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class InfoEditItem1Activity extends MyActivity {
    @BindView(R.id.ed)
    EditText ed;

    public static final String TYPE = "type";
    public static final int RESULT_CODE = 1;
    public static final int RESULT_CODE_2 = 6;
    @BindView(R.id.tv)
    TextView tv;
    /**
     * True in school mode; it decides which result code finish uses.
     */
    private boolean is_school = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_edit_item1;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void initView() {
        String data = getIntent().getStringExtra("data");
        ed.setText(data);
        int type = getIntent().getIntExtra(TYPE, 0);
        if (type == 0) {//修改昵称
            is_school = false;
            setTitle(R.string.logon_title_nicheng);
            ed.setHint(R.string.logon_title_nicheng);
            tv.setMaxEms(16);
            tv.setVisibility(View.VISIBLE);
        } else {//修改学校
            is_school = true;
            setTitle(R.string.me_personal_homepage_school);
            ed.setHint(R.string.me_personal_homepage_school);
            tv.setVisibility(View.GONE);
        }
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
    public void onLeftClick(View view) {
        super.onLeftClick(view);
    }

    /**
     * 输入框的合法性校验
     */
    public static String stringFilter(String string) throws PatternSyntaxException {
        // The removed set is / : * ? < > | " plus newline and carriage return; the escaped colon
        // does not add a backslash. For example, "a/b:c" becomes "abc".
        String regEx = "[/\\:*?<>|\"\n\r]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(string);
        return m.replaceAll("");
    }

    @Override
    public void finish() {
        // Trimming happens before filtering, so "/ Tom" ends up as " Tom" with its leading space
        // kept.
        String data = ed.getText().toString().trim();
        data = stringFilter(data);
        if (data != null && !"".equals(data)) {
            Intent intent = new Intent();
            intent.putExtra("data", data);
            if (is_school) {
                setResult(RESULT_CODE_2, intent);
            } else {
                setResult(RESULT_CODE, intent);
            }
            super.finish();
        } else {
            super.finish();
        }
    }
}
