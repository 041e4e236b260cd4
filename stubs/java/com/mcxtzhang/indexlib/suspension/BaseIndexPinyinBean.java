// Stand-in for SuspensionIndexBar 1.0.0 (mcxtzhang) BaseIndexPinyinBean: a list item indexed by the
// first pinyin letter of getTarget(). IndexBar and SuspensionDecoration also accept plain strings;
// items of other types get no index letter.
package com.mcxtzhang.indexlib.suspension;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.Locale;

public abstract class BaseIndexPinyinBean {

    /** The text whose first letter (pinyin for Chinese) files the item under an index. */
    public abstract String getTarget();

    public String getSuspensionTag() {
        return tagOfText(getTarget());
    }

    /** The index letter ("A".."Z" or "#") of a list item, or null when it has none. */
    public static String tagOf(Object item) {
        if (item instanceof BaseIndexPinyinBean) {
            return ((BaseIndexPinyinBean) item).getSuspensionTag();
        }
        if (item instanceof CharSequence) {
            return tagOfText(item.toString());
        }
        return null;
    }

    private static String tagOfText(String text) {
        if (text == null || text.isEmpty()) {
            return "#";
        }
        char c = text.charAt(0);
        if (c < 128) {
            String letter = String.valueOf(c).toUpperCase(Locale.ROOT);
            return letter.charAt(0) >= 'A' && letter.charAt(0) <= 'Z' ? letter : "#";
        }
        String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c);
        if (pinyins != null && pinyins.length > 0 && !pinyins[0].isEmpty()) {
            char first = Character.toUpperCase(pinyins[0].charAt(0));
            if (first >= 'A' && first <= 'Z') {
                return String.valueOf(first);
            }
        }
        return "#";
    }
}
