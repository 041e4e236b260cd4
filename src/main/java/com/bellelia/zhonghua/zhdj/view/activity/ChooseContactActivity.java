/*
 * Shows the user's saved travellers so one can be picked for a booking slot, and lets the user
 * add, edit, search for and delete them. The caller passes a passenger and a position. The
 * passenger's minor flag sets the header and the type of any new traveller, and the position is
 * returned unchanged with the chosen traveller. All loading and deleting go through the presenter,
 * which answers through showAllPassengers, and that call rebuilds the list adapter. Any successful
 * return from the add or edit screen triggers a fresh load.
 */
package com.bellelia.zhonghua.zhdj.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.adapter.CurrentPassengerAdapter;
import com.bellelia.zhonghua.zhdj.contract.PassengerContract;
import com.bellelia.zhonghua.zhdj.model.Passenger;
import com.bellelia.zhonghua.zhdj.presenters.PassengerPresenter;
import com.bellelia.zhonghua.zhdj.view.widgets.DividerDecoration;

import java.io.Serializable;
import java.util.List;

/**
 * 标题：旅客管理
 * 功能说明：新增一个/删除一个/获取所有旅客信息
 */
public class ChooseContactActivity extends BaseActivity<PassengerContract.PassengerPresenterInterface> implements PassengerContract.PassengerView {
    private static final String TAG = "ChooseContactActivity";

    @BindView(R.id.rv_passenger)
    RecyclerView passengerRecyclerView;
    @BindView(R.id.tv_common_title)
    TextView titleText;
    @BindView(R.id.iv_common_left)
    ImageView titleLeft;
    @BindView(R.id.iv_common_right)
    ImageView titleRight;
    @BindView(R.id.et_search)
    EditText editSearch;

    @BindView(R.id.tv_current_passenger)
    TextView listHeader;

    /**
     * Request codes for the add screen and the edit screen; onActivityResult treats both the same
     * way and checks only the result code.
     */
    private static final int ADD_NEW_CONTACT = 1;


    private static final int REQUEST_EDIT_CONTACT = 41;

    private Context mContext;
    /**
     * Last list delivered by the presenter; the adapter and every click callback index into it by
     * position.
     */
    private List<Passenger> passengers;

