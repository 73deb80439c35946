package cn.brivenix.utils;

public class IdCardValidate {

    /** Two or more Chinese characters; a middle dot may join parts (e.g. 阿依·买买提). */
    public static boolean isChineseName(String s) {
        return s != null && s.length() >= 2 && s.matches("[\u4e00-\u9fa5]+([·•][\u4e00-\u9fa5]+)*");
    }
}
