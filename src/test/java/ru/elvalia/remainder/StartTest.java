package ru.elvalia.remainder;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void opensTheFiveTabsAndLoadsTheNewFeed() throws Exception {
        launch();
        TabLayout tabs = view(R.id.tab_layout);
        String[] titles = {"New", "Best", "Favourites", "Prayers", "About us"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        assertEquals(10, loaded(R.integer.new_content_pager).getCount());
    }
}
