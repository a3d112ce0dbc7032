/*
 * Polling with waitFor moves background threads and the main looper's clock forward together.
 * text, find and dialogWith read what the screen shows, and field reads private state by
 * reflection.
 */
package com.zalvorix;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.Supplier;

/** Test helpers: time passing on the main looper while real threads answer, and view lookups. */
final class Support {
    /**
     * One fixed port is shared by StubServer and the tests' own servers, so only one of them may
     * run at a time.
     */
    static final int PORT = 18080;

    /* Lets real time and the main looper's clock pass until the supplier gives a value (or true). */
    static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        // 500 rounds give at least 10 s of real sleep and 50 s of looper time before the test
        // fails.
        for (int i = 0; i < 500; i++) {
            T result = value.get();
            // Anything non-null except Boolean.FALSE counts as done, so one helper serves both
            // conditions and values such as a started Intent.
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        fail("waited in vain");
        // Not reached, since fail throws; the compiler still needs a return.
        return null;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /* The shown TextView under view that reads text, or null. */
    static TextView find(View view, String text) {
        if (view instanceof TextView) {
            return view.isShown() && text.contentEquals(((TextView) view).getText()) ? (TextView) view : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /* The shown dialog that reads text. */
    static Dialog dialogWith(String text) {
        // The shadow lists dialogs shown at any time, so isShowing drops the ones already
        // dismissed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null) {
                return dialog;
            }
        }
        throw new AssertionError("no dialog reads " + text);
    }

    /**
     * Looks only in the owner's own class, not its superclasses, and throws NoSuchFieldException
     * otherwise.
     */
    static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
