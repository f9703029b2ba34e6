package com.torrizo.live.tencent.model;

/**
 * Posted on the event bus when the first frame of a member's video has been drawn.
 */
public class FirstVideoFrameRender {
}
