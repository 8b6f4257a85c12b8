/*
 * Holds the member profile in one static field for the whole process. Within this package
 * SharedUser replaces it through setInstance, and clearUserInfo swaps in a blank object.
 * isAlreadyLogined reads whichever object is current. The fields are what Gson turns into and back
 * from JSON in SharedUser, with field names as keys.
 */
package com.tj.tjbase.bean;

/**
 * The member that is logged in (one per process); SharedUser keeps it across starts.
 */
public class User {
    /**
     * Starts as a blank User, so getInstance never returns null before SharedUser reads anything;
     * a blank User is not logged in.
     */
    private static User instance = new User();

    private int userId;
    private String token;
    private String username;
    private String password;
    private String nickName;
    private String phone;
    private String gender;
    private String pictureId;
    private String headImg;
    private String email;
    private String province;
    private String city;
    private String county;
    /**
     * Also the JSON key for this flag, since Gson names keys after fields.
     */
    private boolean isLogined;
    private boolean thirdPartyUser;

    public static User getInstance() {
        return instance;
    }

    /**
     * Package-private, so only classes in this package, such as SharedUser, can replace the
     * instance.
     */
    static void setInstance(User user) {
        instance = user;
    }

    /**
     * Reads through the current instance, so it follows replacements; a User reference taken
     * earlier may no longer be that instance.
     */
    public static boolean isAlreadyLogined() {
        return instance.isLogined();
    }

    /**
     * Although an instance method, it acts on the static field. Calling it on any User swaps the
     * shared instance for a new blank one. The receiver's own fields stay as they were.
     */
    public void clearUserInfo() {
        instance = new User();
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * There is a getter but no setter; only Gson fills this field.
     */
    public String getPassword() {
        return password;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPictureId() {
        return pictureId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public boolean isLogined() {
        return isLogined;
    }

    public void setIsLogined(boolean isLogined) {
        this.isLogined = isLogined;
    }

    /**
     * There is a setter but no getter for this flag here.
     */
    public void setThirdPartyUser(boolean thirdPartyUser) {
        this.thirdPartyUser = thirdPartyUser;
    }
}
