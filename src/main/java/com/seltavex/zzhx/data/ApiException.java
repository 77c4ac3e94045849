/*
 * Unchecked exception, so throwers need not declare it; the code is fixed at construction.
 */
package com.seltavex.zzhx.data;

/**
 * 接口返回的错误：code 为接口的错误码，message 为提示文字。
 */
public class ApiException extends RuntimeException {

    private final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
