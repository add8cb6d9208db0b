/*
 * Holds one sport choice, a display name and an icon int plus a checked flag, and carries it
 * between screens as a Parcelable. Equality and hashing cover all three fields, while parcelling
 * carries only the name and the icon.
 */
package com.veldavio.aiwear.bracelet.module.sport;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class SportBean implements Parcelable {

    private String sportName;
    private int sportIcon;
    /**
     * Part of equals and hashCode, so flipping it on a bean already stored in a hash-based
     * collection changes its hash and later lookups miss it.
     */
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getSportName() {
        return sportName;
    }

    public SportBean() {
    }

    public SportBean(String sportName, int sportIcon) {
        this.sportName = sportName;
        this.sportIcon = sportIcon;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    public int getSportIcon() {
        return sportIcon;
    }

    public void setSportIcon(int sportIcon) {
        this.sportIcon = sportIcon;
    }

    @Override
    public String toString() {
        return "sportBean{" +
                "sportName='" + sportName + '\'' +
                ", sportIcon=" + sportIcon +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SportBean sportBean = (SportBean) o;
        return sportIcon == sportBean.sportIcon &&
                isChecked == sportBean.isChecked &&
                Objects.equals(sportName, sportBean.sportName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sportName, sportIcon, isChecked);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read in this same order, string first and then int.
        // isChecked is not written, so a bean rebuilt from a parcel starts with it false.
        dest.writeString(this.sportName);
        dest.writeInt(this.sportIcon);
    }

    protected SportBean(Parcel in) {
        this.sportName = in.readString();
        this.sportIcon = in.readInt();
    }

    /**
     * Used by readers such as getParcelableExtra to rebuild beans from a parcel; newArray only
     * allocates the array, leaving every slot null.
     */
    public static final Parcelable.Creator<SportBean> CREATOR = new Parcelable.Creator<SportBean>() {
        @Override
        public SportBean createFromParcel(Parcel source) {
            return new SportBean(source);
        }

        @Override
        public SportBean[] newArray(int size) {
            return new SportBean[size];
        }
    };
}
