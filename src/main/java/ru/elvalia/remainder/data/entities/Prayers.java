/*
 * Parcelable holder for one prayer in three forms: a transcription, an Arabic text and a Russian
 * text. writeToParcel writes the three strings in that order. The private Parcel constructor,
 * reached through CREATOR, reads them back in the same order, so the two must always change
 * together.
 */
package ru.elvalia.remainder.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class Prayers implements Parcelable {

    private String russianTranscriptionText;
    private String arabText;
    private String russianText;

    /**
     * Leaves all three texts null; Parcel writes and reads null strings, so such an object still
     * round-trips.
     */
    public Prayers() {
    }

    public Prayers(String russianTranscriptionText, String arabText, String russianText) {
        this.russianTranscriptionText = russianTranscriptionText;
        this.arabText = arabText;
        this.russianText = russianText;
    }

    /**
     * Read order must match writeToParcel: transcription, then Arabic, then Russian. All three are
     * strings, so a mismatch would not fail but would silently swap the texts.
     */
    private Prayers(Parcel in) {
        russianTranscriptionText = in.readString();
        arabText = in.readString();
        russianText = in.readString();
    }

    public String getRussianTranscriptionText() {
        return russianTranscriptionText;
    }

    public void setRussianTranscriptionText(String russianTranscriptionText) {
        this.russianTranscriptionText = russianTranscriptionText;
    }

    public String getArabText() {
        return arabText;
    }

    public void setArabText(String arabText) {
        this.arabText = arabText;
    }

    public String getRussianText() {
        return russianText;
    }

    public void setRussianText(String russianText) {
        this.russianText = russianText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(russianTranscriptionText);
        dest.writeString(arabText);
        dest.writeString(russianText);
    }

    public static final Parcelable.Creator<Prayers> CREATOR = new Parcelable.Creator<Prayers>() {
        @Override
        public Prayers createFromParcel(Parcel in) {
            return new Prayers(in);
        }

        @Override
        public Prayers[] newArray(int size) {
            return new Prayers[size];
        }
    };

}
