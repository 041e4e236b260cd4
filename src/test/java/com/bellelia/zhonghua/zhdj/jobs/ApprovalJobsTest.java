package com.bellelia.zhonghua.zhdj.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.centeriron.fragment.Iron_HomePage_Fragment;
import com.bellelia.zhonghua.zhdj.zh.activity.AskAndAnswerWaitdoActivity;
import com.bellelia.zhonghua.zhdj.zh.activity.AskAnswerDetailActivity;
import com.bellelia.zhonghua.zhdj.zh.activity.DoPromptActivity;
import com.bellelia.zhonghua.zhdj.zh.activity.ProganAndEducationDetailActivity;
import com.bellelia.zhonghua.zhdj.zh.activity.VoteDetailActivity;
import com.bellelia.zhonghua.zhdj.zh.activity.WaitDoActivity;
import com.bellelia.zhonghua.zhdj.zh.activity.ZH_TestDetailActivity;
import com.bellelia.zhonghua.zhdj.zh_view.WASU_UserFragment;
import com.vondear.rxtools.view.dialog.RxDialogEditSureCancel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs J31, J32 and J34, and the to-do screens WaitDoActivity and DoPromptActivity. */
public class ApprovalJobsTest extends ExamsTestSupport {

    static String todo(String id, String title, String flag, String sortType) {
        return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"content\":\"内容" + id + "\",\"typeId\":\"N" + id
                + "\",\"flag\":\"" + flag + "\",\"sortType\":\"" + sortType + "\",\"createName\":\"李四\",\"createTime\":\"2019-03-0" + id.length() + "\"}";
    }

    static final String COUNTS = ok("{\"rcbgdb\":\"2\",\"tzyqdb\":\"0\",\"nwwddb\":\"3\",\"tzyqtz\":\"1\"}");
    static final String DETAIL = ok("{\"id\":\"R1\",\"title\":\"三月工作报告\",\"utime\":\"2019-03-01\",\"content\":\"<p>报告</p>\"}");

    /** Mine › the tile of the given id, opening the dashboard of MyRequestActivity. */
    private Activity dashboard(int tile) throws Exception {
        replies.put("todos/selectCountAll", COUNTS);
        Fragment mine = tab(R.id.ll_main_tab_user, WASU_UserFragment.class);
        mine.getView().findViewById(tile).performClick();
        return next();
    }

    @Test
    public void j31ApproveAReportAndRejectANoticeFromTheToDoDashboard() throws Exception {
        replies.put("todos/listTodosAll", rows(todo("R1", "三月工作报告", "1", "2"), todo("R22", "四月工作报告", "1", "2")));
        replies.put("report/reportDetail", DETAIL);
        replies.put("report/appTrue", ok("null"));
        replies.put("newsInfo/newsInfoDetail", DETAIL);
        replies.put("newsInfo/refuse", ok("null"));
        Activity board = dashboard(R.id.iron_taskCenter);
        assertEquals("我的审批", ((TextView) board.findViewById(R.id.tv_common_title)).getText().toString());
        waitText(board, R.id.todo_daily_msg, "2");
        assertEquals(View.VISIBLE, board.findViewById(R.id.waitdoLayout).getVisibility());
        assertEquals(View.INVISIBLE, board.findViewById(R.id.todo_bro_msg).getVisibility());
        assertEquals(View.VISIBLE, board.findViewById(R.id.bro_bro_msg).getVisibility());

        board.findViewById(R.id.todo_dayly).performClick();
        Activity reports = next();
        assertEquals("日常报告", ((TextView) reports.findViewById(R.id.tv_common_title)).getText().toString());
        RecyclerView list = rowsOf(reports, R.id.rlv, 2);
        assertEquals("2019-03-02|三月工作报告|2019-03-03|四月工作报告|", texts(list));
        assertTrue(request("todos/listTodosAll").getBody().readUtf8().contains("\"type\":\"20\""));
        list.getChildAt(0).performClick();
        Activity report = next();
        waitText(report, R.id.title, "三月工作报告");
        assertEquals("我的审批", ((TextView) report.findViewById(R.id.tv_common_title)).getText().toString());
        report.findViewById(R.id.passed).performClick();
        assertTrue(request("report/appTrue").getBody().readUtf8().contains("\"id\":\"R1\""));
        waitToast("审批通过!");
        assertTrue(report.isFinishing());

        replies.put("todos/listTodosAll", rows(todo("N1", "通知一", "", "1"), todo("N2", "通知二", "", "1")));
        board.findViewById(R.id.todo_bro).performClick();
        Activity notices = next();
        rowsOf(notices, R.id.rlv, 2).getChildAt(1).performClick();
        Intent opened = nextIntent();
        assertEquals("NewsApproval", opened.getStringExtra("type"));
        Activity notice = launch(opened);
        assertTrue(request("newsInfo/newsInfoDetail").getBody().readUtf8().contains("\"id\":\"N2\""));
        notice.findViewById(R.id.failPass).performClick();
        RxDialogEditSureCancel reason = (RxDialogEditSureCancel) ShadowDialog.getLatestDialog();
        reason.getTvSure().performClick();
        waitToast("理由不能为空!");
        assertEquals(0, count("newsInfo/refuse"));
        assertTrue(reason.isShowing());
        reason.getEditText().setText("内容不完整");
        reason.getTvSure().performClick();
        String body = request("newsInfo/refuse").getBody().readUtf8();
        assertTrue(body, body.contains("\"id\":\"N2\"") && body.contains("\"content\":\"内容不完整\""));
        waitToast("已驳回!");
        assertTrue(notice.isFinishing());
    }

