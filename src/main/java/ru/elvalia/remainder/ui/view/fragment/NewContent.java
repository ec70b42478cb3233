/*
 * Shows a paged feed of posts in either the "best" or the "new" mode, and lets the user like,
 * share and download the post on screen through the injected presenter. onCreate reads the mode
 * from the arguments, attaches the fragment as the presenter's view and sends a screen-view hit.
 * onCreateView binds this fragment's own widgets plus the shared panel widgets of the host
 * DashboardActivity, then builds the ViewPager in code. After that the presenter drives the screen
 * through the view-contract callbacks for progress, first content, appended pages, errors and
 * download state; most of them switch between the error/progress layout and the pager and send an
 * analytics event. Selecting a page rebinds the shared bottom panel to that post and asks for more
 * posts near the end of the list.
 */
package ru.elvalia.remainder.ui.view.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.List;

import javax.inject.Inject;

import ru.elvalia.remainder.OpenbsApplication;
import ru.elvalia.remainder.R;
import ru.elvalia.remainder.data.entities.Post;
import ru.elvalia.remainder.ui.presenter.INewContentPresenter;
import ru.elvalia.remainder.ui.view.activity.DashboardActivity;
import ru.elvalia.remainder.ui.view.adapter.ContentAdapter;
import ru.elvalia.remainder.ui.view.utils.Util;
import ru.elvalia.remainder.ui.view.viewContract.INewContentView;

public class NewContent extends BaseFragment implements INewContentView, IStopTasks {
    private ImageView imageIndicator;
    private LinearLayout globalView;
    private ProgressBar progressBar, downloadProgress;
    private View errorLayout, tabs, bottomPanel;
    private TextView headerError, messageError;
    private ViewPager viewPager;
    private DashboardActivity dashboardActivity;
    /**
     * Records the last value passed to showContent, so that updateContentFromAdapter can restore
     * the bottom panel to the matching visibility.
     */
    private boolean isShowContent = false;
    private ContentAdapter contentAdapter;
    /**
     * Bundle key for the mode flag; newInstance writes it and onCreate reads it.
     */
    private static final String IS_BEST_CONTENT = "isBestContent";
    private boolean isBestContent;
    private ImageView downloadIcon, shareIcon, likeIcon;
    private TextView countLike;
    /**
     * Tags this fragment's storage permission request; onRequestPermissionResult ignores results
     * that carry any other code.
     */
    private final int REQUEST_PERMISSION_CODE = 1;
    /**
     * Post whose download waits on the storage permission prompt. It is set just before the
     * request, downloaded when the permission is granted, and cleared when the download-success
     * toast is shown.
     */
    private Post currentPost;
    @Inject
    INewContentPresenter newContentPresenter;

    private Tracker tracker;
    private String nameScreen;

