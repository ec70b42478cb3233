/*
 * Parcelable record that pairs a name with a list of Prayers so both can pass through a Parcel
 * together. writeToParcel writes the name and then the list through writeTypedList. The private
 * Parcel constructor, reached through CREATOR, reads them back in that same order, using
 * Prayers.CREATOR for each element.
 */
package ru.elvalia.remainder.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class NameCategoryPrayer implements Parcelable {
    private String name;
    private ArrayList<Prayers> prayerses;

    public NameCategoryPrayer(String name, ArrayList<Prayers> prayerses) {
        this.name = name;
        this.prayerses = prayerses;
    }

    /**
     * The reads must mirror the write order in writeToParcel exactly; swapping them would misread
     * the parcel.
     */
    private NameCategoryPrayer(Parcel in) {
        name = in.readString();
        prayerses = in.createTypedArrayList(Prayers.CREATOR);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the held list itself, so changes made by the caller alter this object.
     */
    public ArrayList<Prayers> getPrayerses() {
        return prayerses;
    }

    public void setPrayerses(ArrayList<Prayers> prayerses) {
        this.prayerses = prayerses;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeTypedList(prayerses);
    }

    public static final Parcelable.Creator<NameCategoryPrayer> CREATOR = new Parcelable.Creator<NameCategoryPrayer>() {
        @Override
        public NameCategoryPrayer createFromParcel(Parcel in) {
            return new NameCategoryPrayer(in);
        }

        @Override
        public NameCategoryPrayer[] newArray(int size) {
            return new NameCategoryPrayer[size];
        }
    };

}
