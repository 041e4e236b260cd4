package com.bellelia.zhonghua.zhdj.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.zh.Test1Adapter;
import com.bellelia.zhonghua.zhdj.zh.bean.SubjectItem;
import com.bellelia.zhonghua.zhdj.zh.activity.CheckAndAskActivity;
import com.bellelia.zhonghua.zhdj.zh.activity.TestAnswerActivity;
import com.bellelia.zhonghua.zhdj.zh.activity.VoteDetailActivity;
import com.bellelia.zhonghua.zhdj.zh.activity.ZH_TestDetailActivity;
import com.bellelia.zhonghua.zhdj.zh.fragment.TestFragment;
import com.bellelia.zhonghua.zhdj.zh_view.TestDetailActivity;
import com.bellelia.zhonghua.zhdj.zh_view.WASU_TestListActivity;
import com.bellelia.zhonghua.zhdj.zh_view.WASU_UserFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs J24..J30: exams, votes, surveys, their counts, score rankings and "my exams". */
public class ExamJobsTest extends ExamsTestSupport {

    static final String EXAMS = rows(
            "{\"id\":\"E1\",\"title\":\"党章知识测试\",\"endTime\":\"2019-05-01\",\"state\":\"未完成\"}",
            "{\"id\":\"E2\",\"title\":\"廉政知识测试\",\"endTime\":\"2019-06-01\",\"state\":\"已完成\"}");

    /** A paper (answered bare, without the envelope) with one single, one multiple and one judge question. */
    static String paper(int hours) {
        return "{\"paper\":{\"id\":\"P1\",\"subId\":\"S1\",\"full\":\"100\",\"passrate\":\"60\",\"judge\":\"1\",\"judgeMark\":\"20\","
                + "\"click\":\"1\",\"clickMark\":\"40\",\"multiple\":\"1\",\"muMark\":\"40\",\"hours\":" + hours + ",\"puAn\":\"Y\",\"chAn\":\"N\"},"
                + "\"andPapers\":["
                + "{\"testPaper\":{\"id\":\"q3\",\"titleName\":\"党员应按时交纳党费\",\"xzKey\":\"Y\",\"type\":\"1\"}},"
                + "{\"testPaper\":{\"id\":\"q1\",\"titleName\":\"党的根本宗旨是\",\"xzKey\":\"A\",\"type\":\"2\"},"
                + "\"candidates\":[{\"candid\":\"全心全意为人民服务\"},{\"candid\":\"发展经济\"}]},"
                + "{\"testPaper\":{\"id\":\"q2\",\"titleName\":\"属于四个意识的是\",\"xzKey\":\"AB\",\"type\":\"3\"},"
                + "\"candidates\":[{\"candid\":\"政治意识\"},{\"candid\":\"大局意识\"},{\"candid\":\"消费意识\"}]}]}";
    }

    /** Taps the option rows of the question shown. */
    private void choose(Activity exam, int... options) throws Exception {
        int count = ((RecyclerView) exam.findViewById(R.id.rlv)).getAdapter().getItemCount();
        for (int option : options) {
            rowsOf(exam, R.id.rlv, count).getChildAt(option).performClick();
        }
    }

    private Activity openExam(int hours) throws Exception {
        replies.put("paper/selectPaper/E1", paper(hours));
        Activity exam = start(ZH_TestDetailActivity.class, new Intent().putExtra("id", "E1"));
        waitText(exam, R.id.process, "1/3");
        return exam;
    }

