/*
 * Checks the launch path: the splash screen's timed hand-off to the home screen and the IR flag it
 * stores, the home screen's promo grid, the Start button, and the exit dialog. Start and Yes each
 * pass through a promo dialog before the next screen starts. homeWithPromos builds the home screen
 * and idles until the promo area is visible, and BrandListTest reuses it as a starting state. The
 * error test points the promo base URL at a server started from an empty directory and clears the
 * cached Retrofit client by reflection. It restores both in finally, so later tests use the normal
 * server.
 */
package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.activity.ExitActivity;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.activity.MainActivity;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.activity.SplashHomeActivity;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.activity.SplashScreenActivity;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.api.APIClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import promo.PromoServer;

/** The launch, the promo list, Start and the exit dialog. */
public class LaunchTest extends AppTest {

    @Test
    public void splashStoresTheIrFlagAndOpensTheHomeScreen() {
        // An IR service that has an emitter, so the splash should store true.
        IrEmitter.install(true, false);
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // With an emitter, nothing has started after 3000 ms of simulated time, but the home
        // screen has started by 4000 ms; the delay falls between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        assertEquals(SplashHomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The false default makes this fail unless true was actually written under that key.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("IrC", Context.MODE_PRIVATE).getBoolean("nmmber", false));
    }

    @Test
    public void splashWithoutIrServiceStoresNoIrAndStillOpensTheHomeScreen() {
        // No IrEmitter.install, so the test runs with no IR service registered.
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Here 3000 ms is already enough, whereas the emitter case had started nothing by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));

        assertEquals(SplashHomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The true default makes this fail unless false was actually stored.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("IrC", Context.MODE_PRIVATE).getBoolean("nmmber", true));
    }

    @Test
    public void splashClosedByBackOpensNoHomeScreen() {
        // Back and a full teardown before the delay ends must drop the pending hand-off; 4000 ms
        // covers the time by which the home screen otherwise starts.
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));

        assertNull(nextStarted());
    }

    /**
     * Static and package-visible so other test classes can start from a home screen whose promo
     * area is already showing.
     */
    static SplashHomeActivity homeWithPromos() throws Exception {
        SplashHomeActivity home = Robolectric.buildActivity(SplashHomeActivity.class).setup().get();
        View loutad = home.findViewById(R.id.loutad);
        assertTrue(idleUntil(() -> loutad.getVisibility() == View.VISIBLE));
        return home;
    }

    @Test
    public void promoGridFillsFromTheServerWithoutThisAppsOwnLink() throws Exception {
        SplashHomeActivity home = homeWithPromos();

        List<String> names = new ArrayList<>();
        // collectTexts walks the grid depth-first, so names come in view order; exactly three
        // remain, and the app's own entry must not be among them.
        collectTexts(home.findViewById(R.id.list_ads_app), names);
        assertEquals(List.of("TV Remote", "AC Remote", "Camera Remote"), names);
        // Once the grid is filled, the progress bar is gone.
        assertEquals(View.GONE, home.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void promoListAnsweredWithAnErrorLeavesTheGridHidden() throws Exception {
        // The client sits in a private static field, which is why set(null, ...) works; clearing
        // it makes the next getClient build against the new base URL.
        Field retrofit = APIClient.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        String promoServer = System.getProperty("promo.base.url");
        try {
            // a server without the list answers 404
            System.setProperty("promo.base.url", PromoServer.start(new File("target/no-promo")));
            retrofit.set(null, null);
            // Gets the OkHttp client behind the freshly built Retrofit so the test can wait on its
            // dispatcher.
            OkHttpClient client = (OkHttpClient) APIClient.getClient().callFactory();
            SplashHomeActivity home = Robolectric.buildActivity(SplashHomeActivity.class).setup().get();
            // Waits until no call is running, then drains the main looper so the failure callback
            // has run before any view is checked.
            assertTrue(idleUntil(() -> client.dispatcher().runningCallsCount() == 0));
            shadowOf(Looper.getMainLooper()).idle();

            // After the failed load, the progress bar stays visible and the promo area is not
            // shown.
            assertEquals(View.VISIBLE, home.findViewById(R.id.progressBar).getVisibility());
            assertNotEquals(View.VISIBLE, home.findViewById(R.id.loutad).getVisibility());
        } finally {
            // Restores the property and clears the cache again, so the next getClient rebuilds
            // against the original server.
            System.setProperty("promo.base.url", promoServer);
            retrofit.set(null, null);
        }
    }

    /**
     * Every TextView, buttons included, counts as a leaf; any other view that is not a group adds
     * nothing.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void startGoesThroughThePromoDialogToMainActivity() throws Exception {
        SplashHomeActivity home = homeWithPromos();
        home.findViewById(R.id.start).performClick();

        // Start first shows a promo dialog, and no screen starts until its cancel button is
        // tapped.
        Dialog promo = ShadowDialog.getLatestDialog();
        assertNull(nextStarted());
        promo.findViewById(R.id.btn_cancel).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void exitDialogNoStaysYesReachesExitActivity() throws Exception {
        SplashHomeActivity home = homeWithPromos();
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // No closes the exit dialog, leaves the home screen running and starts nothing.
        exit.findViewById(R.id.btn_no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());
        assertNull(nextStarted());

        home.onBackPressed();
        // Yes does not exit at once: it opens a promo dialog, and only cancelling that starts
        // ExitActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        // The latest dialog is now the promo, since it was shown after the exit dialog.
        Dialog promo = ShadowDialog.getLatestDialog();
        assertTrue(promo.isShowing());
        promo.findViewById(R.id.btn_cancel).performClick();
        Intent next = nextStarted();
        assertEquals(ExitActivity.class.getName(), next.getComponent().getClassName());
    }
}
