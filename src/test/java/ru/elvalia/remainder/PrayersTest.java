/*
 * Checks the Prayers tab's 25-entry category list, opening one category into its prayer rows and
 * returning, and that a category with its prayers survives a Parcel round trip, including a null
 * Arabic text.
 */
package ru.elvalia.remainder;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import ru.elvalia.remainder.data.entities.NameCategoryPrayer;
import ru.elvalia.remainder.data.entities.Prayers;

public class PrayersTest extends AppTestBase {

    /**
     * Expected category numbers by list position; 7 comes before 6, so position 5 shows Category 7
     * and position 6 shows Category 6.
     */
    private static final int[] ORDER = {1, 2, 3, 4, 5, 7, 6, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17,
            18, 19, 20, 21, 22, 23, 24, 25};

    @Test
    public void opensTheEleventhCategoryAndGoesBack() throws Exception {
        launch();
        selectTab(3);
        assertCategories();
        ListView list = view(R.id.lvMain);
        // Position 10 holds Category 11 per ORDER, which is why the rows below are named after
        // Category 11.
        list.getAdapter().getView(10, null, list).performClick();
        idle();
        // The list is looked up again because, after the click, it holds the prayer rows instead
        // of the categories.
        list = view(R.id.lvMain);
        ListAdapter prayers = list.getAdapter();
        assertEquals(19, prayers.getCount());
        for (int i = 0; i < 19; i++) {
            View row = prayers.getView(i, null, list);
            String item = "Category 11, prayer " + (i + 1) + ": ";
            assertEquals(item + "transcription", rowText(row, R.id.transcription_text));
            assertEquals(item + "Russian text", rowText(row, R.id.russian_text));
            // Only the last of the 19 rows, index 18, hides its Arabic view as GONE.
            assertEquals(i < 18 ? View.VISIBLE : View.GONE,
                    row.findViewById(R.id.arab_text).getVisibility());
        }
        activity.onBackPressed();
        idle();
        assertCategories();
    }

    @Test
    public void parcelKeepsNameAndTextsInTheirPlaces() {
        Parcel parcel = Parcel.obtain();
        new NameCategoryPrayer("name", new ArrayList<>(Arrays.asList(
                new Prayers("t1", "a1", "r1"), new Prayers("t2", null, "r2")))).writeToParcel(parcel, 0);
        // Rewinds to the start; without this, createFromParcel would read from the end of the
        // written data.
        parcel.setDataPosition(0);
        NameCategoryPrayer back = NameCategoryPrayer.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("name", back.getName());
        assertEquals(2, back.getPrayerses().size());
        for (int i = 0; i < 2; i++) {
            Prayers p = back.getPrayerses().get(i);
            // Each prayer comes back as transcription, Arabic, Russian, in the order given to the
            // constructor, and the second prayer's null Arabic text stays null.
            assertEquals(Arrays.asList("t" + (i + 1), i == 0 ? "a1" : null, "r" + (i + 1)),
                    Arrays.asList(p.getRussianTranscriptionText(), p.getArabText(), p.getRussianText()));
        }
    }

    private void assertCategories() {
        ListView list = view(R.id.lvMain);
        ListAdapter adapter = list.getAdapter();
        assertEquals(25, adapter.getCount());
        for (int i = 0; i < 25; i++) {
            assertEquals("Category " + ORDER[i], ((TextView) adapter.getView(i, null, list)).getText().toString());
        }
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
