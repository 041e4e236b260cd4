/*
 * Drives a screen that edits a client's remark name. initWithIntent must run first, because it
 * stores the client id and phone number that the other two methods use. When the current name is
 * empty, it asks the view for contacts permission. getContactDisplayNameByNumber then looks up a
 * contact name for the stored number as a suggestion. requestSaveRemarkName sends the new name and
 * returns it to the view in an Intent.
 */
package com.bellelia.zhonghua.zhdj.presenters;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.UserAPI;
import com.bellelia.zhonghua.zhdj.contract.EditClientRemarkNameContract;

import rx.Subscription;

/**
 * 客户详情页面点击Edit Key, 显示的用來修改备注的Activity的P层
 */
public class EditClientRemarkNamePresenter extends BasePresenter<EditClientRemarkNameContract.View>
        implements EditClientRemarkNameContract.Presenter {

    private long clientId;
    private String phoneNumber;
    private Subscription subscription;

    @Override
    public void initWithIntent(Intent intent) {
        // A missing client_id extra yields 0, which is treated as an unknown client: an error is
        // shown and nothing further is set up, although phoneNumber has already been read.
        clientId = intent.getLongExtra("client_id",0);
        phoneNumber = intent.getStringExtra("client_phone");
        String currentRemarkName = intent.getStringExtra("current_remark_name");
        if (clientId == 0){
            if (isViewAttached()){
                getView().showErrorMessage("该客户不存在");
            }
            return;
        }
        if (isViewAttached()) {
            getView().showOldRemarkName(currentRemarkName);
        }
        // Only an empty or null remark name starts the contacts path; an existing name is shown
        // without any lookup.
        if (TextUtils.isEmpty(currentRemarkName)){
            if (isViewAttached()){
                getView().requestPermissionForName();
            }
        }
    }

    /**
     * 根据电话号码在通讯录中查找联系人名称
     */
    @Override
    public void getContactDisplayNameByNumber() {
        // PhoneLookup matches the number against device contacts. Uri.encode escapes characters
        // such as spaces or "+" so the number forms a single path segment.
        Uri phoneUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        String contactsName = "";
        //在BaseView的Context中需要获取ContentResolver对象
        Cursor cursor = getContext().getContentResolver().query(phoneUri,
                new String[]{ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.DISPLAY_NAME},
                null,
                null,
                null);

        try {
            // Only the first matching row is used. With no match, contactsName stays "" and the
            // view is not called.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToNext();
                contactsName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
            }
        }finally {
            // Closing the cursor in finally releases it even when reading the column throws.
            if (cursor != null){
                cursor.close();
            }
        }
        if (!TextUtils.isEmpty(contactsName) && isViewAttached()){
            getView().showPhoneMatchedRemarkName(contactsName);
        }
    }

    @Override
    public boolean requestSaveRemarkName(final String remarkName) {
        // Returning false tells the caller that a save is already pending; true means a new
        // request was started and the loading view was shown.
        if (subscription != null) {
            return false;
        }
        if (isViewAttached()){
            getView().showLoadingView();
        }
        subscription = UserAPI.saveRemarkName(clientId, remarkName).subscribe(new APIUtils.Result<Object>() {
            @Override
            public void error(String errorMessage) {
                if (isViewAttached()){
                    getView().showErrorMessage(errorMessage);
                }
                subscription = null;
            }

            @Override
            public void success(Object data) {
                // The saved name goes back to the view in an Intent under "new_remark_name".
                Intent intent = new Intent();
                intent.putExtra("new_remark_name", remarkName);
                if (isViewAttached()){
                    getView().requestSucceed(intent);
                }
                subscription = null;
            }
        });
        return true;
    }
}
