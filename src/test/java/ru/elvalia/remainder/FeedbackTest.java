package ru.elvalia.remainder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

public class FeedbackTest extends AppTestBase {

    private void send(String email, String message) {
        // Clearing each field's error before the click makes error() read only what this
        // submission set, not what a previous case left.
        EditText emailView = view(R.id.email), textView = view(R.id.text);
        emailView.setText(email);
        emailView.setError(null);
        textView.setText(message);
        textView.setError(null);
        view(R.id.save_button).performClick();
    }

    private void openForm() {
        launch();
        selectTab(4);
    }

    /** The first line of a field's error: Saripaar joins every failed rule's message, in sequence. */
    private String error(int id) {
        CharSequence error = ((EditText) view(id)).getError();
        return error == null ? null : error.toString().split("\n")[0];
    }

    @Test
    public void sendsAValidFormUnderAProgressDialog() throws Exception {
        openForm();
        send("user@example.com", "Thanks for the app, it helps.");
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.about_us_feedback_progress), shadowOf(dialog).getMessage().toString());
        // Once the dialog closes, the first recorded submission must hold the same email and
        // message.
        waitFor(() -> !dialog.isShowing());
        Map<String, String> sent = server.feedback().get(0);
        assertEquals("user@example.com", sent.get("email"));
        assertEquals("Thanks for the app, it helps.", sent.get("message"));
    }

    @Test
    public void checksTheFormAndSendsNothingWhenWrong() throws Exception {
        openForm();
        String valid = "A message long enough.";
        // Each row gives the email, the message, the id of the field expected to fail (as a
        // string), and its expected first error. "too short" (9 characters) and a run of 256 'a's
        // both fail the length rule, while the 22-character valid text passes.
        String[][] cases = {
                {"", valid, "" + R.id.email, activity.getString(R.string.error_validation_email_not_empty)},
                {"user@", valid, "" + R.id.email, activity.getString(R.string.error_validation_email_invalid_format)},
                {"user@example.com", "", "" + R.id.text, activity.getString(R.string.error_validation_text_not_empty)},
                {"user@example.com", "too short", "" + R.id.text, activity.getString(R.string.error_validation_text_length)},
                {"user@example.com", new String(new char[256]).replace('\0', 'a'), "" + R.id.text,
                        activity.getString(R.string.error_validation_text_length)},
        };
        for (String[] c : cases) {
            send(c[0], c[1]);
            idle();
            assertEquals(c[3], error(Integer.parseInt(c[2])));
        }
        Thread.sleep(300);
        idle();
        assertTrue(server.feedback().isEmpty());
    }

    @Test
    public void showsTheConnectionErrorWhenTheServerIsDown() throws Exception {
        openForm();
        server.stop();
        send("user@example.com", "Thanks for the app, it helps.");
        waitFor(() -> activity.getString(R.string.error_connection_server).equals(snackbarText()));
    }

    @Test
    public void showsTheOtherErrorOnAnErrorStatus() throws Exception {
        System.setProperty("remainder.endpoint", server.root() + "/missing/");
        openForm();
        send("user@example.com", "Thanks for the app, it helps.");
        waitFor(() -> activity.getString(R.string.error_other).equals(snackbarText()));
    }
}
