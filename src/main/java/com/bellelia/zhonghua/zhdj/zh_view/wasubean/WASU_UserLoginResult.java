package com.bellelia.zhonghua.zhdj.zh_view.wasubean;

/**
 * 登录结果 (user/authorize). PreferManager keeps it as JSON under "user_bean", and the app reads
 * the user id, token, user info and organisation from it after login.
 */
public class WASU_UserLoginResult {
    private String userId = "";
    private String accessToken = "";
    private String departmentnumber = "";//所在组织编号
    private UserInfo userInfo = new UserInfo();
    private Org org = new Org();

    public String getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getDepartmentnumber() {
        return departmentnumber;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public Org getOrg() {
        return org;
    }

    /**
     * 用户信息. The flags are compared as text: isAdmin "Y", roleDefault "N", roleId "2".
     */
    public static class UserInfo {
        private String id = "";
        private String cn = "";
        private String name = "";
        private String ou = "";
        private String orgName = "";
        private String organId = "";
        private String isAdmin = "";
        private String roleId = "";
        private String roleDefault = "";

        public String getId() {
            return id;
        }

        public String getCn() {
            return cn;
        }

        public String getName() {
            return name;
        }

        public String getOu() {
            return ou;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getOrganId() {
            return organId;
        }

        public String getIsAdmin() {
            return isAdmin;
        }

        public String getRoleId() {
            return roleId;
        }

        public String getRoleDefault() {
            return roleDefault;
        }
    }

    /**
     * 所在组织.
     */
    public static class Org {
        private String id = "";
        private String name = "";
        private String departmentnumber = "";

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDepartmentnumber() {
            return departmentnumber;
        }
    }
}
