package com.torrizo.live.net.usersession;

/**
 * 用户连接的状态
 */
public enum ConnectState
{
    /**
     * 初始状态
     */
    CONNECT_DF,

    /**
     * 等待建立连接
     */
    CONNECT_ZC,

    /**
     * 连接已经建立
     */
    CONNECT_YC,

    /**
     * 连接已经关闭
     */
    CONNECT_CL
}
