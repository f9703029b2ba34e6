/*
 * Stores and reads banner records through LitePal; saving adds rows without clearing old ones, and
 * reads never return null.
 */
package com.torrizo.live.db;

import com.torrizo.live.dto.BannerDTO;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import app.live.ValidateUtil;

public class BannerDao {

	public static void saveBanner(BannerDTO bannerDto) {
		if(bannerDto != null) {
			bannerDto.save();
		}
	}
	
	public static void saveBannerList(List<BannerDTO> bannerDtoList) {
		if(!ValidateUtil.isEmpty(bannerDtoList)) {
			for (BannerDTO bannerDto : bannerDtoList) {
				bannerDto.save();
			}
		}
	}
	
	/**
	 * Returns a new empty list when the table has no rows, so callers can loop over the result
	 * without a null check.
	 */
	public static List<BannerDTO> findAllBanner(){
		List<BannerDTO> bannerList = DataSupport.findAll(BannerDTO.class);
		if(ValidateUtil.isEmpty(bannerList)){
			return new ArrayList<BannerDTO>();
		}
		return bannerList;
	}
}
