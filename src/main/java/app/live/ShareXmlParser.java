/*
 * Pull-parses an XML stream of share elements into ShareItem objects. Type, title and both
 * descriptions come from child elements whose names match without regard to case. Each share start
 * tag begins a new item, and the matching end tag adds it to the list. Any parse or I/O error
 * prints the stack trace and returns null, not a partial list.
 */
package app.live;

import android.text.TextUtils;
import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class ShareXmlParser {

	public static List<ShareItem> parseShares(InputStream in){
		List<ShareItem> shareList =null;
		ShareItem share = null;
		XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setInput(in, "UTF-8");//为Pull解释器设置要解析的XML数据
            int eventType = parser.getEventType();
            while(eventType != XmlPullParser.END_DOCUMENT){
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT://判断当前事件是否是文档开始事件
                        // The list exists only from START_DOCUMENT on, and that is the first event
                        // the parser reports.
                        shareList = new ArrayList<ShareItem>();//初始化shareList集合
                        break;
                    case XmlPullParser.START_TAG:   //判断当前事件是否是标签元素开始事件
                        String name = parser.getName();//获取解析器当前指向的元素的名称
                        if(name.equalsIgnoreCase("share")){
                            share = new ShareItem();
                        }else if (share != null){
                            if(name.equalsIgnoreCase("type")){
                                // Unlike the other fields, type is stored as nextText returns it.
                                // For example, <share><type>a</type></share> gives one item with
                                // type "a" and null title and descriptions.
                                share.setType(parser.nextText());
                            }else if(name.equalsIgnoreCase("title")){
                            	String title = parser.nextText();
                                share.setTitle((TextUtils.isEmpty(title))?"": title);
                            }else if(name.equalsIgnoreCase("description1")){
                            	String description1 = parser.nextText();
                                share.setDescription1((TextUtils.isEmpty(description1))?"": description1);
                            }else if(name.equalsIgnoreCase("description2")){
                            	String description2 = parser.nextText();
                                share.setDescription2((TextUtils.isEmpty(description2))?"": description2);
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG: //判断当前事件是否是标签元素结束事件
                        // A share end tag with no open item adds nothing, and clearing share keeps
                        // later child tags out of an item that is already added.
                        if(parser.getName().equalsIgnoreCase("share") && share != null){
                            shareList.add(share);//将share添加到shareList集合
                            share = null;
                        } 
                        break;
                }
                //进入下一个元素并触发相应事件
                eventType = parser.next();
            }
            // The stream is closed only when parsing finishes; after an exception it is left open
            // for the caller.
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            shareList = null;
        }
		 return shareList;  
	}
}
