package com.bellelia.zhonghua.zhdj.centeriron.bean;

/**
 * 上传文件(图片、视频)的结果.
 */
public class Iron_UpLoadFileBody {
    private String id = "";
    private String path = ""; //文件服务中的相对路径

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}
