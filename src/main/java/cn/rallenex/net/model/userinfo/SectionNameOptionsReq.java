/*
 * Request carrying only the BaseReq session credentials, plus fifteen int codes, 1 through 15 with
 * no gaps, that name selectable option sections such as profession, marital status or hobby.
 */
package cn.rallenex.net.model.userinfo;

import cn.rallenex.net.model.BaseReq;

public class SectionNameOptionsReq extends BaseReq {
    public SectionNameOptionsReq(String sessionId, int userId, String userToken) {
        super(sessionId, userId, userToken);
    }
    /**
     * The codes are static, so they are not part of any instance and appear in a request only
     * where a caller puts one.
     */
    public static final int PROFESSION = 1;
    public static final int MARITAL = 2;
    public static final int HOUSE = 3;
    public static final int HEIGHT = 4;
    public static final int WEIGHT = 5;

    public static final int NATION = 6;
    public static final int CONSTELLATION = 7;
    public static final int INCOME = 8;
    public static final int HOBBY = 9;
    public static final int FAMILY_ORDER = 10;
    public static final int DATABASE_VERSION = 11;
    public static final int FANCY = 12;
    public static final int WIND = 13;
    public static final int TEA = 14;
    public static final int CATERING = 15;
}
