/*
 * Screen where the user types a model number and emails it, with the phone's device name, to the
 * address in R.string.email. The body is "Device Name : ", the getDeviceName label, a blank line,
 * then "Tv Model : " and the typed text. getDeviceName and capitalize build the label from
 * Build.MANUFACTURER and Build.MODEL. Back opens MainActivity.
 */
package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.utility;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.R;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.activity.MainActivity;

public class SendDeviceModelName extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_device_model_name);
        findViewById(R.id.email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EditText etModelNo = findViewById(R.id.modelNo);
                String modelno = etModelNo.getText().toString();
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", getString(R.string.email), null));
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_title));
                intent.putExtra(Intent.EXTRA_TEXT, "Device Name : " + getDeviceName() + "\n\nTv Model : " + modelno);

                // With no app to handle the mailto intent, startActivity would throw
                // ActivityNotFoundException, so the check shows a toast instead.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(Intent.createChooser(intent, "Send email..."));
                } else {
                    Toast.makeText(SendDeviceModelName.this, "You do not have any Email Configured", Toast.LENGTH_SHORT).show();
                }

            }

        });
    }

    /**
     * The model alone is used when it starts with the manufacturer text. For example, "acme" and
     * "acme x1" give "Acme X1", while "acme" and "x1" give "Acme x1".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Upper-cases the first letter of the string and the first letter after each whitespace,
     * passing over non-letters, so "x 2b" gives "X 2B". Null or empty input comes back unchanged.
     */
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }

        return phrase.toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onBackPressed() {
        // Each back press starts a new MainActivity without finishing this one, so this screen
        // remains below it in the back stack.
        startActivity(new Intent(this, MainActivity.class));
    }
}
