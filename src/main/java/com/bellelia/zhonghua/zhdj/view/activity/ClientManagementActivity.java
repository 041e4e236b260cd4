/*
 * Shows the signed-in user's customers page by page, with a text search and a popup filter by
 * customer type, and opens a detail screen for a tapped row. Every query goes to
 * mPresenter.getMyCustomerList with the shared fields searchContent, cusType, pageNum and
 * pageSize. A fresh query passes pageNum = 1, and customerListReceived advances pageNum once per
 * reply, not once per request. onScroll records in listState whether the list sits at its bottom,
 * and onScrollStateChanged reads it to fetch the next page once scrolling stops. A remark name
 * edited on the detail screen is patched into the loaded rows without a reload.
 */
package com.bellelia.zhonghua.zhdj.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.adapter.ClientManagementAdapter;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.contract.ClientManagementContract;
import com.bellelia.zhonghua.zhdj.model.Client;
import com.bellelia.zhonghua.zhdj.model.User;
import com.bellelia.zhonghua.zhdj.presenters.ClientManagementPresenter;
import com.bellelia.zhonghua.zhdj.utils.KeyBoardUtils;
import com.bellelia.zhonghua.zhdj.view.widgets.LoadMoreFooter;

import java.util.List;

public class ClientManagementActivity extends BaseActivity<ClientManagementContract.Presenter>
    implements ClientManagementContract.View {

  /**
   * Request code that onActivityResult matches against results from the client detail screen.
   */
  private static final int REQUEST_SHOW_CLIENT = 0x52;

  private ImageView iv_back, iv_options;
  private TextView tv_title, tv_searchSubmit;
  private EditText et_searchContent;
  private ListView listView;

  private LoadMoreFooter footer;

  private ClientManagementAdapter adapter;

  /**
   * cusType stays null until a popup option sets "C" or "DI". After that it goes into every later
   * query, including searches and paging.
   */
  private String title = "客户管理", cusType;
  private LinearLayout layout_search;
  private User user;
  /**
   * Null means no search filter. Only the submit button sets it, and only emptying the box clears
   * it.
   */
  private String searchContent;
  /**
   * pageNum is the next page to request. The size checks in customerListReceived use a literal 10,
   * so they agree with pageSize only while it stays 10.
   */
  private int pageNum = 1, pageSize = 10;
  /**
   * Set on every onScroll call: 1 when scrolled to the very top, -1 when the last row is visible,
   * 0 in between.
   */
  private int listState;
  /**
   * True once a page shorter than 10 arrived; the next reply sets it again.
   */
  private boolean noMorePages;

  private PopupWindow popupWindow;
  private View optionFilterClient, optionFilterIntroducer;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_client_management);
    initViews();
    initViewsEvent();

    // The stored user's id is parsed with Long.valueOf for each query, so it must be a numeric
    // string.
    user = PreferManager.getInstance(this).getDefaultUserBean();
    showLoadingView();
    // Writing pageNum = 1 inside the call resets paging and passes 1 in one expression, as every
    // fresh query below does.
    mPresenter.getMyCustomerList(Long.valueOf(user.getUserId()), null, pageNum = 1, pageSize, cusType);
  }

  private void initViews() {
    this.iv_back = (ImageView) this.findViewById(R.id.iv_common_left);
    this.iv_options = (ImageView) this.findViewById(R.id.iv_common_right);
    this.tv_title = (TextView) this.findViewById(R.id.tv_common_title);
    this.et_searchContent = (EditText) this.findViewById(R.id.et_activity_client_management_search_content);
    this.tv_searchSubmit = (TextView) this.findViewById(R.id.tv_activity_client_management_search_submit);
    this.listView = (ListView) this.findViewById(R.id.lv_activity_client_management);

    adapter = new ClientManagementAdapter(this);
    listView.setAdapter(adapter);

    footer = new LoadMoreFooter(this);
    // The footer is added as not selectable and follows all rows, so item positions still map
    // straight to adapter items.
    listView.addFooterView(footer, null, false);

    layout_search = (LinearLayout) this.findViewById(R.id.layout_activity_client_management_search);

    // Inflated against listView only for layout parameters; the false keeps it out of the list.
    LinearLayout popup = (LinearLayout) getLayoutInflater().inflate(R.layout.popup_window_for_client_management, listView, false);
    popupWindow = new PopupWindow(popup, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    optionFilterClient = popup.findViewById(R.id.popup_for_client_management_client);
    optionFilterIntroducer = popup.findViewById(R.id.popup_for_client_management_introducer);
    // The background together with outside-touchable and focusable lets a touch outside the popup,
    // or the back key, close it.
    popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(ClientManagementActivity.this, R.color.trans_black));
    popupWindow.setOutsideTouchable(true);
    popupWindow.setFocusable(true);
    popupWindow.update();
  }

  private void initViewsEvent() {
    this.iv_back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });

    iv_options.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        final User.UserType type = PreferManager.getInstance(ClientManagementActivity.this).getUserType();
        // Users of type DI get no filter popup.
        if (type == User.UserType.DI) return;
        popupWindow.showAsDropDown(findViewById(R.id.iv_common_right));
      }
    });

    optionFilterClient.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showLoadingView();
        // The filter keeps the current search text, switches cusType to "C" and restarts at page
        // 1.
        mPresenter.getMyCustomerList(Long.valueOf(user.getUserId()), searchContent, pageNum = 1, pageSize, cusType = "C");
        popupWindow.dismiss();
      }
    });

    optionFilterIntroducer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showLoadingView();
        mPresenter.getMyCustomerList(Long.valueOf(user.getUserId()), searchContent, pageNum = 1, pageSize, cusType = "DI");
        popupWindow.dismiss();
      }
    });

    tv_title.setText(title);

    layout_search.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Posting defers focusing and showing the keyboard until the click has been handled.
        et_searchContent.post(new Runnable() {
          @Override
          public void run() {
            et_searchContent.requestFocusFromTouch();
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.showSoftInput(et_searchContent, 0);
          }
        });
      }
    });
    et_searchContent.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Only an emptied box triggers a query: the list reloads without a search filter. Typing
        // alone sends nothing.
        if (s.length() <= 0) {
          searchContent = null;
          showLoadingView();
          mPresenter.getMyCustomerList(Long.valueOf(user.getUserId()), searchContent, pageNum = 1, pageSize, cusType);
        }
      }
    });

    et_searchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          // The keyboard's search key reuses the submit handler, then hides the keyboard.
          tv_searchSubmit.performClick();
          KeyBoardUtils.hideKeyboard(ClientManagementActivity.this);
          return true;
        }
        return false;
      }
    });
    tv_searchSubmit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String text = et_searchContent.getText().toString();
        // Whitespace-only text is ignored, but the stored search is untrimmed, so " ab " is sent
        // as " ab ".
        if (text.trim().length() > 0) {
          showLoadingView();
          mPresenter.getMyCustomerList(Long.valueOf(user.getUserId()), searchContent = text, pageNum = 1, pageSize, cusType);
        }
      }
    });

    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ClientDetailActivity.startForResult(ClientManagementActivity.this, REQUEST_SHOW_CLIENT, adapter.getItem(position));
      }
    });

    listView.setOnScrollListener(new AbsListView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // The next page loads only when scrolling stops at the bottom and the last reply was a
        // full page. pageNum is not reset here, so the request uses the counter the previous reply
        // advanced.
        if (scrollState == SCROLL_STATE_IDLE && listState == -1 && !noMorePages) {
          footer.loading();
          mPresenter.getMyCustomerList(Long.valueOf(user.getUserId()), searchContent, pageNum, pageSize, cusType);
        }
      }

      @Override
      public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Hidden on every scroll callback and shown again only in the bottom branch.
        footer.setVisibility(View.INVISIBLE);
        // Counts as the top when the list has no children, or when the first row is visible and
        // its top edge is at 0.
        if (firstVisibleItem == 0 && (absListView.getChildCount() == 0 || absListView.getChildAt(0).getTop() == 0)) {
          listState = 1;
        } else if (firstVisibleItem + visibleItemCount == totalItemCount) {
          // we know loadmore was reached
          listState = -1;
          footer.setVisibility(View.VISIBLE);
        } else {
          listState = 0;
        }
      }
    });
  }

  @Override
  protected ClientManagementContract.Presenter createPresenter() {
    return new ClientManagementPresenter();
  }

  @Override
  public void customerListReceived(List<Client> clients) {
    stopLoadingView();
    // A reply of 7 items sets this, which stops scroll loading until a fresh query returns exactly
    // 10.
    noMorePages = clients == null || clients.size() < 10;
    // Only an empty first page clears the list and shows the empty view. An empty or null later
    // page falls to the last branch and still advances pageNum.
    if (pageNum == 1 && (clients == null || clients.size() <= 0)) {
      adapter.setData(null, true);
      showEmptyView(R.drawable.jy_icon_top, "暂无客户");
    } else if (clients != null && clients.size() == 10) {
      hideEmptyView();
      // The second argument tells the adapter whether this reply is the first page.
      adapter.setData(clients, pageNum == 1);
      // Example: page 1 returns 10, so pageNum becomes 2 and the footer shows loading. Scrolling
      // to the bottom then requests page 2. If that returns 4, pageNum becomes 3 and the footer
      // shows no more.
      pageNum++;
      footer.loading();
    } else {
      hideEmptyView();
      adapter.setData(clients, pageNum == 1);
      pageNum++;
      footer.noMore();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only results from the detail screen that report an edit go on.
    if (requestCode != REQUEST_SHOW_CLIENT || resultCode != ClientDetailActivity.RESULT_CLIENT_EDITED) {
      return;
    }
    String editedClientId = data.getStringExtra("edited_client_id");
    String editedRemarkName = data.getStringExtra("edited_client_remark_name");
    // Both extras are needed; if either is missing or empty, nothing changes.
    if (TextUtils.isEmpty(editedClientId) || TextUtils.isEmpty(editedRemarkName)) {
      return;
    }

    // The first row whose customer id matches is updated in place; null rows are skipped.
    for (Client client : adapter.getItems()) {
      if (client != null && editedClientId.equals(client.getCustomerId())) {
        client.setRemarkName(editedRemarkName);
        break;
      }
    }

    // Redraws from the items already in memory, even if no row matched.
    adapter.notifyDataSetChanged();
  }
}
