/*
 * Adds to BaseView two void methods, each handing the implementer one bean: a
 * MemberRealnameInfoBean or a SuccessBean.
 */
package com.minotra.huixiang.network.view;

import com.minotra.huixiang.network.base.BaseView;
import com.minotra.huixiang.network.bean.MemberRealnameInfoBean;
import com.minotra.huixiang.network.bean.SuccessBean;

public interface MemberRealnameView extends BaseView {
    void getMemberRelaname(MemberRealnameInfoBean bean);

    void getInsetMemberRelaname(SuccessBean bean);
}
