/*
 * Shows a feedback form that collects an email and a message, checks them with the Saripaar
 * validator and passes a FeedBack entity to the injected presenter, logging each step to a Google
 * Analytics tracker. onCreate injects the presenter, attaches this fragment as its view and
 * records a screen view. onCreateView inflates the form, binds the fields, builds the validator
 * and hides the host activity's bottom panel. A tap on send runs validation, whose listener
 * callbacks either send the feedback or mark the failing fields. The presenter then drives the
 * progress dialog and error snackbars through the IAboutUsView methods, and the lifecycle
 * callbacks are forwarded to it.
 */
package ru.elvalia.remainder.ui.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.List;

import javax.inject.Inject;

import ru.elvalia.remainder.OpenbsApplication;
import ru.elvalia.remainder.R;
import ru.elvalia.remainder.data.entities.FeedBack;
import ru.elvalia.remainder.ui.presenter.IAboutUsPresenter;
import ru.elvalia.remainder.ui.view.utils.ProgressDialogCustom;
import ru.elvalia.remainder.ui.view.utils.Util;
import ru.elvalia.remainder.ui.view.viewContract.IAboutUsView;

public class AboutUsFragment extends BaseFragment implements Validator.ValidationListener, IAboutUsView, IStopTasks {

    /**
     * Filled by getFragmentComponent().inject in onCreate, so it is null until then.
     */
    @Inject
    IAboutUsPresenter aboutUsPresenter;

    /**
     * Belongs to the host activity's layout, not to this fragment's view, so hiding it affects the
     * whole screen.
     */
    private View bottomPanel;
    private Validator validator;
    private View aboutUSLayout;
    /**
     * Non-null only while a send is in progress; it also guards against opening a second dialog.
     */
    private ProgressDialogCustom sendFeedbackProgress;
    private Tracker tracker;

    /**
     * The sequence values order the rules on this field: the empty check comes first, then the
     * email format check.
     */
    @Email(sequence = 2, messageResId = R.string.error_validation_email_invalid_format)
    @NotEmpty(sequence = 1, messageResId = R.string.error_validation_email_not_empty)
    private EditText email;

