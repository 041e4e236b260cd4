/*
 * Flat container of 27 string values, one per category listed in the field comments, each with a
 * plain getter and setter and no other logic. The fields come in three families told apart by
 * suffix, tz, db and yb, with nine fields in each, and several prefixes (tzyq, lzxb, gzdt, zyjs,
 * xjhd, nwwd) recur across families. Each value stays exactly as set; nothing here parses, sums or
 * validates them.
 */
package com.bellelia.zhonghua.zhdj.model;

/**
 * 我的小圆点信息实体类
 */

public class DoPromptMsgCountBody {

    //tzyqtz
    /*
    投资邀请(我的下级邀请我采购跟踪,销售跟踪,代理跟踪) user_id
    */
    private String tzyqtz;

    //lzxbtz
    /*
    留真需办(客户意向好,需要联系) user_id
     */
    private String lzxbtz;
    //gzdttz
    /*
    工作动态(上级下发的商品、商品修改、价格修改)user_id
     */
    private String gzdttz;
    //zyjstz
    /*
    资源军事推荐(有人进行了我推荐的该类产品的采购)user_id
     */
    private String zyjstz;
    //xjhdtz
     /*
    销讲会议(有人进行了我组织的销讲采购)user_id
     */
    private String xjhdtz;

    //nwwdtz
     /*
    难问问答(有人对我提的问题进行了回答)user_id
     */
    private String nwwdtz;
    //kstz
     /*
    会议(快速搭建的会议有人给我留言)user_id
     */
    private String kstz;

    //tptz
     /*
    筹款(有下级对我的筹款项目进行了投资)user_id
     */
    private String tptz;
    //dctz
     /*
    打赏(有下级对我发起的打赏活动进行了操作)user_id
     */
    private String dctz;

    //rcbgdb
    /*
     日常办公(有人给我留言)user_id
     */
    private String rcbgdb ="";

    //tzyqdb
    /*
    投资邀请(我的下级邀请我采购跟踪,销售跟踪)user_id
     */
    private String tzyqdb ="";

    //lzxbdb
    /*
     留真需办(客户意向好) user_id
     */
    private String lzxbdb;

    //zyjsdb
    /*
    资源军事推荐(有人给我留言)user_id
     */
    private String zyjsdb;

    //ffdtdb
    /*
    发放动态(自己身上发布的商品卖出去了)user_id
     */
    private String ffdtdb;

    //sfbgtdb
    /*
    顺风办公(工作需要)user_id
     */
    private String sfbgtdb;

    //gzdtdb
    /*
    工作动态(自己身上需要服务的商品出现问题)user_id
     */
    private String gzdtdb;

    //xjhddb
    /*
    销讲活动(自己组织的销讲活动出现问题)user_id
     */
    private String xjhddb;

    //nwwddb
    /*
    难问问答(有上级或下级针对我提出的问题进行了回复)user_id
     */
    private String nwwddb;

    //rcbgyb
    /*
    日常办公(自己的订单出现变化)user_id
     */
    private String rcbgyb;

    //tzyqyb
    /*
    投资意向(我的下级邀请我采购跟踪,销售跟踪,代理跟踪) user_id
     */
    private String tzyqyb;

    //lzxbyb
    /*
    留真需办(客户意向好) user_id
     */
    private String lzxbyb;

    //zyjsyb
    /*
    资源军事推荐 user_id
     */
    private String zyjsyb;

    //ffdtyb
    /*
    发放动态(自己身上的商品订单出现问题或待发货)user_id
     */
    private String ffdtyb;

    //sfbgtyb
    /*
    顺风办公(有下级对我发布的打赏进行了打赏)user_id
     */
    private String sfbgtyb;

    //gzdtyb
    /*
    工作动态(自己身上的采购订单出现问题或者正在采购中)user_id
     */
    private String gzdtyb;

    //xjhdyb
    /*
    销讲会议(有人参加了我组织的销讲会议)user_id
     */
    private String xjhdyb;

    //nwwdyb
    /*
    难问问答(有下级或上级针对我提的问题进行了留言或者帮答)user_id
     */
    private String nwwdyb;

    /**
     * The tz family starts here and runs through getDctz/setDctz; its fields have no initializer,
     * so each getter returns null until a value is set.
     */
    public String getTzyqtz() {
        return tzyqtz;
    }

    public void setTzyqtz(String tzyqtz) {
        this.tzyqtz = tzyqtz;
    }

    public String getLzxbtz() {
        return lzxbtz;
    }

    public void setLzxbtz(String lzxbtz) {
        this.lzxbtz = lzxbtz;
    }

    public String getGzdttz() {
        return gzdttz;
    }

    public void setGzdttz(String gzdttz) {
        this.gzdttz = gzdttz;
    }

    public String getZyjstz() {
        return zyjstz;
    }

