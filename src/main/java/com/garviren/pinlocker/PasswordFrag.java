/*
 * Takes a PIN from a single entry box in one of two modes, read from the fragment's arguments.
 * Each confirm tap reads the box and clears it. In compare mode a match resets the failed-attempt
 * counter and ends with RESULT_OK, and a miss adds one to the counter and shows an error. In
 * create mode firstPin carries state between taps: the first entry is held, the second must equal
 * it before it is saved, and an empty entry or a mismatch starts over. The forgot button, shown
 * only in compare mode, hands the stored PIN with the email and server address from the arguments
 * to ArousForgetPassHandler.
 */
package com.garviren.pinlocker;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.garviren.tba_easyphotoandvideolocker.R;

/**
 * The PIN screen. CreatePin takes a new PIN twice and stores it; ComparePin checks the entry
 * against the stored PIN and counts failed attempts. Either ends its activity with RESULT_OK on
 * success.
 */
public class PasswordFrag extends Fragment implements View.OnClickListener {

    private PasswordActivity.PLMode mode;
    private AppPrefrences prefs;
    private TextView tvInfo;
    private EditText etPin;
    /** The first entry of a new PIN, waiting for its confirmation. */
    private String firstPin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_password_frag, container, false);
        // The arguments must hold the mode under PasswordActivity._Mode; it is read each time the
        // view is made.
        mode = (PasswordActivity.PLMode) getArguments().getSerializable(PasswordActivity._Mode);
        prefs = AppPrefrences.getInstance(getActivity());
        tvInfo = (TextView) v.findViewById(R.id.alp_lpa_text_info);
        etPin = (EditText) v.findViewById(R.id.etPin);
        v.findViewById(R.id.alp_lpa_button_confirm).setOnClickListener(this);
        View forgot = v.findViewById(R.id.btnForgotPassword);
        forgot.setOnClickListener(this);
        forgot.setVisibility(mode == PasswordActivity.PLMode.ComparePin ? View.VISIBLE : View.GONE);
        return v;
    }

    @Override
    public void onClick(View v) {
        // Read on every tap, so the latest saved PIN is always the one compared or sent.
        String storedPin = prefs.getStringPrefs(AppPrefrences.KEY_PIN_PASSWORD,
                AppPrefrences.Defaults.DEFAULT_PIN_PASSWORD);
        if (v.getId() == R.id.btnForgotPassword) {
            new ArousForgetPassHandler(getActivity()).sendEmailVolley(
                    getArguments().getString(PasswordActivity.KEY_EMAIL), storedPin,
                    getArguments().getString(PasswordActivity.KEY_SERVER_ADDRESS));
            return;
        }
        String pin = etPin.getText().toString();
        // Cleared before any check, so each attempt and each step of creation starts from an empty
        // box.
        etPin.setText("");
        if (mode == PasswordActivity.PLMode.ComparePin) {
            // An empty entry never matches, not even while no PIN is set.
            if (!pin.isEmpty() && pin.equals(storedPin)) {
                prefs.saveIntegerPrefs(AppPrefrences.KEY_NUMBER_OF_FAILED_PASSWORD_ATTEMPS, 0);
                finishOk();
            } else {
                int failed = prefs.getIntegerPrefs(AppPrefrences.KEY_NUMBER_OF_FAILED_PASSWORD_ATTEMPS,
                        AppPrefrences.Defaults.DEFAULT_NUMBER_OF_FAILED_ATTEMPTS);
                // For example, a stored count of 2 becomes 3; only a correct entry resets it to 0.
                prefs.saveIntegerPrefs(AppPrefrences.KEY_NUMBER_OF_FAILED_PASSWORD_ATTEMPS, failed + 1);
                Toast.makeText(getActivity(), R.string.errorMessage, Toast.LENGTH_SHORT).show();
            }
        } else if (pin.isEmpty() || (firstPin != null && !firstPin.equals(pin))) {
            Toast.makeText(getActivity(), pin.isEmpty() ? R.string.empty_pin : R.string.pin_mismatch,
                    Toast.LENGTH_SHORT).show();
            firstPin = null;
            tvInfo.setText(R.string.enter_pin);
        } else if (firstPin == null) {
            // Nothing is saved yet; the next tap must repeat this PIN.
            firstPin = pin;
            tvInfo.setText(R.string.confirm_pin);
        } else {
            prefs.saveStringPrefs(AppPrefrences.KEY_PIN_PASSWORD, pin);
            finishOk();
        }
    }

    private void finishOk() {
        // The result is set before finish, so it reaches the activity that asked for it.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }
}
