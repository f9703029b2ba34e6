/*
 * Keeps cached user profiles in LitePal, keyed by userId. saveUser replaces a user's rows as a
 * whole, while the update methods rewrite chosen columns of every row matching the userId, with
 * the column picked from a numeric type code where one is given. Each update method catches and
 * prints any exception, so a failed write is not reported to the caller.
 */
package com.torrizo.live.db;

import android.content.ContentValues;

import com.torrizo.live.dto.UserDTO;

import java.util.List;

import org.litepal.crud.DataSupport;

import app.live.TypeValueMessage;
import app.live.ValidateUtil;

public class UserDao {

	public static void saveUser(UserDTO userDto) {
		if(userDto != null) {
			// Deleting the rows with this userId first means the save replaces them instead of
			// adding a duplicate.
			deleteById(userDto.getUserId());
			userDto.save();
		}
	}
	
	public static void deleteById(long userId){
		DataSupport.deleteAll(UserDTO.class, "userId = ? ", userId+"");
	}
	
	public static UserDTO findUserDTOById(long userId){
		// The userId is turned into a string to fill the ? placeholder.
		List<UserDTO> userDtos = DataSupport.where("userId = ? ",userId+"").find(UserDTO.class);
		if(ValidateUtil.isEmpty(userDtos))
			return null;
		return userDtos.get(0);
	}
	
	public static void updateUser(int type,long number,long userId){
		try {
			ContentValues values = new ContentValues();
			// Type 0 sets concernNum; every other value, not only 1, sets fansNum.
			if(type==0){
				values.put("concernNum", number);
			}else{
				values.put("fansNum", number);
			}
			DataSupport.updateAll(UserDTO.class, values, 
					"userId = ? ",userId+"");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void updateUserByParam(int type,String param,long userId){
		try {
			ContentValues values = new ContentValues();
			// Only types 0, 1, 3 and 4 put a column; any other type leaves values empty.
			if(type==0){
				values.put("nickName", param);
			}else if(type==1){
				values.put("sex", param);
			}else if(type==3){
				values.put("desc", param);
			}else if(type==4){
				values.put("birthday", param);
			}
			DataSupport.updateAll(UserDTO.class, values, 
					"userId = ? ",userId+"");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void updateCity(String param1,String param2,long userId){
		try {
			ContentValues values = new ContentValues();
			values.put("location_1", param1);
			values.put("location_2", param2);
			DataSupport.updateAll(UserDTO.class, values, 
					"userId = ? ",userId+"");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void updateUserExp(long exp,long expv2,int level,long userId){
		try {
			ContentValues values = new ContentValues();
			values.put("exp", exp);
			values.put("expOfCurLv", expv2);
			values.put("lv", level);
			DataSupport.updateAll(UserDTO.class, values, 
					"userId = ? ",userId+"");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Sets only lv, leaving exp and expOfCurLv as they were.
	 */
	public static void updateUserLv(int level,long userId){
		try {
			ContentValues values = new ContentValues();
			values.put("lv", level);
			DataSupport.updateAll(UserDTO.class, values, 
					"userId = ? ",userId+"");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void updateUserCoins(TypeValueMessage[] params,long userId){
		try {
			ContentValues values = new ContentValues();
			// Each entry maps its type code to a column: 1 coin, 2 coinEx, 3 diamond, 12
			// give_donate, 13 charge_fen; any other code is skipped. If a code repeats, put
			// replaces the earlier value, so the last entry wins. Example: [{1,50},{3,7},{1,60}]
			// writes coin=60 and diamond=7.
			for (TypeValueMessage typeValueMessage : params) {
				if(typeValueMessage.getType()==1){
					values.put("coin", typeValueMessage.getValue());
				}else if(typeValueMessage.getType()==2){
					values.put("coinEx", typeValueMessage.getValue());
				}else if(typeValueMessage.getType()==3){
					values.put("diamond", typeValueMessage.getValue());
				}else if(typeValueMessage.getType()==12){
					values.put("give_donate", typeValueMessage.getValue());
				}else if(typeValueMessage.getType()==13){
					values.put("charge_fen", typeValueMessage.getValue());
				}
			}
			DataSupport.updateAll(UserDTO.class, values, 
					"userId = ? ",userId+"");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
