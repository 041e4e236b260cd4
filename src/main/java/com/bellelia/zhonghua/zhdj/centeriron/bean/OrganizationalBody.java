package com.bellelia.zhonghua.zhdj.centeriron.bean;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.bellelia.zhonghua.zhdj.zh.bean.NewsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 党组织, Serializable through Iron_ShowNameBaseBean (Util.deepCopy). Rows of the organisation
 * tree (TreeListAdapter, OrgConnectAdapter) link through departmentnumber and
 * cusupervisorydepartment; sonList and level are filled by their sort().
 */
public class OrganizationalBody extends Iron_ShowNameBaseBean implements IPickerViewData {
    private String id = "";
    private String name = ""; //组织名称
    private String type = ""; //党委/党总支部/党支部
    private String orgType = "";
    private String title = "";
    private String ou = ""; //树形列表显示的名称
    private String departmentnumber = ""; //本组织编号
    private String cusupervisorydepartment = ""; //上级组织编号
    private String secretary = ""; //联系人
    private String time = "";
    private String uCompany = "";
    private int level = 1; //树形层级, 顶层为1
    private boolean expand = false;
    private List<OrganizationalBody> sonList = new ArrayList<>(); //子组织

    public OrganizationalBody() {
    }

    public OrganizationalBody(String name) {
        this.name = name;
    }

    public OrganizationalBody(String name, String time) {
        this.name = name;
        this.time = time;
    }

    /**
     * Wraps news rows of an organisation channel as list rows: id, title as name, time and
     * company. A null list gives an empty one.
     */
    public static List<OrganizationalBody> createFromNewsInfo(List<NewsInfo> newsInfos) {
        List<OrganizationalBody> list = new ArrayList<>();
        if (newsInfos == null) {
            return list;
        }
        for (NewsInfo info : newsInfos) {
            OrganizationalBody body = new OrganizationalBody(info.getTitle(), info.getUtime());
            body.id = info.getId();
            body.uCompany = info.getuCompany();
            list.add(body);
        }
        return list;
    }

    /**
     * The title bar shows the organisation name unless a show name was set.
     */
    @Override
    public String getShowName() {
        String showName = super.getShowName();
        return showName == null || showName.isEmpty() ? name : showName;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getOrgType() {
        return orgType;
    }

    public String getTitle() {
        return title;
    }

    public String getOu() {
        return ou;
    }

    public String getDepartmentnumber() {
        return departmentnumber;
    }

    public String getCusupervisorydepartment() {
        return cusupervisorydepartment;
    }

    public String getSecretary() {
        return secretary;
    }

    public String getTime() {
        return time;
    }

    public String getuCompany() {
        return uCompany;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public List<OrganizationalBody> getSonList() {
        return sonList;
    }
}