    /**
     * Stores the mode in the arguments bundle instead of a constructor field, so onCreate can read
     * it back through getArguments().
     */
    public static NewContent newInstance(boolean isBestFragment) {
        NewContent fragment = new NewContent();
        Bundle args = new Bundle();
        args.putBoolean(IS_BEST_CONTENT, isBestFragment);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills newContentPresenter, so it has to run before attachView below uses that
        // field.
        getFragmentComponent().inject(this);
        // Without arguments, as when the fragment is not built through newInstance, the flag stays
        // false and the "new content" screen name is used.
        if (getArguments() != null) {
            isBestContent = getArguments().getBoolean(IS_BEST_CONTENT);
        }
        newContentPresenter.attachView(this);

        if (isBestContent) {
            nameScreen = getString(R.string.analytic_screen_best_content);
        } else {
            nameScreen = getString(R.string.analytic_screen_new_content);
        }

        // The same screen name is set again before every later hit, so each event from this
        // fragment is reported under this screen.
        tracker = OpenbsApplication.tracker();
        tracker.setScreenName(nameScreen);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_new_content, container, false);
        progressBar = ButterKnife.findById(view, R.id.progress_bar);
        headerError = ButterKnife.findById(view, R.id.header_error);
        messageError = ButterKnife.findById(view, R.id.message_error);
        imageIndicator = ButterKnife.findById(view, R.id.icon_progress);
        errorLayout = ButterKnife.findById(view, R.id.error_layout);
        globalView = ButterKnife.findById(view, R.id.global_view);
        // The panel widgets below are looked up in the host activity's view tree, not in this
        // fragment's view. The host must therefore be a DashboardActivity whose layout contains
        // these ids; otherwise the cast fails, or the lookups return null and the later calls on
        // them fail.
        dashboardActivity = (DashboardActivity) getActivity();
        downloadProgress = ButterKnife.findById(dashboardActivity, R.id.download_progress);
        tabs = ButterKnife.findById(getActivity(), R.id.layout);
        downloadIcon = ButterKnife.findById(getActivity(), R.id.download_icon);
        shareIcon = ButterKnife.findById(getActivity(), R.id.share_icon);
        likeIcon = ButterKnife.findById(getActivity(), R.id.like_icon);
        countLike = ButterKnife.findById(getActivity(), R.id.count_likes);
        bottomPanel = ButterKnife.findById(getActivity(), R.id.bottom_panel);

