/*
 * Plain holder for one shared media item; its public fields are unvalidated.
 */
package cn.rallenex.shop.bean;

/**
 * 分享的一张图片或一个视频：ResourceType 1 图片，2 视频；Sequence 为顺序
 */
public class Resources {

    public int ResourceType;
    public int Sequence;
    public String ResourceUrl;
}
