/*
 * Holds a note made of a title, a city, a main image, counters and an ordered list of paragraphs,
 * where each paragraph has text and an image. Every image setter passes its path through
 * autoPathToURI, so local paths are stored as file URIs. Every image getter passes the stored
 * value through autoDecodeURI, so file URIs come back decoded. Static helpers build placeholder
 * notes and derive reduced copies for saving and deleting. setId keeps id and noteId equal, and
 * syncEditFieldsWithDetailFields copies noteId and mainImgUrl into id and mainImg.
 */
package com.bellelia.zhonghua.zhdj.model;

import android.net.Uri;
import android.text.TextUtils;

import com.bellelia.zhonghua.zhdj.utils.GsonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Note {
    /**
     * Starts at -1. In this class only setId, the test builders and the trimming helpers change
     * it.
     */
    private long noteId = -1;
    private long id; // set the same as noteId
    private long talentId;
    private String talentAlias;
    private String headImgUrl;
    private String title;
    private String cityName;
    private String publishDate;
    private String mainImg;
    private String mainImgUrl;
    private int readNum;
    private int favorNum;
    private long mastertId;

    private List<Paragraph> contents = new ArrayList<>();

    public long getId() {
        return id;
    }

    /**
     * Writes both fields, so getId and getNoteId agree afterwards. Assigning either field directly
     * leaves them apart.
     */
    public void setId(long id) {
        this.id = id;
        this.noteId = id;
    }

    public long getNoteId() {
        return noteId;
    }

    public long getTalentId() {
        return talentId;
    }

    public String getTalentAlias() {
        return talentAlias;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getPublishDate() {
        return publishDate;
    }

    /**
     * Returns the stored value with a file URI decoded. Null and http(s) URLs come back unchanged.
     */
    public String getMainImg() {
        return autoDecodeURI(mainImg);
    }

    public void setMainImg(String mainImgPath) {
        this.mainImg = autoPathToURI(mainImgPath);
        this.mainImgUrl = autoPathToURI(mainImgPath);
    }

    public String getMainImgUrl() {
        return autoDecodeURI(mainImgUrl);
    }

    public int getReadNum() {
        return readNum;
    }

    public int getFavorNum() {
        return favorNum;
    }

    public void setFavorNum(int favorNum) {
        this.favorNum = favorNum;
    }

    /**
     * Returns the list this note holds, so changes made by the caller change this note.
     */
    public List<Paragraph> getContents() {
        return contents;
    }

    public void setContents(List<Paragraph> contents) {
        this.contents = contents;
    }

    /**
     * Nothing in this class assigns mastertId, so it stays 0 unless it is filled from outside.
     */
    public long getMastertIdForFavList() {
        return mastertId;
    }


    /**
     * Chooses which placeholder fields testObj fills.
     */
    public enum Type {
        BRIEF,
        DETAIL,
        EDITING
    }

    /**
     * Starts with an empty, non-null contents list, so callers can add paragraphs at once.
     */
    public static Note emptyObj() {
        Note noteObj = new Note();
        noteObj.setContents(new ArrayList<Paragraph>());
        return noteObj;
    }

    /**
     * BRIEF fills list fields, including a head image. DETAIL adds a city and paragraphs 0 to 4
     * with isLocal false. EDITING sets id (not noteId) with mainImg and paragraphs 0 to 4 with
     * isLocal true. A null type returns a bare Note with noteId -1.
     */
    public static Note testObj(Type type) {
        Note noteObj = new Note();
        if (type == Type.BRIEF) {
            noteObj.noteId = 1;
            noteObj.talentId = 1;
            noteObj.talentAlias = "Lorem user";
            noteObj.headImgUrl = "http://placehold.it/100x100/384c38/ffffff?text=brief";
            noteObj.title = "Lorem brief title";
            noteObj.publishDate = "2001-01-01";
            noteObj.mainImgUrl = "http://placehold.it/600x400?text=brief photo 600×400";
            noteObj.readNum = 42;
            noteObj.favorNum = 24;
        } else if (type == Type.DETAIL) {
            noteObj.noteId = 1;
            noteObj.talentId = 1;
            noteObj.talentAlias = "Lorem user";
            noteObj.title = "Lorem detail title";
            noteObj.cityName = "Lorem city";
            noteObj.publishDate = "2001-02-02";
            noteObj.mainImgUrl = "http://placehold.it/600x400?text=detail photo 600×400";
            noteObj.readNum = 84;
            noteObj.favorNum = 48;
            noteObj.contents = Paragraph.testObjList(5, false);
        } else if (type == Type.EDITING) {
            noteObj.id = 1;
            noteObj.title = "Lorem edit title";
            noteObj.cityName = "Lorem city";
            noteObj.mainImg = "http://placehold.it/600x400?text=edit photo 600×400";
            noteObj.contents = Paragraph.testObjList(5, true);
        }

        return noteObj;
    }

    /**
     * Each element is a separate Note with the same values, so for BRIEF and DETAIL every one has
     * noteId 1. A noteNum of 0 or less gives an empty list.
     */
    public static List<Note> testObjList(int noteNum, Type type) {
        List<Note> noteObjs = new ArrayList<>();
        for (int i = 0; i < noteNum; ++i) {
            noteObjs.add(testObj(type));
        }

        return noteObjs;
    }

    /**
     * Copies the note through GsonUtil's string form and back. It then resets the author, head
     * image, date, counters and mainImgUrl fields to zero or null on that copy. Title, city,
     * mainImg, id and contents stay as the copy carries them.
     */
    public static Note getTrimmedNoteForSaving(Note soureceNote) {
        Note trimmedNote = GsonUtil.getBean(GsonUtil.toJsonString(soureceNote), Note.class);
        trimmedNote.noteId = 0;
        trimmedNote.talentId = 0;
        trimmedNote.talentAlias = null;
        trimmedNote.headImgUrl = null;
        trimmedNote.publishDate = null;
        trimmedNote.mainImgUrl = null;
        trimmedNote.readNum = 0;
        trimmedNote.favorNum = 0;

        return trimmedNote;
    }

    /**
     * The result carries only noteId. Every other field keeps the defaults of a new Note,
     * including id 0 and an empty contents list.
     */
    public static Note getTrimmedNoteForDeleting(Note soureceNote) {
        Note trimmedNote = new Note();
        trimmedNote.noteId = soureceNote.getNoteId();

        return trimmedNote;
    }

    /**
     * Changes the given note in place. Only these two fields are written.
     */
    public static void setMissingValueForPreview(Note note, String talentAlias, String publishDate) {
        note.talentAlias = talentAlias;
        note.publishDate = publishDate;
    }

    private static String autoPathToURI(String path) {
        if (path == null || path.equals("") || path.startsWith("file:") || path.startsWith("http:") || path.startsWith("https:")) {
            return path;
        } else {
            return Uri.fromFile(new File(path)).toString();
        }
    }

    /**
     * Only strings beginning with file: are decoded, which undoes the percent-encoding added by
     * autoPathToURI. Web URLs keep their escapes.
     */
    private static String autoDecodeURI(String uri) {
        if (uri == null || uri.equals("") || !uri.startsWith("file:")) {
            return uri;
        } else {
            return Uri.decode(uri);
        }
    }

    private static String getThumbVersionURI(String mainImageUrlWithoutThumbSetting) {
        if (TextUtils.isEmpty(mainImageUrlWithoutThumbSetting)
                || !mainImageUrlWithoutThumbSetting.startsWith("http")
                || mainImageUrlWithoutThumbSetting.contains("!")
                || !mainImageUrlWithoutThumbSetting.contains("upaiyun.com")) {
            return mainImageUrlWithoutThumbSetting;
        } else {
            return mainImageUrlWithoutThumbSetting + "!/max/1600/format/jpg/quality/90";
        }
    }

    /**
     * The stored mainImgUrl is copied without decoding, so a file URI keeps its encoding. A noteId
     * of -1 becomes id -1.
     */
    public static void syncEditFieldsWithDetailFields(Note noteObj) {
        noteObj.setId(noteObj.getNoteId());
        // Sending mainImgUrl through setMainImg turns a bare path into a file URI and writes it to
        // both image fields.
        noteObj.setMainImg(noteObj.mainImgUrl);
    }

    /**
     * One content block: a position number, text, and an image location stored the same way as the
     * note's main image.
     */
    public static class Paragraph {
        private int paragraph;
        private String content;
        private String imgUrl;

        public Paragraph() {
        }

        /**
         * Converts the image path as setImgUrl does. The paragraph number stays 0.
         */
        public Paragraph(String oneParagraphImgPath, String onePargraphContent) {
            this.imgUrl = autoPathToURI(oneParagraphImgPath);
            this.content = onePargraphContent;
        }

        /**
         * isLocal changes only the placeholder URL text. Both variants are http URLs, so neither
         * one is converted.
         */
        public static Paragraph testObj(int paragraph, boolean isLocal) {
            Paragraph paragraphObj = new Paragraph();
            paragraphObj.paragraph = paragraph;
            paragraphObj.content = paragraph + " Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.";
            paragraphObj.imgUrl = isLocal ? "http://placehold.it/600x400?text=Local photo 600×400" : "http://placehold.it/600x400?text=Online photo 600×400";

            return paragraphObj;
        }

        /**
         * Numbers the paragraphs from 0 to paragraphNum - 1 in list order.
         */
        public static List<Paragraph> testObjList(int paragraphNum, boolean isLocal) {
            List<Paragraph> paragraphObjs = new ArrayList<>();
            for (int i = 0; i < paragraphNum; i++) {
                paragraphObjs.add(testObj(i, isLocal));
            }

            return paragraphObjs;
        }

        public int getParagraph() {
            return paragraph;
        }

        public void setParagraph(int paragraph) {
            this.paragraph = paragraph;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImgUrl() {
            return autoDecodeURI(imgUrl);
        }

        /**
         * Decodes first, so a file URI fails the http check and comes back decoded, with no
         * suffix.
         */
        public String getThumbedImgUrl() {
            return getThumbVersionURI(autoDecodeURI(imgUrl));
        }

        public void setImgUrl(String imgPath) {
            this.imgUrl = autoPathToURI(imgPath);
        }
    }

}
