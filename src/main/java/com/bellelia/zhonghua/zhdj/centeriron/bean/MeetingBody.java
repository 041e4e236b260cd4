/*
 * Describes a meeting whose fields can arrive in two spellings, lowercase and uppercase, and
 * merges them in the combined getters. getId, getPresenter, getSubject, getStarttime and
 * getContent return the uppercase value when it is non-empty and otherwise fall back to the
 * lowercase one. Images come as an array of ImgInfo and attendees as a list of UserBody, both null
 * until set.
 */
package com.bellelia.zhonghua.zhdj.centeriron.bean;

import android.text.TextUtils;

import java.util.List;

public class MeetingBody {
    private String id = "";
    private String presenter = "";
    private String subject = "";
    private String starttime = "";
    private String inmeet = "";
    private String content = "";
    /**
     * presentername and inmeet are read only through their own getters and take no part in the
     * fallback.
     */
    private String presentername = "";
    /**
     * The uppercase fields keep their own getters and setters; CREATE_TIME has no lowercase
     * counterpart and no combined getter.
     */
    private String START_TIME = "";
    private String SUBJECT = "";
    private String CONTENT = "";
    private String PRESENTER = "";
    private String CREATE_TIME = "";
    private String ID = "";
    private ImgInfo[] image;
    private List<UserBody> date;

    public ImgInfo[] getImage() {
        return image;
    }

    public void setImage(ImgInfo[] image) {
        this.image = image;
    }

    public List<UserBody> getDate() {
        return date;
    }

    public void setDate(List<UserBody> date) {
        this.date = date;
    }

    public String getSUBJECT() {
        return SUBJECT;
    }

    public void setSUBJECT(String SUBJECT) {
        this.SUBJECT = SUBJECT;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    public String getPRESENTER() {
        return PRESENTER;
    }

    public void setPRESENTER(String PRESENTER) {
        this.PRESENTER = PRESENTER;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    public String getId() {
        // TextUtils.isEmpty is true for null or "", so with ID = "" and id = "17" the result is
        // "17", and with ID = "42" it is "42" whatever id holds.
        return !TextUtils.isEmpty(ID) ?ID:id;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPresenter() {
        return !TextUtils.isEmpty(PRESENTER) ?PRESENTER:presenter;
    }

    /**
     * Sets only the lowercase field, so it has no visible effect on getPresenter while PRESENTER
     * is non-empty.
     */
    public void setPresenter(String presenter) {
        this.presenter = presenter;
    }

    public String getSubject() {
        return !TextUtils.isEmpty(SUBJECT) ?SUBJECT:subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getStarttime() {
        return !TextUtils.isEmpty(START_TIME) ?START_TIME:starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getInmeet() {
        return inmeet;
    }

    public void setInmeet(String inmeet) {
        this.inmeet = inmeet;
    }

    public String getContent() {
        return !TextUtils.isEmpty(CONTENT) ?CONTENT:content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPresentername() {
        return presentername;
    }

    public void setPresentername(String presentername) {
        this.presentername = presentername;
    }

    public String getSTART_TIME() {
        return START_TIME;
    }

    public void setSTART_TIME(String START_TIME) {
        this.START_TIME = START_TIME;
    }

    /**
     * Non-static inner class, so each ImgInfo instance needs an enclosing MeetingBody to be
     * created.
     */
    public class ImgInfo{
        private String originalName = "";
        private String path = "";

        public String getOriginalName() {
            return originalName;
        }

        public void setOriginalName(String originalName) {
            this.originalName = originalName;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
