/*
 * Keeps login data, the user record, cookies, token, unread counts, a note draft and order
 * contacts in the shared preferences store that PreferHelper provides, behind one lazily created
 * instance. Objects are written as JSON strings through GsonUtil and read back with
 * GsonUtil.getBean, while plain values go in as strings or ints. Every setter opens an editor,
 * writes and calls apply, so the disk write happens asynchronously while reads on the same store
 * see the new value at once. Some pairs of methods share one key, so the stored value is whichever
 * either pair wrote last, and setLogout deletes a subset of keys to end a session.
 */
package com.bellelia.zhonghua.zhdj.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.bellelia.zhonghua.zhdj.Constant;
import com.bellelia.zhonghua.zhdj.JiaYouApp;
import com.bellelia.zhonghua.zhdj.model.Contacts;
import com.bellelia.zhonghua.zhdj.model.Note;
import com.bellelia.zhonghua.zhdj.model.User;
import com.bellelia.zhonghua.zhdj.utils.GsonUtil;
import com.bellelia.zhonghua.zhdj.utils.PreferHelper;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_UserLoginResult;

public class PreferManager {

    /**
     * Shared instance, created by whichever getInstance overload runs first and then kept in this
     * static field.
     */
    private static PreferManager sInstance;

    private PreferHelper mJYPrefer;
    private static final String KEY_PREF_MESSAGE_COUNT = "message_count";
    private static final String KEY_PREF_CHAT_COUNT = "chat_count";
    private static final String KEY_PREF_CONSULT_COUNT = "consult_count";
    private static final String KEY_GETUI_CID = "getui_cid";
    private static final String KEY_ORDER_CONTACTS = "order_contacts";
    private static final String KEY_NOTE_DRAFT = "note_draft";

