/*
 * Launches the splash screen with an IR emitter installed and walks the app as a user would,
 * following each screen that a click or timer opens. Every screen's visible texts are printed as
 * it is reached, and the final screen is drawn into a PNG. All timing runs on Robolectric's main
 * looper clock, which the test moves forward itself. Each step reads the screen that the previous
 * step opened, so the steps only work in this order.
 */
package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.activity.SplashScreenActivity;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.utility.MoreButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (README: mvn -B test -Dtest=StartApp; not part of the test run): the app launched on
 * a phone with an IR emitter, walked through as a user would, printing each screen it reaches.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

    private static void print(String screen, View root) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== " + screen + ": " + String.join(" | ", texts));
    }

    private static void print(Activity activity) {
        print(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees add
        // nothing, such as pager pages that are set GONE.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped so that blank labels do not add empty entries between the " | "
        // separators.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void settle() {
        // Runs the main-looper tasks due within the next 500 ms of the fake clock, so posted work
        // has finished before a screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void start() throws Exception {
        // View animations run as on a phone, only while drawn: the promo dialog's shake restarts
        // itself and would otherwise keep Robolectric's looper busy for ever.
        ShadowView.setUseRealViewAnimations(true);
        IrEmitter.install(true, true);
        Activity screen = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        print(screen);
        // Moves the clock one second past the splash delay so that the delayed hand-over to the
        // next screen has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashScreenActivity.DELAY_MILLIS + 1000));

        screen = open(nextStarted());
        View promos = screen.findViewById(R.id.loutad);
        // The promo container becomes visible later than the screen opens, so its texts would be
        // missing if printed right away.
        idleUntil(() -> promos.getVisibility() == View.VISIBLE);
        print(screen);

        screen.findViewById(R.id.start).performClick();
        Dialog promo = ShadowDialog.getLatestDialog();
        print("promo dialog", promo.getWindow().getDecorView());
        promo.findViewById(R.id.btn_cancel).performClick();
        Intent main = nextStarted();
        screen = open(main);
        print(screen);

        // with an emitter and no saved remote, MainActivity hands over to ModelsDevice
        screen = open(nextStarted());
        settle();
        print(screen);
        // Position 6 is the grid's seventh item.
        clickItem(screen.findViewById(R.id.gridview), 6);
        // LocalPowerActivity hands the brand and device on to the power test
        print(open(nextStarted()));
        screen = open(nextStarted());
        print(screen);
        // Only the current pager page is shown, so the page's buttons are looked up inside that
        // page.
        View page = currentPage(screen.findViewById(R.id.vpPager));
        page.findViewById(R.id.power).performClick();
        print(screen);
        page.findViewById(R.id.working).performClick();

        screen = open(nextStarted());
        settle();
        print(screen);
        AbsListView buttons = currentPage(screen.findViewById(R.id.vpPager)).findViewById(R.id.gridview);
        // Clicks every item named VOL_UP, so if there are several matches the button is clicked
        // several times.
        for (int i = 0; i < buttons.getCount(); i++) {
            if (((MoreButton) buttons.getItemAtPosition(i)).getmButtonName().equals("VOL_UP")) {
                clickItem(buttons, i);
            }
        }
        saveLastScreen(screen);
    }

    private static void saveLastScreen(Activity activity) throws Exception {
        settle();
        View root = activity.getWindow().getDecorView();
        // The size comes from the decor view's laid-out width and height, so settle must run
        // first; a zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is resolved against the working directory, and mkdirs creates any folders that
        // are missing.
        File out = new File("target/screenshots/last-screen.png").getAbsoluteFile();
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("last screen saved to " + out);
    }
}
