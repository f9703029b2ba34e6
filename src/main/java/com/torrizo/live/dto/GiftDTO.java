/*
 * Describes one gift as a LitePal model (it extends DataSupport) that can also be Java-serialized,
 * holding price fields, icon and animation strings and two display positions. Its only logic is
 * compareTo, which orders gifts by display_pos_android from largest to smallest, so sorting a list
 * puts the highest position first.
 */
package com.torrizo.live.dto;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class GiftDTO extends DataSupport implements Serializable, Comparable<GiftDTO> {

    /**
     * Changing this constant makes previously serialized GiftDTO objects fail to deserialize;
     * LiveHistoryDTO declares the same literal.
     */
    private static final long serialVersionUID = -4680022953381081181L;

    private long giftId;
    private String name;
    private long diamond;
    private long coin;

    private int zhekou;
    private long exp;

    /**
     * Plays no part in ordering; compareTo reads only display_pos_android.
     */
    private long display_pos;

    private String icon;

    private String anima;

    private String sendIcon;

    private String chatIcon;


    private short support_combo;

	//拿Android服务器的顺序
    private long display_pos_android;

    public long getDisplay_pos_android() {
        return display_pos_android;
    }

    public void setDisplay_pos_android(long display_pos_android) {
        this.display_pos_android = display_pos_android;
    }

    public long getGiftId() {
        return giftId;
    }

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDiamond() {
        return diamond;
    }

    public void setDiamond(long diamond) {
        this.diamond = diamond;
    }

    public long getCoin() {
        return coin;
    }

    public void setCoin(long coin) {
        this.coin = coin;
    }

    public int getZhekou() {
        return zhekou;
    }

    public void setZhekou(int zhekou) {
        this.zhekou = zhekou;
    }

    public long getExp() {
        return exp;
    }

    public void setExp(long exp) {
        this.exp = exp;
    }

    public long getDisplay_pos() {
        return display_pos;
    }

    public void setDisplay_pos(long display_pos) {
        this.display_pos = display_pos;
    }

    public short getSupport_combo() {
        return support_combo;
    }

    public void setSupport_combo(short support_combo) {
        this.support_combo = support_combo;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAnima() {
        return anima;
    }

    public void setAnima(String anima) {
        this.anima = anima;
    }

    public String getSendIcon() {
        return sendIcon;
    }

    public void setSendIcon(String sendIcon) {
        this.sendIcon = sendIcon;
    }

    public String getChatIcon() {
        return chatIcon;
    }

    public void setChatIcon(String chatIcon) {
        this.chatIcon = chatIcon;
    }

    @Override
    public int compareTo(GiftDTO giftDTO) {

        // Operands are swapped to sort descending: with this at 3 and the other at 5 the call is
        // Long(5).compareTo(3), which is positive, so the gift at 5 comes first. Long.compareTo is
        // used rather than subtraction, so huge positions cannot overflow the int result. Equal
        // positions return 0 with no further tie-break.
        return Long.valueOf(giftDTO.getDisplay_pos_android()).compareTo(Long.valueOf(this.getDisplay_pos_android()));
    }
}