    /**
     * Builds the instance from the given context's application context on the first call; later
     * calls ignore the argument and return the existing instance, which may have come from the
     * no-argument overload.
     */
    public static PreferManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PreferHelper.class) {
                sInstance = new PreferManager(context);
            }
        }
        return sInstance;
    }

    /**
     * Same shared instance as the Context overload, but builds it from JiaYouApp.getAppContext(),
     * so that context must already exist before the first call.
     */
    public static PreferManager getInstance() {
        if (sInstance == null) {
            synchronized (PreferHelper.class) {
                sInstance = new PreferManager();
            }
        }
        return sInstance;
    }

    /**
     * Public, so callers can also build separate instances that bypass sInstance; the application
     * context is passed rather than the given one so the helper is not tied to a short-lived
     * Activity.
     */
    public PreferManager(Context context) {
        mJYPrefer = PreferHelper.getInstance(context.getApplicationContext());
    }

    public PreferManager() {
        mJYPrefer = PreferHelper.getInstance(JiaYouApp.getAppContext());
    }

    /**
     * Writes the user JSON and its head image under Constant.KEY_PREF_USER_AVATAR in one editor,
     * so both land in the same apply; user must be non-null because getHeadImg is called on it.
     */
    public void setDefaultUserBean(User user){
        final SharedPreferences.Editor editor = mJYPrefer.getPrefs().edit();
        editor.putString("user_bean", GsonUtil.toJsonString(user));
        editor.putString(Constant.KEY_PREF_USER_AVATAR,user.getHeadImg());
        editor.apply();
    }
    /**
     * Reads the same user_bean key that setUserBean fills in the WASU_UserLoginResult shape, so
     * the JSON parsed here may have been written by either setter.
     */
    public User getDefaultUserBean(){
        final SharedPreferences prefs = mJYPrefer.getPrefs();
        String userBeanJson = prefs.getString("user_bean", null);
        return GsonUtil.getBean(userBeanJson, User.class);
    }
    /**
     * Uses key_login_body, the same key as setLoginBody and getLoginBody, so both pairs read and
     * write one stored value.
     */
    public void setDefaultLoginBody(User.LoginBody loginBody){
        final SharedPreferences.Editor editor = mJYPrefer.getPrefs().edit();
        editor.putString("key_login_body",GsonUtil.toJsonString(loginBody));
        editor.apply();
    }
    public User.LoginBody getDefaultLoginBody(){
        final SharedPreferences prefs = mJYPrefer.getPrefs();
        String loginBody = prefs.getString("key_login_body", null);
        return GsonUtil.getBean(loginBody, User.LoginBody.class);
    }



    /**
     * Overwrites user_bean, the key setDefaultUserBean also writes, but leaves the avatar key as
     * it was.
     */
    public void setUserBean(WASU_UserLoginResult user){
        final SharedPreferences.Editor editor = mJYPrefer.getPrefs().edit();
        editor.putString("user_bean", GsonUtil.toJsonString(user));
        editor.apply();
    }

    public WASU_UserLoginResult getUserBean(){
        final SharedPreferences prefs = mJYPrefer.getPrefs();
        String userBeanJson = prefs.getString("user_bean", null);
        return GsonUtil.getBean(userBeanJson, WASU_UserLoginResult.class);
    }

    public void setCookies(String Cookie){
        final SharedPreferences.Editor editor = mJYPrefer.getPrefs().edit();
        editor.putString("key_cookies", Cookie);
        editor.apply();
    }
    /**
     * Returns an empty string rather than null when no cookie has been saved.
     */
    public String getCookies(){
        final SharedPreferences prefs = mJYPrefer.getPrefs();
        return prefs.getString("key_cookies", "");
    }



    //------------------------ 登录参数------------------------

    public void setLoginBody(User.LoginBody loginBody){
        final SharedPreferences.Editor editor = mJYPrefer.getPrefs().edit();
        editor.putString("key_login_body",GsonUtil.toJsonString(loginBody));
        editor.apply();
    }
    public User.LoginBody getLoginBody(){
        final SharedPreferences prefs = mJYPrefer.getPrefs();
        String loginBody = prefs.getString("key_login_body", null);
        return GsonUtil.getBean(loginBody, User.LoginBody.class);
    }

    public void setToken(String token){
        final SharedPreferences.Editor editor = mJYPrefer.getPrefs().edit();
        editor.putString("token",token);
        editor.apply();
    }
    /**
     * Returns null when no token is stored, unlike getPW and getLoginName, which fall back to an
     * empty string.
     */
    public String getToken(){
        final SharedPreferences prefs = mJYPrefer.getPrefs();
        return prefs.getString("token", null);
    }

    /**
     * Stored as given under passWord; setLogout leaves this key in place.
     */
    public void setPW(String PW){
        final SharedPreferences.Editor editor = mJYPrefer.getPrefs().edit();
        editor.putString("passWord",PW);
        editor.apply();
    }
    public String getPW(){
        final SharedPreferences prefs = mJYPrefer.getPrefs();
        return prefs.getString("passWord", "");
    }

    public void setLoginName(String loginName){
        final SharedPreferences.Editor editor = mJYPrefer.getPrefs().edit();
        editor.putString("loginName",loginName);
        editor.apply();
    }
    public String getLoginName(){
        final SharedPreferences prefs = mJYPrefer.getPrefs();
        return prefs.getString("loginName", "");
    }


    //------------------------通用------------------------------------------------------------
    public boolean getLoginStatus(){
        // Counts as logged in whenever user_bean yields a non-null WASU_UserLoginResult, whichever
        // setter wrote it.
        return getUserBean() != null;
    }

    public User.UserType getUserType(){
        // Falls back to UserType.C when no user is parsed; otherwise the stored user is read and
        // parsed a second time to get its type.
        return getDefaultUserBean() == null ?
                User.UserType.C : getDefaultUserBean().getUserType();
    }

    /**
     * Removes login body, user record, token and note draft in one apply, and the literal
     * note_draft matches KEY_NOTE_DRAFT; cookies, password, login name, the counts, the cid, the
     * avatar key and order contacts are kept.
     */
    public void setLogout() {
        final SharedPreferences.Editor editor = mJYPrefer.getPrefs().edit();
        editor.remove("key_login_body");
        editor.remove("user_bean");
        editor.remove("token");
        editor.remove("note_draft");
        editor.apply();
    }

    /**
     * 消息数
     */
    public void setMessageCount(int count) {
        final SharedPreferences.Editor editor = mJYPrefer.getPrefs().edit();
        editor.putInt(KEY_PREF_MESSAGE_COUNT, count);
        editor.apply();

    }
    /**
     * The read default is 0, so a count never set and a count set to zero look the same; the chat
     * and consult counts below follow the same rule.
     */
    public int getMessageCount() {
        final SharedPreferences prefs = mJYPrefer.getPrefs();
        return prefs.getInt(KEY_PREF_MESSAGE_COUNT, 0);
    }

    /**
     * 聊天数
     */
    public void setChatCount(int count) {
        final SharedPreferences.Editor editor = mJYPrefer.getPrefs().edit();
        editor.putInt(KEY_PREF_CHAT_COUNT, count);
        editor.apply();

    }
    public int getChatCount() {
        final SharedPreferences prefs = mJYPrefer.getPrefs();
        return prefs.getInt(KEY_PREF_CHAT_COUNT, 0);
    }

    /**
     * 咨询消息数
     */
    public void setConsultCount(int count) {
        final SharedPreferences.Editor editor = mJYPrefer.getPrefs().edit();
        editor.putInt(KEY_PREF_CONSULT_COUNT, count);
        editor.apply();

    }
    public int getConsultCount() {
        final SharedPreferences prefs = mJYPrefer.getPrefs();
        return prefs.getInt(KEY_PREF_CONSULT_COUNT, 0);
    }
    /**
     * 个推 cid
     */
    public void setGetuiCid(String cid) {
        final SharedPreferences.Editor editor = mJYPrefer.getPrefs().edit();
        editor.putString(KEY_GETUI_CID, cid);
        editor.apply();

    }
    /**
     * Empty string when no cid has been stored under getui_cid.
     */
    public String getGetuiCid() {
        final SharedPreferences prefs = mJYPrefer.getPrefs();
        return prefs.getString(KEY_GETUI_CID, "");
    }

    /**
     * 笔记草稿
     */
    public void setNoteDraft(Note note) {
        final SharedPreferences.Editor editor = mJYPrefer.getPrefs().edit();
        editor.putString(KEY_NOTE_DRAFT, GsonUtil.toJsonString(note));
        editor.apply();
    }

    @Nullable
    public Note getNoteDraft() {
        final SharedPreferences prefs = mJYPrefer.getPrefs();
        // Unlike the user and login body getters, this read defaults to an empty string rather
        // than null before parsing.
        String draft = prefs.getString(KEY_NOTE_DRAFT, "");
        return GsonUtil.getBean(draft, Note.class);
    }

    /**
     * Removes only the draft key; setLogout also removes it.
     */
    public void clearNoteDraft() {
        final SharedPreferences.Editor editor = mJYPrefer.getPrefs().edit();
        editor.remove(KEY_NOTE_DRAFT);
        editor.apply();
    }

    /**
     * 订单, 联系人
     */
    public void saveOrderContacts(Contacts contacts) {
        final SharedPreferences.Editor editor = mJYPrefer.getPrefs().edit();
        editor.putString(KEY_ORDER_CONTACTS, GsonUtil.toJsonString(contacts));
        editor.apply();
    }
    public Contacts getOrderContacts() {
        final SharedPreferences prefs = mJYPrefer.getPrefs();
        // Also reads with an empty-string default when no contacts have been saved.
        String contacts = prefs.getString(KEY_ORDER_CONTACTS, "");
        return GsonUtil.getBean(contacts, Contacts.class);
    }
}