    /**
     * The message must be 10 to 255 characters long; for example, a 9-character message passes
     * NotEmpty but fails Length.
     */
    @Length(sequence = 2, min = 10, max = 255, messageResId = R.string.error_validation_text_length)
    @NotEmpty(sequence = 1, messageResId = R.string.error_validation_text_not_empty)
    private EditText textFeedback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView, because attachView is called on the injected
        // presenter.
        getFragmentComponent().inject(this);
        aboutUsPresenter.attachView(this);
        // The same tracker is reused by every later callback in this fragment.
        tracker = OpenbsApplication.tracker();
        tracker.setScreenName(getString(R.string.analytic_screen_about_us));
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_about_us, container, false);

        aboutUSLayout = ButterKnife.findById(view, R.id.about_us_layout);

        // Looked up in the activity rather than in the inflated view; its height pushes the form
        // below it.
        View layout = ButterKnife.findById(getActivity(), R.id.layout);

        email = ButterKnife.findById(view, R.id.email);
        textFeedback = ButterKnife.findById(view, R.id.text);

        Button sendButton = ButterKnife.findById(view, R.id.save_button);

        bottomPanel = ButterKnife.findById(getActivity(), R.id.bottom_panel);

        // Converts dp to pixels for the current screen density; for example, at density 2, 16dp is
        // 32px and 24dp is 48px.
        int margin16 = Util.convertDpToPx(getResources(), 16);
        int margin24 = Util.convertDpToPx(getResources(), 24);

        // Top padding is the activity layout's height plus 24dp; with a 112px layout at density 2
        // this gives 112 + 48 = 160px. If that layout has not been measured yet, getHeight returns
        // 0 and only the 24dp remains.
        aboutUSLayout.setPadding(margin16, layout.getHeight() + margin24, margin16, margin16);

        // The validator reads the annotated email and textFeedback fields, so they must be
        // assigned above before validate runs.
        validator = new Validator(this);
        validator.setValidationListener(this);

        bottomPanel.setVisibility(View.INVISIBLE);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back through onValidationSucceeded or onValidationFailed on
                // this fragment.
                validator.validate();

                // getString needs an attached activity, so the event is skipped once the fragment
                // is detached.
                if (getActivity() != null) {
                    tracker.setScreenName(getString(R.string.analytic_screen_about_us));
                    tracker.send(new HitBuilders.EventBuilder()
                            .setCategory(getString(R.string.analytic_category_networking))
                            .setAction(getString(R.string.analytic_action_start_send_feedback))
                            .build());
                }
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        aboutUsPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        aboutUsPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        aboutUsPresenter.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        aboutUsPresenter.onStop();
    }

    @Override
    public void onValidationSucceeded() {
        // Built from the field text at the moment validation succeeds.
        FeedBack feedBack = new FeedBack();

        feedBack.setEmail(email.getText().toString());
        feedBack.setTextFeedback(textFeedback.getText().toString());

        // The presenter does the sending and reports back through the progress and error methods
        // below.
        aboutUsPresenter.sendFeedback(feedBack);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            // The collated message joins the messages of every rule that failed on this view.
            String message = error.getCollatedErrorMessage(getActivity());

            // Text fields show the error inline; any other view gets a snackbar instead.
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Snackbar.make(aboutUSLayout, message, Snackbar.LENGTH_LONG).show();
            }
        }

        if (getActivity() != null) {
            tracker.setScreenName(getString(R.string.analytic_screen_about_us));
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(getString(R.string.analytic_category_error))
                    .setAction(getString(R.string.analytic_action_error_validation))
                    .build());
        }
    }

    @Override
    public void startProgressSendFeedback() {
        // A repeated start while a dialog is showing does nothing.
        if (sendFeedbackProgress == null) {
            sendFeedbackProgress = new ProgressDialogCustom(getActivity(), getString(R.string.about_us_feedback_progress));
            sendFeedbackProgress.showProgress(true);
        }
    }

    @Override
    public void stopProgressSendFeedback() {
        if (sendFeedbackProgress != null) {
            sendFeedbackProgress.showProgress(false);
            // Cleared so that the next start opens a new dialog.
            sendFeedbackProgress = null;
        }

        // The stop event is logged even when no dialog was showing.
        if (getActivity() != null) {
            tracker.setScreenName(getString(R.string.analytic_screen_about_us));
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(getString(R.string.analytic_category_networking))
                    .setAction(getString(R.string.analytic_action_stop_send_feedback))
                    .build());
        }
    }

    @Override
    public void showErrorFromServer() {
        Snackbar.make(aboutUSLayout, R.string.error_other, Snackbar.LENGTH_LONG).show();

        if (getActivity() != null) {
            tracker.setScreenName(getString(R.string.analytic_screen_about_us));
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(getString(R.string.analytic_category_error))
                    .setAction(getString(R.string.analytic_action_error_other))
                    .build());
        }
    }

    @Override
    public void showErrorNoInternet() {
        Snackbar.make(aboutUSLayout, R.string.error_no_internet, Snackbar.LENGTH_LONG).show();

        if (getActivity() != null) {
            tracker.setScreenName(getString(R.string.analytic_screen_about_us));
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(getString(R.string.analytic_category_error))
                    .setAction(getString(R.string.analytic_action_error_no_internet))
                    .build());
        }
    }

    @Override
    public void showErrorNoConnectionServer() {
        Snackbar.make(aboutUSLayout, R.string.error_connection_server, Snackbar.LENGTH_LONG).show();

        if (getActivity() != null) {
            tracker.setScreenName(getString(R.string.analytic_screen_about_us));
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(getString(R.string.analytic_category_error))
                    .setAction(getString(R.string.analytic_action_error_no_connection_server))
                    .build());
        }
    }

    /**
     * This fragment has no permission requests, so there is nothing to handle.
     */
    @Override
    public void onRequestPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }

    @Override
    public void updateContentFromAdapter(boolean isGetContent) {
        // The flag is ignored; each adapter refresh hides the bottom panel again, as onCreateView
        // does.
        bottomPanel.setVisibility(View.INVISIBLE);
    }

    @Override
    public void stopTasks() {
        // Forwards to the presenter, which owns the running tasks.
        aboutUsPresenter.stopTasks();
    }
}
