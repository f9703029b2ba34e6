/*
 * Keeps the local gift table through LitePal; saveGiftList replaces the whole table with the given
 * list, saved in descending order.
 */
package com.torrizo.live.db;

import com.torrizo.live.dto.GiftDTO;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.crud.DataSupport;

import app.live.ValidateUtil;

public class GiftDao {

	public static void saveGift(GiftDTO giftDto) {
		if(giftDto != null) {
			giftDto.save();
		}
	}
	
	public static void saveGiftList(List<GiftDTO> giftDtoList) {
		// The table is cleared even when the new list is null or empty, which leaves no gifts
		// stored.
		DataSupport.deleteAll(GiftDTO.class);
		if(!ValidateUtil.isEmpty(giftDtoList)) {
			sortGift(giftDtoList);
			for (GiftDTO giftDto : giftDtoList) {
				giftDto.save();
				
			}
		}
	}
	
	public static List<GiftDTO> findAllGifts(){
		List<GiftDTO> giftList = DataSupport.findAll(GiftDTO.class);
		if(ValidateUtil.isEmpty(giftList)){
			// Unlike the banner lookup, an empty table yields null here.
			return null;
		}
		return giftList;
	}
	
	public static void sortGift(List<GiftDTO> gifts) {
		Collections.sort(gifts, new Comparator<GiftDTO>() {
			@Override
			public int compare(GiftDTO lhs, GiftDTO rhs) {
				// Swapping the arguments reverses GiftDTO's own ordering, so gifts sort largest
				// first.
				return rhs.compareTo(lhs);
			}
		});
	}

}
