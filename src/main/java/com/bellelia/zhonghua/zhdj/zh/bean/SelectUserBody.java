/*
 * Pairs a type string with a chosen list of UserBody entries and joins their ids or names into
 * comma-separated text.
 */
package com.bellelia.zhonghua.zhdj.zh.bean;

import android.text.TextUtils;

import com.bellelia.zhonghua.zhdj.centeriron.bean.UserBody;

import java.util.List;

public class SelectUserBody {
    private String type = "";//返回的用户id的接口等
    private List<UserBody> userBodyList;//人员


    public SelectUserBody(String type, List<UserBody> userBodyList) {
        this.type = type;
        this.userBodyList = userBodyList;
    }


    /**
     * Appends each id followed by a comma, then drops the final comma; ids 3 and 7 give "3,7", and
     * an empty list gives an empty string.
     */
    public String getContent(){
        String temp = "";
        for (UserBody x : userBodyList){
            temp +=x.getId()+",";
        }
        if (!TextUtils.isEmpty(temp)){
            temp = temp.substring(0,temp.length()-1);
        }
        return temp;
    }
    /**
     * Works like getContent but joins names instead of ids.
     */
    public String getNameList(){
        String temp = "";
        for (UserBody x : userBodyList){
            temp +=x.getName()+",";
        }
        if (!TextUtils.isEmpty(temp)){
            temp = temp.substring(0,temp.length()-1);
        }
        return temp;
    }

    public List<UserBody> getUserBodyList() {
        return userBodyList;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public void setUserBodyList(List<UserBody> userBodyList) {

        this.userBodyList = userBodyList;
    }
}
