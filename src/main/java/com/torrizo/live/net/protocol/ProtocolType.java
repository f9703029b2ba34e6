package com.torrizo.live.net.protocol;

/**
 * 操作类型
 */
public enum ProtocolType
{
    /**
     * 请求
     */
    REQUSET,

    /**
     * 响应
     */
    RESPONSE
}