    @Test
    public void j24TakeAnExamFromTheExamTabSeeTheScoreAndTheAnswers() throws Exception {
        replies.put("paper/listPaper", EXAMS);
        replies.put("paper/selectPaper/E1", paper(0));
        replies.put("paper/submitExam", ok("{\"full\":\"100\",\"passrate\":\"60\",\"mark\":\"80\"}"));
        replies.put("paper/selectPaper2/E1", paper(0));
        Fragment tab = tab(R.id.ll_main_tab_test, TestFragment.class);
        RecyclerView exams = rowsOf(tab.getView(), R.id.rlv, 2);
        assertTrue(texts(exams), texts(exams).startsWith("未完成|考试截止日期：2019-05-01|党章知识测试|已完成|"));

        exams.getChildAt(0).performClick();
        Activity exam = next();
        waitText(exam, R.id.process, "1/3");
        // single choice first, then multiple, then judge
        assertEquals("党的根本宗旨是", ((TextView) exam.findViewById(R.id.testTitle)).getText().toString());
        assertEquals("本场考试无时间限制", ((TextView) exam.findViewById(R.id.countTime)).getText().toString());
        assertEquals("单选题(共1道题,每题40分)", ((TextView) exam.findViewById(R.id.singleNum)).getText().toString());
        choose(exam, 0);
        exam.findViewById(R.id.nextItem).performClick();
        assertEquals("【多选】属于四个意识的是", ((TextView) exam.findViewById(R.id.testTitle)).getText().toString());
        choose(exam, 1, 0);
        exam.findViewById(R.id.nextItem).performClick();
        assertEquals("3/3", ((TextView) exam.findViewById(R.id.process)).getText().toString());
        assertEquals("查看答题", ((TextView) exam.findViewById(R.id.nextItem)).getText().toString());
        assertEquals("    Y :  正确|    N :  错误|", texts(rowsOf(exam, R.id.rlv, 2)));
        choose(exam, 0);
        exam.findViewById(R.id.commitBtn).performClick();

        String body = request("paper/submitExam").getBody().readUtf8();
        assertTrue(body, body.contains("\"clickAns\":\"A\"") && body.contains("\"multipleAns\":\"AB\"")
                && body.contains("\"judgeAns\":\"Y\"") && body.contains("\"examId\":\"P1\"") && body.contains("\"userName\":\"张三\""));
        waitToast("提交成功!");
        Dialog score = ShadowDialog.getLatestDialog();
        assertTrue(texts(score.getWindow().getDecorView()), texts(score.getWindow().getDecorView())
                .contains("满分:100分\n及格: 60分\n您的考试成绩: 80分"));
        ((com.vondear.rxtools.view.dialog.RxDialogSureCancel) score).getTvCancel().performClick();

        Activity answers = next();
        assertEquals(TestAnswerActivity.class, answers.getClass());
        RecyclerView questions = rowsOf(answers, R.id.rlv_wasu_news, 3);
        assertTrue(texts(questions), texts(questions).startsWith("党的根本宗旨是(答案:A)|    A ：全心全意为人民服务|    B ：发展经济|"));
        assertTrue(texts(questions), texts(questions).endsWith("党员应按时交纳党费(答案:Y)|    Y ：正确|    N ：错误|"));
        // an option tapped on the answer sheet is marked, and a second tap lets it go
        SubjectItem.SubjectOptionItem first = ((Test1Adapter) questions.getAdapter()).getItem(0).getCandidates().get(0);
        for (boolean marked : new boolean[] {true, false}) {
            ((RecyclerView) rowsOf(answers, R.id.rlv_wasu_news, 3).getChildAt(0).findViewById(R.id.voteRlv)).getChildAt(0).performClick();
            assertEquals(marked, first.isSelected());
        }
    }

    @Test
    public void j24SubmittingWithAQuestionUnansweredIsRefusedUnlessTheExamIsTimed() throws Exception {
        Activity exam = openExam(0);
        choose(exam, 0);
        exam.findViewById(R.id.commitBtn).performClick();
        waitToast("还有题目尚未完成!");
        assertEquals(0, count("paper/submitExam"));

        // a failed submit tells why, and the exam can be submitted again
        replies.put("paper/submitExam", "{\"flag\":0,\"message\":\"提交失败\"}");
        Activity timed = openExam(2);
        choose(timed, 0);
        timed.findViewById(R.id.commitBtn).performClick();
        waitToast("提交失败");
        request("paper/submitExam");
        replies.put("paper/submitExam", ok("{\"full\":\"100\",\"passrate\":\"60\",\"mark\":\"40\"}"));
        timed.findViewById(R.id.commitBtn).performClick();
        String body = request("paper/submitExam").getBody().readUtf8();
        assertTrue(body, body.contains("\"clickAns\":\"A\"") && body.contains("\"multipleAns\":\"\""));
        waitToast("提交成功!");
        timed.finish();
    }

    static final String VOTES = rows(
            "{\"id\":\"V1\",\"title\":\"优秀党员评选\",\"content\":\"<p>评选说明</p>\",\"state\":\"未完成\",\"stopTime\":\"2019-05-01\",\"endTime\":\"2019-05-02\"}",
            "{\"id\":\"V2\",\"title\":\"活动满意度\",\"content\":\"<p>问卷说明</p>\",\"state\":\"已截止\",\"stopTime\":\"2019-04-01\",\"endTime\":\"2019-04-02\"}");

