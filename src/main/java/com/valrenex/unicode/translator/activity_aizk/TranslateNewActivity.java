/*
 * Translates typed or spoken text between English and Myanmar, keeping the current direction as
 * codes in lang, with lang[0] the source and lang[1] the target. onCreate finds the views and
 * calls initUi before the listeners that use its views. It wires the flip, clipboard, share,
 * speech and speak buttons and, when the network is up, loads a native ad into the container
 * behind a shimmer placeholder. Translate hands the input and both codes to AI_ZK_translate_api
 * and shows the result in the translated panel. Spoken input comes back through onActivityResult,
 * and the TextToSpeech engine, with this activity as its init listener, reads the translation
 * aloud.
 */
package com.valrenex.unicode.translator.activity_aizk;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.keyboard.ZawyngiConstants;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.valrenex.unicode.translator.MoretoolsNewActivity;
import com.valrenex.unicode.translator.NativeUtils;
import com.valrenex.unicode.translator.NewMainActivity;
import com.valrenex.unicode.translator.R;
import com.valrenex.unicode.translator.SettingNewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class TranslateNewActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {

    ImageView btn_flip,cancel_text,cancel_text_translated,paste,copy_text,speak_translation,share,mic;
    TextView language1,language2,text_translated;
    EditText text;
    /**
     * Index 0 is the source language code and index 1 the target. flipLanguage swaps them, and
     * translate, speech input and text-to-speech each read them at the moment they are used.
     */
    String[] lang = {"en", "my"};
    RelativeLayout translated_text_div;
    Button btnTranslate;
    /**
     * Looked up from the same id as text_translated, so both fields name one view; the
     * translation, copy, share and speak code all go through this one.
     */
    TextView translatedText;
    ClipboardManager clipboard;
    private TextToSpeech mTextToSpeech;
    /**
     * Reused for every speak call to pass the utterance id parameter.
     */
    HashMap<String, String> map = new HashMap<>();

    /**
     * Tags the speech recognizer request so onActivityResult handles only its own result.
     */
    private static final int REQ_CODE_SPEECH_INPUT = 1;
    LinearLayout home,setting,moretools;
    private int type=0;
    private RelativeLayout shimmer;
    ShimmerFrameLayout shimmerFrameLayout;
    private FrameLayout container;
    LinearLayout linearLayoutAds;

    private NativeUtils nativeUtils;
    private UnifiedNativeAd nativeAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate_new);

        btn_flip = findViewById(R.id.btn_flip);
        language1 = findViewById(R.id.language1);
        text_translated = findViewById(R.id.text_translated);
        language2 = findViewById(R.id.language2);
        cancel_text = findViewById(R.id.cancel_text);
        paste = findViewById(R.id.paste);
        share = findViewById(R.id.share);
        translated_text_div = findViewById(R.id.translated_text_div);
        cancel_text_translated = findViewById(R.id.cancel_text_translated);
        copy_text = findViewById(R.id.copy_text);
        mic = findViewById(R.id.mic);
        speak_translation = findViewById(R.id.speak_translation);
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The engine starts asynchronously and reports to onInit; setLanguage and speak depend on
        // that callback having reported success.
        mTextToSpeech = new TextToSpeech(this,  this);
        // initUi must run first: the translate listener below dereferences btnTranslate directly,
        // and the click handlers from addFunctionality read text and translatedText.
        initUi();
        flipLanguage();
        addFunctionality();
        container = findViewById(R.id.container);
        linearLayoutAds = findViewById(R.id.ad_layout);

        // Same ad setup as the splash screen but without an interstitial: a shimmer placeholder
        // fills the container while NativeUtils requests the native ad for the main_native unit.
        if (ZawyngiConstants.isNetworkAvailable(
                this)) {
            // if network available show ads layout
            linearLayoutAds.setVisibility(View.VISIBLE);
            LayoutInflater inflater = (LayoutInflater) getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);

            shimmer =
                    (RelativeLayout)
                            inflater.inflate(R.layout.mochlu_shimmer_layout_native, null);
            shimmerFrameLayout = shimmer.findViewById(R.id.shimmer_layout_medium);
            container.removeAllViews();
            container.addView(shimmer);
            shimmerFrameLayout.startShimmer();


            nativeUtils = new NativeUtils();
            nativeUtils.refreshAd(
                    TranslateNewActivity.this,
                    R.layout.native_ad_splash,
                    container,
                    getResources().getString(R.string.main_native));

        }
        else
        {
            // if network unavailable hide ads layout
            linearLayoutAds.setVisibility(View.GONE);
        }

        home = findViewById(R.id.homelayout);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each bottom bar target is started and this activity is finished, so the screens
                // replace each other rather than stack up.
                startActivity(new Intent(TranslateNewActivity.this, NewMainActivity.class));
                finish();
            }
        });

        setting = findViewById(R.id.settinglayout);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type=1;
                startActivity(new Intent(TranslateNewActivity.this, SettingNewActivity.class));
                finish();
            }
        });

        moretools = findViewById(R.id.moretoollayout);
        moretools.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type=2;
                startActivity(new Intent(TranslateNewActivity.this, MoretoolsNewActivity.class));
                finish();
            }
        });

        // Only input that is exactly empty is rejected; whitespace alone is still sent for
        // translation.
        btnTranslate.setOnClickListener(view -> {
            if (text.getText().toString().equals("")){
                Toast.makeText(TranslateNewActivity.this,"Enter Some Text",Toast.LENGTH_SHORT).show();
            }else {
                // A new translator is made for each tap, so each request has its own listener and
                // uses the direction in lang at tap time.
                AI_ZK_translate_api translator = new AI_ZK_translate_api();
                translator.setOnTranslationCompleteListener(new AI_ZK_translate_api.OnTranslationCompleteListener() {
                    @Override
                    public void onStartTranslation() {
                    }

                    @Override
                    public void onCompleted(String translation) {
                        translated_text_div.setVisibility(View.VISIBLE);

                        translatedText.setText(translation);
                        // Hiding the ad container gives the result panel room once there is a
                        // translation to show.
                        container.setVisibility(View.GONE);
                        // Hide the soft keyboard
                        try {

                            // getCurrentFocus returns null when no view has focus; the empty catch
                            // keeps that, or any other failure here, from affecting the result
                            // already shown.
                            InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

                        }
                        catch(Exception excep)
                        {

                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // On failure, any earlier translation stays on screen and only a toast
                        // reports the error.
                        Toast.makeText(TranslateNewActivity.this,"Translation failed",Toast.LENGTH_SHORT).show();
                    }

                });
                // Passes the input followed by the two codes in lang order, so before any flip the
                // call is text, "en", "my".
                translator.execute(text.getText().toString(),lang[0],lang[1]);

            }
        });
    }

    /**
     * Attaches click listeners only; the clipboard, share, speech and speak actions read the views
     * and lang when tapped, not when attached.
     */
    private void addFunctionality() {
        cancel_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears only the input; the translated panel keeps its text.
                text.setText("");
            }
        });
        paste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipData.Item item;
                // Pasting does nothing when the clipboard has no primary clip or that clip is not
                // plain text.
                if(!(clipboard.hasPrimaryClip()))
                {

                } else if(!(clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)))
                {
                    //since the clipboard does not contain plain text.
                } else {

                    // Gets the clipboard data from the clipboard
                    ClipData clip = clipboard.getPrimaryClip();
                    item = clip.getItemAt(0);
                    // Pasted text is appended to what is already typed: "Good " plus a clip of
                    // "morning" gives "Good morning". Only the clip's first item is used.
                    String clip_text = text.getText() +item.getText().toString() ;
                    text.setText(clip_text);

                }
            }
        });
        cancel_text_translated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                translatedText.setText("");

            }
        });
        copy_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies whatever the translated view currently shows, even when it is empty.
                ClipData clip = ClipData.newPlainText("copied_text", translatedText.getText());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(TranslateNewActivity.this, "Text Copied Successfully", Toast.LENGTH_SHORT).show();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareText();
            }
        });

        mic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                // The recognizer listens in the current source language, so after a flip it
                // expects Myanmar speech.
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, lang[0]);
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak Now");
                try {
                    // The result comes back through onActivityResult with this request code. On a
                    // device with no recognizer activity this throws ActivityNotFoundException,
                    // which becomes a toast.
                    startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(TranslateNewActivity.this,
                            getString(R.string.language_not_supported_text_thai),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        speak_translation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                speakOut();
            }
        });
    }

    /**
     * Sets the engine to the target language on every call, so after a flip it speaks English.
     * Missing voice data opens the system installer, an unsupported language only shows a toast,
     * and any other result speaks the translated text.
     */
    private void speakOut() {

        int result = mTextToSpeech.setLanguage(new Locale(lang[1]));
        if (result == TextToSpeech.LANG_MISSING_DATA)
        {
            Toast.makeText(this,"Language Pack is Missing",Toast.LENGTH_SHORT).show();
            Intent installIntent = new Intent();
            installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
            startActivity(installIntent);
        }
        else if (result == TextToSpeech.LANG_NOT_SUPPORTED)
        {
            Toast.makeText(this,"This Language is currently not Supported",Toast.LENGTH_SHORT).show();
        }
        else
        {
            String toSpeak = translatedText.getText().toString();

            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "UniqueID");
            // QUEUE_FLUSH drops anything still playing or queued, so repeated taps restart the
            // speech instead of stacking it.
            mTextToSpeech.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, map);
        }
    }

    /**
     * Offers the current translation as plain text through the system chooser.
     */
    private void shareText() {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        String shareBody = translatedText.getText().toString();
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(shareIntent, "Share text"));
    }

    /**
     * Each tap swaps the direction and both labels. Starting from en to my, one tap gives lang =
     * {"my", "en"} with Myanmar on the left, and a second tap restores the start.
     */
    private void flipLanguage() {

        btn_flip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only lang[0] is tested; any value other than "en" is treated as Myanmar and
                // flipped back to English.
                if (lang[0].equals("en")){
                    lang[1] = "en";
                    lang[0] = "my";
                    language1.setText("Myanmar");
                    language2.setText("English");
                }else {
                    lang[0] = "en";
                    lang[1] = "my";
                    language2.setText("myanmar");
                    language1.setText("English");
                }
            }
        });
    }

    /**
     * Assigns the three views that onCreate's translate listener and addFunctionality depend on,
     * so it must run before either.
     */
    private void initUi() {
        text = findViewById(R.id.text_input);
        btnTranslate = findViewById(R.id.btn_translate);
        translatedText = findViewById(R.id.text_translated);
    }

    /**
     * Runs once the engine is ready; on failure nothing is set up, not even the progress listener.
     * On success, English is set as the starting language and any problem is only reported, since
     * speakOut sets the language again before speaking.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS)
        {

            int result = mTextToSpeech.setLanguage(new Locale("en"));
            if (result == TextToSpeech.LANG_MISSING_DATA)
            {
                Toast.makeText(this,"Language Pack is Missing",Toast.LENGTH_SHORT).show();
            }
            else if (result == TextToSpeech.LANG_NOT_SUPPORTED)
            {
                Toast.makeText(this,"This language is not supported",Toast.LENGTH_SHORT).show();
            }
            // Registered only after successful initialization: the start of speech is logged,
            // while completion and errors are ignored.
            mTextToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId)
                {
                    Log.e("Inside", "OnStart");
                }

                @Override
                public void onDone(String utteranceId) {

                }

                @Override
                public void onError(String utteranceId)
                {

                }

            });
        }

    }

    @Override
    public void onPause()
    {
        if (mTextToSpeech != null)
        {
            // Ends any speech when the screen leaves the foreground, but keeps the engine for when
            // the user returns.
            mTextToSpeech.stop();
        }

        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        if (mTextToSpeech != null)
        {
            mTextToSpeech.stop();
            // shutdown releases the engine, so it is called only here, when the activity is being
            // destroyed.
            mTextToSpeech.shutdown();
        }

        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode, Intent data) {
        // Only a successful result for REQ_CODE_SPEECH_INPUT that carries data is handled; a
        // cancelled recognition leaves the input unchanged.
        super.onActivityResult(requestCode, resultCode, data);

        // check for the results
        if (requestCode == REQ_CODE_SPEECH_INPUT
                && resultCode == RESULT_OK && data != null) {

            // get the result list
            final ArrayList < String > matches_text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // Dialog to show multiple options
            final Dialog match_text_dialog = new Dialog(TranslateNewActivity.this);
            match_text_dialog.setContentView(R.layout.dialog_matches_fragv_ai_zk);
            match_text_dialog.setTitle("Select Matching Text");
            ListView textlist = match_text_dialog.findViewById(R.id.list);

            // get matches_text adapter
            ArrayAdapter < String > adapter = new ArrayAdapter < String >
                    (TranslateNewActivity.this, android.R.layout.simple_list_item_1,
                            matches_text);
            // Each recognizer candidate becomes one simple_list_item_1 row, so the user picks
            // among alternative phrasings.
            textlist.setAdapter(adapter);
            textlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    // The chosen phrase replaces the input rather than being appended as paste
                    // does, and the dialog closes after one pick.
                    text.setText(matches_text.get(i));

                    // Dismiss Dialog box
                    // when any option has been clicked
                    match_text_dialog.dismiss();
                }
            });

            // Showing Dialog box
            match_text_dialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Starts the home screen without calling super or finish, so this activity stays in the
        // back stack beneath it.
        startActivity(new Intent(TranslateNewActivity.this, NewMainActivity.class));
    }
}
