/*
 * Text editor for one note paragraph. It fills the field from the KEY_OLD_TEXT extra and, when the
 * done text is tapped, returns the field's contents under EXTRA_RESULT_NEW_TEXT with RESULT_OK.
 * The back icon just finishes and sets no result, so callers must treat anything other than
 * RESULT_OK as no change.
 */
package com.bellelia.zhonghua.zhdj.main.note.editnote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;

public final class EditNoteParagraphActivity extends Activity implements View.OnClickListener {

    public static final String KEY_OLD_TEXT = "key_old_text";
    public static final String EXTRA_RESULT_NEW_TEXT = "result_key_new_text";
    EditText etText;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_note_paragraph);

        TextView tvTitle = (TextView) findViewById(R.id.tv_common_title);
        tvTitle.setText(getResources().getString(R.string.edit_text_of_my_note));

        ImageView ivBack = (ImageView) findViewById(R.id.iv_common_left);
        ivBack.setOnClickListener(this);

        ImageView ivRight = (ImageView) findViewById(R.id.iv_common_right);
        ivRight.setVisibility(View.GONE);

        TextView tvRight = (TextView) findViewById(R.id.tv_common_right_text);
        tvRight.setText("完成");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(this);

        etText = (EditText) findViewById(R.id.et_activity_edit_text_of_my_note);

        // Without the extra the field keeps its layout default, so the same screen can start from
        // existing text or from nothing.
        final String oldText = getIntent().getStringExtra(KEY_OLD_TEXT);
        if (oldText != null) {
            etText.setText(oldText);
        }
    }

    @Override
    public void onClick (View view) {
        switch (view.getId()) {
            case R.id.iv_common_left:
                finish();
                break;
            case R.id.tv_common_right_text:
                Intent data = new Intent();
                // The text is returned exactly as typed, including an empty string; nothing is
                // trimmed or checked here.
                data.putExtra(EXTRA_RESULT_NEW_TEXT, etText.getText().toString());
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }
}
