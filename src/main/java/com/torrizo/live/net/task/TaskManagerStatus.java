package com.torrizo.live.net.task;

/**
 * 管理器的状态
 */
public enum TaskManagerStatus
{
    /**
     * 运行
     */
    RUNNING,

    /**
     * 关闭
     */
    SHUTDOWN
}
