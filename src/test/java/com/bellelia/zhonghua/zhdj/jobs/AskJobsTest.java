package com.bellelia.zhonghua.zhdj.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.bellelia.zhonghua.zhdj.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J21 questions and answers with an approver, J23 colleague search and call. */
public class AskJobsTest extends NewsTestSupport {

    static final String PEOPLE = ok("{\"tels\":[{\"id\":\"U1\",\"name\":\"张三\",\"mobieTel\":\"13800000001\",\"workPost\":\"科员\",\"orgName\":\"一公司\"},"
            + "{\"id\":\"U2\",\"name\":\"李四\",\"mobieTel\":\"13800000002\",\"workPost\":\"处长\",\"orgName\":\"二公司\"}]}");

    @Before
    public void loggedIn() {
        login("Y");
    }

    @Test
    public void j21AskAQuestionWithAnApproverAndOpenAnAnswer() throws Exception {
        replies.put("askAnswerController/listDate", rows(news("Q1", "请假怎么批"), news("Q2", "报销流程")));
        replies.put("org/list", InspectionJobsTest.ORGS);
        replies.put("user/findTelsByDepartmentnumber", PEOPLE);
        replies.put("askAnswerController/AddSave", ok("null"));
        Activity asks = clickOpen(home(), R.id.tv_live);
        assertEquals("你问我答", text(asks, R.id.tv_common_title));
        assertEquals("自问自答|用户问题|", texts(rowsOf(asks, R.id.titleRlv_iron_activity_orgList, 2)));
        RecyclerView list = rowsOf(asks, R.id.rlv, 2);
        assertShown("报销流程|", texts(list));
        list.getChildAt(1).performClick();
        Intent detail = nextIntent();
        assertEquals("ask", detail.getStringExtra("type"));
        assertEquals("Q2", detail.getStringExtra("id"));

        Activity add = clickOpen(asks, R.id.commentLayout);
        add.findViewById(R.id.commit).performClick();
        assertEquals("请填写完整信息！", ShadowToast.getTextOfLatestToast());
        Activity pick = clickOpen(add, R.id.selectApprovelPeople);
        rowsOf(pick, R.id.peopleRlv, 2).getChildAt(1).performClick();
        pick.findViewById(R.id.tv_common_right_text).performClick();
        idleUntil(() -> text(add, R.id.selectApprovelPeople).contains("李四"));
        ((EditText) add.findViewById(R.id.title)).setText("加班调休");
        ((EditText) add.findViewById(R.id.content)).setText("如何申请？");
        add.findViewById(R.id.commit).performClick();
        waitToast("提交成功!");
        String sent = body("askAnswerController/AddSave");
        assertShown("加班调休", sent);
        assertShown("U2", sent);
        assertTrue(add.isFinishing());
    }

    @Test
    public void j21OpenAQuestionAndReadItsAnswers() throws Exception {
        String answers = "{\"userName\":\"王五\",\"createTime\":\"2019-03-03\",\"hfContent\":\"按流程办理\"},"
                + "{\"userName\":\"赵六\",\"createTime\":\"2019-03-04\",\"hfContent\":\"找人事处\"}";
        replies.put("askAnswerController/listDate", rows(news("Q1", "请假怎么批"), news("Q2", "报销流程")));
        replies.put("askAnswerController/appAskAnswer", ok("{\"rows\":{\"id\":\"Q2\",\"title\":\"报销流程\","
                + "\"content\":\"<p>差旅费怎么报？</p>\",\"updateTime\":\"2019-03-02\"},\"hf\":[" + answers + "]}"));
        replies.put("askAnswerController/showHf1/Q2", rows(answers));
        Activity asks = clickOpen(home(), R.id.tv_live);
        Activity detail = clickRow(rowsOf(asks, R.id.rlv, 2), 1);
        idleUntil(() -> text(detail, R.id.commentText).equals("讨论(2)"));
        String shown = texts(rowsOf(detail, R.id.commentRlv, 2));
        assertShown("按流程办理|王五|2019-03-03|", shown);
        assertShown("找人事处|", shown);
        assertEquals("报销流程", text(detail, R.id.title));
        assertEquals("差旅费怎么报？", text(detail, R.id.contentask).trim());
        assertEquals("2019-03-02", text(detail, R.id.leftText));
        assertShown("\"id\":\"Q2\"", body("askAnswerController/appAskAnswer"));
        assertShown("tok-7", body("askAnswerController/showHf1/Q2"));
    }

    @Test
    public void j23SearchAColleagueAndCallFromTheCard() throws Exception {
        replies.put("user/findTelsByDepartmentnumber", PEOPLE);
        Activity home = home();
        home.findViewById(R.id.ll_main_tab_tatsu).performClick();
        Activity search = clickOpen(home, R.id.searchLayout);
        int before = server.getRequestCount();
        search.findViewById(R.id.tosearch).performClick();
        assertEquals("a blank name searches nothing", before, server.getRequestCount());
        ((EditText) search.findViewById(R.id.et_search)).setText("李");
        search.findViewById(R.id.tosearch).performClick();
        RecyclerView people = rowsOf(search, R.id.rlv, 2);
        assertShown("李四|处长|13800000002|", texts(people));
        assertShown("\"name\":\"李\"", body("user/findTelsByDepartmentnumber"));
        Activity card = clickRow(people, 1);
        assertShown("李四|", texts(card.getWindow().getDecorView()));
        card.findViewById(R.id.callLayout).performClick();
        Intent dial = nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());
    }
}
