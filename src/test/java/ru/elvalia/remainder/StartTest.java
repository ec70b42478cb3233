/*
 * Starts the dashboard and checks its five tab titles and the ten posts of the first New page. It
 * then recreates the activity and checks that restoring leaves exactly one fragment tagged
 * NEW_CONTENT, with the pager again holding ten posts.
 */
package ru.elvalia.remainder;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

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

    @Test
    public void aRecreatedDashboardKeepsOneFragmentATab() throws Exception {
        launch();
        loaded(R.integer.new_content_pager);
        // The field is replaced with the recreated instance, so the fragment count below reads the
        // new activity's manager.
        activity = controller.recreate().get();
        idle();
        int feeds = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            feeds += "NEW_CONTENT".equals(fragment.getTag()) ? 1 : 0;
        }
        assertEquals(1, feeds);
        assertEquals(10, loaded(R.integer.new_content_pager).getCount());
    }
}
