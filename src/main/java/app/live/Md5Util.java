/*
 * Computes the MD5 digest of a string's bytes and returns it as 32 lowercase hex characters, or
 * null when any exception is raised, including for a null input.
 */
package app.live;

import java.security.MessageDigest;

public class Md5Util {
	final static char[] hexDigits = {'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'};
	public final static String md5(final String s){
        String result = null;
		try{
			byte[] strTemp = s.getBytes();
			MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(strTemp);
			byte[] md = mdTemp.digest();
			int length=md.length;
			char buff[]=new char[length*2];
			int k=0;
			for (int i=0;i<length;i++){
				byte byte0=md[i];
				// The mask drops sign extension: byte -1 shifted right by 4 gives 0x0fffffff,
				// masked to 15, so 'f'.
				buff[k++]=hexDigits[byte0>>>4&0xf];
				buff[k++]=hexDigits[byte0&0xf];
			}
			result = new String(buff);
		}catch(Exception e){
	    }
		return result;
	}
}
