/*
 * Turns the gift records parsed by GiftAsyncTask into GiftDTO objects. Fields are copied one to
 * one, and a version query is appended to each of the three icon URLs. The result is a new list in
 * the same order as the input.
 */
package app.live;

import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.common.GiftAsyncTask;
import com.torrizo.live.dto.GiftDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 映射工具类
 */

public class GiftMapper {
    public static List<GiftDTO> toGiftDtos (List<GiftAsyncTask.GiftRecord> records) {
        List<GiftDTO> giftList = new ArrayList<GiftDTO>();

        // An empty input returns an empty list.
        for (GiftAsyncTask.GiftRecord gift : records) {

            GiftDTO giftDTO = new GiftDTO();
            giftDTO.setGiftId(gift.getId());
            giftDTO.setName(gift.getName());
            giftDTO.setDiamond(gift.getDiamond());
            giftDTO.setCoin(gift.getCoin());
            giftDTO.setZhekou(gift.getZhekou());
            giftDTO.setExp(gift.getExp());
            giftDTO.setDisplay_pos(gift.getDisplay_pos());
            giftDTO.setSupport_combo(gift.getSupport_combo());
            // The version value is MyApplication.requestTimeStamp, so icon a.png with a value of 7
            // becomes a.png?version=7. getIcon goes to sendIcon, getIcon2 to icon and getIcon3 to
            // chatIcon.
            giftDTO.setSendIcon((gift.getIcon() + "?version=" + MyApplication.requestTimeStamp));
            giftDTO.setIcon((gift.getIcon2() + "?version=" + MyApplication.requestTimeStamp));
            giftDTO.setChatIcon((gift.getIcon3() + "?version=" + MyApplication.requestTimeStamp));
            giftDTO.setAnima(gift.getAnima());
            giftDTO.setDisplay_pos_android(gift.getDisplay_pos_android());
            // Prints each gift's raw first icon URL to standard output.
            System.out.println("----------------启动APP获取图片列表-----" + gift.getIcon());
            giftList.add(giftDTO);

        }
        return giftList;
    }
}