    static final String VOTE = ok("{\"vote\":{\"id\":\"V1\",\"title\":\"优秀党员评选\",\"voteQuestion\":["
            + "{\"id\":\"Q1\",\"question\":\"您推荐的优秀党员\",\"type\":\"1\",\"voteOption\":[{\"id\":\"O1\",\"optionTitle\":\"张三\"},{\"id\":\"O2\",\"optionTitle\":\"李四\"}]},"
            + "{\"id\":\"Q2\",\"question\":\"您认可的活动\",\"type\":\"2\",\"voteOption\":[{\"id\":\"O3\",\"optionTitle\":\"主题党日\"},{\"id\":\"O4\",\"optionTitle\":\"志愿服务\"}]}]}}");

    /** Taps option of question row in a vote list (options nested in the question rows). */
    private void vote(Activity screen, int question, int option) throws Exception {
        RecyclerView questions = rowsOf(screen, R.id.rlv_wasu_news, 2);
        ((RecyclerView) questions.getChildAt(question).findViewById(R.id.voteRlv)).getChildAt(option).performClick();
    }

    /** Exams tab, sub-tab position; returns the list shown after the sub-tab loaded. */
    private RecyclerView subTab(int position, final String shows) throws Exception {
        final Fragment tab = tab(R.id.ll_main_tab_test, TestFragment.class);
        // the first sub-tab's list has arrived, so its answer cannot land after the chosen one's
        rowsOf(tab.getView(), R.id.rlv, 2);
        rowsOf(tab.getView(), R.id.titleRlv_iron_activity_orgList, 3).getChildAt(position).performClick();
        idleUntil(() -> texts(rowsOf(tab.getView(), R.id.rlv, 2)).startsWith(shows));
        return rowsOf(tab.getView(), R.id.rlv, 2);
    }

    @Test
    public void j25VoteFromTheVoteTab() throws Exception {
        replies.put("paper/listPaper", EXAMS);
        replies.put("vote/list", VOTES);
        replies.put("vote/getApp", VOTE);
        replies.put("vote/submitVote", ok("null"));
        RecyclerView votes = subTab(1, "未完成|截止日期：2019-05-01|优秀党员评选|已截止|");
        assertTrue(request("vote/list").getBody().readUtf8().contains("\"type\":\"1\""));
        votes.getChildAt(0).performClick();
        Activity intro = next();
        assertEquals("介绍", ((TextView) intro.findViewById(R.id.tv_common_title)).getText().toString());
        intro.findViewById(R.id.contentView).performClick();
        Activity detail = next();
        assertEquals(VoteDetailActivity.class, detail.getClass());
        RecyclerView questions = rowsOf(detail, R.id.rlv_wasu_news, 2);
        assertEquals("您推荐的优秀党员|    张三|    李四|您认可的活动|    主题党日|    志愿服务|", texts(questions));
        assertTrue(request("vote/getApp").getBody().readUtf8().contains("\"id\":\"V1\""));
        vote(detail, 0, 1);
        vote(detail, 1, 0);
        vote(detail, 1, 1);
        detail.findViewById(R.id.post).performClick();
        String body = request("vote/submitVote").getBody().readUtf8();
        assertTrue(body, body.contains("\"title\":\"优秀党员评选\"") && body.contains("\"id\":\"V1\""));
        assertTrue(body, body.contains("\"voteOption\":[{\"id\":\"O2\",\"optionTitle\":\"李四\",\"selected\":true}]"));
        assertTrue(body, body.contains("\"optionTitle\":\"主题党日\"") && body.contains("\"optionTitle\":\"志愿服务\""));
        assertTrue(body, !body.contains("张三"));
        waitToast("提交成功！");
        assertTrue(detail.isFinishing());
    }

