/*
 * Request that updates a single user-profile field: the BaseReq credentials plus one Name and
 * Value pair, sent as the body of the UpdateUserInfo call in the service. The static strings are
 * the field keys a caller passes as name.
 */
package cn.rallenex.net.model.userinfo;

import cn.rallenex.net.model.BaseReq;

public class UpdateUserInfoReq extends BaseReq {


    public UpdateUserInfoReq(String sessionId, int userId, String userToken, String name, String value) {
        super(sessionId, userId, userToken);
        this.Name = name;
        this.Value = value;
    }

    /**
     * Each constant's value is the key that is sent, not a label; CompanyName and CompanyAddress
     * hold the bare keys Name and Address, so their Java names differ from what goes over the
     * wire.
     */
    public static final String ProfessionId = "ProfessionId";
    public static final String PersonalHobbies = "PersonalHobbies";
    public static final String FreeTimeActivity = "FreeTimeActivity";
    public static final String NickName = "NickName";
    public static final String RealName = "RealName";
    public static final String Gender = "Gender";
    public static final String Birthday = "Birthday";
    public static final String ProfessionDescription = "ProfessionDescription";
    public static final String CompanyName = "Name";
    public static final String CompanyAddress = "Address";
    public static final String WineType = "WineType";
    public static final String TeaType = "TeaType";
    public static final String CuisineType = "CuisineType";
    public static final String BrandOfCigarette = "BrandOfCigarette";
    public static final String WineBarName = "WineBarName";
    public static final String KTVMerchant = "KTVMerchant";
    public static final String SpaName = "SpaName";
    public static final String CateringRecommend = "CateringRecommend";
    public static final String OtherRecommend = "OtherRecommend";

    /**
     * Package-private rather than public, so code outside this package can set them only through
     * the constructor.
     */
    String Name;
    String Value;

}
