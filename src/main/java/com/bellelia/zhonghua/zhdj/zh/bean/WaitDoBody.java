package com.bellelia.zhonghua.zhdj.zh.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One to-do / notice row (listTodos, listTodosAll, listTodosAllEnd, listNotifysAll).
 */
public class WaitDoBody {
    private String id = "";
    private String title = "";
    private String content = "";
    private String typeId = "";
    private String flag = "";//"1" 为审批类
    private String sortType = "";//搜索结果的类别
    private String createName = "";
    private String createTime = "";

    /**
     * Maps each row to a MyApproval for MyRequestAdapter, in source order. The creation time is
     * also used as utime, the time the list shows.
     */
    public static List<MyApproval> convert(List<WaitDoBody> listSource) {
        List<MyApproval> list = new ArrayList<>();
        for (WaitDoBody x : listSource) {
            MyApproval approval = new MyApproval();
            approval.setId(x.getId());
            approval.setTitle(x.getTitle());
            approval.setContent(x.getContent());
            approval.setTypeId(x.getTypeId());
            approval.setFlag(x.getFlag());
            approval.setCreateTime(x.getCreateTime());
            approval.setUtime(x.getCreateTime());
            list.add(approval);
        }
        return list;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getFlag() {
        return flag;
    }

    public String getSortType() {
        return sortType;
    }

    public String getCreateName() {
        return createName;
    }

    public String getCreateTime() {
        return createTime;
    }
}
