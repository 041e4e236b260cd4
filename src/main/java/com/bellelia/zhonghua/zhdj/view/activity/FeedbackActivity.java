/*
 * Lets the signed-in user type feedback and send it, with their numeric user id, through the
 * presenter. submitResponse then shows a dialog. A flag of 1 thanks the user, and the dialog's
 * button closes the screen. Any other flag shows the server's message and leaves the screen open
 * with the text still in place.
 */
package com.bellelia.zhonghua.zhdj.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.Body;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.contract.FeedbackContract;
import com.bellelia.zhonghua.zhdj.model.User;
import com.bellelia.zhonghua.zhdj.presenters.FeedbackPresenter;

public class FeedbackActivity extends BaseActivity<FeedbackContract.Presenter> implements FeedbackContract.View {
  private ImageView iv_back;
  private TextView tv_title, tv_submit;
  private EditText et_feedback;

  private String title = "意见反馈";
  private User user;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_feedback);
    // Read before the submit handler exists, since that handler parses this user's id.
    user = PreferManager.getInstance(this).getDefaultUserBean();
    initViews();
    initVeiwsEvent();
  }

  private void initViews() {
    this.iv_back = (ImageView) findViewById(R.id.iv_common_left);
    this.tv_submit = (TextView) findViewById(R.id.tv_common_right);
    this.tv_title = (TextView) findViewById(R.id.tv_common_title);
    this.et_feedback = (EditText) findViewById(R.id.et_feedback);
  }

  private void initVeiwsEvent() {
    this.iv_back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });

    this.tv_title.setText(title);
    this.tv_submit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Whitespace-only input is ignored, while the text sent is untrimmed.
        if (et_feedback.getText().toString().trim().length() <= 0) return;
        showLoadingView();
        mPresenter.submitFeedback(Long.valueOf(user.getUserId()), et_feedback.getText().toString());
      }
    });
  }

  @Override
  protected FeedbackContract.Presenter createPresenter() {
    return new FeedbackPresenter();
  }

  @Override
  public void submitResponse(Body response) {
    stopLoadingView();
    AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
    // Only a flag of 1 counts as success. Other values show the response's message, and the button
    // just closes the dialog.
    if (response.getFlag() == 1) {
      builder.setMessage("提交成功，感谢您的反馈");
      builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
          finish();
        }
      });
    } else {
      builder.setMessage(response.getMessage());
      builder.setPositiveButton("确定", null);
    }
    builder.create().show();
  }

}
