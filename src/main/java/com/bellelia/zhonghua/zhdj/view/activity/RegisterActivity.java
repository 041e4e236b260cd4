/*
 * Phone-number verification screen used for registration, for registration reached from a QR scan,
 * and for a forgotten password, with the "type" extra picking the mode. Requesting a code passes
 * the number to the presenter; the presenter calls back codeSendSuccess, which starts a 60 s
 * lockout on the request button. Pressing next sends the stored number and the typed code for
 * checking, and codeIsCorrect forwards both, the mode and any binding ids to SetPasswordAcitivy.
 */
package com.bellelia.zhonghua.zhdj.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.contract.RegisterContract;
import com.bellelia.zhonghua.zhdj.presenters.RegisterPresenter;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity<RegisterContract.Presenter> implements RegisterContract.View
{
	/**
	 * These values also index hints, so 0, 1 and 2 pick the matching prompt.
	 */
	public static final short TYPE_register = 0;
	public static final short TYPE_qrcode_scan = 1;
	public static final short TYPE_forgotten = 2;

	private short type;

	/**
	 * (1 * 60) * 1000 = 60 000 ms, so with 1 000 ms ticks the button counts down from about 59
	 * seconds.
	 */
	private long timeLimit_ms = (1 * 60) * 1000; //重发倒计时时长（ms）
	private long timeInterval_ms = 1000; //倒计时间隔（ms）


	private ImageView iv_back;
	private EditText et_cellNum; //手机号
	private EditText et_code; //验证码

	private TextView tv_requestCode; //获取验证码
	/**
	 * Set only in codeSendSuccess and cleared in onFinish, so taps during the countdown are
	 * ignored.
	 */
	private boolean tv_requestCode_unclickable = false; //tv_requestCode不可点击（倒计时中）

	private LinearLayout layout_next; //下一步
	private CountDownTimer timer; //获取验证码倒计时

	private TextView tv_userContract; //用户协议跳转

	private String hints[] = {
			"请输入要注册的手机号",
			"请输入要注册的手机号"
			,"请输入您的手机号"
	};

	private String cellNum; //手机号
	private String code; //验证码

	private String binding_user_id;
	private String binding_user_type;

	private LinearLayout layout_userContract;


	@Override
	protected RegisterContract.Presenter createPresenter()
	{
		return new RegisterPresenter();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		// Falls back to TYPE_register when the intent carries no "type".
		type = getIntent().getShortExtra("type", TYPE_register);
		if (type == TYPE_qrcode_scan)
		{
			// Binding ids are read only in QR-scan mode and forwarded only in that mode in
			// codeIsCorrect.
			binding_user_id = getIntent().getStringExtra("binding_user_id");
			binding_user_type = getIntent().getStringExtra("binding_user_type");
		}
		initViews();
		initViewsEvent();
	}

	private void initViews()
	{
		iv_back = (ImageView) findViewById(R.id.iv_activity_register_back);
		et_cellNum = (EditText) findViewById(R.id.et_activity_register_cell_num);
		et_code = (EditText) findViewById(R.id.et_activity_register_code);
		tv_requestCode = (TextView) findViewById(R.id.tv_activity_register_request_code);
		layout_next = (LinearLayout) findViewById(R.id.layout_activity_register_next);
		tv_userContract = (TextView) findViewById(R.id.tv_activity_register_user_contract);
		layout_userContract = (LinearLayout) findViewById(R.id.layout_user_contract);

		// hints[type]: type 2 (forgotten) shows "请输入您的手机号", and the two register modes share the
		// same prompt.
		et_cellNum.setHint(hints[type]);

		if (type == TYPE_forgotten)
		{
			// INVISIBLE hides the agreement link but keeps its space in the layout.
			layout_userContract.setVisibility(View.INVISIBLE);
		}
		else
		{
			layout_userContract.setVisibility(View.VISIBLE);
		}
	}

	private void initViewsEvent()
	{
		timer = new CountDownTimer(timeLimit_ms, timeInterval_ms)
		{
			@Override
			public void onTick(long millisUntilFinished)
			{
				// millisUntilFinished is the remaining milliseconds; 45 500 shows "45".
				tv_requestCode.setText((millisUntilFinished / 1000) + "秒后可重发");
			}

			@Override
			public void onFinish()
			{
				tv_requestCode.setText("获取验证码");
				tv_requestCode_unclickable = false;
			}
		};

		iv_back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				finish();
			}
		});
		tv_requestCode.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if (tv_requestCode_unclickable)
				{
					return;
				}
				// The number is kept in cellNum at request time, and the next step sends this
				// stored value rather than re-reading the field.
				cellNum = et_cellNum.getText().toString();
				// Trim means a number of only spaces counts as empty and the mode's hint is shown.
				if (cellNum.trim().length() <= 0)
				{
					Toast.makeText(RegisterActivity.this, hints[type], Toast.LENGTH_SHORT).show();
					return;
				}
				mPresenter.requestCode(cellNum);
			}
		});
		layout_next.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				code = et_code.getText().toString();
				if (code.trim().length() <= 0)
				{
					Toast.makeText(RegisterActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
					return;
				}
				// If no code was requested in this session, cellNum is still null here.
				mPresenter.checkCode(cellNum, code);
			}
		});
		//------点击使用协议-----
		tv_userContract.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(RegisterActivity.this,UserAgreementActivity.class));
			}
		});
	}

	//------Presenter的回调------------------------------

	@Override
	public void codeSendSuccess()
	{
		// The lockout starts only after the presenter reports a successful send, so a failed
		// request leaves the button usable.
		timer.start(); //开始倒计时
		tv_requestCode_unclickable = true; //不再可点击
		Toast.makeText(RegisterActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void codeIsCorrect()
	{
		Intent intent = new Intent(RegisterActivity.this, SetPasswordAcitivy.class);
		if (type == TYPE_qrcode_scan)
		{
			intent.putExtra("binding_user_id", binding_user_id);
			intent.putExtra("binding_user_type", binding_user_type);
		}
		intent.putExtra("cellNum", cellNum);
		intent.putExtra("code", code);
		// Sent as a short, so the receiver must read it with getShortExtra.
		intent.putExtra("type", type);
		startActivity(intent);
	}

	@Override
	protected void onDestroy()
	{
		// Cancelling stops onTick from updating the button after the activity is destroyed.
		if (timer != null)
		{
			timer.cancel();
		}
		super.onDestroy();
	}


}
