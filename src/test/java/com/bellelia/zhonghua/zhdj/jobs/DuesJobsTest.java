package com.bellelia.zhonghua.zhdj.jobs;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.centeriron.activity.MemberShipStandardActivity;
import com.bellelia.zhonghua.zhdj.centeriron.activity.PartyCalculate;
import com.bellelia.zhonghua.zhdj.centeriron.activity.PartyPayActivity;
import com.bellelia.zhonghua.zhdj.centeriron.activity.ShipStatisticsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J42..J44: party dues. */
public class DuesJobsTest extends OrgJobsBase {

    @Test
    public void j42RecordADuesPayment() throws Exception {
        replies.put("partyfees/add", ok("null"));
        PartyPayActivity pay = open(PartyPayActivity.class);
        assertEquals("张三", text(pay, R.id.name_activity_partyPay));
        click(pay, R.id.sinceTimeLayout_activity_partyPay);
        pick(0, 0, 0);
        click(pay, R.id.commit_activity_partyPay);
        waitToast("请选择结束时间");
        click(pay, R.id.endTime_activity_partyPay);
        pick(0, 1, 0);
        type(pay, R.id.payCount_activity_partyPay, "50");
        click(pay, R.id.commit_activity_partyPay);
        String body = body("partyfees/add");
        assertTrue(body, body.contains("\"paid\":\"50\"") && body.contains("\"userId\":\"1001\"") && body.contains("\"orgId\":\"o1\"")
                && body.contains("\"paidDate\":\"1900-01-01\"") && body.contains("\"realpaidDate\":\"1900-02-01\""));
        waitToast("缴纳成功!");
    }

    @Test
    public void j43CalculateDuesByTierAndReadTheStandard() throws Exception {
        PartyCalculate calc = open(PartyCalculate.class);
        click(calc, R.id.calculate_iron_partyCalculate);
        waitToast("请输入收入");
        click(calc, R.id.incomeModeLayout_iron_partyCalculate);
        pick(0);
        // each band counts its top figure: 3000, 5000 and 10000 stay in the lower band
        int[] incomes = {2000, 3000, 4000, 5000, 8000, 10000, 12000};
        String[] dues = {"10.0", "15.0", "40.0", "50.0", "120.0", "150.0", "240.0"};
        for (int i = 0; i < incomes.length; i++) {
            type(calc, R.id.incomeModeCount_iron_partyCalculate, String.valueOf(incomes[i]));
            click(calc, R.id.calculate_iron_partyCalculate);
            assertEquals("每月应缴纳" + dues[i], text(calc, R.id.calculateResult_iron_partyCalculate));
        }
        // a yearly income takes the band of its monthly average: 60000 a year is 5000 a month, 1%
        click(calc, R.id.incomeModeLayout_iron_partyCalculate);
        pick(1);
        type(calc, R.id.incomeModeCount_iron_partyCalculate, "60000");
        click(calc, R.id.calculate_iron_partyCalculate);
        assertEquals("每年应缴纳600.0", text(calc, R.id.calculateResult_iron_partyCalculate));
        MemberShipStandardActivity standard = open(MemberShipStandardActivity.class);
        assertEquals("党费缴纳标准", text(standard, R.id.tv_common_title));
    }

    @Test
    public void j44StatisticsByBranchAndMonthWithPaidAndUnpaidMembers() throws Exception {
        replies.put("countList/search", rows("{\"orgName\":\"第一党支部\",\"sumMoney\":\"1200\"}", "{\"orgName\":\"第二党支部\",\"sumMoney\":\"800\"}"));
        replies.put("Choice/selectOrg", ok("{\"orgList\":[{\"id\":\"p1\",\"name\":\"机关党委\",\"type\":\"党委\"},"
                + "{\"id\":\"b1\",\"name\":\"第一党支部\",\"type\":\"党支部\"},{\"id\":\"b2\",\"name\":\"第二党支部\",\"type\":\"党支部\"}]}"));
        replies.put("dues/toPaidView", rows("{\"userName\":\"李四\",\"paid\":\"50\",\"paidDate\":\"2019-07-01\"}",
                "{\"userName\":\"王芳\",\"paid\":\"60\",\"paidDate\":\"2019-07-02\"}"));
        replies.put("dues/toPaidView2", ok("{\"rows\":{\"endDate\":\"2019-07-31\",\"list\":[{\"name\":\"赵六\"},{\"name\":\"钱七\"}]}}"));
        ShipStatisticsActivity stats = open(ShipStatisticsActivity.class);
        body("countList/search", "\"orgName\":\"第一党支部\"");
        idleUntil(() -> text(stats, R.id.countNum).equals("1200"));
        click(stats, R.id.branch_activity_shipstatistics);
        // the picker opens at once but gets its organisations only with the Choice/selectOrg answer
        waitPickerOptions();
        pick(2, 1);
        assertEquals("第二党支部", text(stats, R.id.branch_activity_shipstatistics));
        body("countList/search", "\"orgName\":\"第二党支部\"");
        click(stats, R.id.checkNowPersonal);
        String paid = body("dues/toPaidView");
        assertTrue(paid, paid.contains("\"id\":\"b2\""));
        idleUntil(() -> dialogText().contains("李四|50"));
        click(stats, R.id.checkNowUnPay);
        idleUntil(() -> dialogText().contains("赵六|"));
        assertTrue(dialogText().contains("2019-07-31"));
    }
}