    private CurrentPassengerAdapter<Passenger> mPassengerAdapter;
    /**
     * Passenger handed in by the caller; it must be present in the intent, because initView and
     * the add button read its minor flag.
     */
    private Passenger passenger;
    /**
     * Caller's slot index, which defaults to -1 and is sent back untouched in the selection
     * result.
     */
    private int position;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_contact);
        // Binding must come before initView, which writes to the bound views.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected PassengerContract.PassengerPresenterInterface createPresenter() {
        return new PassengerPresenter();
    }

    @OnClick(R.id.iv_common_left)
    public void onTitleLeftClicked() {
        finish();
    }


    @Override
    public void showPassenger(Passenger passenger) {

    }

    @OnClick(R.id.iv_common_right)
    public void onTitleRightClicked() {
        Intent intent = new Intent(ChooseContactActivity.this, AddNewContactActivity.class);
        Passenger passenger = new Passenger();
        // A child passenger yields "1" and an adult "0", so the add screen starts with the same
        // traveller type as the one being chosen.
        passenger.setIsChildren(this.passenger.getMinor() ? "1" : "0");
        intent.putExtra("passenger", passenger);
        startActivityForResult(intent, ADD_NEW_CONTACT);
    }

    @OnClick(R.id.search_bar)
    public void onSearchAreaClicked() {
        // The keyboard is forced visible only when the search field actually took focus.
        if (editSearch.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }


    }

    void initView() {
        titleText.setText("已有出行人信息");
        titleRight.setImageResource(R.drawable.add);
        mContext = this;
        passenger = (Passenger) getIntent().getSerializableExtra("passenger");
        // The presenter is told about the passenger before any load is requested below.
        getmPresenter().initWithPassenger(passenger);
        position = getIntent().getIntExtra("position", -1);
        listHeader.setText(String.format("当前游客（%s）", passenger.getMinor() ? "儿童" : "成人"));
        // Only the key-down of Enter starts a search, so the key-up does not run it again.
        // Returning true consumes that press, and false lets every other key reach the field as
        // typing.
        editSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        String name = editSearch.getText().toString();
                        // Searches with the typed text, using the same 0 and 500 arguments as the
                        // unfiltered loads.
                        getmPresenter().getAllPassengers(name, 0, 500);
                        return true;
                    }
                }
                return false;
            }
        });

        // Initial load with no name filter; the result arrives through showAllPassengers.
        getmPresenter().getAllPassengers(null, 0, 500);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_choose_contact, menu);
        return true;
    }

    /**
     * Runs on every list delivery, so each time it builds a fresh adapter over the current
     * passengers and reapplies the layout settings.
     */
    private void initPassengerAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        passengerRecyclerView.setLayoutManager(layoutManager);
        passengerRecyclerView.setHasFixedSize(true);
        DividerDecoration decoration = new DividerDecoration(mContext, LinearLayoutManager.VERTICAL);
        decoration.setStartOffSet(getResources().getDimensionPixelOffset(R.dimen.item_padding));
        decoration.setEndOffSet(getResources().getDimensionPixelOffset(R.dimen.item_padding));
        // The divider is added only on the first build; adding it on every reload would stack
        // decorations and draw extra dividers.
        if (mPassengerAdapter == null) {
            passengerRecyclerView.addItemDecoration(decoration);

        }
        mPassengerAdapter = new CurrentPassengerAdapter<>(passengers, new CurrentPassengerAdapter.RecyclerViewClickListener() {
            @Override
            public void onItemChecked(View v, int position) {
                Log.d(TAG, "onItemChecked() called with: v = [" + v + "], position = [" + position + "]");
                // -1 means no row is selected yet; otherwise the old row's radio button and
                // selection are cleared before leaving.
                if (mPassengerAdapter.getSelectedPosition() != -1) {
                    if (((CurrentPassengerAdapter.PassengerViewHolder) passengerRecyclerView.findViewHolderForAdapterPosition(mPassengerAdapter.getSelectedPosition())).radioButton != null) {
                        ((CurrentPassengerAdapter.PassengerViewHolder) passengerRecyclerView.findViewHolderForAdapterPosition(mPassengerAdapter.getSelectedPosition())).radioButton.setChecked(false);
                        ((CurrentPassengerAdapter.PassengerViewHolder) passengerRecyclerView.findViewHolderForAdapterPosition(mPassengerAdapter.getSelectedPosition()))
                                .setSelected(false);
                    }
                }

                Intent intent = new Intent();
                Log.d(TAG, "onItemChecked() called with: v = [" + v + "], SelectedPosition = [" + mPassengerAdapter.getSelectedPosition() + "]");
                // The chosen traveller and the caller's slot go back with RESULT_OK, and then the
                // screen closes.
                intent.putExtra("passenger", (Serializable) passengers.get(position));
                intent.putExtra("position", ChooseContactActivity.this.position);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onLayoutClicked(View v, int position) {
                // -1 means the row has no adapter position, so the tap is ignored.
                if (position != -1) {
                    Intent intent = new Intent(ChooseContactActivity.this, AddNewContactActivity.class);
                    intent.putExtra("passenger", (Serializable) passengers.get(position));
                    // The edit screen reports back through onActivityResult, which reloads the
                    // list.
                    startActivityForResult(intent, REQUEST_EDIT_CONTACT);
                }
            }

            @Override
            public void onLayoutLongClicked(View v, final int position) {
                if (position != -1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ChooseContactActivity.this);
                    builder.setMessage("确定删除该联系人？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Deletion happens only after the user confirms; the cancel
                                    // button has no listener and just closes the dialog.
                                    mPresenter.deletePassenger(passengers.get(position));
                                }
                            }).setNegativeButton("取消", null).show();
                }

            }
        });

        passengerRecyclerView.setAdapter(mPassengerAdapter);
    }

    @Override
    public void showAllPassengers(List<Passenger> passengers) {
        this.passengers = passengers;
        // An empty list still builds an adapter, which shows no rows alongside the message. A null
        // list removes the adapter so that stale rows disappear.
        if (passengers != null) {
            if (passengers.size() == 0) {
                showErrorMessage("没有乘客信息");
            }
            initPassengerAdapter();
        } else {
            passengerRecyclerView.setAdapter(null);
            showErrorMessage("没有乘客信息");
        }
    }

    @Override
    public void submitAddPassenger(Passenger passenger) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: ");
        // Both request codes lead here. Any RESULT_OK reloads the full list, and a cancelled
        // return leaves the list as it is.
        if (resultCode == RESULT_OK) {
            Log.d(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
            getmPresenter().getAllPassengers(null, 0, 500);
        }
    }
}
