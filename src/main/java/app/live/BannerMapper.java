/*
 * Copies the index, op message, op type and URL from a BannerRes into an existing BannerDTO, with
 * the source index stored through setB_index.
 */
package app.live;

import com.torrizo.live.dto.BannerDTO;
import com.torrizo.live.paramater.BannerRes;

/**
 * 映射工具类
 */

public class BannerMapper {
    public static void copyBannerFields(BannerDTO banner, BannerRes bannerRes) {
        banner.setB_index(bannerRes.getIndex());
        banner.setOp_msg(bannerRes.getOp_msg());
        banner.setOp_type(bannerRes.getOp_type());
        banner.setUrl(bannerRes.getUrl());
    }
}
