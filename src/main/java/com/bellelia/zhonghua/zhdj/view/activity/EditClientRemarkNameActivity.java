/*
 * Edit screen for a client's remark name. startForResult packs the client id, current remark name
 * and phone into extras, and the screen hands its intent to the presenter, which drives the view
 * through the callbacks below. Saving sends the field text to the presenter. On success, the
 * Intent the presenter supplies goes back to the caller with RESULT_OK and the screen closes. The
 * presenter can ask for contacts permission; when it is granted, the screen calls the presenter's
 * getContactDisplayNameByNumber, and showPhoneMatchedRemarkName fills the field.
 */
package com.bellelia.zhonghua.zhdj.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.contract.EditClientRemarkNameContract;
import com.bellelia.zhonghua.zhdj.presenters.EditClientRemarkNamePresenter;

public class EditClientRemarkNameActivity extends BaseActivity<EditClientRemarkNameContract.Presenter>
    implements EditClientRemarkNameContract.View, View.OnClickListener, BaseActivity.OnRequestPermissionPermittedListener {
  public static final String KEY_CLIENT_ID = "client_id";
  public static final String KEY_OLD_REMARK_NAME = "current_remark_name";
  public static final String KEY_CLIENT_PHONE = "client_phone";
  public static final String EXTRA_NEW_REMARK_NAME = "new_remark_name";

  EditText etRemarkName;

  public static void startForResult(Activity activity, long clientId, String remarkName, String clientPhone, int requestCode) {
    Intent intent = new Intent(activity, EditClientRemarkNameActivity.class);
    // The client id is stored as a long extra, so it must be read back as a long.
    intent.putExtra(KEY_CLIENT_ID, clientId);
    intent.putExtra(KEY_OLD_REMARK_NAME, remarkName);
    intent.putExtra(KEY_CLIENT_PHONE, clientPhone);
    activity.startActivityForResult(intent, requestCode);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_client_remark_name);
    etRemarkName = (EditText) findViewById(R.id.et_activity_edit_client_remark_name_new_remark);
    TextView tvTitle = (TextView) findViewById(R.id.tv_common_title);
    tvTitle.setText("备注名");
    findViewById(R.id.iv_common_left).setOnClickListener(this);
    findViewById(R.id.iv_common_right).setVisibility(View.GONE);
    TextView tvSubmit = (TextView) findViewById(R.id.tv_common_right);
    tvSubmit.setVisibility(View.VISIBLE);
    tvSubmit.setText("保存");
    tvSubmit.setOnClickListener(this);

    // Posting runs presenter setup after onCreate returns, on a later pass of the main thread.
    etRemarkName.post(new Runnable() {
      @Override
      public void run() {
        getmPresenter().initWithIntent(getIntent());
      }
    });
  }

  @Override
  protected EditClientRemarkNameContract.Presenter createPresenter() {
    return new EditClientRemarkNamePresenter();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_common_left:
        finish();
        break;

      case R.id.tv_common_right:
        // The raw text goes to the presenter untrimmed and possibly empty.
        getmPresenter().requestSaveRemarkName(etRemarkName.getText().toString());
        break;
    }
  }

  @Override
  public void showOldRemarkName(String remarkName) {
    etRemarkName.setText(remarkName);
  }

  @Override
  public void requestSucceed(Intent data) {
    // The success note uses the same message display as errors.
    showErrorMessage("备注已经保存");
    stopLoadingView();
    // The caller receives whatever Intent the presenter built, with RESULT_OK.
    setResult(RESULT_OK, data);
    finish();
  }

  @Override
  public void requestFailed(String msg) {
    showErrorMessage(msg);
    stopLoadingView();
  }

  @Override
  public void requestPermissionForName() {
    getPermissionToReadUserContacts();
  }

  @Override
  public void showPhoneMatchedRemarkName(String remarkName) {
    etRemarkName.setText(remarkName);
    showErrorMessage("已根据通讯录自动匹配客户备注");
  }

  @Override
  public void onRequestPermissionPermitted() {
    getmPresenter().getContactDisplayNameByNumber();
  }

  @Override
  public void onRequestPermissionDenied() {
    showErrorMessage("没有通讯录权限，无法根据电话号码自动匹配客户备注名");
  }
}
