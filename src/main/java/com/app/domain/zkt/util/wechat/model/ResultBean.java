/*
 * Plain holder that pairs an integer result code with a message string.
 */
package com.app.domain.zkt.util.wechat.model;

public class ResultBean {

  private int code;

  public int getCode() {
    return code;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public String getMessage() {
    return message;
  }

  private String message;
}
