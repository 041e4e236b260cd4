package com.bellelia.zhonghua.zhdj.zh.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * An exam paper with its questions (selectPaper, selectPaper2), and the result of submitExam,
 * which fills full, passrate and mark.
 */
public class ExamDetailBody {
    private Paper paper;
    private List<SubjectItem> andPapers = new ArrayList<>();//题目列表
    private String full = "";//满分
    private String passrate = "";//及格分
    private String mark = "";//得分

    public Paper getPaper() {
        return paper;
    }

    public List<SubjectItem> getAndPapers() {
        return andPapers;
    }

    public void setAndPapers(List<SubjectItem> andPapers) {
        this.andPapers = andPapers;
    }

    public String getFull() {
        return full;
    }

    public String getPassrate() {
        return passrate;
    }

    public String getMark() {
        return mark;
    }

    /**
     * The paper's settings. judge, click and multiple are the numbers of judge, single-choice and
     * multiple-choice questions, each with its mark per question.
     */
    public static class Paper {
        private String id = "";
        private String subId = "";
        private String full = "";
        private String passrate = "";
        private String judge = "0";
        private String judgeMark = "";
        private String click = "0";
        private String clickMark = "";
        private String multiple = "0";
        private String muMark = "";
        private int hours;//考试时长(分钟),0 为不限时
        private String puAn = "";//"Y" 时可查看答案
        private String chAn = "";//"Y" 时可查看答案

        public String getId() {
            return id;
        }

        public String getSubId() {
            return subId;
        }

        public String getFull() {
            return full;
        }

        public String getPassrate() {
            return passrate;
        }

        public String getJudge() {
            return judge;
        }

        public String getJudgeMark() {
            return judgeMark;
        }

        public String getClick() {
            return click;
        }

        public String getClickMark() {
            return clickMark;
        }

        public String getMultiple() {
            return multiple;
        }

        public String getMuMark() {
            return muMark;
        }

        public int getHours() {
            return hours;
        }

        public String getPuAn() {
            return puAn;
        }

        public String getChAn() {
            return chAn;
        }
    }
}
