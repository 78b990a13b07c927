/*
 * Request carrying several user-info field changes at once, beside BaseReq's identity fields.
 */
package cn.rallenex.network.requestbean;

import cn.rallenex.net.model.BaseReq;
import cn.rallenex.net.model.userinfo.BatchUpdateUserInfo;

import java.util.List;

/**
 * 批量修改个人信息的请求（JSON）
 */
public class BatchUpdateUserInfos extends BaseReq {
    public List<BatchUpdateUserInfo> Fields;
}
