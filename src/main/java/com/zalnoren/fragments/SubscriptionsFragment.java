/*
 * Edits the following settings. The checkbox starts from the SUBSCRIPTIONS_ENABLED preference,
 * while the phone and email fields start from values set on the fragment beforehand. Pressing save
 * copies the fields back into those values and writes all three to preferences as strings.
 */
package com.zalnoren.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zalnoren.library.R;
import com.zalnoren.utilities.Utility;

/**
 * Whether updates are followed, and the phone number and email that they go to.
 */
public class SubscriptionsFragment extends BaseFragment {
    private String phoneNumber;
    private String email;

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public int getDetailView() {
        return R.layout.subscriptions;
    }

    @Override
    public String getTitle() {
        return getString(R.string.following);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final CheckBox enabled = (CheckBox) view.findViewById(R.id.subscriptions_enabled);
        final EditText phone = (EditText) view.findViewById(R.id.subscription_phone);
        final EditText mail = (EditText) view.findViewById(R.id.subscription_email);
        // Only the exact text "true" checks the box; a missing preference leaves it unchecked.
        enabled.setChecked("true".equals(Utility.getUserPreference("SUBSCRIPTIONS_ENABLED", getActivity())));
        // The fields are filled from the setters, not from saved preferences, so a value never
        // passed in shows as empty.
        phone.setText(phoneNumber);
        mail.setText(email);
        view.findViewById(R.id.subscription_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneNumber = phone.getText().toString();
                email = mail.getText().toString();
                // Stored as "true" or "false", matching the comparison that reads it back.
                Utility.saveUserPreference("SUBSCRIPTIONS_ENABLED", String.valueOf(enabled.isChecked()), getActivity());
                Utility.saveUserPreference("SUBSCRIPTION_PHONE_NUMBER", phoneNumber, getActivity());
                Utility.saveUserPreference("SUBSCRIPTION_EMAIL", email, getActivity());
            }
        });
    }
}
