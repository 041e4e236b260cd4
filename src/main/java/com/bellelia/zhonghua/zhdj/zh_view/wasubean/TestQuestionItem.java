package com.bellelia.zhonghua.zhdj.zh_view.wasubean;

import java.util.ArrayList;
import java.util.List;

/**
 * One exam question (questionsExam). type "check" is a multiple-choice question; content holds
 * its options.
 */
public class TestQuestionItem {
    private String id = "";
    private String title = "";
    private String type = "";
    private List<TestQuestionContent> content = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public List<TestQuestionContent> getContent() {
        return content;
    }
}
