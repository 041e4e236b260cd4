/*
 * Chat user details: a chat ID, an alias and a head image.
 */
package com.bellelia.zhonghua.zhdj.model;

public class EaseUserInfo {

    private String chatId;

    private String alias;

    private String headImg;

    /**
     * Returns an empty string, never null, when chatId is unset; alias and headImg may still be
     * null.
     */
    public String getChatId() {
        return chatId == null ? "" : chatId;
    }

    public String getAlias() {
        return alias;
    }

    public String getHeadImg() {
        return headImg;
    }
}
