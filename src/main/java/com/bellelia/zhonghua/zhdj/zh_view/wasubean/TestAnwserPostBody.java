package com.bellelia.zhonghua.zhdj.zh_view.wasubean;

import java.util.List;

/**
 * checkExam request body: the user, the exam and one answer per question, in question order.
 */
public class TestAnwserPostBody {
    private String userId;
    private String questionsId;
    private List<SubjectAnswer> detail;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setQuestionsId(String questionsId) {
        this.questionsId = questionsId;
    }

    public void setDetail(List<SubjectAnswer> detail) {
        this.detail = detail;
    }

    /**
     * The answer to one question: its id and the chosen option keys.
     */
    public static class SubjectAnswer {
        private String id;
        private String answer;

        public void setId(String id) {
            this.id = id;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }
}
