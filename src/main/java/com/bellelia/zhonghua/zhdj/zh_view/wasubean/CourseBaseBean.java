/*
 * Holds the fields of one course or video item as mutable properties, in two parallel sets. The
 * upper-case set (TITLE, HOT, NEWCOUNT, IMAGELINK and others) is what the adapters in this
 * document read; the lower-case and camel-case set (title, hot, readCount and others) has its own
 * accessors and is never synchronised with the upper-case one. An instance can also hold other
 * instances through its data list and its course field. Only getPRAISE and getID do more than
 * return a field.
 */
package com.bellelia.zhonghua.zhdj.zh_view.wasubean;

import android.text.TextUtils;

import java.util.List;

public class CourseBaseBean {

    /**
     * Independent of the lower-case total field; getTOTAL and getTotal read different variables.
     */
    private int TOTAL;
    /**
     * A list of the same type, so one instance can carry many others alongside its own item
     * fields, which stay separate from the list.
     */
    private List<CourseBaseBean> data;
    private String PLAYLINK;
    private String QUALITY;
    private String TOPCATE;
    private String TYPESTR;
    private String UPDATE_TIME;
    private String PUBTIME;
    private String CATE;
    private int SCORE;
    private String MP4;
    private String OVER;
    private String STATUS;
    private String SUMMARY;
    private String TITLE;
    private String MPLAYLINK;
    private String ID;
    private int NEWCOUNT;
    private String TYPE;
    private String IMAGELINK;
    private String TAGS;
    private String DURATION;
    /**
     * A single nested instance of the same type, null until set.
     */
    private CourseBaseBean course;

    /**
     * All the list_ fields are Strings, including list_hot and list_score, while the matching
     * upper-case HOT and SCORE are ints.
     */
    private String list_id;
    private String list_title;
    private String list_playLink;
    private String list_flashUrl;
    private String list_mplayLink;
    private String list_mp4Url;
    private String list_summary;
    private String list_status;
    private String list_duration;
    private String list_pubtime;
    private String list_hot;
    private String list_score;
    private String list_reply;
    private String list_favs;
    private String collection;
    private String subject;
    private String pid;
    /**
     * Defaults to "0" so that getPRAISE on a fresh object has a non-null string to call replace
     * on.
     */
    private String PRAISE = "0";

    /**
     * Leaves the upper-case strings null and the numeric fields 0; the field initializers further
     * down still run, so the lower-case set gets its default values.
     */
    public CourseBaseBean() {
    }