        // Tapping the indicator shown under the error text asks the presenter for the first page
        // again.
        imageIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newContentPresenter.getFirstData(isBestContent);
                if (getActivity() != null) {
                    tracker.setScreenName(nameScreen);
                    tracker.send(new HitBuilders.EventBuilder()
                            .setCategory(getString(R.string.analytic_category_interface))
                            .setAction(getString(R.string.analytic_action_update_data))
                            .build());
                }
            }
        });

        // The pager is built in code and stays hidden until setContent delivers posts; its id
        // comes from one of two integer resources, chosen by mode.
        viewPager = new ViewPager(getActivity());
        if (isBestContent) {
            viewPager.setId(getResources().getInteger(R.integer.best_content_pager));
        } else {
            viewPager.setId(getResources().getInteger(R.integer.new_content_pager));
        }
        viewPager.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.setVisibility(View.GONE);
        globalView.addView(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The panel is rebound before the paging check, so it already shows the newly
                // selected post.
                setDataToPanel();
                // Asks for the next batch once fewer than ten posts remain from the selected
                // position. For example, with 30 posts, position 21 gives 30 - 21 = 9 and sends a
                // request, while position 20 gives 10 and does not. Each later selection sends the
                // request again until addContent raises the count.
                if (contentAdapter != null
                        && contentAdapter.getCount() != 0
                        && contentAdapter.getCount() - position < 10) {
                    newContentPresenter.getNextData(isBestContent);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        return view;
    }

    /**
     * Points the activity's bottom panel (download, share, like and like count) at the pager's
     * current post and sets new click listeners that capture that post. It does nothing while
     * there is no adapter or when the adapter returns null for the current position.
     */
    private void setDataToPanel() {
        if (contentAdapter != null) {
            final Post contentForFragment = contentAdapter.getDataForPicture(viewPager.getCurrentItem());
            if (contentForFragment != null) {
                switch (contentForFragment.getTypeContent()) {
                    // YouTube posts get no download icon, and the activity panel is hidden as well
                    // when the tabs are not visible.
                    case YOU_TUBE: {
                        if (tabs.getVisibility() != View.VISIBLE) {
                            dashboardActivity.hidePanel();
                        }
                        downloadIcon.setVisibility(View.GONE);
                        break;
                    }
                    default: {
                        // For any other type the download icon is shown, unless the download
                        // progress spinner is visible in its place.
                        if (downloadProgress.getVisibility() != View.VISIBLE) {
                            downloadIcon.setVisibility(View.VISIBLE);
                        }
                    }
                }

                countLike.setVisibility(View.VISIBLE);
                countLike.setText(String.valueOf(contentForFragment.getCountLike()));
                // A liked post shows its count in the accent colour at full opacity with the
                // filled icon. Any other post shows the count in white at 30% opacity with the
                // outline icon.
                if (contentForFragment.isLike()) {
                    countLike.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                    countLike.setAlpha(1);
                    likeIcon.setImageResource(R.drawable.ic_like);
                } else {
                    countLike.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorWhite));
                    countLike.setAlpha(0.3f);
                    likeIcon.setImageResource(R.drawable.ic_not_like);
                }

                downloadIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If the storage permission is already granted, the download starts at
                        // once. Otherwise the post is kept in currentPost and the download resumes
                        // in onRequestPermissionResult.
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED) {
                            newContentPresenter.downloadData(contentForFragment);
                            if (getActivity() != null) {
                                tracker.setScreenName(nameScreen);
                                tracker.send(new HitBuilders.EventBuilder()
                                        .setCategory(getString(R.string.analytic_category_work_with_data))
                                        .setAction(getString(R.string.analytic_action_download))
                                        .setValue(contentForFragment.getId())
                                        .build());
                            }
                        } else {
                            currentPost = contentForFragment;
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE);
                        }

                    }
                });

                likeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The count and icon change locally right after the presenter call,
                        // without waiting for its outcome. For example, a liked post with 5 likes
                        // turns into an unliked post showing 4 with the outline icon.
                        if (contentForFragment.isLike()) {
                            newContentPresenter.dislike(contentForFragment);
                            contentForFragment.setCountLike(contentForFragment.getCountLike() - 1);
                            countLike.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorWhite));
                            countLike.setAlpha(0.3f);
                            likeIcon.setImageResource(R.drawable.ic_not_like);
                            countLike.setText(String.valueOf(contentForFragment.getCountLike()));
                            if (getActivity() != null) {
                                tracker.setScreenName(nameScreen);
                                tracker.send(new HitBuilders.EventBuilder()
                                        .setCategory(getString(R.string.analytic_category_work_with_data))
                                        .setAction(getString(R.string.analytic_action_dislike))
                                        .setValue(contentForFragment.getId())
                                        .build());
                            }
                        } else {
                            newContentPresenter.setLike(contentForFragment);
                            contentForFragment.setCountLike(contentForFragment.getCountLike() + 1);
                            countLike.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                            countLike.setAlpha(1);
                            likeIcon.setImageResource(R.drawable.ic_like);
                            countLike.setText(String.valueOf(contentForFragment.getCountLike()));
                            if (getActivity() != null) {
                                tracker.setScreenName(nameScreen);
                                tracker.send(new HitBuilders.EventBuilder()
                                        .setCategory(getString(R.string.analytic_category_work_with_data))
                                        .setAction(getString(R.string.analytic_action_like))
                                        .setValue(contentForFragment.getId())
                                        .build());
                            }
                        }
                        // The flag flips only after the branch, because the branch uses its old
                        // value to choose between dislike and like.
                        contentForFragment.setIsLike(!contentForFragment.isLike());
                    }
                });

                shareIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        newContentPresenter.shareData(contentForFragment);
                        if (getActivity() != null) {
                            tracker.setScreenName(nameScreen);
                            tracker.send(new HitBuilders.EventBuilder()
                                    .setCategory(getString(R.string.analytic_category_work_with_data))
                                    .setAction(getString(R.string.analytic_action_share))
                                    .setValue(contentForFragment.getId())
                                    .build());
                        }
                    }
                });
            }

        }
    }

    @Override
    public void startProgressDownload() {
        // The spinner takes the download icon's place until stopProgressDownload or
        // updateContentFromAdapter swaps them back.
        downloadIcon.setVisibility(View.GONE);
        downloadProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void stopProgressDownload() {
        downloadIcon.setVisibility(View.VISIBLE);
        downloadProgress.setVisibility(View.GONE);
    }

    /**
     * Запуск загрузки данных
     */
    @Override
    public void startProgressLoadData() {
        // showContent(false) hides the pager and shows the error layout, which here holds the
        // loading text next to the spinner rather than an error.
        showContent(false);
        showProgressBar(true);
        setTextOnField(R.string.new_content_progress, R.string.please_wait);
        if (getActivity() != null) {
            tracker.setScreenName(nameScreen);
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(getString(R.string.analytic_category_networking))
                    .setAction(getString(R.string.analytic_action_start_get_data))
                    .build());
        }

    }

    @Override
    public void stopProgressLoadData() {
        // Does nothing unless the fragment is added to an activity. When it is, it leaves the
        // pager hidden, blanks both texts and shows the retry indicator in place of the spinner.
        if (isAdded()) {
            showContent(false);
            showProgressBar(false);
            setTextOnField(R.string.empty_string, R.string.empty_string);
            if(getActivity()!=null){
                tracker.setScreenName(nameScreen);
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory(getString(R.string.analytic_category_networking))
                        .setAction(getString(R.string.analytic_action_stop_get_data))
                        .build());
            }
        }
    }

    @Override
    public void setContent(List<Post> contents) {
        // Content that arrives after detach is dropped, as in stopProgressLoadData.
        if (!isAdded()) {
            return;
        }
        Util.clearBadge(getActivity().getApplicationContext());
        // Each first load replaces the adapter with a new one and drops the posts of any earlier
        // load; addContent later appends to this instance.
        contentAdapter = new ContentAdapter(getFragmentManager());
        contentAdapter.addAllContents(contents);
        viewPager.setAdapter(contentAdapter);
        contentAdapter.notifyDataSetChanged();
        showContent(true);
        showProgressBar(false);
        if (getActivity() != null) {
            tracker.setScreenName(nameScreen);
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(getString(R.string.analytic_category_interface))
                    .setAction(getString(R.string.analytic_action_set_fist_content))
                    .build());
        }
    }

    @Override
    public void addContent(List<Post> posts) {
        // Pages that arrive before any setContent call, while there is no adapter yet, are
        // dropped.
        if (contentAdapter != null) {
            contentAdapter.addAllContents(posts);
            contentAdapter.notifyDataSetChanged();
            if (getActivity() != null) {
                tracker.setScreenName(nameScreen);
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory(getString(R.string.analytic_category_interface))
                        .setAction(getString(R.string.analytic_action_add_content))
                        .build());
            }
        }

    }

    @Override
    public void showErrorFromServer() {
        // The three full-screen errors follow one pattern: hide the pager and the spinner, show
        // the retry indicator with a header and message pair, and send an error event.
        showContent(false);
        showProgressBar(false);
        setTextOnField(R.string.error_load_data, R.string.repeat_query);
        if (getActivity() != null) {
            tracker.setScreenName(nameScreen);
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(getString(R.string.analytic_category_error))
                    .setAction(getString(R.string.analytic_action_error_other))
                    .build());
        }
    }

    @Override
    public void showErrorNoInternet() {
        showContent(false);
        showProgressBar(false);
        setTextOnField(R.string.error_no_internet, R.string.repeat_query);
        if (getActivity() != null) {
            tracker.setScreenName(nameScreen);
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(getString(R.string.analytic_category_error))
                    .setAction(getString(R.string.analytic_action_error_no_internet))
                    .build());
        }
    }

    @Override
    public void showErrorNoConnectionServer() {
        showContent(false);
        showProgressBar(false);
        setTextOnField(R.string.error_connection_server, R.string.repeat_query);
        if (getActivity() != null) {
            tracker.setScreenName(nameScreen);
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(getString(R.string.analytic_category_error))
                    .setAction(getString(R.string.analytic_action_error_no_connection_server))
                    .build());
        }
    }

    @Override
    public void updateContentFromAdapter(boolean isGetContent) {
        // Resets the download controls, then either reloads the first page or only refreshes the
        // panel for the current post. After that it sets the bottom panel to match whether content
        // is currently showing.
        downloadProgress.setVisibility(View.GONE);
        downloadIcon.setVisibility(View.VISIBLE);
        if(isGetContent){
            newContentPresenter.getFirstData(isBestContent);
        }else{
            setDataToPanel();
        }
        if (isShowContent) {
            bottomPanel.setVisibility(View.VISIBLE);
        } else {
            bottomPanel.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void stopTasks() {
        // Forwarded so that the host can stop this fragment's presenter work through IStopTasks.
        newContentPresenter.stopTasks();
    }

    @Override
    public void onPause() {
        super.onPause();
        newContentPresenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        newContentPresenter.onResume();
        // On resume, the first page is requested only if the pager has no adapter yet and
        // isCurrentFragment() is true.
        if (viewPager.getAdapter() == null && isCurrentFragment()) {
            newContentPresenter.getFirstData(isBestContent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        newContentPresenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        newContentPresenter.onStop();
    }

    /**
     * Switches between the pager and the error/progress layout; the tabs stay visible in both
     * states, and showing content also resets the activity's panel through setStartDataToPanel.
     */
    private void showContent(boolean isVisible) {
        isShowContent = isVisible;
        tabs.setVisibility(View.VISIBLE);
        if (isVisible) {
            errorLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            bottomPanel.setVisibility(View.VISIBLE);
            dashboardActivity.setStartDataToPanel();
        } else {
            errorLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            bottomPanel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The spinner and the retry indicator never show at the same time: one is visible and the
     * other is gone.
     */
    private void showProgressBar(boolean isShow) {
        if (isShow) {
            progressBar.setVisibility(View.VISIBLE);
            imageIndicator.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            imageIndicator.setVisibility(View.VISIBLE);
        }
    }

    private void setTextOnField(@StringRes int header, @StringRes int subHeader) {
        headerError.setText(header);
        messageError.setText(subHeader);
    }

    /*Snack bar*/

    @Override
    public void showSnackBarNoConnectionServer() {
        // The snackbar variants report an error over whatever is on screen, without switching to
        // the error layout.
        Snackbar.make(globalView, R.string.error_connection_server, Snackbar.LENGTH_LONG).show();
        if (getActivity() != null) {
            tracker.setScreenName(nameScreen);
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(getString(R.string.analytic_category_error))
                    .setAction(getString(R.string.analytic_action_error_no_connection_server))
                    .build());
        }
    }

    @Override
    public void showSnackBarNoInternet() {
        Snackbar.make(globalView, R.string.error_no_internet, Snackbar.LENGTH_LONG).show();
        if (getActivity() != null) {
            tracker.setScreenName(nameScreen);
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(getString(R.string.analytic_category_error))
                    .setAction(getString(R.string.analytic_action_error_no_internet))
                    .build());
        }
    }

    @Override
    public void showSnackBarOtherError() {
        Snackbar.make(globalView, R.string.error_other, Snackbar.LENGTH_SHORT).show();
        if (getActivity() != null) {
            tracker.setScreenName(nameScreen);
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(getString(R.string.analytic_category_error))
                    .setAction(getString(R.string.analytic_action_error_other))
                    .build());
        }
    }

    @Override
    public void showToastPictureDownloadedAndSaved() {
        // Clears any post that was kept while the storage permission request was pending.
        currentPost = null;
        Toast.makeText(getContext(), getString(R.string.download_picture_success), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionResult(int requestCode, @NonNull String[] permissions,
                                          @NonNull int[] grantResults) {
        // A download starts only when exactly one permission comes back, it matches
        // WRITE_EXTERNAL_STORAGE ignoring case, and it was granted. Any other result, including a
        // denial, shows a snackbar.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            if (permissions.length == 1 &&
                    permissions[0].toLowerCase().equals(Manifest.permission.WRITE_EXTERNAL_STORAGE.toLowerCase()) &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                newContentPresenter.downloadData(currentPost);
            } else {
                Snackbar.make(globalView, R.string.alert_error_permission_granted_to_external_storege, Snackbar.LENGTH_LONG).show();
            }
        }
    }
}