    @Test
    public void j26AnswerASurveyFromTheSurveyTab() throws Exception {
        replies.put("paper/listPaper", EXAMS);
        replies.put("vote/list", VOTES);
        replies.put("vote/getApp", VOTE);
        replies.put("vote/submitVote", ok("null"));
        RecyclerView surveys = subTab(2, "未完成|截止日期：2019-05-01|优秀党员评选|");
        assertTrue(request("vote/list").getBody().readUtf8().contains("\"type\":\"2\""));
        surveys.getChildAt(1).performClick();
        Activity intro = next();
        intro.findViewById(R.id.contentView).performClick();
        Activity survey = next();
        assertEquals(CheckAndAskActivity.class, survey.getClass());
        assertEquals("调查问卷", ((TextView) survey.findViewById(R.id.tv_common_title)).getText().toString());
        assertTrue(request("vote/getApp").getBody().readUtf8().contains("\"id\":\"V2\""));
        vote(survey, 0, 0);
        survey.findViewById(R.id.post).performClick();
        String body = request("vote/submitVote").getBody().readUtf8();
        assertTrue(body, body.contains("\"optionTitle\":\"张三\"") && !body.contains("李四") && body.contains("\"voteOption\":[]"));
        waitToast("提交成功！");
        assertTrue(survey.isFinishing());
    }

