/*
 * Collects contact and traveller details for an order passed in the launching Intent and submits
 * it through the order presenter. onCreate reads the order, binds the views and calls initView.
 * initView shows the price, builds one passenger row per adult and child for route orders, and
 * turns part of the agreement text into a link that loads a notice. It also prepares the hidden
 * cost-detail panel and prefills the contact fields from saved preferences. Passenger rows and the
 * address-book button start other activities, and their results return through onActivityResult to
 * update the order or the fields. onSubmitButtonClicked validates the fields, saves them as the
 * default contacts and asks the presenter to save the order; onSaveOrder then opens the order
 * detail screen.
 */
package com.bellelia.zhonghua.zhdj.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.adapter.OrderDetailAdapter;
import com.bellelia.zhonghua.zhdj.adapter.PassengerAdapter;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.contract.OrderContract;
import com.bellelia.zhonghua.zhdj.model.Contacts;
import com.bellelia.zhonghua.zhdj.model.DateItem;
import com.bellelia.zhonghua.zhdj.model.Notice;
import com.bellelia.zhonghua.zhdj.model.Order;
import com.bellelia.zhonghua.zhdj.model.Passenger;
import com.bellelia.zhonghua.zhdj.model.RouteOrder;
import com.bellelia.zhonghua.zhdj.presenters.OrderPresenter;
import com.bellelia.zhonghua.zhdj.utils.Util;
import com.bellelia.zhonghua.zhdj.view.widgets.DividerDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddMemberActivity extends BaseActivity<OrderContract.OrderPresenterInterface> implements
        OrderContract.OrderView, BaseActivity.OnRequestPermissionPermittedListener {
    /**
     * These request codes tell apart the two activities whose results arrive in onActivityResult:
     * the passenger chooser and the system contact picker.
     */
    public static final int CHOOSE_CONTACT = 1;
    private static final int PICK_CONTACT = 0;
    private static final String TAG = " AddMemberActivity";


    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.rv_passenger) RecyclerView passengerRecyclerView;
    @BindView(R.id.checkbox_agreement) CheckBox checkBoxAgreement;
    @BindView(R.id.tv_content_add_member_agreement) TextView tvAgreement;
    @BindView(R.id.tv_amount) TextView tvAmount;
    @BindView(R.id.tv_passenger_info) TextView tvPassengerInfo;
    @BindView(R.id.et_contacts_name) EditText etContactsName;
    @BindView(R.id.et_contacts_phone_number) EditText etContactsPhoneNumber;
    @BindView(R.id.et_contacts_email) EditText etContactsEmail;
    @BindView(R.id.et_contacts_id_number) EditText etContactsIdNumber;
    @BindView(R.id.et_remark) EditText etRemark;
    @BindView(R.id.detail_popup) TextView tvDetailPop;
    @BindView(R.id.ll_cashier_register_bottom) LinearLayout llCashierRegisterBottom;
    @BindString(R.string.approve_agreement) String approveAgreement;
    /**
     * Taken from the Intent. Submit writes the contact fields onto it, and for route orders this
     * screen also fills its passenger list and comsumerId.
     */
    Order order;
    private Context mContext;
    private PassengerAdapter<Passenger> mPassengerAdapter;
    private TextView tv_title;
    private String title = "人员信息";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member);
        // initView reads the order's price and type, so the order has to be read before that call.
        order = (Order) getIntent().getSerializableExtra("order");

        Log.i("liang", "order.getID="+order.getOrderId());

        // Binding must come before initView, because every bound field is used there.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected OrderContract.OrderPresenterInterface createPresenter() {
        return new OrderPresenter();
    }


    @OnClick(R.id.tv_add_from_contacts)
    public void onAddFromContactsClicked() {
        getPermissionToReadUserContacts();
    }

    void initView() {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            tv_title = (TextView) findViewById(R.id.tv_title);
            tv_title.setText(title);
        }
        // mContext is assigned before initPassengerAdapter and the click handlers, all of which
        // use it.
        mContext = this;
        // Shows the price with two decimals in the default locale; for example, 128.5 becomes
        // ￥128.50 where the locale uses a period as decimal separator.
        tvAmount.setText(String.format(Locale.getDefault(), "￥%.2f", order.getPrice()));
        // Only route orders carry adult and child counts, so only they get passenger rows;
        // initPassengerAdapter casts the order to RouteOrder.
        if (order.getOrderType().equals(Order.OrderType.ROUTE)) {
            initPassengerAdapter();
        } else {
            //非路线订单没有乘客这一项，所以隐藏
            tvPassengerInfo.setVisibility(View.GONE);
        }
        /*
          设置申明的样式
         */
        SpannableString s1 = new SpannableString(approveAgreement);
        // The link covers characters 7 to 15 of approveAgreement (the end index 16 is exclusive),
        // so the string must be at least 16 characters long or setSpan throws
        // IndexOutOfBoundsException. A click shows the loading view and asks the presenter for the
        // notice; noticeReceived later stops the loading view and shows the text.
        s1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                showLoadingView();
                mPresenter.getNotice();
            }
        }, 7, 8 + 8, 0);
        tvAgreement.setText(s1);
        // The ClickableSpan only receives touches when LinkMovementMethod is set.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // The panel views must be looked up first, because initCostAdapter uses
        // costDetailRecyclerView and tvPopupAmount.
        initDetailPopUpWindow();
        // Without a dateItem extra the cost panel gets no adapter, and onDetailPopUpClicked skips
        // its refresh.
        if (getIntent().hasExtra("dateItem")) {
            selectedDateItem = (DateItem) getIntent().getSerializableExtra("dateItem");
            initCostAdapter(selectedDateItem);
        }

        /*
        用已保存的联系人填充
         */
        initOrderContacts(PreferManager.getInstance().getOrderContacts());
    }


    /**
     * 初始化游览人员信息
     */
    private void initPassengerAdapter() {

        // Builds adultNum + childNum empty passengers, adults first marked "0", then children
        // marked "1". For 2 adults and 1 child the flags are [0, 0, 1], and row positions equal
        // list indexes.
        int adultNum = ((RouteOrder) order).getAdultNum();
        int childNum = ((RouteOrder) order).getChildrenNum();
        List<Passenger> passengerList = new ArrayList<>();
        for (int i = 0; i < adultNum; i++) {
            Passenger passenger = new Passenger();
            passenger.setIsChildren("0");
            passengerList.add(passenger);
        }
        for (int i = 0; i < childNum; i++) {
            Passenger passenger = new Passenger();
            passenger.setIsChildren("1");
            passengerList.add(passenger);
        }
        /*
          将游客加入到路线订单中
         */
        ((RouteOrder) order).setPassengerList(passengerList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        passengerRecyclerView.setLayoutManager(layoutManager);
        passengerRecyclerView.setHasFixedSize(true);

        final DividerDecoration itemDecoration = new DividerDecoration(mContext, LinearLayoutManager.VERTICAL);
        itemDecoration.setStartOffSet(getResources()
                .getDimensionPixelOffset(R.dimen.item_padding));
        itemDecoration.setEndOffSet(getResources()
                .getDimensionPixelOffset(R.dimen.item_padding));
        passengerRecyclerView.addItemDecoration(itemDecoration);
        // A row click sends that passenger and its position to ChooseContactActivity, and the
        // result returning under CHOOSE_CONTACT replaces the same index. Long clicks return false,
        // so they are not consumed.
        mPassengerAdapter = new PassengerAdapter<>(passengerList, new PassengerAdapter.RecyclerViewClickListener() {
            @Override
            public void recyclerViewListClicked(View v, int position) {
                Intent intent = new Intent(mContext, ChooseContactActivity.class);
                intent.putExtra("passenger",
                        (Serializable) ((RouteOrder) order).getPassengerList().get(position));
                intent.putExtra("position", position);
                startActivityForResult(intent, CHOOSE_CONTACT);
            }

            @Override
            public boolean recyclerViewListLongClicked(View v, int position) {
                return false;
            }
        });
        passengerRecyclerView.setAdapter(mPassengerAdapter);
    }

    @OnClick(R.id.submit_btn)
    public void onSubmitButtonClicked() {
        // Checks run in this order: name, phone present, phone valid, email present, email valid,
        // agreement; the first failure shows a message and stops. Each value is written to the
        // order as soon as it passes, so a later failure leaves the earlier values on the order.
        // The ID number and remark are not required, and the ID number only goes into the saved
        // contacts.
        if (!TextUtils.isEmpty(etContactsName.getText())) {
            order.setContacter(etContactsName.getText().toString());
            if (!TextUtils.isEmpty(etContactsPhoneNumber.getText())) {
                if (isPhone(etContactsPhoneNumber.getText().toString())) {
                    order.setContactPhone(etContactsPhoneNumber.getText().toString());
                    if (!TextUtils.isEmpty(etContactsEmail.getText())) {
                        if (!isEmail(etContactsEmail.getText().toString())) {
                            showErrorMessage("非法邮箱");
                            return;
                        }
                        order.setContactEmail(etContactsEmail.getText().toString());
                        order.setRemark(etRemark.getText().toString());
                        /*
                         * 是否同意协议
                         */
                        if (!checkBoxAgreement.isChecked()) {
                            Toast.makeText(mContext, "请同意协议", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The promotion id is read as a long and stored on the order as its
                        // decimal string; for example, 42 becomes "42".
                        if(getIntent().hasExtra("promotion_id")) {
                            order.setSeckillId(String.valueOf(getIntent().getLongExtra("promotion_id", 0L)));
                        }
                        // The contacts are saved before the save request, so they prefill the form
                        // next time whatever the request's outcome.
                        saveOrderContacts();
                        getmPresenter().saveOrder(order);
                    } else {
                        Toast.makeText(mContext, "电子邮件不能为空", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    showErrorMessage("非法手机号");
                }
            } else {
                Toast.makeText(mContext, "手机号不能为空", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mContext, "联系人姓名不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the four contact fields as one Contacts object in preferences; initOrderContacts
     * reads it back on the next open.
     */
    public void saveOrderContacts() {
        Contacts contacts = new Contacts();
        contacts.setName(etContactsName.getText().toString());
        contacts.setPhoneNumber(etContactsPhoneNumber.getText().toString());
        contacts.setEmail(etContactsEmail.getText().toString());
        contacts.setIDCARDNO(etContactsIdNumber.getText().toString());
        PreferManager.getInstance().saveOrderContacts(contacts);
    }

    public void initOrderContacts(Contacts contacts) {

        // When nothing is saved, the fields keep their layout defaults.
        if (contacts != null) {
            etContactsName.setText(contacts.getName());
            etContactsEmail.setText(contacts.getEmail());
            etContactsPhoneNumber.setText(contacts.getPhoneNumber());
            etContactsIdNumber.setText(contacts.getIDCARDNO());
        }

    }

    @Override
    public void onSaveOrder(Order order) {
        // Opens the detail screen with the order returned by the presenter and names MainActivity
        // as its parent.
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("order", order);
        intent.putExtra("parentActivity", "MainActivity");
        startActivity(intent);
    }
    /**
     * 预定须知
     */
    @Override
    public void noticeReceived(Notice notice) {

        // Ends the loading view started by the agreement link, then shows the notice in a dialog
        // with a single dismiss button.
        stopLoadingView();
        new AlertDialog.Builder(this).setTitle("预定须知和重要条款").setMessage(notice.getContent()).setPositiveButton("确定", null).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A chooser result is applied only when both extras are present; this branch does not
        // check resultCode.
        if (requestCode == CHOOSE_CONTACT) {
            if (data != null && data.hasExtra("passenger") && data.hasExtra("position")) {
                Passenger passenger = (Passenger) data.getSerializableExtra("passenger");
                int position = data.getIntExtra("position", -1);
                // -1 is the default for a missing position, so only a real row is replaced and
                // then redrawn.
                if (passenger != null && position != -1) {
                    ((RouteOrder) order).getPassengerList().set(position, passenger);
                    mPassengerAdapter.notifyItemChanged(position);
                }
                // Joins the ids of every passenger in the list with commas and no trailing comma;
                // ids 5, 7 and 9 give "5,7,9". Rows still holding the placeholder passengers also
                // contribute their getId value.
                StringBuilder comsumerId = new StringBuilder();
                for (int i = 0; i < ((RouteOrder) order).getPassengerList()
                        .size(); i++) {
                    if (i != ((RouteOrder) order).getPassengerList().size() - 1) {
                        comsumerId.append(((RouteOrder) order).getPassengerList().get(i).getId());
                        comsumerId.append(",");
                    } else {
                        comsumerId.append(((RouteOrder) order).getPassengerList().get(i).getId());
                    }
                }
                ((RouteOrder) order).setComsumerId(comsumerId.toString());
            }
        } else if (requestCode == PICK_CONTACT && resultCode == RESULT_OK) {
            Cursor c = null;
            String phoneNumber = "";
            List<String> numberList = new ArrayList<String>();
            try {
                // The picked contact URI ends with the contact id, which selects that contact's
                // phone rows.
                Uri uri = data.getData();
                String id = uri.getLastPathSegment();
                c = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        "contact_id=?", new String[]{id}, null);
                int phoneNumberIdx = c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                int nameIndex = c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                // Every row's number is collected, and the name field is overwritten on each row.
                // The last row's name therefore stays, and phoneNumber ends up holding the last
                // number.
                if (c.moveToFirst()) {
                    while (!c.isAfterLast()) {
                        phoneNumber = c.getString(phoneNumberIdx);
                        String nameValue = c.getString(nameIndex);
                        etContactsName.setText(nameValue);
                        Log.d(TAG, "onActivityResult: " + phoneNumber + "  " + nameValue);
                        numberList.add(phoneNumber);
                        c.moveToNext();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (c != null) {
                    c.close();
                }
                // The finally block runs even when the query throws, so numberList may be empty
                // here.
                final CharSequence[] items = numberList.toArray(new String[numberList
                        .size()]);
                AlertDialog.Builder dlgAlertBuilder;
                dlgAlertBuilder = new AlertDialog.Builder(mContext);
                dlgAlertBuilder.setTitle("请选择联系人");
                // A chosen number has its dashes and spaces removed; for example, 138-0000 0000
                // becomes 13800000000.
                dlgAlertBuilder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        String pNumber = "";
                        pNumber = items[item].toString();
                        pNumber = pNumber.replace("-", "");
                        pNumber = pNumber.replace(" ", "");
                        etContactsPhoneNumber.setText(pNumber);
                    }
                });
                AlertDialog dlgAlert = dlgAlertBuilder.create();
                // More than one number opens the chooser. A single number is filled in directly,
                // and with no numbers the field is set to an empty string.
                if (numberList.size() > 1) {
                    dlgAlert.show();
                } else {
                    phoneNumber = phoneNumber.replace("-", "");
                    phoneNumber = phoneNumber.replace(" ", "");
                    etContactsPhoneNumber.setText(phoneNumber);
                }

                // The message appears only when no number was found; when the chooser opens,
                // phoneNumber still holds the last number, so no message is shown.
                if (phoneNumber.length() == 0) {
                    Toast.makeText(mContext, "没有联系人", Toast.LENGTH_SHORT).show();
                }
            }
            // A second query on the same contact id fills the email field. Each row overwrites the
            // field, so the last email row wins, and a contact with no email rows leaves the field
            // unchanged.
            Cursor contact = null;
            String email = "";
            try {
                Uri uri = data.getData();
                String id = uri.getLastPathSegment();
                contact = getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                        null,
                        "contact_id=?", new String[]{id}, null
                );
                int emailIdx = contact.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);
                if (contact.moveToFirst()) {
                    while (!contact.isAfterLast()) {
                        email = contact.getString(emailIdx);
                        etContactsEmail.setText(email);
                        contact.moveToNext();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (contact != null) {
                    contact.close();
                }
            }
        }
    }

    /**
     * Callback of OnRequestPermissionPermittedListener; this is the only place the contact picker
     * is started.
     */
    @Override
    public void onRequestPermissionPermitted() {
        Intent intentPickContact = new Intent(Intent.ACTION_PICK);
        intentPickContact.setType(ContactsContract.Contacts.CONTENT_TYPE);
        startActivityForResult(intentPickContact, PICK_CONTACT);
    }

    @Override
    public void onRequestPermissionDenied() {
        Toast.makeText(mContext, "请开启读取联系人权限", Toast.LENGTH_SHORT).show();
    }

    private boolean isPhone(String phone) {
        return Util.verifyPhoneNumber(phone);
    }

    private int bottomHeight;

    public boolean isEmail(String string) {
        String regEx1 = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern p;
        Matcher m;
        p = Pattern.compile(regEx1);
        m = p.matcher(string);
        return m.matches();
    }

    private View popupTop;
    private RecyclerView costDetailRecyclerView;
    private OrderDetailAdapter mCostDetailAdapter;
    private DividerDecoration decorationCostRecycler;
    private View popLayout;
    private TextView tvPopupAmount;
    private DateItem selectedDateItem;

    /**
     * The remaining OrderView callbacks have no work on this screen and have empty bodies.
     */
    @Override
    public void fillCalendar(ArrayMap<String, DateItem> dateItemArrayMap, Order.OrderType type) {

    }

    @Override
    public void showOrder(Order order) {

    }

    @Override
    public void showOrders(List<Order> orders) {

    }

    @Override
    public void onCancelOrder(Order order) {

    }

    @Override
    public void showOrderItem(Calendar calendar, DateItem dateItem, Order.OrderType orderType) {

    }

    public void initDetailPopUpWindow() {
        // The cost panel starts hidden; onDetailPopUpClicked toggles it.
        popLayout = (RelativeLayout) findViewById(R.id.popup_element);
        popLayout.setVisibility(View.GONE);
        popupTop = popLayout.findViewById(R.id.v_popup_top);
        costDetailRecyclerView = (RecyclerView) popLayout.findViewById(R.id.rv_cost_detail);
        tvPopupAmount = (TextView) popLayout.findViewById(R.id.tv_popup_amount);
        // The height is read in a posted task because getHeight returns 0 before the first layout
        // pass; the result is kept in bottomHeight.
        llCashierRegisterBottom.post(new Runnable() {
            @Override
            public void run() {
                bottomHeight = llCashierRegisterBottom.getHeight();
                Log.d(TAG, "run() called with: bottomHeight" + bottomHeight);
            }
        });
    }

    private void initCostAdapter(DateItem dateItem) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        costDetailRecyclerView.setLayoutManager(layoutManager);
        costDetailRecyclerView.setHasFixedSize(true);
        // The divider is added only when none exists yet; otherwise the existing one is
        // invalidated, so dividers do not stack.
        if (decorationCostRecycler == null) {
            decorationCostRecycler = new DividerDecoration(mContext, LinearLayoutManager.VERTICAL);
            decorationCostRecycler.setStartOffSet(getResources().getDimensionPixelOffset(R.dimen.item_padding));
            decorationCostRecycler.setEndOffSet(getResources().getDimensionPixelOffset(R.dimen.item_padding));
            costDetailRecyclerView.addItemDecoration(decorationCostRecycler);
        } else {
            costDetailRecyclerView.invalidateItemDecorations();
        }
        mCostDetailAdapter = new OrderDetailAdapter(dateItem
                , OrderDetailAdapter.DISPLAY_ITEM, false, null, this);
        costDetailRecyclerView.setAdapter(mCostDetailAdapter);
        // Sums num × price over the date item's order items. Two at 100.0 plus one at 50.0 give
        // 250.0, shown with two decimals in the default locale. A null date item shows 0.00.
        double totalAmount = 0;
        if (dateItem != null) {
            for (DateItem.OrderItem orderItem : dateItem.getOrderItems()) {
                int num = orderItem.getNum();
                double price = orderItem.getPrice();
                totalAmount = totalAmount + num * price;
            }
        }
        tvPopupAmount.setText(String.format(Locale.getDefault(), "总额:￥%.2f元", totalAmount));
    }

    @OnClick(R.id.detail_popup)
    void onDetailPopUpClicked() {
        // tvDetailPop's selected state mirrors the panel's visibility, so its look follows the
        // open and closed states.
        if (popLayout.getVisibility() == View.VISIBLE) {
            popLayout.setVisibility(View.GONE);
            tvDetailPop.setSelected(false);
        } else {

            // Tapping the strip above the panel closes it. The listener is set again each time the
            // panel opens.
            popupTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.equals(popupTop)) {
                        if (popLayout.getVisibility() == View.VISIBLE) {
                            popLayout.setVisibility(View.GONE);
                            tvDetailPop.setSelected(false);
                        }
                    }
                }
            });

            // The adapter exists only when a dateItem extra was supplied.
            if (mCostDetailAdapter != null) {
                mCostDetailAdapter.notifyDataSetChanged();
            }
            popLayout.setVisibility(View.VISIBLE);
            tvDetailPop.setSelected(true);
        }
    }
}