    @Test
    public void j31ApprovalHistoryAndNoticesOpenTheirDetails() throws Exception {
        replies.put("todos/listTodosAllEnd", rows(todo("R1", "三月工作报告", "1", "2"), todo("A1", "如何交纳党费", "", "6")));
        replies.put("todos/listNoticesAll", rows(todo("B1", "关于开展学习的通知", "", "1"), todo("B2", "关于评选的通知", "", "1")));
        Activity history = dashboard(R.id.studyTask);
        assertEquals("审批记录", ((TextView) history.findViewById(R.id.tv_common_title)).getText().toString());
        assertEquals(View.VISIBLE, history.findViewById(R.id.alreadyDoLayout).getVisibility());

        history.findViewById(R.id.done_dayly).performClick();
        Activity done = next();
        rowsOf(done, R.id.rlv, 2).getChildAt(0).performClick();
        Intent opened = nextIntent();
        assertEquals("ApprovalHistory", opened.getStringExtra("type"));
        assertEquals("R1", opened.getStringExtra("id"));
        assertTrue(request("todos/listTodosAllEnd").getBody().readUtf8().contains("\"type\":\"20\""));

        history.findViewById(R.id.done_ask).performClick();
        done = next();
        rowsOf(done, R.id.rlv, 2).getChildAt(1).performClick();
        opened = nextIntent();
        assertEquals(AskAnswerDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("A1", opened.getStringExtra("id"));

        history.findViewById(R.id.bro_bro).performClick();
        Activity notices = next();
        assertEquals("通知", ((TextView) notices.findViewById(R.id.tv_common_title)).getText().toString());
        RecyclerView list = rowsOf(notices, R.id.rlv, 2);
        assertEquals("2019-03-02|关于开展学习的通知|2019-03-02|关于评选的通知|", texts(list));
        list.getChildAt(1).performClick();
        opened = nextIntent();
        assertEquals("bro", opened.getStringExtra("type"));
        assertEquals("NB2", opened.getStringExtra("id"));
    }

    @Test
    public void j32ApproveOrRefuseASubmittedQuestion() throws Exception {
        replies.put("todos/listTodosAll", rows(todo("A1", "如何交纳党费", "", "6"), todo("A2", "如何转接关系", "", "6")));
        replies.put("askAnswerController/appAskAnswer", ok("{\"rows\":{\"title\":\"如何交纳党费\",\"content\":\"<p>请问</p>\",\"updateTime\":\"2019-03-05\"},"
                + "\"hf\":[{\"userName\":\"王五\",\"createTime\":\"2019-03-06\",\"hfContent\":\"按月交纳\"}]}"));
        replies.put("askAnswerController/approval", ok("{}"));
        replies.put("askAnswerController/refuse", ok("{}"));
        Activity board = dashboard(R.id.iron_taskCenter);
        waitText(board, R.id.todo_ask_msg, "3");
        board.findViewById(R.id.todo_ask).performClick();
        Activity questions = next();
        assertEquals("你问我答", ((TextView) questions.findViewById(R.id.tv_common_title)).getText().toString());
        assertTrue(request("todos/listTodosAll").getBody().readUtf8().contains("\"type\":\"9\""));
        rowsOf(questions, R.id.rlv, 2).getChildAt(0).performClick();
        Activity question = next();
        assertEquals(AskAndAnswerWaitdoActivity.class, question.getClass());
        waitText(question, R.id.title, "如何交纳党费");
        assertEquals("2019-03-05", ((TextView) question.findViewById(R.id.leftText)).getText().toString());
        assertEquals("讨论(1)", ((TextView) question.findViewById(R.id.commentText)).getText().toString());
        assertTrue(texts(question.findViewById(R.id.commentRlv)), texts(rowsOf(question, R.id.commentRlv, 1)).contains("按月交纳"));
        assertEquals(View.VISIBLE, question.findViewById(R.id.bottomApprovalLayout).getVisibility());
        question.findViewById(R.id.passed).performClick();
        assertTrue(request("askAnswerController/approval").getBody().readUtf8().contains("\"id\":\"A1\""));
        waitToast("审批通过!");
        assertTrue(question.isFinishing());

        Activity other = start(AskAndAnswerWaitdoActivity.class, new Intent().putExtra("type", "Approval").putExtra("id", "A2"));
        other.findViewById(R.id.failPass).performClick();
        assertTrue(request("askAnswerController/refuse").getBody().readUtf8().contains("\"id\":\"A2\""));
        waitToast("审批驳回!");
    }

    @Test
    public void j34SearchToDosAndOpenTheResults() throws Exception {
        replies.put("todos/listTodos", rows(todo("R1", "三月工作报告", "1", "2"), todo("E1", "党章知识测试", "", "4"),
                todo("V1", "优秀党员评选", "", "3")));
        replies.put("report/reportDetail", DETAIL);
        Fragment home = tab(R.id.ll_main_tab_route, Iron_HomePage_Fragment.class);
        home.getView().findViewById(R.id.ll_fragment_findguides_searchLayout).performClick();
        Activity search = next();
        search.findViewById(R.id.tosearch).performClick();
        waitToast("请输入搜索内容");
        ((EditText) search.findViewById(R.id.et_search)).setText("报告");
        search.findViewById(R.id.tosearch).performClick();
        Activity results = next();
        RecyclerView list = rowsOf(results, R.id.rlv_wasu_news, 3);
        assertTrue(texts(list), texts(list).contains("三月工作报告|李四 2019-03-02|"));
        assertTrue(request("todos/listTodos").getBody().readUtf8().contains("\"title\":\"报告\""));
        list.getChildAt(0).performClick();
        Activity report = next();
        waitText(report, R.id.title, "三月工作报告");
        assertEquals("详情", ((TextView) report.findViewById(R.id.tv_common_title)).getText().toString());
        assertEquals(View.GONE, report.findViewById(R.id.bottomApprovalLayout).getVisibility());
        list.getChildAt(1).performClick();
        assertEquals(ZH_TestDetailActivity.class.getName(), nextIntent().getComponent().getClassName());
        list.getChildAt(2).performClick();
        Intent vote = nextIntent();
        assertEquals(VoteDetailActivity.class.getName(), vote.getComponent().getClassName());
        assertEquals("V1", vote.getStringExtra("id"));
    }

    @Test
    public void toDoListsRouteEachKindToItsScreen() throws Exception {
        replies.put("todos/listTodosAll", rows(todo("N1", "新闻待审", "", "1"), todo("E1", "党章知识测试", "", "4"), todo("A1", "如何交纳党费", "", "6")));
        Activity waitDo = start(WaitDoActivity.class, new Intent());
        assertEquals("最新待办", ((TextView) waitDo.findViewById(R.id.tv_common_title)).getText().toString());
        RecyclerView list = rowsOf(waitDo, R.id.rlv, 3);
        list.getChildAt(0).performClick();
        Intent opened = nextIntent();
        assertEquals("NewsApproval", opened.getStringExtra("type"));
        assertEquals("NN1", opened.getStringExtra("id"));
        list.getChildAt(1).performClick();
        assertEquals("NE1", nextIntent().getStringExtra("id"));
        list.getChildAt(2).performClick();
        opened = nextIntent();
        assertEquals(AskAndAnswerWaitdoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Approval", opened.getStringExtra("type"));

        Activity prompts = start(DoPromptActivity.class, new Intent());
        assertEquals("待办提示", ((TextView) prompts.findViewById(R.id.tv_common_title)).getText().toString());
        assertTrue(texts(rowsOf(prompts, R.id.rlv, 4)).contains("您收到最新的党组织法规信息请及时查看处理哦~"));
    }

    @Test
    public void aRefusedApprovalKeepsTheScreenOpenAndQuestionNoticesAreNotOpenYet() throws Exception {
        replies.put("report/reportDetail", DETAIL);
        replies.put("report/appTrue", "{\"flag\":0,\"message\":\"无审批权限\"}");
        replies.put("report/appFalse", ok("null"));
        Activity report = start(ProganAndEducationDetailActivity.class, new Intent().putExtra("type", "Approval").putExtra("id", "R1"));
        report.findViewById(R.id.passed).performClick();
        waitToast("无审批权限");
        assertTrue(!report.isFinishing());
        report.findViewById(R.id.failPass).performClick();
        RxDialogEditSureCancel reason = (RxDialogEditSureCancel) ShadowDialog.getLatestDialog();
        reason.getEditText().setText("数据有误");
        reason.getTvSure().performClick();
        String body = request("report/appFalse").getBody().readUtf8();
        assertTrue(body, body.contains("\"id\":\"R1\"") && body.contains("\"content\":\"数据有误\""));
        waitToast("已驳回!");

        Activity board = dashboard(R.id.iron_taskCenter);
        board.findViewById(R.id.bro_ask).performClick();
        waitToast("暂未开放");
    }
}
