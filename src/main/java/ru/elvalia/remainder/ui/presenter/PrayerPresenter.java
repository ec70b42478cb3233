/*
 * Builds a fixed catalogue of prayer categories from string resources and hands it to an attached
 * IPrayerView. The injected Context is used only to resolve those strings. attachView stores the
 * view that getSecondListData writes to, and detachView clears it. getSecondListData rebuilds the
 * whole catalogue on every call: it fills one Prayers list per category, wraps each list with its
 * resolved name in a NameCategoryPrayer, and pushes the ordered result through setData. The four
 * lifecycle callbacks hold no logic, so the only call order the code needs is attachView before
 * getSecondListData.
 */
package ru.elvalia.remainder.ui.presenter;

import android.content.Context;

import java.util.ArrayList;

import javax.inject.Inject;

import ru.elvalia.remainder.R;
import ru.elvalia.remainder.data.entities.NameCategoryPrayer;
import ru.elvalia.remainder.data.entities.Prayers;
import ru.elvalia.remainder.injection.qualifiers.ActivityContext;
import ru.elvalia.remainder.ui.view.viewContract.IPrayerView;

/**
 * Презентер молитв
 */

public class PrayerPresenter implements IPrayerPresenter {

    /**
     * Resolves every text that getSecondListData shows. It is qualified as the activity context by
     * the injection setup, so each getString lookup follows that context's current locale and
     * resources.
     */
    private final Context context;
    /**
     * Set by attachView and nulled by detachView. getSecondListData dereferences it without a
     * check, so calling that method while no view is attached throws NullPointerException.
     */
    private IPrayerView iPrayerView;

    /**
     * Receives the context from the injection graph; the factory in this package passes whatever
     * its Provider returns. Nothing else is initialised here, so the view stays null until
     * attachView is called.
     */
    @Inject
    public PrayerPresenter(@ActivityContext Context context) {
        this.context = context;
    }

    /**
     * Replaces any previously attached view without notice, so only the most recently attached
     * view receives data from getSecondListData.
     */
    @Override
    public void attachView(IPrayerView view) {
        iPrayerView = view;
    }

    /**
     * Drops the reference so the presenter no longer holds the view. Any later getSecondListData
     * call fails until a view is attached again.
     */
    @Override
    public void detachView() {
        iPrayerView = null;
    }

