package com.bellelia.zhonghua.zhdj.centeriron.bean;

/**
 * 新风采/优秀人物.
 */
public class ExcellentBody {
    private String name = "";
    private String title = "";
    private String introduce = "";
    private String story = "";

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getStory() {
        return story;
    }
}
