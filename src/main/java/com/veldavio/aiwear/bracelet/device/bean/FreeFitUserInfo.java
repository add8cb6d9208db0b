package com.veldavio.aiwear.bracelet.device.bean;

/**
 * Holds a user's profile: a row id and a user id, nickname, a head image URL string, sex, age and
 * birthday, height, weight and step width as floats, a step goal, a signature text and an upload
 * flag. Values are stored as given. Age is kept as its own field beside birthday, so nothing keeps
 * the two in agreement, and sex is a plain int whose codes are not defined here. The long
 * constructor takes all thirteen fields in order; the empty one leaves the strings and id null,
 * the numbers zero and the flag false.
 */
public class FreeFitUserInfo {
    /**
     * The nullable row id, kept apart from userId, which is a primitive long and reads 0 until it
     * is set.
     */
    private Long id;
    private long userId;
    private String nickName;
    private String headImageUrl;
    private int sex;
    private int age;
    private String birthday;
    /**
     * Height, weight and step width are neighbouring floats in the constructor, so swapped
     * arguments compile and go unnoticed.
     */
    private float height;
    private float weight;
    private float stepWidth;
    private int stepGoal;
    private String signature;
    private boolean isUploaded;

    public FreeFitUserInfo(Long id, long userId, String nickName, String headImageUrl, int sex, int age, String birthday, float height, float weight, float stepWidth, int stepGoal, String signature, boolean isUploaded) {
        this.id = id;
        this.userId = userId;
        this.nickName = nickName;
        this.headImageUrl = headImageUrl;
        this.sex = sex;
        this.age = age;
        this.birthday = birthday;
        this.height = height;
        this.weight = weight;
        this.stepWidth = stepWidth;
        this.stepGoal = stepGoal;
        this.signature = signature;
        this.isUploaded = isUploaded;
    }

    public FreeFitUserInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImageUrl() {
        return this.headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public int getSex() {
        return this.sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return this.age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public float getHeight() {
        return this.height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWeight() {
        return this.weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getStepWidth() {
        return this.stepWidth;
    }

    public void setStepWidth(float stepWidth) {
        this.stepWidth = stepWidth;
    }

    public int getStepGoal() {
        return this.stepGoal;
    }

    public void setStepGoal(int stepGoal) {
        this.stepGoal = stepGoal;
    }

    public String getSignature() {
        return this.signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public boolean getIsUploaded() {
        return this.isUploaded;
    }

    public void setIsUploaded(boolean isUploaded) {
        this.isUploaded = isUploaded;
    }
}
