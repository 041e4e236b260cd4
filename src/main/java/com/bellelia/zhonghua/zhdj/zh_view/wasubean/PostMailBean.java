package com.bellelia.zhonghua.zhdj.zh_view.wasubean;

/**
 * 写信 request body of addMail, filled from the form of WriteMailActivity.
 */
public class PostMailBean {
    private String title;
    private String content;
    private String name;
    private String sex;
    private String phone;
    private String depertment;
    private String anonymous;//是否匿名

    public PostMailBean() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setDepertment(String depertment) {
        this.depertment = depertment;
    }

    public void setAnonymous(String anonymous) {
        this.anonymous = anonymous;
    }
}
