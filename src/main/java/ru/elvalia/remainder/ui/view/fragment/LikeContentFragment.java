/*
 * Shows the saved favourites in a pager built in code, one page per Post. The presenter loads
 * posts and drives the view through the ILikedView callbacks: progress, setContent, error texts
 * and snackbars. Each page change and each content update rebinds the activity's download, like
 * and share controls to the post now shown. A download without storage permission first asks for
 * it, keeps the post in currentPost, and resumes in onRequestPermissionResult.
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

import java.util.List;

import javax.inject.Inject;

import ru.elvalia.remainder.OpenbsApplication;
import ru.elvalia.remainder.R;
import ru.elvalia.remainder.data.entities.Post;
import ru.elvalia.remainder.ui.presenter.ILikedPresenter;
import ru.elvalia.remainder.ui.view.activity.DashboardActivity;
import ru.elvalia.remainder.ui.view.adapter.ContentAdapter;
import ru.elvalia.remainder.ui.view.viewContract.ILikedView;

/**
 * The favourites: the posts kept in the local database, one picture a page, with the activity's
 * bottom panel to unlike, download and share them. Built the way NewContent is, on its layout.
 */
public class LikeContentFragment extends BaseFragment implements ILikedView, IStopTasks {
    private ImageView imageIndicator;
    private LinearLayout globalView;
    private ProgressBar progressBar, downloadProgress;
    private View errorLayout, tabs, bottomPanel;
    private TextView headerError, messageError;
    private ViewPager viewPager;
    private DashboardActivity dashboardActivity;
    private boolean isShowContent = false;
    private ContentAdapter contentAdapter;
    private ImageView downloadIcon, shareIcon, likeIcon;
    private TextView countLike;
    /**
     * Request code sent with the storage permission request and checked in
     * onRequestPermissionResult.
     */
    private final int REQUEST_PERMISSION_CODE = 1;
    /**
     * The post waiting for storage permission; showToastPictureDownloadedAndSaved clears it after
     * a download.
     */
    private Post currentPost;
    @Inject
    ILikedPresenter likedPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView, since likedPresenter is null until the component
        // fills it.
        getFragmentComponent().inject(this);
        likedPresenter.attachView(this);
        // The screen name is set before the hit is sent so the screen view is recorded under this
        // screen.
        OpenbsApplication.tracker().setScreenName(getString(R.string.like_content));
        OpenbsApplication.tracker().send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_content, container, false);
        progressBar = ButterKnife.findById(view, R.id.progress_bar);
        headerError = ButterKnife.findById(view, R.id.header_error);
        messageError = ButterKnife.findById(view, R.id.message_error);
        imageIndicator = ButterKnife.findById(view, R.id.icon_progress);
        errorLayout = ButterKnife.findById(view, R.id.error_layout);
        globalView = ButterKnife.findById(view, R.id.global_view);
        // These controls belong to the activity's layout, so they are looked up on the activity
        // and not on this fragment's view.
        dashboardActivity = (DashboardActivity) getActivity();
        downloadProgress = ButterKnife.findById(dashboardActivity, R.id.download_progress);
        tabs = ButterKnife.findById(dashboardActivity, R.id.layout);
        downloadIcon = ButterKnife.findById(dashboardActivity, R.id.download_icon);
        shareIcon = ButterKnife.findById(dashboardActivity, R.id.share_icon);
        likeIcon = ButterKnife.findById(dashboardActivity, R.id.like_icon);
        countLike = ButterKnife.findById(dashboardActivity, R.id.count_likes);
        bottomPanel = ButterKnife.findById(dashboardActivity, R.id.bottom_panel);

        imageIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon shown in place of the spinner doubles as the retry button after an
                // error.
                likedPresenter.getData();
            }
        });

        viewPager = new ViewPager(getActivity());
        // A pager built in code has no view id until it is given one, and Android needs the id to
        // save and restore the view's state.
        viewPager.setId(getResources().getInteger(R.integer.like_content_pager));
        viewPager.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Hidden until setContent has data; the error and progress layout shows meanwhile.
        viewPager.setVisibility(View.GONE);
        globalView.addView(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Refreshes the bottom panel on every swipe so it always refers to the page now
                // shown.
                setDataToPanel();
            }
        });
        return view;
    }

    /**
     * Syncs the activity's bottom panel with the current post, as NewContent does.
     */
    private void setDataToPanel() {
        // Null until setContent has run, for example when a page event or updateContentFromAdapter
        // comes before the first load.
        if (contentAdapter == null) {
            return;
        }
        final Post contentForFragment = contentAdapter.getDataForPicture(viewPager.getCurrentItem());
        if (contentForFragment == null) {
            return;
        }
        // Videos cannot be downloaded, so the icon is hidden for them; for a picture it is shown
        // again unless a download spinner is visible.
        if (contentForFragment.getTypeContent() == Post.TypeContent.YOU_TUBE) {
            downloadIcon.setVisibility(View.GONE);
        } else if (downloadProgress.getVisibility() != View.VISIBLE) {
            downloadIcon.setVisibility(View.VISIBLE);
        }
        countLike.setVisibility(View.VISIBLE);
        showLike(contentForFragment);

        // Listeners are replaced on each call, so they capture the current page's post and not the
        // post of an earlier page.
        downloadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    likedPresenter.downloadData(contentForFragment);
                } else {
                    // Kept because the permission result arrives later in a separate callback that
                    // has no reference to this post.
                    currentPost = contentForFragment;
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE);
                }
            }
        });

        likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentForFragment.isLike()) {
                    likedPresenter.dislike(contentForFragment);
                } else {
                    likedPresenter.setLike(contentForFragment);
                }
                // The local flag is flipped after the presenter call so showLike redraws at once;
                // the like count text is not changed here.
                contentForFragment.setIsLike(!contentForFragment.isLike());
                showLike(contentForFragment);
            }
        });

        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likedPresenter.shareData(contentForFragment);
            }
        });
    }

    private void showLike(Post post) {
        // Shows the text "null" if the post has no like count.
        countLike.setText(String.valueOf(post.getCountLike()));
        // Liked posts show fully opaque in the accent colour, and unliked ones in white at 30%
        // opacity.
        countLike.setTextColor(ContextCompat.getColor(getActivity(), post.isLike() ? R.color.colorAccent : R.color.colorWhite));
        countLike.setAlpha(post.isLike() ? 1 : 0.3f);
        likeIcon.setImageResource(post.isLike() ? R.drawable.ic_like : R.drawable.ic_not_like);
    }

    @Override
    public void startProgressDownload() {
        downloadIcon.setVisibility(View.GONE);
        downloadProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void stopProgressDownload() {
        downloadIcon.setVisibility(View.VISIBLE);
        downloadProgress.setVisibility(View.GONE);
    }

    @Override
    public void startProgressLoadData() {
        showContent(false);
        showProgressBar(true);
        setTextOnField(R.string.new_content_progress, R.string.please_wait);
    }

    @Override
    public void stopProgressLoadData() {
        // The presenter may answer after the fragment has left its activity, when views and
        // resources can no longer be used.
        if (isAdded()) {
            showContent(false);
            showProgressBar(false);
            // Clears both texts so no stale message stays under the spinner area.
            setTextOnField(R.string.empty_string, R.string.empty_string);
        }
    }

    @Override
    public void setContent(List<Post> posts) {
        if (!isAdded()) {
            return;
        }
        // A new adapter on each load replaces every page, so posts removed from the database
        // disappear.
        contentAdapter = new ContentAdapter(getFragmentManager());
        contentAdapter.addAllContents(posts);
        viewPager.setAdapter(contentAdapter);
        // The adapter must be set before showContent(true), because showContent reads its count.
        contentAdapter.notifyDataSetChanged();
        showContent(true);
        showProgressBar(false);
    }

    @Override
    public void showErrorFromServer() {
        showError(R.string.error_load_data);
    }

    @Override
    public void showErrorNoInternet() {
        showError(R.string.error_no_internet);
    }

    @Override
    public void showErrorNoConnectionServer() {
        showError(R.string.error_connection_server);
    }

    private void showError(@StringRes int header) {
        showContent(false);
        showProgressBar(false);
        // Every error pairs a specific header with the same retry hint, and the retry icon
        // replaces the spinner.
        setTextOnField(header, R.string.repeat_query);
    }

    @Override
    public void showSnackBarNoConnectionServer() {
        Snackbar.make(globalView, R.string.error_connection_server, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showSnackBarNoInternet() {
        Snackbar.make(globalView, R.string.error_no_internet, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showSnackBarOtherError() {
        Snackbar.make(globalView, R.string.error_other, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showToastPictureDownloadedAndSaved() {
        currentPost = null;
        Toast.makeText(getContext(), getString(R.string.download_picture_success), Toast.LENGTH_SHORT).show();
    }

    /**
     * True reloads the favourites from the database; false only refreshes the panel.
     */
    @Override
    public void updateContentFromAdapter(boolean isGetContent) {
        // Resets the download controls first in case the update ends a download.
        downloadProgress.setVisibility(View.GONE);
        downloadIcon.setVisibility(View.VISIBLE);
        if (isGetContent) {
            likedPresenter.getData();
        } else {
            setDataToPanel();
        }
        // isShowContent comes from the last showContent call, so the panel stays hidden when no
        // posts are shown.
        bottomPanel.setVisibility(isShowContent ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void stopTasks() {
        likedPresenter.stopTasks();
    }

    @Override
    public void onStart() {
        super.onStart();
        likedPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        likedPresenter.onResume();
        // Loads only once per adapter-less state, and only when this fragment is the visible page;
        // later resumes keep the pages already loaded.
        if (viewPager.getAdapter() == null && isCurrentFragment()) {
            likedPresenter.getData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        likedPresenter.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        likedPresenter.onStop();
    }

    /**
     * With no favourites the pager shows empty and the panel stays hidden, as it has no post.
     */
    private void showContent(boolean isVisible) {
        // When isVisible is false the && stops before contentAdapter is read, so this line is safe
        // before the first load; for example, startProgressLoadData runs it while the adapter is
        // still null.
        isShowContent = isVisible && contentAdapter.getCount() > 0;
        tabs.setVisibility(View.VISIBLE);
        // The error layout and the pager are shown one at a time.
        errorLayout.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        viewPager.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        bottomPanel.setVisibility(isShowContent ? View.VISIBLE : View.INVISIBLE);
        if (isVisible) {
            // Runs only once content is visible, so the activity resets its panel for a screen
            // that has posts.
            dashboardActivity.setStartDataToPanel();
        }
    }

    private void showProgressBar(boolean isShow) {
        progressBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // The spinner and the retry icon take turns in the same place.
        imageIndicator.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    private void setTextOnField(@StringRes int header, @StringRes int subHeader) {
        headerError.setText(header);
        messageError.setText(subHeader);
    }

    @Override
    public void onRequestPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION_CODE) {
            // The length check comes first, so an empty result, which Android sends when the
            // request is cancelled, never reaches permissions[0] or grantResults[0].
            if (permissions.length == 1
                    && permissions[0].equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Resumes the download that was stopped to ask for permission, using the post
                // saved in currentPost.
                likedPresenter.downloadData(currentPost);
            } else {
                Snackbar.make(globalView, R.string.alert_error_permission_granted_to_external_storege, Snackbar.LENGTH_LONG).show();
            }
        }
    }
}
