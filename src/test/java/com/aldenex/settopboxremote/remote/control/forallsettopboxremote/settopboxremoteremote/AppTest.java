package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.viewpager.widget.ViewPager;

import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.activity.SplashHomeActivity;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.database.DatabaseAccess;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.database.DbHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import promo.PromoServer;

/**
 * Base of the app's tests: the promo-list stand-in server, a fresh app per test with the bundled
 * database opened as the splash screen opens it, and helpers to follow the app from screen to
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static {
        try {
            System.setProperty("promo.base.url", PromoServer.start(new File("stubs/promo/files")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void freshApp() throws Exception {
        // Static state of the app outlives a test; a new test is a new install.
        Field instance = DatabaseAccess.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        SplashHomeActivity.adslist.clear();
        SplashHomeActivity.adslistold.clear();
        IrEmitter.remove();
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(RuntimeEnvironment.getApplication());
        databaseAccess.open();
        databaseAccess.close();
    }

    /** The intent of the newest activity started and not yet taken; null when there is none. */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the screen that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void clickItem(AbsListView list, int position) {
        View child = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(child, position, list.getItemIdAtPosition(position));
    }

    /** The page that the pager shows. */
    static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    /** Tab i of a TabLayout. */
    static View tab(ViewGroup tabLayout, int i) {
        return ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
    }

    /** Runs the main looper, moving its clock on, until cond holds or 10 s have passed. */
    static boolean idleUntil(BooleanSupplier cond) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        return true;
    }

    static SQLiteDatabase database() {
        return new DbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    /** A remote saved as the power test saves it. */
    static long saveRemote(String name, String device) {
        ContentValues values = new ContentValues();
        values.put("remote_fragment", name);
        values.put("device", device);
        try (SQLiteDatabase db = database()) {
            return db.insert("fragment_menu_name", null, values);
        }
    }

    static int savedCount() {
        try (SQLiteDatabase db = database(); Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM fragment_menu_name", null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    /** A catalogue button's code, as the IR emitter records it. */
    static String code(String remote, String button) {
        try (SQLiteDatabase db = database(); Cursor cursor = db.rawQuery("SELECT frequency, main_frame FROM remote WHERE fragment = ? AND button_fragment = ?",
                new String[]{remote, button})) {
            cursor.moveToFirst();
            return cursor.getString(0) + " [" + cursor.getString(1) + "]";
        }
    }
}
