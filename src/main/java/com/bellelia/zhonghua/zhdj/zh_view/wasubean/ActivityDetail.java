package com.bellelia.zhonghua.zhdj.zh_view.wasubean;

import java.util.ArrayList;
import java.util.List;

/**
 * An activity's detail (activityDetail, read from WASU_Data.getActivity()). presenter holds the
 * ids of the users already signed in.
 */
public class ActivityDetail {
    private String id = "";
    private String subject = "";
    private String startTime = "";
    private String place = "";
    private List<String> presenter = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getPlace() {
        return place;
    }

    public List<String> getPresenter() {
        return presenter;
    }
}
