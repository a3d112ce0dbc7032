package org.jetbrains.anko.internals;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import kotlin.Pair;

/** Stand-in for Anko's activity starter (not served): each pair becomes an intent extra. */
public final class AnkoInternals {

    public static void internalStartActivity(Context context, Class<?> activity, Pair<String, ?>[] params) {
        Intent intent = new Intent(context, activity);
        for (Pair<String, ?> param : params) {
            // Non-Serializable values, such as a Bundle, throw in this stub; Anko stores them with
            // their matching putExtra.
            intent.putExtra(param.getFirst(), (Serializable) param.getSecond());
        }
        context.startActivity(intent);
    }
}
