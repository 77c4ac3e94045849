/*
 * Digit check helper: isNum accepts only ASCII 0-9, so "-1" and "1.5" fail.
 */
package com.seltavex.zzhx.tools;

public class HelpTools {

    /**
     * 是否为纯数字字符串（null 或空串返回 false）
     */
    public static boolean isNum(String str) {
        return str != null && str.matches("[0-9]+");
    }
}
