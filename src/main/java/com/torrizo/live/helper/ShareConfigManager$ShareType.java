package com.torrizo.live.helper;

public enum ShareConfigManager$ShareType{
        QQ("qq"),
        QQ_ZONE("qzone"),
        WE_CHAT("微信"),
        FRIENDS("朋友圈"),
        SI_NA("微博");


        public String value;

        ShareConfigManager$ShareType(String value){
            this.value = value;
        }

    }
