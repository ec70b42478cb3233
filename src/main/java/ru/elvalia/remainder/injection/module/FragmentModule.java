/*
 * Supplies fragment-level objects. The activity of the fragment passed in is the @ActivityContext
 * Context, and four presenter interfaces are bound to their implementations. The Liked and
 * NewContent presenters take the same three dependencies: the activity context, FileService and
 * PostModel. The @Provides methods carry no scope, so each injection gets a new presenter.
 */
package ru.elvalia.remainder.injection.module;

import android.content.Context;
import android.support.v4.app.Fragment;

import dagger.Provides;

import ru.elvalia.remainder.data.model.FeedbackModel;
import ru.elvalia.remainder.data.model.PostModel;
import ru.elvalia.remainder.data.service.FileService;
import ru.elvalia.remainder.injection.qualifiers.ActivityContext;
import ru.elvalia.remainder.ui.presenter.AboutUsPresenter;
import ru.elvalia.remainder.ui.presenter.IAboutUsPresenter;
import ru.elvalia.remainder.ui.presenter.ILikedPresenter;
import ru.elvalia.remainder.ui.presenter.INewContentPresenter;
import ru.elvalia.remainder.ui.presenter.IPrayerPresenter;
import ru.elvalia.remainder.ui.presenter.LikedPresenter;
import ru.elvalia.remainder.ui.presenter.NewContentPresenter;
import ru.elvalia.remainder.ui.presenter.PrayerPresenter;

/**
 * Provide fragment-level dependencies: the fragment's activity and the screens' presenters.
 */
@dagger.Module
public class FragmentModule {

    /**
     * The fragment is stored, not its activity, because the fragment may not be attached yet when
     * the module is built.
     */
    private final Fragment mFragment;

    public FragmentModule(Fragment fragment) {
        mFragment = fragment;
    }

    @Provides
    @ActivityContext
    Context providesContext() {
        // getActivity() is null before attach and after detach, so a Context request at those
        // times fails at injection.
        return mFragment.getActivity();
    }

    @Provides
    INewContentPresenter iNewContentPresenter(@ActivityContext Context context, FileService fileService, PostModel postModel) {
        // A new presenter for each injection; the fragment that receives it calls attachView
        // itself.
        return new NewContentPresenter(context, fileService, postModel);
    }

    @Provides
    IAboutUsPresenter iAboutUsPresenter(FeedbackModel feedbackModel) {
        // Needs only the feedback model, so it does not depend on the activity context.
        return new AboutUsPresenter(feedbackModel);
    }

    @Provides
    ILikedPresenter iLikedPresenter(@ActivityContext Context context, FileService fileService, PostModel postModel) {
        return new LikedPresenter(context, fileService, postModel);
    }

    @Provides
    IPrayerPresenter iPrayerPresenter(@ActivityContext Context context) {
        // Gets only the activity context, with no FileService or PostModel.
        return new PrayerPresenter(context);
    }
}
