package ru.elvalia.remainder;

import android.support.design.widget.TabLayout;

import org.junit.Test;

import ru.elvalia.remainder.ui.view.adapter.ContentAdapter;

/**
 * The README's start command, kept out of the normal test run: the REST stand-in serves, the app
 * starts through its manifest, and what the screen shows once the first page is in is printed.
 */
public class StartExample extends AppTestBase {

    @Test
    public void start() throws Exception {
        launch();
        TabLayout tabs = view(R.id.tab_layout);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(i == 0 ? "" : " | ").append(tabs.getTabAt(i).getText());
        }
        System.out.println("Server: " + server.endpoint());
        System.out.println("Tabs: " + titles);
        System.out.println("Status while loading: " + text(R.id.header_error) + " / " + text(R.id.message_error));
        ContentAdapter adapter = loaded(R.integer.new_content_pager);
        System.out.println("Status after loading: '" + text(R.id.header_error) + "'");
        System.out.println("Posts in the pager: " + adapter.getCount());
        System.out.println("Likes of the current post: " + text(R.id.count_likes));
        System.out.println("First picture: " + adapter.getDataForPicture(0).getUrlToPicture());
    }
}
