/*
 * Checks the screens that mail the phone's device name and a typed model number to a fixed
 * address, and checks the three buttons of the AppRater dialog. Mail goes out as a SENDTO intent
 * with a mailto URI, wrapped in a chooser. Without a handler, DontHaveIr shows a toast instead.
 * installMailApp registers an activity whose filter matches that intent. onlyMailChooser unwraps
 * the chooser, checks that nothing else started, and checks the inner intent's action, scheme and
 * recipient. The rating test waits for the dialog's first, timed appearance, then raises it again
 * with app_launched to reach each button.
 */
package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.fragment.FragmentLoadTempleteActivity;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.utility.AppRater;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.utility.DontHaveIr;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.utility.SendDeviceModelName;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Mailing the device and model, and AppRater's three buttons. */
public class MailTest extends AppTest {

    /**
     * A fixed model string, so the tests can check that it ends the mail text.
     */
    private static void typeModelAndMail(Activity screen) {
        ((EditText) screen.findViewById(R.id.modelNo)).setText("DSB-H670");
        screen.findViewById(R.id.email).performClick();
    }

    private static void assertMailToSupport(Intent mail) {
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getScheme());
        // The recipient is the scheme-specific part of the mailto URI.
        assertEquals("support@example.com", mail.getData().getSchemeSpecificPart());
    }

    private static void installMailApp() {
        // SENDTO with a mailto scheme in the DEFAULT category is what an implicit activity start
        // has to match, so once this filter is added the app finds a mail handler.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addDataScheme("mailto");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName mailApp = new ComponentName("org.example.mail", "org.example.mail.Compose");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(mailApp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(mailApp, filter);
    }

    /** The one screen that a tap on email opens: the chooser over the mail. */
    private static Intent onlyMailChooser() {
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Confirms the email tap started exactly one screen.
        assertNull(nextStarted());
        // The actual mail intent rides inside the chooser as EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertMailToSupport(mail);
        return mail;
    }

    @Test
    public void dontHaveIrMailsTheDeviceAndTypedModelOrSaysThereIsNoMailApp() {
        DontHaveIr screen = Robolectric.buildActivity(DontHaveIr.class).setup().get();
        typeModelAndMail(screen);
        // With no mail handler, the screen only shows a toast and starts nothing.
        assertEquals("You do not have any Email Configured", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        installMailApp();
        // After the install, the same tap starts the chooser; the body begins with the device-name
        // label and ends with two newlines and the set-top-box model line.
        typeModelAndMail(screen);
        Intent mail = onlyMailChooser();
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Device Name : "));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n\nSet Top Box Model : DSB-H670"));
    }

    @Test
    public void sendDeviceModelNameOpensTheMailAppWhenThereIsOne() {
        installMailApp();
        typeModelAndMail(Robolectric.buildActivity(SendDeviceModelName.class).setup().get());

        // This screen labels the model as a TV model, and with a handler present it shows no
        // toast.
        assertTrue(onlyMailChooser().getStringExtra(Intent.EXTRA_TEXT).endsWith("\n\nTv Model : DSB-H670"));
        assertNull(ShadowToast.getLatestToast());
    }

    /** AppRater's dialog holds its text, then "Rate Us 5 Star!!", "Worst, Need Imporvement" and "Remind me later". */
    private static Button rateButton(Dialog dialog, int index) {
        // Expects one group under the content view with the text first, so button index i is child
        // i + 1.
        ViewGroup content = dialog.findViewById(android.R.id.content);
        return (Button) ((ViewGroup) content.getChildAt(0)).getChildAt(index + 1);
    }

    @Test
    public void ratingPromptAfterTenSecondsAndItsThreeButtons() {
        // A saved remote keeps FragmentLoadTempleteActivity open instead of handing over to
        // MainActivity.
        saveRemote("Samsung TV 1", "TV");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentLoadTempleteActivity.class);
        FragmentLoadTempleteActivity remotes = Robolectric.buildActivity(FragmentLoadTempleteActivity.class, intent).setup().get();
        // No dialog after 9 seconds of simulated time and one after 10, which puts the delay
        // between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Dialog rate = ShadowDialog.getLatestDialog();
        assertEquals("Remind me later", rateButton(rate, 2).getText().toString());
        // Remind me later closes the dialog without starting anything.
        rateButton(rate, 2).performClick();
        assertFalse(rate.isShowing());
        assertNull(nextStarted());

        installMailApp();
        // A new AppRater on the same activity shows the dialog again, so the next button can be
        // tried.
        new AppRater(remotes).app_launched(remotes);
        rate = ShadowDialog.getLatestDialog();
        // The second button mails through the chooser and closes the dialog.
        rateButton(rate, 1).performClick();
        onlyMailChooser();
        assertFalse(rate.isShowing());

        new AppRater(remotes).app_launched(remotes);
        rate = ShadowDialog.getLatestDialog();
        // The first button opens the store page for this app's application id.
        rateButton(rate, 0).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID, nextStarted().getDataString());
        // After rating, app_launched shows no new dialog, so the latest dialog is still the one
        // already tapped.
        new AppRater(remotes).app_launched(remotes);
        assertEquals(rate, ShadowDialog.getLatestDialog());
    }
}
