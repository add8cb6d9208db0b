/*
 * Holds one display item with a title, an icon int, content text, a date string and a unit, plus
 * an optional Long id, and can be passed through a Parcel. The parcel carries only the five
 * display fields, in the order title, icon, content, date, unit. id is not written, so an instance
 * rebuilt through CREATOR has a null id. The icon value can be reached through two getter and
 * setter pairs that touch the same field. toString also leaves id out.
 */
package com.veldavio.aiwear.bracelet.device.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TopicBean implements Parcelable {
    /**
     * Boxed, so it stays null unless it is set through the six-argument constructor or setId.
     */
    private Long id;
    private String topicString;//标题名字「步数」
    /**
     * Read and written by both getTopicIcon/setTopicIcon and getTopicIconId/setTopicIconId, so a
     * change through either pair is seen by the other.
     */
    private int topicIconId;
    private String topicContent;//内容「568」
    private String date;//日期「12/14」
    private String topicUnit;//单位「步」

    public String getTopicUnit() {
        return topicUnit;
    }

    public void setTopicUnit(String topicUnit) {
        this.topicUnit = topicUnit;
    }

    public String getTopicContent() {
        return topicContent;
    }


    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }


    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    public String getTopicString() {
        return topicString;
    }

    public void setTopicString(String topicString) {
        this.topicString = topicString;
    }

    public int getTopicIcon() {
        return topicIconId;
    }

    public void setTopicIcon(int topicIconId) {
        this.topicIconId = topicIconId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the five display fields only; the Parcel constructor must read them in the same
     * order, or the strings land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.topicString);
        dest.writeInt(this.topicIconId);
        dest.writeString(this.topicContent);
        dest.writeString(this.date);
        dest.writeString(this.topicUnit);
    }

    public TopicBean() {
    }

    /**
     * Sets the five display fields and leaves id null.
     */
    public TopicBean(String topicString, int topicIconId, String topicContent, String date, String topicUnit) {
        this.topicString = topicString;
        this.topicIconId = topicIconId;
        this.topicContent = topicContent;
        this.date = date;
        this.topicUnit = topicUnit;
    }

    /**
     * Reads title, icon, content, date and unit in the order writeToParcel wrote them; id keeps
     * its default null.
     */
    protected TopicBean(Parcel in) {
        this.topicString = in.readString();
        this.topicIconId = in.readInt();
        this.topicContent = in.readString();
        this.date = in.readString();
        this.topicUnit = in.readString();
    }

    public static final Creator<TopicBean> CREATOR = new Creator<TopicBean>() {
        @Override
        public TopicBean createFromParcel(Parcel source) {
            return new TopicBean(source);
        }

        @Override
        public TopicBean[] newArray(int size) {
            return new TopicBean[size];
        }
    };

    /**
     * Wraps each string field in single quotes, so a null prints as 'null'; id and its value are
     * not included.
     */
    @Override
    public String toString() {
        return "TopicBean{" +
                "topicString='" + topicString + '\'' +
                ", topicIconId=" + topicIconId +
                ", topicContent='" + topicContent + '\'' +
                ", date='" + date + '\'' +
                ", topicUnit='" + topicUnit + '\'' +
                '}';
    }

    /**
     * Same as the five-argument constructor, but also sets id, which the parcel methods do not
     * carry.
     */
    public TopicBean(Long id, String topicString, int topicIconId, String topicContent, String date, String topicUnit) {
        this.id = id;
        this.topicString = topicString;
        this.topicIconId = topicIconId;
        this.topicContent = topicContent;
        this.date = date;
        this.topicUnit = topicUnit;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the same field as getTopicIcon.
     */
    public int getTopicIconId() {
        return this.topicIconId;
    }

    public void setTopicIconId(int topicIconId) {
        this.topicIconId = topicIconId;
    }
}
