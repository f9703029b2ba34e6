package com.torrizo.live.paramater;

/**
 * 系统通知里面result一些字段
 */
public class NoticeDataRes {
}
