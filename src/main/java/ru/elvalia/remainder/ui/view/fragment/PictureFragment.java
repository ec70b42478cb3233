/*
 * Shows one Post's picture inside DashboardActivity, loading it through the activity's ImageLoader
 * and switching between a status panel (progress or error text) and the loaded image. onCreate
 * reads the Post from the fragment arguments, onCreateView binds the views and wires the taps, and
 * onResume starts a load every time the fragment resumes. The loading listener in loadPicture
 * drives showContent, showProgressBar and setTextOnField together, so each load state sets both
 * panels and the header texts at once, then reports an analytics event. YouTube posts load a
 * preview image built from a format string, and once the preview is shown a tap on the picture
 * opens the video with ACTION_VIEW.
 */
package ru.elvalia.remainder.ui.view.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import ru.elvalia.remainder.OpenbsApplication;
import ru.elvalia.remainder.R;
import ru.elvalia.remainder.data.entities.Post;
import ru.elvalia.remainder.ui.view.activity.DashboardActivity;

public class PictureFragment extends BaseFragment {

    /**
     * Key under which newInstance stores the Post and onCreate reads it back.
     */
    private static final String CONTENT = "content";

    /**
     * Assigned in onCreateView by casting the host activity, so hosting this fragment in any other
     * activity throws ClassCastException there.
     */
    private DashboardActivity dashboardActivity;

    private TextView title;
    private TextView subTitle;

    // Main containers
    private View errorLayout;
    private ImageView iconProgress;
    private ProgressBar progressBar;

    private ImageView contentPicture;
    private ImageView youtubeIcon;

    /**
     * Stays null if the fragment was created without arguments.
     */
    private Post contentForFragment;

    private ImageLoader imageLoader;
    private Tracker tracker;

    public PictureFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param content Main content.
     * @return A new instance of fragment PictureFragment.
     */
    public static PictureFragment newInstance(Post content) {
        // Passing the Post through arguments rather than a field lets it survive recreation,
        // because the framework rebuilds fragments with the empty constructor and restores their
        // arguments.
        PictureFragment fragment = new PictureFragment();
        Bundle args = new Bundle();
        args.putParcelable(CONTENT, content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            contentForFragment = getArguments().getParcelable(CONTENT);
        }
        // A screen-view hit is sent once per onCreate, not on each resume or reload.
        tracker = OpenbsApplication.tracker();
        tracker.setScreenName(getString(R.string.analytic_screen_picture));
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_picture, container, false);

        errorLayout = ButterKnife.findById(view, R.id.error_layout);
        iconProgress = ButterKnife.findById(view, R.id.icon_progress);
        progressBar = ButterKnife.findById(view, R.id.progress_bar);
        title = ButterKnife.findById(view, R.id.header_error);
        subTitle = ButterKnife.findById(view, R.id.message_error);

        contentPicture = ButterKnife.findById(view, R.id.content_picture);
        youtubeIcon = ButterKnife.findById(view, R.id.youtube_icon);

        dashboardActivity = (DashboardActivity) getActivity();

