/*
 * Search-entry screen that shows saved search history and hands the chosen keyword on to
 * SearchResultActivity. The "activity_type" extra selects SearchPresenter or SearchNotePresenter.
 * Both the Enter key and a history tap set the key on the presenter, let it fill the intent, start
 * the result screen and close this one. onStart re-initialises the presenter from the intent,
 * refills the box with any existing key and asks for history, which comes back through
 * searchHistoryUpdated.
 */
package com.bellelia.zhonghua.zhdj.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.adapter.SearchHistoryAdapter;
import com.bellelia.zhonghua.zhdj.contract.SearchContract;
import com.bellelia.zhonghua.zhdj.presenters.SearchNotePresenter;
import com.bellelia.zhonghua.zhdj.presenters.SearchPresenter;

import java.util.Arrays;
import java.util.List;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity<SearchContract.Presenter> implements SearchContract.View, View.OnClickListener
{
	private EditText editText;
	private ListView listView;
	
	//ListView的底部（清空历史）
	private TextView footer;
	private SearchHistoryAdapter adapter;

	/**
	 * The activity type extra defaults to ACTIVITY_TYPE_SEARCH_ROUTE when absent.
	 */
	public final static String KEY_ACTIVITY_TYPE = "activity_type";
	public final static int ACTIVITY_TYPE_SEARCH_ROUTE = 0;
	public final static int ACTIVITY_TYPE_SEARCH_NOTE = 1;
	private int activityType;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);

		View backView = findViewById(R.id.iv_activity_search_back);
		View cancelView = findViewById(R.id.iv_activity_search_cancel);
		backView.setOnClickListener(this);
		cancelView.setOnClickListener(this);
		editText = (EditText) findViewById(R.id.et_activity_search);
		editText.setOnKeyListener(new View.OnKeyListener()
		{
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent keyEvent)
			{
				// Besides trimming, every inner space is removed, so "a b c" is searched and
				// stored as "abc".
				final String text = editText.getText().toString().trim().replace(" ", "");
				// Only the key-up of Enter with non-empty text submits; key-down events and other
				// keys return false and are left to the EditText.
				if (!(text.equals("")) && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction()
						== KeyEvent.ACTION_UP)
				{
					mPresenter.addHistory(text);
					mPresenter.setSearchKey(text); //设置搜索关键字
					Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
					mPresenter.prepareIntent(intent);
					startActivity(intent);
					SearchActivity.this.finish();
					return true;
				}
				return false;
			}
		});

		listView = (ListView) findViewById(R.id.lv_activity_search);
		// The footer reuses the history row layout and is a footer view, so it sits after every
		// history item.
		footer = (TextView) LayoutInflater.from(this).inflate(R.layout.list_item_search_history, null);
		footer.setText(getString(R.string.clear_history));
		footer.setGravity(Gravity.CENTER);
		listView.addFooterView(footer);
		adapter = new SearchHistoryAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
			{
				//清空按钮
				if (view == footer)
				{
					mPresenter.clearHistory();
					// Requesting history again after the clear refreshes the list through
					// searchHistoryUpdated.
					mPresenter.requestHistory();
					return;
				}
				//历史记录项
				Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
				// Footer taps have already returned, so position here indexes a real history item.
				mPresenter.setSearchKey(adapter.getItem(position)); //设置搜索关键字
				mPresenter.prepareIntent(intent);
				startActivity(intent);
				SearchActivity.this.finish();
			}
		});
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// This runs on every onStart, so the presenter state and history list are rebuilt each
		// time the screen becomes visible.
		mPresenter.init(getIntent());
		//已经有搜索关键字的情况
		String searchKey = mPresenter.getSearchKey();
		if (searchKey != null && !searchKey.equals(""))
		{
			editText.setText(searchKey);
			editText.setSelection(searchKey.length());
		}
		mPresenter.requestHistory(); //加载搜索历史
	}

	@Override
	protected SearchContract.Presenter createPresenter()
	{
		Intent intent = getIntent();
		activityType = intent.getIntExtra(KEY_ACTIVITY_TYPE, ACTIVITY_TYPE_SEARCH_ROUTE);
		// Only ACTIVITY_TYPE_SEARCH_NOTE picks the note presenter; any other value uses
		// SearchPresenter.
		if (activityType == ACTIVITY_TYPE_SEARCH_NOTE)
		{
			return new SearchNotePresenter();
		}
		return new SearchPresenter();
	}


	//------Presenter的回调------------------------------

	@Override
	public void searchHistoryUpdated(String[] history)
	{
		// A null history empties the list and hides the clear-history footer.
		if (history == null)
		{
			adapter.setData(null, true);
			footer.setVisibility(View.GONE);
			return;
		}
		footer.setVisibility(View.VISIBLE);
		// Arrays.asList gives a fixed-size list backed by the array, not a copy.
		List<String> list = Arrays.asList(history);
		adapter.setData(list, true);
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.iv_activity_search_back:
				finish();
				break;
			case R.id.iv_activity_search_cancel:
				// Clears both the presenter's key and the text box, so a later onStart does not
				// restore the old key.
				mPresenter.clearSearchKey();
				editText.setText("");
				break;
			default:
				break;
		}
	}
}