    /**
     * Removes every ASCII comma and every full-width comma and writes the result back into the
     * field, so reading also changes the stored value. For example, "1,024" and "1，024" both
     * become "1024", and repeated calls return the same string. PRAISE must be non-null here,
     * because replace is called on it.
     */
    public String getPRAISE() {
        PRAISE = PRAISE.replace(",", "");
        PRAISE = PRAISE.replace("，", "");
        return PRAISE;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Stores the value as given; any separators stay in the field until the next getPRAISE call
     * strips them.
     */
    public void setPRAISE(String PRAISE) {
        this.PRAISE = PRAISE;
    }


    public String getList_id() {
        return list_id;
    }

    public void setList_id(String list_id) {
        this.list_id = list_id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getList_title() {
        return list_title;
    }

    public void setList_title(String list_title) {
        this.list_title = list_title;
    }

    public String getList_playLink() {
        return list_playLink;
    }

    public void setList_playLink(String list_playLink) {
        this.list_playLink = list_playLink;
    }

    public String getList_flashUrl() {
        return list_flashUrl;
    }

    public void setList_flashUrl(String list_flashUrl) {
        this.list_flashUrl = list_flashUrl;
    }

    public String getList_mplayLink() {
        return list_mplayLink;
    }

    public void setList_mplayLink(String list_mplayLink) {
        this.list_mplayLink = list_mplayLink;
    }

    public String getList_mp4Url() {
        return list_mp4Url;
    }

    public void setList_mp4Url(String list_mp4Url) {
        this.list_mp4Url = list_mp4Url;
    }

    public String getList_summary() {
        return list_summary;
    }

    public void setList_summary(String list_summary) {
        this.list_summary = list_summary;
    }

    public String getList_status() {
        return list_status;
    }

    public void setList_status(String list_status) {
        this.list_status = list_status;
    }

    public String getList_duration() {
        return list_duration;
    }

    public void setList_duration(String list_duration) {
        this.list_duration = list_duration;
    }

    public String getList_pubtime() {
        return list_pubtime;
    }

    public void setList_pubtime(String list_pubtime) {
        this.list_pubtime = list_pubtime;
    }

    public String getList_hot() {
        return list_hot;
    }

    public void setList_hot(String list_hot) {
        this.list_hot = list_hot;
    }

    public String getList_score() {
        return list_score;
    }

    public void setList_score(String list_score) {
        this.list_score = list_score;
    }

    public String getList_reply() {
        return list_reply;
    }

    public void setList_reply(String list_reply) {
        this.list_reply = list_reply;
    }

    public String getList_favs() {
        return list_favs;
    }

    public void setList_favs(String list_favs) {
        this.list_favs = list_favs;
    }

    public CourseBaseBean getCourse() {
        return course;
    }

    public void setCourse(CourseBaseBean course) {
        this.course = course;
    }

    public int getTOTAL() {
        return TOTAL;
    }

    public void setTOTAL(int TOTAL) {
        this.TOTAL = TOTAL;
    }

    public String getPLAYLINK() {
        return PLAYLINK;
    }

    public void setPLAYLINK(String PLAYLINK) {
        this.PLAYLINK = PLAYLINK;
    }

    public String getQUALITY() {
        return QUALITY;
    }

    public void setQUALITY(String QUALITY) {
        this.QUALITY = QUALITY;
    }

    public int getSCORE() {
        return SCORE;
    }

    public void setSCORE(int SCORE) {
        this.SCORE = SCORE;
    }

    public List<CourseBaseBean> getData() {
        return data;
    }

    public void setData(List<CourseBaseBean> data) {
        this.data = data;
    }

    public String getTOPCATE() {
        return TOPCATE;
    }

    public void setTOPCATE(String TOPCATE) {
        this.TOPCATE = TOPCATE;
    }

    public String getTYPESTR() {
        return TYPESTR;
    }

    public void setTYPESTR(String TYPESTR) {
        this.TYPESTR = TYPESTR;
    }

    public String getUPDATE_TIME() {
        return UPDATE_TIME;
    }

    public void setUPDATE_TIME(String UPDATE_TIME) {
        this.UPDATE_TIME = UPDATE_TIME;
    }

    /**
     * Returns the upper-case HOT declared near the end of the class, not the lower-case hot; both
     * default to 0.
     */
    public int getHOT() {
        return HOT;
    }

    public void setHOT(int HOT) {
        this.HOT = HOT;
    }

    public String getPUBTIME() {
        return PUBTIME;
    }

    public void setPUBTIME(String PUBTIME) {
        this.PUBTIME = PUBTIME;
    }

    public String getCATE() {
        return CATE;
    }

    public void setCATE(String CATE) {
        this.CATE = CATE;
    }

    public String getMP4() {
        return MP4;
    }

    public void setMP4(String MP4) {
        this.MP4 = MP4;
    }

    public String getOVER() {
        return OVER;
    }

    public void setOVER(String OVER) {
        this.OVER = OVER;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getSUMMARY() {
        return SUMMARY;
    }

    public void setSUMMARY(String SUMMARY) {
        this.SUMMARY = SUMMARY;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getMPLAYLINK() {
        return MPLAYLINK;
    }

    public void setMPLAYLINK(String MPLAYLINK) {
        this.MPLAYLINK = MPLAYLINK;
    }

    /**
     * Falls back to the lower-case id whenever ID is null or empty. For example, ID "" with id
     * "42" returns "42", while ID "7" returns "7" whatever id holds.
     */
    public String getID() {
        if (TextUtils.isEmpty(ID)) {
            return id;
        }
        return ID;
    }

    /**
     * Setting an empty string here still makes getID return the lower-case id.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    /**
     * Defaults to 0 when never set, so the adapters show "0" in the second counter.
     */
    public int getNEWCOUNT() {
        return NEWCOUNT;
    }

    public void setNEWCOUNT(int NEWCOUNT) {
        this.NEWCOUNT = NEWCOUNT;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    /**
     * Null until set; the adapters treat null and empty alike and show no image.
     */
    public String getIMAGELINK() {
        return IMAGELINK;
    }

    public void setIMAGELINK(String IMAGELINK) {
        this.IMAGELINK = IMAGELINK;
    }

    public String getTAGS() {
        return TAGS;
    }

    public void setTAGS(String TAGS) {
        this.TAGS = TAGS;
    }

    public String getDURATION() {
        return DURATION;
    }

    public void setDURATION(String DURATION) {
        this.DURATION = DURATION;
    }


    /**
     * The fields from here on form the lower-case set. courseName, playAddress, praiseCount, img
     * and type default to "", so their getters return an empty string rather than null until a
     * setter replaces them.
     */
    private String updateTime;
    private String createTime;
    private String courseName = "";
    private String playAddress = "";
    private String praiseCount = "";
    /**
     * Read both by getId and, as a fallback, by getID.
     */
    private String id;
    /**
     * title, readCount, likeCount and startTime begin with fixed non-empty strings that any
     * constructor keeps unless it overwrites them.
     */
    private String title = "华数先锋";
    private String readCount = "99";
    private String likeCount = "88";
    private String startTime = "2017.09.06";
    private String duration;
    private String img = "";
    /**
     * The lower-case counter behind getHot and setHot; it is unrelated to HOT.
     */
    private int hot = 0;
    private String type = "";
    private String credit;
    private String learningObject;
    private String contentId;
    private String praise;
    private int score;
    private String mp4;
    private String timetag;
    private int total;
    private String isDelete;
    /**
     * The field behind getHOT and setHOT, declared apart from the other upper-case fields.
     */
    private int HOT = 0;

    /**
     * Sets only fields from the lower-case set. The upper-case TITLE, IMAGELINK, HOT and NEWCOUNT
     * stay null or 0, so the adapters, which read those, show such an object with no title or
     * image and two zero counters.
     */
    public CourseBaseBean(String title, String readCount, String likeCount, String startTime, String img) {
        this.title = title;
        this.readCount = readCount;
        this.likeCount = likeCount;
        this.startTime = startTime;
        this.img = img;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getLearningObject() {
        return learningObject;
    }

    public void setLearningObject(String learningObject) {
        this.learningObject = learningObject;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getPlayAddress() {
        return playAddress;
    }

    public void setPlayAddress(String playAddress) {
        this.playAddress = playAddress;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(String praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Reads the lower-case hot; a value passed to setHOT is not visible here.
     */
    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMp4() {
        return mp4;
    }

    public void setMp4(String mp4) {
        this.mp4 = mp4;
    }

    public String getTimetag() {
        return timetag;
    }

    public void setTimetag(String timetag) {
        this.timetag = timetag;
    }

    /**
     * Reads the lower-case total, not TOTAL.
     */
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A String here, while the adapters show the int from getHOT in the read-count view.
     */
    public String getReadCount() {
        return readCount;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
