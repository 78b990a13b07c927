/*
 * Collects what the user enters to sign up: phone number, validation code, nick name, gender,
 * password, birthday and profession. Each is a plain string with a getter and a setter.
 */
package cn.rallenex.bean;

/**
 * 注册时填写的信息
 */
public class RegisterInfo {
    private String PhoneNumber;
    private String ValidationCode;
    private String NickName;
    /**
     * Gender and Birthday are kept as strings, and this class neither formats nor checks them, so
     * the caller must supply them in the form the server accepts.
     */
    private String Gender;
    private String Password;
    private String Birthday;
    private String ProfessionDescription;

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getValidationCode() {
        return ValidationCode;
    }

    public void setValidationCode(String validationCode) {
        ValidationCode = validationCode;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getProfessionDescription() {
        return ProfessionDescription;
    }

    public void setProfessionDescription(String professionDescription) {
        ProfessionDescription = professionDescription;
    }
}
