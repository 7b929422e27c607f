package com.obroro.sanzhanmao.http;

/**
 * Reply wrapper of every endpoint: code 200 means success, otherwise errorMsg says why.
 * fastjson fills it through the setters, so it keeps its no-arg constructor.
 */
public class ApiResponse<T> {
    private Integer code;
    private String errorMsg;
    private T data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
