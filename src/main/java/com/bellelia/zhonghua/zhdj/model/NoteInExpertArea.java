/*
 * Fixed holder for an image resource id, an author and a title, all set once by the constructor
 * and read through the three getters.
 */
package com.bellelia.zhonghua.zhdj.model;

public class NoteInExpertArea {
    private int imageId;
    private String author;
    private String title;

    public NoteInExpertArea(int imageId, String author, String title){
        super();
        this.imageId = imageId;
        this.author = author;
        this.title = title;
    }

    public int GetImageId() { return this.imageId; };
    public String GetAuthor() { return this.author; };
    public String GetTitle() { return this.title; };

}
