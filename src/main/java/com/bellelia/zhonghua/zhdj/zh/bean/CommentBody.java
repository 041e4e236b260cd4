/*
 * Comment shown in a list as name, time and content, which Android can pass between components as
 * a Parcelable. Two static factories build it from CommentsBody entries and from
 * question-and-answer reply models, with one output per input in the same order. Parceling writes
 * and reads the three strings in one fixed order.
 */
package com.bellelia.zhonghua.zhdj.zh.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CommentBody implements Parcelable {
    /**
     * A body made with the no-argument constructor keeps these initial strings for any field that
     * is not set afterwards.
     */
    private String name = "李明";
    private String time = "2018-10-01";
    private String content = "作为一名教育工作者,要围绕十八届三中全会精神和要求，把思想和行动统一到中央决策部署上来，围绕“教育改革”主线，立足本职工作和教学实际，努力提高教育教学质量";

    public CommentBody() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them: name, time, content; changing one
     * order without the other mixes the fields up.
     */
    protected CommentBody(Parcel in) {
        name = in.readString();
        time = in.readString();
        content = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<CommentBody> CREATOR = new Creator<CommentBody>() {
        @Override
        public CommentBody createFromParcel(Parcel in) {
            return new CommentBody(in);
        }

        @Override
        public CommentBody[] newArray(int size) {
            return new CommentBody[size];
        }
    };

    public static List<CommentBody> createFromComments(List<CommentsBody> listSource){
        List<CommentBody> list = new ArrayList<>();
        for (int i = 0;i<listSource.size();i++){
            CommentBody body = new CommentBody();
            body.setName(listSource.get(i).getUserName());
            body.setTime(listSource.get(i).getCreateTime());
            // Content comes from comContent here, whereas createFromAskHF takes it from hfContent.
            body.setContent(listSource.get(i).getComContent());
            list.add(body);
        }
        return list;
    }
    public static List<CommentBody> createFromAskHF(List<AskAndAnswerWaitDoModel.CommentModel> listSource){
        List<CommentBody> list = new ArrayList<>();
        for (int i = 0;i<listSource.size();i++){
            CommentBody body = new CommentBody();
            body.setName(listSource.get(i).getUserName());
            body.setTime(listSource.get(i).getCreateTime());
            body.setContent(listSource.get(i).getHfContent());
            list.add(body);
        }
        return list;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(time);
        dest.writeString(content);
    }
}
