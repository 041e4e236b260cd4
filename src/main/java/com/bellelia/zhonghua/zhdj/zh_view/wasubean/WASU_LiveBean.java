/*
 * Holds one record of upper-case-named values plus a list of WASU_Live_DataBean items, each field
 * read and written through a plain setter and getter with no checks. Nothing here reads one field
 * to compute another; the items in data are stored as the list reference passed to setData.
 */
package com.bellelia.zhonghua.zhdj.zh_view.wasubean;

import java.util.List;

/**
 * 用于视频直播数据返回，
 */

public class WASU_LiveBean {

    /**
     * TOTAL, SCORE, ID, NEWCOUNT and HOT are ints that default to 0, so an unset value cannot be
     * told apart from an explicit zero.
     */
    private int TOTAL;
    /**
     * The String fields have no initializer and read as null until set; callers that call methods
     * on, say, PLAYLINK or TITLE must check for null first.
     */
    private String PLAYLINK;
    private String QUALITY;
    private int SCORE;
    /**
     * PUBTIME and UPDATE_TIME are kept as text, while WASU_Live_DataBean keeps list_pubtime as an
     * int, so moving a value between them needs an explicit conversion such as Integer.parseInt.
     */
    private String PUBTIME;
    private String CATE;
    private String MP4;
    private String OVER;
    private String STATUS;
    private String SUMMARY;
    private String TITLE;
    private String MPLAYLINK;
    /**
     * ID is an int here while each item carries its own list_id; the class keeps no link between
     * this ID and any item in data.
     */
    private int ID;
    private int NEWCOUNT;
    private String TYPE;
    private String IMAGELINK;
    private String TAGS;
    private String DURATION;
    private String TOPCATE;
    private String TYPESTR;
    private String UPDATE_TIME;
    private int HOT;
    /**
     * data is null until setData runs, so an empty list and a missing one are different states for
     * callers looping over getData().
     */
    private List<WASU_Live_DataBean> data;

    public void setTOTAL(int TOTAL) {
        this.TOTAL = TOTAL;
    }

    public int getTOTAL() {
        return TOTAL;
    }

    public void setPLAYLINK(String PLAYLINK) {
        this.PLAYLINK = PLAYLINK;
    }

    public String getPLAYLINK() {
        return PLAYLINK;
    }

    public void setQUALITY(String QUALITY) {
        this.QUALITY = QUALITY;
    }

    public String getQUALITY() {
        return QUALITY;
    }

    public void setSCORE(int SCORE) {
        this.SCORE = SCORE;
    }

    public int getSCORE() {
        return SCORE;
    }

    /**
     * setData keeps the caller's list itself, so adding to or clearing that list later changes
     * what getData returns.
     */
    public void setData(List<WASU_Live_DataBean> data) {
        this.data = data;
    }

    public List<WASU_Live_DataBean> getData() {
        return data;
    }

    public void setTOPCATE(String TOPCATE) {
        this.TOPCATE = TOPCATE;
    }

    public String getTOPCATE() {
        return TOPCATE;
    }

    public void setTYPESTR(String TYPESTR) {
        this.TYPESTR = TYPESTR;
    }

    public String getTYPESTR() {
        return TYPESTR;
    }

    public void setUPDATE_TIME(String UPDATE_TIME) {
        this.UPDATE_TIME = UPDATE_TIME;
    }

    public String getUPDATE_TIME() {
        return UPDATE_TIME;
    }

    public void setHOT(int HOT) {
        this.HOT = HOT;
    }

    public int getHOT() {
        return HOT;
    }

    public void setPUBTIME(String PUBTIME) {
        this.PUBTIME = PUBTIME;
    }

    public String getPUBTIME() {
        return PUBTIME;
    }

    public void setCATE(String CATE) {
        this.CATE = CATE;
    }

    public String getCATE() {
        return CATE;
    }

    public void setMP4(String MP4) {
        this.MP4 = MP4;
    }

    public String getMP4() {
        return MP4;
    }

    public void setOVER(String OVER) {
        this.OVER = OVER;
    }

    public String getOVER() {
        return OVER;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSUMMARY(String SUMMARY) {
        this.SUMMARY = SUMMARY;
    }

    public String getSUMMARY() {
        return SUMMARY;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setMPLAYLINK(String MPLAYLINK) {
        this.MPLAYLINK = MPLAYLINK;
    }

    public String getMPLAYLINK() {
        return MPLAYLINK;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getID() {
        return ID;
    }

    public void setNEWCOUNT(int NEWCOUNT) {
        this.NEWCOUNT = NEWCOUNT;
    }

    public int getNEWCOUNT() {
        return NEWCOUNT;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setIMAGELINK(String IMAGELINK) {
        this.IMAGELINK = IMAGELINK;
    }

    public String getIMAGELINK() {
        return IMAGELINK;
    }

    public void setTAGS(String TAGS) {
        this.TAGS = TAGS;
    }

    public String getTAGS() {
        return TAGS;
    }

    public void setDURATION(String DURATION) {
        this.DURATION = DURATION;
    }

    public String getDURATION() {
        return DURATION;
    }


}