    public void setZyjstz(String zyjstz) {
        this.zyjstz = zyjstz;
    }

    public String getXjhdtz() {
        return xjhdtz;
    }

    public void setXjhdtz(String xjhdtz) {
        this.xjhdtz = xjhdtz;
    }

    public String getNwwdtz() {
        return nwwdtz;
    }

    public void setNwwdtz(String nwwdtz) {
        this.nwwdtz = nwwdtz;
    }

    /**
     * kstz, tptz and dctz are the only tz fields whose prefix has no counterpart in the db or yb
     * family.
     */
    public String getKstz() {
        return kstz;
    }

    public void setKstz(String kstz) {
        this.kstz = kstz;
    }

    public String getTptz() {
        return tptz;
    }

    public void setTptz(String tptz) {
        this.tptz = tptz;
    }

    public String getDctz() {
        return dctz;
    }

    public void setDctz(String dctz) {
        this.dctz = dctz;
    }

    /**
     * The db family starts here. rcbgdb and tzyqdb are the only fields in the class initialized to
     * an empty string, so their getters return "" rather than null when no value was ever set,
     * while the other seven db fields and all yb fields start as null.
     */
    public String getRcbgdb() {
        return rcbgdb;
    }

    /**
     * The setter accepts null, so it can replace the empty-string default with null.
     */
    public void setRcbgdb(String rcbgdb) {
        this.rcbgdb = rcbgdb;
    }

    public String getTzyqdb() {
        return tzyqdb;
    }

    public void setTzyqdb(String tzyqdb) {
        this.tzyqdb = tzyqdb;
    }

    /**
     * From lzxbdb onward the db fields have no initializer and read as null until set.
     */
    public String getLzxbdb() {
        return lzxbdb;
    }

    public void setLzxbdb(String lzxbdb) {
        this.lzxbdb = lzxbdb;
    }

    public String getZyjsdb() {
        return zyjsdb;
    }

    public void setZyjsdb(String zyjsdb) {
        this.zyjsdb = zyjsdb;
    }

    public String getFfdtdb() {
        return ffdtdb;
    }

    public void setFfdtdb(String ffdtdb) {
        this.ffdtdb = ffdtdb;
    }

    public String getSfbgtdb() {
        return sfbgtdb;
    }

    public void setSfbgtdb(String sfbgtdb) {
        this.sfbgtdb = sfbgtdb;
    }

    public String getGzdtdb() {
        return gzdtdb;
    }

    public void setGzdtdb(String gzdtdb) {
        this.gzdtdb = gzdtdb;
    }

    public String getXjhddb() {
        return xjhddb;
    }

    public void setXjhddb(String xjhddb) {
        this.xjhddb = xjhddb;
    }

    public String getNwwddb() {
        return nwwddb;
    }

    public void setNwwddb(String nwwddb) {
        this.nwwddb = nwwddb;
    }

    /**
     * The yb family starts here and ends with getNwwdyb/setNwwdyb; none of its nine fields is
     * initialized, so a fresh instance returns null from every yb getter.
     */
    public String getRcbgyb() {
        return rcbgyb;
    }

    public void setRcbgyb(String rcbgyb) {
        this.rcbgyb = rcbgyb;
    }

    /**
     * tzyqtz, tzyqdb and tzyqyb are separate, independent fields; setting one leaves the other two
     * unchanged.
     */
    public String getTzyqyb() {
        return tzyqyb;
    }

    public void setTzyqyb(String tzyqyb) {
        this.tzyqyb = tzyqyb;
    }

    public String getLzxbyb() {
        return lzxbyb;
    }

    public void setLzxbyb(String lzxbyb) {
        this.lzxbyb = lzxbyb;
    }

    public String getZyjsyb() {
        return zyjsyb;
    }

    public void setZyjsyb(String zyjsyb) {
        this.zyjsyb = zyjsyb;
    }

    /**
     * The rcbg, ffdt and sfbgt prefixes appear only in the db and yb families, with no tz
     * counterpart.
     */
    public String getFfdtyb() {
        return ffdtyb;
    }

    public void setFfdtyb(String ffdtyb) {
        this.ffdtyb = ffdtyb;
    }

    public String getSfbgtyb() {
        return sfbgtyb;
    }

    public void setSfbgtyb(String sfbgtyb) {
        this.sfbgtyb = sfbgtyb;
    }

    public String getGzdtyb() {
        return gzdtyb;
    }

    public void setGzdtyb(String gzdtyb) {
        this.gzdtyb = gzdtyb;
    }

    public String getXjhdyb() {
        return xjhdyb;
    }

    public void setXjhdyb(String xjhdyb) {
        this.xjhdyb = xjhdyb;
    }

    public String getNwwdyb() {
        return nwwdyb;
    }

    public void setNwwdyb(String nwwdyb) {
        this.nwwdyb = nwwdyb;
    }
}
