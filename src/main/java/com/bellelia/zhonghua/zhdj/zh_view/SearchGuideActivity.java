package com.bellelia.zhonghua.zhdj.zh_view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;

/**
 * 搜索页：输入关键字后打开搜索结果(WASU_NewsActivity，按标题查 todos/listTodos)。
 */
public class SearchGuideActivity extends BaseActivity {
    private EditText searchEt;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchGuideActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasu_activity_searchguide);
        ((TextView) findViewById(R.id.tv_common_title)).setText("搜索");
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchEt = (EditText) findViewById(R.id.et_search);
        // 软键盘的"搜索"键与搜索按钮效果相同
        searchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEt.setSingleLine(true);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.tosearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    private void search() {
        String keyWord = searchEt.getText().toString().trim();
        if (TextUtils.isEmpty(keyWord)) {
            showErrorMessage("请输入搜索内容");
            return;
        }
        WASU_NewsActivity.open(this, keyWord);
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
}
