package com.bellelia.zhonghua.zhdj.model;

/**
 * 旧版登录接口返回的用户信息，登录后整体存入 PreferManager。
 */
public class User {

    /**
     * 用户类型，服务端以枚举名返回。C、DI 端用户不显示代理费，DB、DS 端可看到代理费和供应商，E 为达人。
     */
    public enum UserType {
        C, DI, DB, DS, E
    }

    private String userId;
    private String userName;
    private String headImg;
    private UserType userType;
    private String companyName;
    private String consultChatId;
    private String token;

    public String getUserId() {
        return userId;
    }

    /**
     * userId 以文本保存；为空或不是数字时返回 0，调用方以 0 表示未登录。
     */
    public long getUserIdAsLong() {
        if (userId == null) {
            return 0L;
        }
        try {
            return Long.parseLong(userId.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public UserType getUserType() {
        return userType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getConsultChatId() {
        return consultChatId;
    }

    public String getToken() {
        return token;
    }

    /**
     * 登录请求体，也作为自动登录参数保存。
     */
    public static class LoginBody {
        private String phoneNo;
        private String password;
        private String deviceId;

        public void setPhoneNo(String phoneNo) {
            this.phoneNo = phoneNo;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }
    }

    /**
     * 注册请求体。绑定推荐人时另设 bandUserId 和 userType，未设置的字段不发送。
     */
    public static class RegisterBody {
        private String phoneNo;
        private String password;
        private String validateCode;
        private String headImg;
        private String deviceId;
        private Long bandUserId;
        private UserType userType;

        public RegisterBody(String phoneNo, String password, String validateCode, String headImg, String deviceId) {
            this.phoneNo = phoneNo;
            this.password = password;
            this.validateCode = validateCode;
            this.headImg = headImg;
            this.deviceId = deviceId;
        }

        public void setBandUserId(Long bandUserId) {
            this.bandUserId = bandUserId;
        }

        public void setUserType(UserType userType) {
            this.userType = userType;
        }
    }
}
