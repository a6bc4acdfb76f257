/*
 * Robolectric tests that drive TranslateNewActivity through its buttons against a local word-list
 * translation server. setUp starts that server on a free port and points the static
 * AI_ZK_translate_api.baseUrl at it before the activity is built, so the activity's translations
 * are sent there; tearDown stops the server. Results show up later rather than within the click,
 * so translate() clicks and then await() polls the result view while running queued main-looper
 * work. The last test skips the activity and calls the client directly against a port with nothing
 * listening.
 */
package com.valrenex.unicode.translator.activity_aizk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.valrenex.unicode.translator.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import translateserver.TranslateServer;

@RunWith(RobolectricTestRunner.class)
public class TranslateNewActivityTest {
    private HttpServer server;
    private TranslateNewActivity activity;
    private EditText input;
    private TextView result;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS choose a free port, which the next line reads back from the server's
        // bound address.
        server = TranslateServer.start(0);
        // baseUrl is static, so it has to be set before the activity is built for the activity's
        // requests to reach this server.
        AI_ZK_translate_api.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        activity = Robolectric.buildActivity(TranslateNewActivity.class).setup().get();
        // setup() takes the activity to the resumed state; idling then runs anything it posted to
        // the main looper, so the views are settled before they are looked up.
        idle();
        input = activity.findViewById(R.id.text_input);
        result = activity.findViewById(R.id.text_translated);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, such as callbacks posted there.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 500 times, sleeping 10 ms and idling the main looper each round so callbacks
     * posted there can run; after roughly five seconds plus idling time the final assert fails the
     * test.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Waits for an exact match, so an earlier result still on screen passes only if it equals the
     * expected text.
     */
    private void translate(String text, String expected) throws InterruptedException {
        input.setText(text);
        activity.findViewById(R.id.btn_translate).performClick();
        await(() -> expected.equals(result.getText().toString()));
    }

    @Test
    public void translatesBothWaysAndRejectsEmptyInput() throws Exception {
        // With the input still empty, the click must only show a toast and leave the result area
        // hidden.
        activity.findViewById(R.id.btn_translate).performClick();
        idle();
        assertEquals("Enter Some Text", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.translated_text_div).getVisibility());

        translate("hello", "မင်္ဂလာပါ");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.translated_text_div).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.container).getVisibility());
        // Worked example: "Good" is lowercased to "good" for the lookup and matches, "morning,"
        // splits into "morning" plus a trailing comma that is put back after its translation, and
        // "my" has no entry, so it passes through unchanged.
        translate("Good morning, my friend!", "ကောင်း မနက်, my သူငယ်ချင်း!");

        // After the flip the next request goes from Myanmar to English, so the server looks up its
        // reverse pairs.
        activity.findViewById(R.id.btn_flip).performClick();
        assertEquals("Myanmar", ((TextView) activity.findViewById(R.id.language1)).getText().toString());
        assertEquals("English", ((TextView) activity.findViewById(R.id.language2)).getText().toString());
        translate("ရေ သောက်", "water drink");
    }

    @Test
    public void pasteCopyShareSpeakSpeechMatchesAndClear() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("t", "friend"));
        input.setText("good ");
        // The clip is added after the text already typed rather than replacing it, giving "good
        // friend".
        activity.findViewById(R.id.paste).performClick();
        assertEquals("good friend", input.getText().toString());
        translate(input.getText().toString(), "ကောင်း သူငယ်ချင်း");

        activity.findViewById(R.id.copy_text).performClick();
        assertEquals("ကောင်း သူငယ်ချင်း", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.findViewById(R.id.share).performClick();
        // The started intent carries the send intent in EXTRA_INTENT, the way a chooser made by
        // Intent.createChooser does.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("ကောင်း သူငယ်ချင်း", send.getStringExtra(Intent.EXTRA_TEXT));

        // Registers Burmese as an available language in Robolectric's text-to-speech shadow before
        // the Myanmar translation is spoken.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("my"));
        activity.findViewById(R.id.speak_translation).performClick();
        assertEquals("ကောင်း သူငယ်ချင်း",
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        activity.findViewById(R.id.mic).performClick();
        Intent speech = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        // The language is still "en" because this test never flips the direction.
        assertEquals("en", speech.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // Two candidates come back as a recognizer would return them; the activity lists them in a
        // dialog, and clicking position 0 must put "thank you" in the input and close the dialog.
        Intent data = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("thank you", "thank ewe")));
        shadowOf(activity).receiveResult(speech, Activity.RESULT_OK, data);
        idle();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        list.performItemClick(null, 0, 0);
        idle();
        assertEquals("thank you", input.getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        activity.findViewById(R.id.cancel_text).performClick();
        activity.findViewById(R.id.cancel_text_translated).performClick();
        // Joining both texts checks in one assertion that both fields are empty.
        assertEquals("", input.getText().toString() + result.getText());
    }

    @Test
    public void clientReportsErrorWhenServiceIsDown() throws Exception {
        int port;
        // Binds an ephemeral port and releases it at once, so the URL below points at a port that
        // is very likely not listening.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        AI_ZK_translate_api.baseUrl = "http://127.0.0.1:" + port;
        // Slot 0 records the start callback; slot 1 receives the outcome, either the translated
        // string or the exception.
        final Object[] outcome = new Object[2];
        AI_ZK_translate_api api = new AI_ZK_translate_api();
        api.setOnTranslationCompleteListener(new AI_ZK_translate_api.OnTranslationCompleteListener() {
            @Override
            public void onStartTranslation() {
                outcome[0] = "started";
            }

            @Override
            public void onCompleted(String translation) {
                outcome[1] = translation;
            }

            @Override
            public void onError(Exception e) {
                outcome[1] = e;
            }
        });
        api.execute("hello", "en", "my");
        // onStartTranslation has already run by the time execute returns, while the outcome
        // arrives later, which is why await is needed.
        assertEquals("started", outcome[0]);
        await(() -> outcome[1] != null);
        assertTrue(outcome[1] instanceof Exception);
    }
}
