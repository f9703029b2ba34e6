package com.torrizo.live.tencent.model;

/**
 * Details of the room just left, handed to quiteRoomComplete.
 */
public class LiveInfoJson {
}
