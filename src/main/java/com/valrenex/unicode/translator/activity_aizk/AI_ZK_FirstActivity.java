/*
 * Onboarding screen that walks the user through turning on this app's keyboard. Each time the
 * screen resumes, it checks whether the keyboard is in the system's enabled list. If it is, the
 * single button switches from the enable step to the choose step. Tapping the button opens either
 * the input method settings or the system keyboard picker. When the window's focus changes and
 * this app's keyboard is the current default, the screen moves on to the main screen and finishes,
 * so returning from the picker completes the flow.
 */
package com.valrenex.unicode.translator.activity_aizk;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valrenex.unicode.translator.NewMainActivity;
import com.valrenex.unicode.translator.R;
import com.valrenex.unicode.translator.utils_aizk.AI_ZK_SessionManager;

import java.util.List;

public class AI_ZK_FirstActivity extends AppCompatActivity implements View.OnClickListener {
    AI_ZK_SessionManager sessionManager;
    RelativeLayout enableChooseBtn;
    RelativeLayout cirle_1;
    TextView text_1, mainEnableChoose;
    RelativeLayout Choose_keyboard_dummy, enable_keyboard_dummy;
    private ImageView tick;
    private TextView privacyPolicy;
    Boolean isChoosed = false;
    private Integer[] images;
    /**
     * Set by onResume once the keyboard shows up in the enabled list, and decides which system
     * screen the button opens; it is never reset to false here, so it only moves forward.
     */
    private boolean isEnabled;
    private ImageView iv_header;
    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_aizawngi);
        sessionManager = new AI_ZK_SessionManager(AI_ZK_FirstActivity.this);

        cirle_1 = findViewById(R.id.cirle_1);
        text_1 = findViewById(R.id.text_1);
        tick = findViewById(R.id.tick);
        iv_header = findViewById(R.id.iv_header);

        enableChooseBtn = findViewById(R.id.rl_enable_choose);
        mainEnableChoose = findViewById(R.id.main_enable_choose);
        Choose_keyboard_dummy = findViewById(R.id.Choose_keyboard_dummy);
        enable_keyboard_dummy = findViewById(R.id.enable_keyboard_dummy);
        privacyPolicy = findViewById(R.id.privacy);

        enableChooseBtn.setOnClickListener(this);
        privacyPolicy.setOnClickListener(this);
    }

    private void openSelectionKeyboard() {
        // An enabled keyboard still has to be selected, so the picker is shown; otherwise the user
        // must first enable it in settings.
        if (isEnabled) {
            try {
                showInputMethodPicker();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {
                enableInputMethod();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void enableInputMethod() {
        Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
        // The result is not handled here; the state is read again in onResume when the user comes
        // back from settings.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        List<InputMethodInfo> enabledImis = imm.getEnabledInputMethodList();
        // Detection relies on the list's string form containing each enabled service's package
        // name, so a substring match on this app's package marks it as enabled.
        String info = enabledImis.toString();
        // When the package is not found, the layout keeps its initial enable-step look; nothing
        // set earlier is reverted.
        if (info.contains(getPackageName())) {
            isEnabled = true;
            cirle_1.setBackgroundResource(R.color.dark_black);
            text_1.setVisibility(View.GONE);
            tick.setVisibility(View.VISIBLE);
            mainEnableChoose.setText(getString(R.string.choose_keyboard_text));
            enable_keyboard_dummy.setVisibility(View.VISIBLE);
            Choose_keyboard_dummy.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_enable_choose:
                openSelectionKeyboard();
                break;
            case R.id.privacy:
                try {
                    Intent intent = new Intent(AI_ZK_FirstActivity.this, AI_ZK_PrivacyPolicy.class);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void showInputMethodPicker() {
        // The picker is requested through the application context rather than the activity.
        Context context = getApplicationContext();
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showInputMethodPicker();

        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Handler handler = new Handler();
        // The first-run flag is cleared on every focus change, whether the window gains or loses
        // focus.
        sessionManager.setFirstRun(false);
        // This checks the default keyboard, not just the enabled list, so it fires only after the
        // user has actually picked this app's keyboard, for example when focus returns from the
        // picker dialog.
        if (isInputMethodEnabled()) {
            Log.d("bbbbbbbbbb","True");
            isChoosed = true;
            sessionManager.setFirstRun(false);
            Intent changePage = new Intent(AI_ZK_FirstActivity.this, NewMainActivity.class);
            startActivity(changePage);
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            finish();
        }

        // A second check runs one second later and acts only when the session still reports a
        // first run; it then routes to the third screen instead of the main one, and clears the
        // flag either way.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (sessionManager.getFirstRun()) {
                    ComponentName cn = ComponentName.unflattenFromString(Settings.Secure.getString(getContentResolver(),
                            Settings.Secure.DEFAULT_INPUT_METHOD));
                    if (isInputMethodEnabled()) {
                        Log.d("bbbbbbbbbb","True");
                        isChoosed = true;
                        Intent intent = new Intent(AI_ZK_FirstActivity.this, AI_ZK_ThirdActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        finish();
                    } else {
                        Log.d("bbbbbbbbbb","False");
                        isChoosed = false;
                    }
                    sessionManager.setFirstRun(false);
                }

            }
        }, 1000);

    }

    /**
     * Reads the system's current default input method id, a flattened component of the form
     * package/service class, and treats it as this app's keyboard if it contains the package name.
     */
    public boolean isInputMethodEnabled() {
        String defaultInputMethod = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD);
        if (defaultInputMethod.contains(getPackageName())) {
            return true;
        }
        return false;
    }


}
