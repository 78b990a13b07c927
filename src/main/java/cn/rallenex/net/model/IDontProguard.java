/*
 * Empty marker carried by BaseModel, BaseReq and BaseReq's subclasses.
 */
package cn.rallenex.net.model;

public interface IDontProguard {
  // 标记接口，用于防混淆
}