        // The loader comes from the activity, so all fragments of that activity share its cache
        // and configuration.
        imageLoader = dashboardActivity.getImageLoader();

        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dashboardActivity.hidePanel();
            }
        });

        // The retry icon is visible whenever no load is running (showProgressBar(false)), so
        // tapping it starts a new load with the Post's picture URL as stored and logs an
        // update-data event.
        iconProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                loadPicture(contentForFragment.getTypeContent(), contentForFragment.getUrlToPicture());
                tracker.setScreenName(getString(R.string.analytic_screen_picture));
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory(getString(R.string.analytic_category_interface))
                        .setAction(getString(R.string.analytic_action_update_data))
                        .build());
            }
        });

        return view;
    }

    /**
     * typeContent is only used in onLoadingComplete, to decide whether the YouTube icon and play
     * tap are set up; the other callbacks update the UI the same way for every type.
     */
    private void loadPicture(final Post.TypeContent typeContent, final String url) {
        imageLoader.displayImage(url, contentPicture, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                showContent(false, false);
                showProgressBar(true);
                setTextOnField(R.string.load_picture, R.string.please_wait);

                // getString needs an attached context and throws IllegalStateException otherwise,
                // so analytics are skipped if the callback arrives after the fragment is detached,
                // while the view updates still run.
                if (isAdded()) {
                    tracker.setScreenName(getString(R.string.analytic_screen_picture));
                    tracker.send(new HitBuilders.EventBuilder()
                            .setCategory(getString(R.string.analytic_category_networking))
                            .setAction(getString(R.string.analytic_action_start_get_picture))
                            .build());
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                showContent(false, false);
                showProgressBar(false);
                setTextOnField(R.string.error_load_picture, R.string.repeat_query);

                if (isAdded()) {
                    tracker.setScreenName(getString(R.string.analytic_screen_picture));
                    tracker.send(new HitBuilders.EventBuilder()
                            .setCategory(getString(R.string.analytic_category_error))
                            .setAction(getString(R.string.analytic_action_error_load_picture))
                            .build());
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                // For example, a YOU_TUBE post gives showContent(true, true), which shows the play
                // icon and makes a tap open the video; any other type gives showContent(true,
                // false), where a tap hides the activity's panel.
                switch (typeContent) {
                    case YOU_TUBE:
                        showContent(true, true);
                        break;
                    default:
                        showContent(true, false);
                        break;
                }

                showProgressBar(false);
                setTextOnField(R.string.empty_string, R.string.empty_string);

                if (isAdded()) {
                    tracker.setScreenName(getString(R.string.analytic_screen_picture));
                    tracker.send(new HitBuilders.EventBuilder()
                            .setCategory(getString(R.string.analytic_category_work_with_data))
                            .setAction(getString(R.string.analytic_action_set_picture))
                            .setLabel(typeContent.name())
                            .build());
                }
            }

            // A cancelled load looks the same as a failure to the user (error text, retry icon),
            // but it is logged under the networking category as a stopped request.
            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                showContent(false, false);
                showProgressBar(false);
                setTextOnField(R.string.error_load_picture, R.string.repeat_query);

                if (isAdded()) {
                    tracker.setScreenName(getString(R.string.analytic_screen_picture));
                    tracker.send(new HitBuilders.EventBuilder()
                            .setCategory(getString(R.string.analytic_category_networking))
                            .setAction(getString(R.string.analytic_action_stop_get_picture))
                            .build());
                }
            }
        });
    }

    /**
     * Adapter refreshes need no action here, because the picture is reloaded in onResume and by
     * the retry icon.
     */
    @Override
    public void updateContentFromAdapter(boolean isGetContent) {
    }

    /**
     * The YouTube icon is hidden first so that only the isYouTube branch can show it again. A new
     * click listener replaces the old one on each call. showContent(false, false), for example,
     * shows the error layout and hides the picture.
     */
    private void showContent(final boolean isVisible, final boolean isYouTube) {
        youtubeIcon.setVisibility(View.GONE);
        if (isVisible) {
            errorLayout.setVisibility(View.GONE);
            contentPicture.setVisibility(View.VISIBLE);

            //Если это видео с YouTube - отображаем соответствующую иконку
            if (isYouTube) {
                youtubeIcon.setVisibility(View.VISIBLE);

                contentPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //Запускаем видео
                        if (contentForFragment != null) {
                            // The video URI is made by putting the Post's URL value into the
                            // youtube_play_video format string; the null check skips the tap if no
                            // Post was passed in.
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(String.format(getString(R.string.youtube_play_video),
                                            contentForFragment.getUrlToPicture()))));
                        }
                    }
                });
            } else {
                contentPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dashboardActivity.hidePanel();
                    }
                });
            }

        } else {
            errorLayout.setVisibility(View.VISIBLE);
            contentPicture.setVisibility(View.GONE);
        }
    }

    /**
     * The progress bar and the retry icon are never visible together: a running load shows the
     * bar, and any finished load shows the icon.
     */
    private void showProgressBar(final boolean isShow) {
        if (isShow) {
            progressBar.setVisibility(View.VISIBLE);
            iconProgress.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            iconProgress.setVisibility(View.VISIBLE);
        }
    }

    private void setTextOnField(@StringRes final int header, @StringRes final int subHeader) {
        title.setText(header);
        subTitle.setText(subHeader);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The load restarts on every resume. It relies on dashboardActivity and imageLoader from
        // onCreateView, which the lifecycle runs before onResume. YouTube posts load a preview URL
        // built from the youtube_preview format, and other types load the stored URL directly.
        switch (contentForFragment.getTypeContent()) {
            case YOU_TUBE:
                loadPicture(contentForFragment.getTypeContent(),
                        String.format(dashboardActivity.getString(R.string.youtube_preview),
                                contentForFragment.getUrlToPicture()));
                break;
            default:
                loadPicture(contentForFragment.getTypeContent(), contentForFragment.getUrlToPicture());
        }
    }

    @Override
    public void onRequestPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }
}
