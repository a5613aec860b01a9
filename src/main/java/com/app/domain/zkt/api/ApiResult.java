/*
 * Holds one server reply. Callers treat code "1" as success, show msg to the user, and parse data,
 * which is kept as a String, themselves with Gson or JSONObject according to the endpoint.
 */
package com.app.domain.zkt.api;

public class ApiResult {

    /**
     * 返回的代码
     */
    private String code;
    /**
     * 返回数据，转换成String后格式化为对应的javabean
     */
    private String data;
    /**
     * 和服务器交互的提示信息
     */
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
