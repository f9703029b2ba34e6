package com.torrizo.live.helper;

import java.util.List;

import app.live.ShareItem;

public class ShareConfigManager {

    public static List<ShareItem> shareConfigs;

    public static void loadShareConfigs(){
        new ShareConfigManager$ShareConfig().execute(new String[0]);
    }


    public static ShareItem findShareConfig(ShareConfigManager$ShareType shareType){
        ShareItem defaultItem = new ShareItem();
        defaultItem.setTitle("看蓝鲸直播，与世界连线！");
        defaultItem.setDescription1("看最酷直播，上蓝鲸APP！");
        if(null == shareConfigs){
            return defaultItem;
        }

        for(ShareItem item : shareConfigs){
            if (item.getType().equals(shareType.value)){
                defaultItem = item;
                break;
            }
        }

        return defaultItem;
    }

}
