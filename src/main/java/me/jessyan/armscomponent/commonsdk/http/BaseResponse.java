/*
 * Response envelope filled by Gson. Code 0 counts as success; for any other code Api shows msg.
 */
package me.jessyan.armscomponent.commonsdk.http;

public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == 0;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
