package com.bellelia.zhonghua.zhdj.zh.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A vote / survey paper (getApp). After answering, the chosen options are written back into each
 * question and the questions are sent with submitVote.
 */
public class VoteBody {
    private Vote vote;

    public Vote getVote() {
        return vote;
    }

    public static class Vote {
        private String id = "";
        private String title = "";
        private List<VoteQuestion> voteQuestion = new ArrayList<>();

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public List<VoteQuestion> getVoteQuestion() {
            return voteQuestion;
        }

        public void setVoteQuestion(List<VoteQuestion> voteQuestion) {
            this.voteQuestion = voteQuestion;
        }
    }

    /**
     * id is not read by the app but is kept so the question goes back to the server with its id.
     */
    public static class VoteQuestion {
        private String id = "";
        private String question = "";
        private String type = "1";//1单选,2多选
        private List<VoteOption> voteOption = new ArrayList<>();

        public String getQuestion() {
            return question;
        }

        public String getType() {
            return type;
        }

        public List<VoteOption> getVoteOption() {
            return voteOption;
        }

        public void setVoteOption(List<VoteOption> voteOption) {
            this.voteOption = voteOption;
        }
    }

    /**
     * id is kept for the round trip like VoteQuestion's; selected is set locally by the adapters.
     */
    public static class VoteOption {
        private String id = "";
        private String optionTitle = "";
        private boolean selected;

        public String getOptionTitle() {
            return optionTitle;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