    /**
     * The start, stop, resume and pause callbacks are empty. Lifecycle changes neither load nor
     * release data, so requesting data and detaching the view are left entirely to the caller.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    /**
     * Produces the complete catalogue synchronously on the calling thread and delivers it in one
     * setData call. The work has two phases: first each category's Prayers list is filled, then
     * each list is paired with its category name in display order. Nothing is cached, so each call
     * repeats every lookup and gives the view a new, independent list. With the current data that
     * is 49 prayers; 3 of their 147 string slots are null, so 144 prayer strings are read, plus 25
     * category names.
     */
    @Override
    public void getSecondListData() {
        // This is the outer list the view receives. Its index order follows the add calls at the
        // end of the method, not the order in which the per-category lists are built.
        ArrayList<NameCategoryPrayer> categoryPrayers = new ArrayList<>();

        // Each Prayers takes three strings in a fixed order: the *_russian_transcription_text
        // resource, then *_arab_text, then *_russian_text. Keep that order when adding an entry,
        // because the constructor only takes positional String arguments and a swapped pair would
        // still compile but show the wrong text.
        ArrayList<Prayers> oneCategoryPrayer = new ArrayList<>();
        oneCategoryPrayer.add(new Prayers(context.getString(R.string.one_prayer_one_category_russian_transcription_text),
                context.getString(R.string.one_prayer_one_category_arab_text),
                context.getString(R.string.one_prayer_one_category_russian_text)));

        oneCategoryPrayer.add(new Prayers(context.getString(R.string.two_prayer_one_category_russian_transcription_text),
                context.getString(R.string.two_prayer_one_category_arab_text),
                context.getString(R.string.two_prayer_one_category_russian_text)));

        oneCategoryPrayer.add(new Prayers(context.getString(R.string.three_prayer_one_category_russian_transcription_text),
                context.getString(R.string.three_prayer_one_category_arab_text),
                context.getString(R.string.three_prayer_one_category_russian_text)));

        // Categories two, three and four each hold a single prayer. Every category gets its own
        // ArrayList, so adding to one list never affects another.
        ArrayList<Prayers> twoCategoryPrayer = new ArrayList<>();
        twoCategoryPrayer.add(new Prayers(context.getString(R.string.one_prayer_two_category_russian_transcription_text),
                context.getString(R.string.one_prayer_two_category_arab_text),
                context.getString(R.string.one_prayer_two_category_russian_text)));

        ArrayList<Prayers> threeCategoryPrayer = new ArrayList<>();
        threeCategoryPrayer.add(new Prayers(context.getString(R.string.one_prayer_three_category_russian_transcription_text),
                context.getString(R.string.one_prayer_three_category_arab_text),
                context.getString(R.string.one_prayer_three_category_russian_text)));

        ArrayList<Prayers> fourCategoryPrayer = new ArrayList<>();
        fourCategoryPrayer.add(new Prayers(context.getString(R.string.one_prayer_four_category_russian_transcription_text),
                context.getString(R.string.one_prayer_four_category_arab_text),
                context.getString(R.string.one_prayer_four_category_russian_text)));

        // From here on the local lists are named by the bare number word instead of the
        // xCategoryPrayer pattern. The number word still matches the resource names read into each
        // list and the name resource it is paired with further down.
        ArrayList<Prayers> five = new ArrayList<>();
        five.add(new Prayers(context.getString(R.string.one_prayer_five_category_russian_transcription_text),
                context.getString(R.string.one_prayer_five_category_arab_text),
                context.getString(R.string.one_prayer_five_category_russian_text)));

        five.add(new Prayers(context.getString(R.string.two_prayer_five_category_russian_transcription_text),
                context.getString(R.string.two_prayer_five_category_arab_text),
                context.getString(R.string.two_prayer_five_category_russian_text)));

        five.add(new Prayers(context.getString(R.string.three_prayer_five_category_russian_transcription_text),
                context.getString(R.string.three_prayer_five_category_arab_text),
                context.getString(R.string.three_prayer_five_category_russian_text)));

        ArrayList<Prayers> six = new ArrayList<>();
        six.add(new Prayers(context.getString(R.string.one_prayer_six_category_russian_transcription_text),
                context.getString(R.string.one_prayer_six_category_arab_text),
                context.getString(R.string.one_prayer_six_category_russian_text)));

        // Categories seven through ten each get one prayer. The seven list is built after the six
        // list here, but it is inserted ahead of it in the outer list.
        ArrayList<Prayers> seven = new ArrayList<>();
        seven.add(new Prayers(context.getString(R.string.one_prayer_seven_category_russian_transcription_text),
                context.getString(R.string.one_prayer_seven_category_arab_text),
                context.getString(R.string.one_prayer_seven_category_russian_text)));

        ArrayList<Prayers> eight = new ArrayList<>();
        eight.add(new Prayers(context.getString(R.string.one_prayer_eight_category_russian_transcription_text),
                context.getString(R.string.one_prayer_eight_category_arab_text),
                context.getString(R.string.one_prayer_eight_category_russian_text)));

        ArrayList<Prayers> nine = new ArrayList<>();
        nine.add(new Prayers(context.getString(R.string.one_prayer_nine_category_russian_transcription_text),
                context.getString(R.string.one_prayer_nine_category_arab_text),
                context.getString(R.string.one_prayer_nine_category_russian_text)));

        ArrayList<Prayers> ten = new ArrayList<>();
        ten.add(new Prayers(context.getString(R.string.one_prayer_ten_category_russian_transcription_text),
                context.getString(R.string.one_prayer_ten_category_arab_text),
                context.getString(R.string.one_prayer_ten_category_russian_text)));

        // This is the largest category: nineteen prayers, added in resource order from one to
        // nineteen. A prayer's index is therefore its number word minus one; for example, the
        // four_prayer_eleven resources end up at index 3 of this list.
        ArrayList<Prayers> eleven = new ArrayList<>();
        eleven.add(new Prayers(context.getString(R.string.one_prayer_eleven_category_russian_transcription_text),
                context.getString(R.string.one_prayer_eleven_category_arab_text),
                context.getString(R.string.one_prayer_eleven_category_russian_text)));

        eleven.add(new Prayers(context.getString(R.string.two_prayer_eleven_category_russian_transcription_text),
                context.getString(R.string.two_prayer_eleven_category_arab_text),
                context.getString(R.string.two_prayer_eleven_category_russian_text)));

        eleven.add(new Prayers(context.getString(R.string.three_prayer_eleven_category_russian_transcription_text),
                context.getString(R.string.three_prayer_eleven_category_arab_text),
                context.getString(R.string.three_prayer_eleven_category_russian_text)));

        eleven.add(new Prayers(context.getString(R.string.four_prayer_eleven_category_russian_transcription_text),
                context.getString(R.string.four_prayer_eleven_category_arab_text),
                context.getString(R.string.four_prayer_eleven_category_russian_text)));

        eleven.add(new Prayers(context.getString(R.string.five_prayer_eleven_category_russian_transcription_text),
                context.getString(R.string.five_prayer_eleven_category_arab_text),
                context.getString(R.string.five_prayer_eleven_category_russian_text)));

        eleven.add(new Prayers(context.getString(R.string.six_prayer_eleven_category_russian_transcription_text),
                context.getString(R.string.six_prayer_eleven_category_arab_text),
                context.getString(R.string.six_prayer_eleven_category_russian_text)));

        eleven.add(new Prayers(context.getString(R.string.seven_prayer_eleven_category_russian_transcription_text),
                context.getString(R.string.seven_prayer_eleven_category_arab_text),
                context.getString(R.string.seven_prayer_eleven_category_russian_text)));

        eleven.add(new Prayers(context.getString(R.string.eight_prayer_eleven_category_russian_transcription_text),
                context.getString(R.string.eight_prayer_eleven_category_arab_text),
                context.getString(R.string.eight_prayer_eleven_category_russian_text)));

        eleven.add(new Prayers(context.getString(R.string.nine_prayer_eleven_category_russian_transcription_text),
                context.getString(R.string.nine_prayer_eleven_category_arab_text),
                context.getString(R.string.nine_prayer_eleven_category_russian_text)));

        eleven.add(new Prayers(context.getString(R.string.ten_prayer_eleven_category_russian_transcription_text),
                context.getString(R.string.ten_prayer_eleven_category_arab_text),
                context.getString(R.string.ten_prayer_eleven_category_russian_text)));

        eleven.add(new Prayers(context.getString(R.string.eleven_prayer_eleven_category_russian_transcription_text),
                context.getString(R.string.eleven_prayer_eleven_category_arab_text),
                context.getString(R.string.eleven_prayer_eleven_category_russian_text)));

        eleven.add(new Prayers(context.getString(R.string.twelve_prayer_eleven_category_russian_transcription_text),
                context.getString(R.string.twelve_prayer_eleven_category_arab_text),
                context.getString(R.string.twelve_prayer_eleven_category_russian_text)));

        eleven.add(new Prayers(context.getString(R.string.thirteen_prayer_eleven_category_russian_transcription_text),
                context.getString(R.string.thirteen_prayer_eleven_category_arab_text),
                context.getString(R.string.thirteen_prayer_eleven_category_russian_text)));

        eleven.add(new Prayers(context.getString(R.string.fourteen_prayer_eleven_category_russian_transcription_text),
                context.getString(R.string.fourteen_prayer_eleven_category_arab_text),
                context.getString(R.string.fourteen_prayer_eleven_category_russian_text)));

        eleven.add(new Prayers(context.getString(R.string.fifteen_prayer_eleven_category_russian_transcription_text),
                context.getString(R.string.fifteen_prayer_eleven_category_arab_text),
                context.getString(R.string.fifteen_prayer_eleven_category_russian_text)));

        eleven.add(new Prayers(context.getString(R.string.sixteen_prayer_eleven_category_russian_transcription_text),
                context.getString(R.string.sixteen_prayer_eleven_category_arab_text),
                context.getString(R.string.sixteen_prayer_eleven_category_russian_text)));

        eleven.add(new Prayers(context.getString(R.string.seventeen_prayer_eleven_category_russian_transcription_text),
                context.getString(R.string.seventeen_prayer_eleven_category_arab_text),
                context.getString(R.string.seventeen_prayer_eleven_category_russian_text)));

        eleven.add(new Prayers(context.getString(R.string.eighteen_prayer_eleven_category_russian_transcription_text),
                context.getString(R.string.eighteen_prayer_eleven_category_arab_text),
                context.getString(R.string.eighteen_prayer_eleven_category_russian_text)));

        // The nineteenth entry has no Arabic text. null is passed in the second position, so code
        // that renders a Prayers receives null for the Arabic text of this entry.
        eleven.add(new Prayers(context.getString(R.string.nineteen_prayer_eleven_category_russian_transcription_text),
                null, context.getString(R.string.nineteen_prayer_eleven_category_russian_text)));

        // Twelve holds two prayers, at indexes 0 and 1 in resource order.
        ArrayList<Prayers> twelve = new ArrayList<>();
        twelve.add(new Prayers(context.getString(R.string.one_prayer_twelve_category_russian_transcription_text),
                context.getString(R.string.one_prayer_twelve_category_arab_text),
                context.getString(R.string.one_prayer_twelve_category_russian_text)));

        twelve.add(new Prayers(context.getString(R.string.two_prayer_twelve_category_russian_transcription_text),
                context.getString(R.string.two_prayer_twelve_category_arab_text),
                context.getString(R.string.two_prayer_twelve_category_russian_text)));

        ArrayList<Prayers> thirteen = new ArrayList<>();
        thirteen.add(new Prayers(context.getString(R.string.one_prayer_thirteen_category_russian_transcription_text),
                context.getString(R.string.one_prayer_thirteen_category_arab_text),
                context.getString(R.string.one_prayer_thirteen_category_russian_text)));

        ArrayList<Prayers> fourteen = new ArrayList<>();
        fourteen.add(new Prayers(context.getString(R.string.one_prayer_fourteen_category_russian_transcription_text),
                context.getString(R.string.one_prayer_fourteen_category_arab_text),
                context.getString(R.string.one_prayer_fourteen_category_russian_text)));

        ArrayList<Prayers> fifteen = new ArrayList<>();
        fifteen.add(new Prayers(context.getString(R.string.one_prayer_fifteen_category_russian_transcription_text),
                context.getString(R.string.one_prayer_fifteen_category_arab_text),
                context.getString(R.string.one_prayer_fifteen_category_russian_text)));

        // Sixteen also holds two prayers, with the one_ resources ahead of the two_ resources.
        ArrayList<Prayers> sixteen = new ArrayList<>();
        sixteen.add(new Prayers(context.getString(R.string.one_prayer_sixteen_category_russian_transcription_text),
                context.getString(R.string.one_prayer_sixteen_category_arab_text),
                context.getString(R.string.one_prayer_sixteen_category_russian_text)));

        sixteen.add(new Prayers(context.getString(R.string.two_prayer_sixteen_category_russian_transcription_text),
                context.getString(R.string.two_prayer_sixteen_category_arab_text),
                context.getString(R.string.two_prayer_sixteen_category_russian_text)));

        ArrayList<Prayers> seventeen = new ArrayList<>();
        seventeen.add(new Prayers(context.getString(R.string.one_prayer_seventeen_category_russian_transcription_text),
                context.getString(R.string.one_prayer_seventeen_category_arab_text),
                context.getString(R.string.one_prayer_seventeen_category_russian_text)));

        ArrayList<Prayers> eighteen = new ArrayList<>();
        // This category has only a transcription and an Arabic text; the Russian slot is null, the
        // reverse of the nineteenth eleven-category entry.
        eighteen.add(new Prayers(context.getString(R.string.one_prayer_eighteen_category_russian_transcription_text),
                context.getString(R.string.one_prayer_eighteen_category_arab_text), null));

        ArrayList<Prayers> nineteen = new ArrayList<>();
        // Same shape as the eighteen category, with a null third argument. These two single-prayer
        // categories are the only ones without a Russian text.
        nineteen.add(new Prayers(context.getString(R.string.one_prayer_nineteen_category_russian_transcription_text),
                context.getString(R.string.one_prayer_nineteen_category_arab_text), null));

        // Categories twenty through twenty-five each hold one prayer with all three strings
        // present.
        ArrayList<Prayers> twenty = new ArrayList<>();
        twenty.add(new Prayers(context.getString(R.string.one_prayer_twenty_category_russian_transcription_text),
                context.getString(R.string.one_prayer_twenty_category_arab_text),
                context.getString(R.string.one_prayer_twenty_category_russian_text)));

        ArrayList<Prayers> twentyOne = new ArrayList<>();
        twentyOne.add(new Prayers(context.getString(R.string.one_prayer_twenty_one_category_russian_transcription_text),
                context.getString(R.string.one_prayer_twenty_one_category_arab_text),
                context.getString(R.string.one_prayer_twenty_one_category_russian_text)));

        ArrayList<Prayers> twentyTwo = new ArrayList<>();
        twentyTwo.add(new Prayers(context.getString(R.string.one_prayer_twenty_two_category_russian_transcription_text),
                context.getString(R.string.one_prayer_twenty_two_category_arab_text),
                context.getString(R.string.one_prayer_twenty_two_category_russian_text)));

        ArrayList<Prayers> twentyThree = new ArrayList<>();
        twentyThree.add(new Prayers(context.getString(R.string.one_prayer_twenty_three_category_russian_transcription_text),
                context.getString(R.string.one_prayer_twenty_three_category_arab_text),
                context.getString(R.string.one_prayer_twenty_three_category_russian_text)));

        ArrayList<Prayers> twentyFour = new ArrayList<>();
        twentyFour.add(new Prayers(context.getString(R.string.one_prayer_twenty_four_category_russian_transcription_text),
                context.getString(R.string.one_prayer_twenty_four_category_arab_text),
                context.getString(R.string.one_prayer_twenty_four_category_russian_text)));

        ArrayList<Prayers> twentyFive = new ArrayList<>();
        twentyFive.add(new Prayers(context.getString(R.string.one_prayer_twenty_five_category_russian_transcription_text),
                context.getString(R.string.one_prayer_twenty_five_category_arab_text),
                context.getString(R.string.one_prayer_twenty_five_category_russian_text)));


        // Categories are appended in the numeric order of their name resources, with one exception
        // further down, giving positions 0 to 24. Each NameCategoryPrayer pairs a resolved name
        // with the list built above for the same number.
        categoryPrayers.add(new NameCategoryPrayer(context.getString(R.string.name_one_category_prayer), oneCategoryPrayer));
        categoryPrayers.add(new NameCategoryPrayer(context.getString(R.string.name_two_category_prayer), twoCategoryPrayer));
        categoryPrayers.add(new NameCategoryPrayer(context.getString(R.string.name_three_category_prayer), threeCategoryPrayer));
        categoryPrayers.add(new NameCategoryPrayer(context.getString(R.string.name_four_category_prayer), fourCategoryPrayer));
        categoryPrayers.add(new NameCategoryPrayer(context.getString(R.string.name_five_category_prayer), five));
        // The seven category is added before the six category. Position 5 therefore holds
        // name_seven with the seven list, and position 6 holds name_six with the six list. From
        // eight onward the position again equals the number minus one: eight is at 7 and
        // twenty-five is at 24.
        categoryPrayers.add(new NameCategoryPrayer(context.getString(R.string.name_seven_category_prayer), seven));
        categoryPrayers.add(new NameCategoryPrayer(context.getString(R.string.name_six_category_prayer), six));
        categoryPrayers.add(new NameCategoryPrayer(context.getString(R.string.name_eight_category_prayer), eight));
        categoryPrayers.add(new NameCategoryPrayer(context.getString(R.string.name_nine_category_prayer), nine));
        categoryPrayers.add(new NameCategoryPrayer(context.getString(R.string.name_ten_category_prayer), ten));
        // The eleven category carries 19 prayers, while every other category carries one to three.
        categoryPrayers.add(new NameCategoryPrayer(context.getString(R.string.name_eleven_category_prayer), eleven));
        categoryPrayers.add(new NameCategoryPrayer(context.getString(R.string.name_twelve_category_prayer), twelve));
        categoryPrayers.add(new NameCategoryPrayer(context.getString(R.string.name_thirteen_category_prayer), thirteen));
        categoryPrayers.add(new NameCategoryPrayer(context.getString(R.string.name_fourteen_category_prayer), fourteen));
        categoryPrayers.add(new NameCategoryPrayer(context.getString(R.string.name_fifteen_category_prayer), fifteen));
        categoryPrayers.add(new NameCategoryPrayer(context.getString(R.string.name_sixteen_category_prayer), sixteen));
        categoryPrayers.add(new NameCategoryPrayer(context.getString(R.string.name_seventeen_category_prayer), seventeen));
        categoryPrayers.add(new NameCategoryPrayer(context.getString(R.string.name_eighteen_category_prayer), eighteen));
        categoryPrayers.add(new NameCategoryPrayer(context.getString(R.string.name_nineteen_category_prayer), nineteen));
        categoryPrayers.add(new NameCategoryPrayer(context.getString(R.string.name_twenty_category_prayer), twenty));
        categoryPrayers.add(new NameCategoryPrayer(context.getString(R.string.name_twenty_one_category_prayer), twentyOne));
        categoryPrayers.add(new NameCategoryPrayer(context.getString(R.string.name_twenty_two_category_prayer), twentyTwo));
        categoryPrayers.add(new NameCategoryPrayer(context.getString(R.string.name_twenty_three_category_prayer), twentyThree));
        categoryPrayers.add(new NameCategoryPrayer(context.getString(R.string.name_twenty_four_category_prayer), twentyFour));
        categoryPrayers.add(new NameCategoryPrayer(context.getString(R.string.name_twenty_five_category_prayer), twentyFive));


        // This is the single point of delivery: the view receives the list built in this call, so
        // catalogue changes reach it only through a new getSecondListData call. With no attached
        // view, this line throws NullPointerException.
        iPrayerView.setData(categoryPrayers);
    }
}
