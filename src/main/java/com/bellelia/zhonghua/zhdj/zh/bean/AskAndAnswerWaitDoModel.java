package com.bellelia.zhonghua.zhdj.zh.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A question of 你问我答 with its replies (waitDoAskDetail, waitDoAskApproval, waitDoAskRefuse).
 * rows is the question itself, read as a NewsInfoDetail (title, content, updateTime).
 */
public class AskAndAnswerWaitDoModel {
    private NewsInfoDetail rows;
    private List<CommentModel> hf = new ArrayList<>();//回复列表

    public NewsInfoDetail getRows() {
        return rows;
    }

    public List<CommentModel> getHf() {
        return hf;
    }

    /**
     * A reply has the same fields as the rows of showHf1, so it reuses AskAnswerCommentBody.
     */
    public static class CommentModel extends AskAnswerCommentBody {
    }
}