    @Test
    public void j27CountsOfVotesAndExamsOpenTheirLists() throws Exception {
        replies.put("todos/votePaper", ok("{\"votePaperNum\":{\"paperNum\":{\"in\":\"2\",\"end\":\"3\",\"up\":\"1\"},"
                + "\"voteNum\":{\"in\":\"4\",\"end\":\"5\",\"up\":\"0\"}}}"));
        replies.put("paper/appPaper", EXAMS);
        replies.put("vote/list", VOTES);
        Fragment mine = tab(R.id.ll_main_tab_user, WASU_UserFragment.class);
        mine.getView().findViewById(R.id.doneDo).performClick();
        Activity counts = next();
        waitText(counts, R.id.doingItem, "正在进行: 2");
        assertEquals("即将开始: 1", ((TextView) counts.findViewById(R.id.startItem)).getText().toString());
        assertEquals("已经结束: 3", ((TextView) counts.findViewById(R.id.endItem)).getText().toString());
        assertEquals("正在进行: 4", ((TextView) counts.findViewById(R.id.vote_doingItem)).getText().toString());
        assertEquals("已经结束: 5", ((TextView) counts.findViewById(R.id.vote_endItem)).getText().toString());
        String asked = request("todos/votePaper").getBody().readUtf8();
        assertTrue(asked, asked.contains("\"sign\":\"Y\"") && asked.contains("\"status\":\"N\""));

        counts.findViewById(R.id.testLayout).performClick();
        Activity exams = next();
        RecyclerView list = rowsOf(exams, R.id.rlv_wasu_news, 2);
        assertEquals("已完成|截止日期: 2019-06-01|廉政知识测试|", texts(list.getChildAt(1)));
        asked = request("paper/appPaper").getBody().readUtf8();
        assertTrue(asked, asked.contains("\"sign\":\"Y\"") && asked.contains("\"status\":\"N\""));
        list.getChildAt(1).performClick();
        Intent exam = nextIntent();
        assertEquals(ZH_TestDetailActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals("E2", exam.getStringExtra("id"));

        counts.findViewById(R.id.voteLayout).performClick();
        Activity votes = next();
        assertEquals("投票", ((TextView) votes.findViewById(R.id.tv_common_title)).getText().toString());
        rowsOf(votes, R.id.rlv_wasu_news, 2).getChildAt(0).performClick();
        Intent vote = nextIntent();
        assertEquals(VoteDetailActivity.class.getName(), vote.getComponent().getClassName());
        assertEquals("V1", vote.getStringExtra("id"));
    }

    @Test
    public void j28PointsRankingsOfCompaniesAndStaff() throws Exception {
        replies.put("newsInfo/listCompanyscore", rows(
                "{\"name\":\"一公司\",\"readScore\":\"30\",\"messageScore\":\"12\",\"totalScore\":\"42\"}",
                "{\"name\":\"二公司\",\"readScore\":\"20\",\"messageScore\":\"8\",\"totalScore\":\"28\"}"));
        replies.put("newsInfo/listStaffscore", rows(
                "{\"name\":\"zhangsan\",\"displayname\":\"张三\",\"readScore\":\"9\",\"messageScore\":\"3\",\"totalScore\":\"12\"}",
                "{\"name\":\"lisi\",\"readScore\":\"5\",\"messageScore\":\"1\",\"totalScore\":\"6\"}"));
        Fragment mine = tab(R.id.ll_main_tab_user, WASU_UserFragment.class);
        mine.getView().findViewById(R.id.scoremanager).performClick();
        Activity scores = next();
        RecyclerView list = rowsOf(scores, R.id.rlv, 3);
        assertEquals("排名|01|一公司|阅读|30|留言|12|总分|42|", texts(list.getChildAt(1)));
        assertEquals("排名|02|二公司|阅读|20|留言|8|总分|28|", texts(list.getChildAt(2)));
        rowsOf(scores, R.id.titleRlv_iron_activity_orgList, 2).getChildAt(1).performClick();
        request("newsInfo/listStaffscore");
        idleUntil(() -> texts(rowsOf(scores, R.id.rlv, 3).getChildAt(1)).equals("排名|01|张三|阅读|9|留言|3|总分|12|"));
        assertEquals("排名|02|lisi|阅读|5|留言|1|总分|6|", texts(list.getChildAt(2)));
    }

    @Test
    public void j29MyExamsShowsFourPlaceholderRows() throws Exception {
        Fragment mine = tab(R.id.ll_main_tab_user, WASU_UserFragment.class);
        mine.getView().findViewById(R.id.message).performClick();
        Activity mineExams = next();
        assertEquals("我的考试", ((TextView) mineExams.findViewById(R.id.tv_common_title)).getText().toString());
        rowsOf(mineExams, R.id.rlv, 4);
    }

    @Test
    public void j30SecondExamFlowUnfinishedAndFinishedExamsAnswerAndCheck() throws Exception {
        replies.put("exam/findNoCompelete", ok("{\"noResult\":[{\"id\":\"T1\",\"subject\":\"党史测试\"},{\"id\":\"T2\",\"subject\":\"党规测试\"}]}"));
        replies.put("exam/findCompelete", ok("{\"conResult\":[{\"id\":\"T3\",\"subject\":\"党章测试\"},{\"id\":\"T4\",\"subject\":\"廉政测试\"}]}"));
        replies.put("exam/questionsExam/", ok("{\"questions\":["
                + "{\"id\":\"Q1\",\"title\":\"党的生日是\",\"type\":\"radio\",\"content\":[{\"B\":\"8月1日\",\"A\":\"7月1日\"}]},"
                + "{\"id\":\"Q2\",\"title\":\"属于党的纪律的是\",\"type\":\"check\",\"content\":[{\"A\":\"政治纪律\",\"B\":\"组织纪律\",\"C\":\"休假纪律\"}]}]}"));
        replies.put("examResult/checkExam", ok("null"));
        Activity tests = start(WASU_TestListActivity.class, new Intent());
        assertEquals("党史测试|开始|党规测试|开始|", texts(rowsOf(tests, R.id.rlv_wasu_news, 2)));
        tests.findViewById(R.id.notificationLayout_wasu_news).performClick();
        idleUntil(() -> texts(rowsOf(tests, R.id.rlv_wasu_news, 2)).equals("党章测试|开始|廉政测试|开始|"));
        tests.findViewById(R.id.wasuNewsLayout_wasu_news).performClick();
        idleUntil(() -> texts(rowsOf(tests, R.id.rlv_wasu_news, 2)).equals("党史测试|开始|党规测试|开始|"));
        rowsOf(tests, R.id.rlv_wasu_news, 2).getChildAt(0).performClick();

        Activity exam = next();
        waitText(exam, R.id.titleContent, "党的生日是");
        assertEquals("A : 7月1日|B : 8月1日|", texts(rowsOf(exam, R.id.selectOptions, 2)));
        assertEquals("T1", request("exam/questionsExam/").getRequestUrl().queryParameter("id"));
        exam.findViewById(R.id.nextSubject).performClick();
        waitToast("请选择答案！");
        rowsOf(exam, R.id.selectOptions, 2).getChildAt(0).performClick();
        exam.findViewById(R.id.nextSubject).performClick();
        waitText(exam, R.id.titleContent, "属于党的纪律的是");
        rowsOf(exam, R.id.selectOptions, 3).getChildAt(1).performClick();
        rowsOf(exam, R.id.selectOptions, 3).getChildAt(0).performClick();
        exam.findViewById(R.id.nextSubject).performClick();
        waitToast("提交中");
        String body = request("examResult/checkExam").getBody().readUtf8();
        assertTrue(body, body.contains("\"userId\":\"7\"") && body.contains("\"questionsId\":\"T1\"")
                && body.contains("{\"id\":\"Q1\",\"answer\":\"A\"}") && body.contains("{\"id\":\"Q2\",\"answer\":\"A/B\"}"));
        waitToast("提交成功！");
        assertTrue(exam.isFinishing());
    }

    @Test
    public void j30MoreExamsAppendAndARetriedSubmitSendsEachAnswerOnce() throws Exception {
        replies.put("exam/findNoCompelete", ok("{\"noResult\":[{\"id\":\"T1\",\"subject\":\"党史测试\"},{\"id\":\"T2\",\"subject\":\"党规测试\"}]}"));
        Activity tests = start(WASU_TestListActivity.class, new Intent());
        rowsOf(tests, R.id.rlv_wasu_news, 2);
        OrgJobsBase.pullUp(tests);
        assertEquals("党史测试|开始|党规测试|开始|党史测试|开始|党规测试|开始|", texts(rowsOf(tests, R.id.rlv_wasu_news, 4)));

        replies.put("exam/questionsExam/", ok("{\"questions\":[{\"id\":\"Q1\",\"title\":\"党的生日是\",\"type\":\"radio\",\"content\":[{\"A\":\"7月1日\"}]}]}"));
        replies.put("examResult/checkExam", "{\"flag\":0,\"message\":\"提交失败\"}");
        Activity exam = start(TestDetailActivity.class, new Intent().putExtra("examId", "T1"));
        waitText(exam, R.id.titleContent, "党的生日是");
        rowsOf(exam, R.id.selectOptions, 1).getChildAt(0).performClick();
        exam.findViewById(R.id.nextSubject).performClick();
        waitToast("提交失败");
        request("examResult/checkExam");
        replies.put("examResult/checkExam", ok("null"));
        exam.findViewById(R.id.nextSubject).performClick();
        String body = request("examResult/checkExam").getBody().readUtf8();
        assertEquals(body, 2, body.split("\"Q1\"").length);
    }

    @Test
    public void examAnswerCardJumpsToQuestionsAndAPaperWithoutQuestionsCloses() throws Exception {
        Activity exam = openExam(0);
        choose(exam, 1);
        exam.findViewById(R.id.answerCard).performClick();
        assertEquals(android.view.View.VISIBLE, exam.findViewById(R.id.test_card_view).getVisibility());
        assertEquals(android.view.View.GONE, exam.findViewById(R.id.nextItem).getVisibility());
        rowsOf(exam, R.id.judgelRlv, 1).getChildAt(0).performClick();
        assertEquals(android.view.View.GONE, exam.findViewById(R.id.test_card_view).getVisibility());
        assertEquals("【判断】党员应按时交纳党费", ((TextView) exam.findViewById(R.id.testTitle)).getText().toString());
        assertEquals("3/3", ((TextView) exam.findViewById(R.id.process)).getText().toString());
        assertEquals("查看答题", ((TextView) exam.findViewById(R.id.nextItem)).getText().toString());
        exam.findViewById(R.id.answerCard).performClick();
        rowsOf(exam, R.id.signelRlv, 1).getChildAt(0).performClick();
        assertEquals("【单选】党的根本宗旨是", ((TextView) exam.findViewById(R.id.testTitle)).getText().toString());
        assertEquals("下一题", ((TextView) exam.findViewById(R.id.nextItem)).getText().toString());
        // the choice made before the jump is kept
        assertTrue(((com.bellelia.zhonghua.zhdj.zh.SubjectOptionSelectAdapter) ((RecyclerView) exam.findViewById(R.id.rlv)).getAdapter())
                .getItem(1).isSelected());

        replies.put("paper/selectPaper/E9", "{\"paper\":{\"id\":\"P9\"},\"andPapers\":[]}");
        Activity closed = start(ZH_TestDetailActivity.class, new Intent().putExtra("id", "E9"));
        waitToast("非进行中考试!");
        assertTrue(closed.isFinishing());
    }

    @Test
    public void voteNotInProgressClosesAndAnExamListErrorShowsTheServersMessage() throws Exception {
        replies.put("vote/getApp", ok("{\"vote\":{\"id\":\"V3\",\"title\":\"已结束投票\",\"voteQuestion\":[]}}"));
        Activity vote = start(VoteDetailActivity.class, new Intent().putExtra("id", "V3"));
        waitToast("非进行中!");
        assertTrue(vote.isFinishing());

        replies.put("paper/listPaper", "{\"flag\":0,\"message\":\"暂无考试权限\"}");
        tab(R.id.ll_main_tab_test, TestFragment.class);
        waitToast("暂无考试权限");
    }
}
