/*
 * Copies the fields of a UserInfoResponse into a given UserDTO with one setter per field and
 * returns that same DTO. Each copied field is overwritten, so earlier values in it are lost.
 */
package app.live;

import com.torrizo.live.dto.UserDTO;

/**
 * 映射工具类
 */

public class UserMapper {
    public static UserDTO fillUserDto(UserInfoResponse userInfoResponse, UserDTO dto) {

        //更新用户信息
        dto.setUserId(userInfoResponse.getUserId());
        // Fields are copied in a fixed sequence with no checks between them.
        dto.setLv(userInfoResponse.getLv());
        dto.setExp(userInfoResponse.getExp());
        dto.setExpOfCurLv(userInfoResponse.getExpOfCurLv());
        dto.setPrivilege(userInfoResponse.getPrivilege());
        dto.setNickName(userInfoResponse.getNickName());
        dto.setTxcloudAccname(userInfoResponse.getTxcloudAccname());
        dto.setNeedUploadAvatar(userInfoResponse.getNeedUploadAvatar());
        dto.setAvatar(userInfoResponse.getAvatar());
        dto.setBgPic(userInfoResponse.getBgPic());
        dto.setSex(userInfoResponse.getSex());
        dto.setLastLogoutTime(userInfoResponse.getLastLogoutTime());
        dto.setCoin(userInfoResponse.getCoin());
        dto.setCoinEx(userInfoResponse.getCoinEx());
        dto.setDiamond(userInfoResponse.getDiamond());
        // Names differ in style here: getGiveDonate feeds setGive_donate and getChargeFen feeds
        // setCharge_fen, so a rename on either side must be matched in this method.
        dto.setGive_donate(userInfoResponse.getGiveDonate());
        dto.setCharge_fen(userInfoResponse.getChargeFen());
        dto.setConcernNum(userInfoResponse.getConcernNum());
        dto.setFansNum(userInfoResponse.getFansNum());
        dto.setDesc(userInfoResponse.getDesc());
        dto.setCertification(userInfoResponse.getCertification());
        dto.setBirthday(userInfoResponse.getBirthday());
        // getLocation1 and getLocation2 map to setLocation_1 and setLocation_2.
        dto.setLocation_1(userInfoResponse.getLocation1());
        dto.setLocation_2(userInfoResponse.getLocation2());
        dto.setVideoNum(userInfoResponse.getVideoNum());
        dto.setLiveBcTimeLen(userInfoResponse.getLiveBcTimeLen());
        dto.setLoginCookie(userInfoResponse.getLoginCookie());
        dto.setRoomidLastLogout(userInfoResponse.getRoomidLastLogout());
        dto.setRoomTxcaccnameLastLogout(userInfoResponse.getRoomTxcaccnameLastLogout());
        dto.setBanChatUntil(userInfoResponse.getBanChatUntil());
        dto.setCreatetime(userInfoResponse.getCreatetime());
        // getQq feeds setqQ and, further down, getIsRemind feeds setIs_remind.
        dto.setqQ(userInfoResponse.getQq());
        dto.setPhone(userInfoResponse.getPhone());
        dto.setWeixin(userInfoResponse.getWeixin());
        dto.setWeibo(userInfoResponse.getWeibo());
        dto.setIs_remind(userInfoResponse.getIsRemind());
        dto.setThumbImage(userInfoResponse.getThumbImage());
        return dto;
    }

}
