/*
 * LitePal entity for one banner: extending DataSupport makes each instance a table row with save
 * and query support, and Serializable lets it travel in an Intent or Bundle.
 */
package com.torrizo.live.dto;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * A banner of the live tab: picture url, and the web page a tap opens (op_msg).
 */
public class BannerDTO extends DataSupport implements Serializable {

    private int b_index;// 位置
    private String op_msg;// 点击打开的网页
    /**
     * op_type is stored as received; nothing here checks its value.
     */
    private String op_type;
    private String url;// 图片

    public int getB_index() {
        return b_index;
    }

    public void setB_index(int b_index) {
        this.b_index = b_index;
    }

    public String getOp_msg() {
        return op_msg;
    }

    public void setOp_msg(String op_msg) {
        this.op_msg = op_msg;
    }

    public String getOp_type() {
        return op_type;
    }

    public void setOp_type(String op_type) {
        this.op_type = op_type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
