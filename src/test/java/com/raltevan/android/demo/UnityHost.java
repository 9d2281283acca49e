/*
 * Each call is split on commas, matched to a MainActivity method by name and argument count, and
 * its text arguments are converted to the parameter types. After each call the main looper is
 * idled, then any return value and any new toast are printed.
 */
package com.raltevan.android.demo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

// The start: plays Unity's part. It launches MainActivity, then makes each call of -Dcalls="Method,arg,...;..."
// by name, as the game's scripts do, and prints what comes back.
@RunWith(RobolectricTestRunner.class)
public class UnityHost
{
	@Test
	public void run() throws Exception {
		// Every log line goes to stdout, including the "Unity" messages from the stubbed
		// UnityPlayer, which is how answers to the game are shown.
		ShadowLog.stream = System.out;
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (String call : System.getProperty("calls", "").split(";")) {
			if (call.trim().isEmpty()) continue;
			// Limit -1 keeps trailing empty strings, so "Method,a," gives two arguments, the last
			// one empty.
			String[] parts = call.trim().split(",", -1);
			Method method = find(parts[0], parts.length - 1);
			Class<?>[] types = method.getParameterTypes();
			Object[] args = new Object[types.length];
			for (int i = 0; i < types.length; i++) {
				String arg = parts[i + 1];
				// For example "Pay,3,Shop,OnPay" gives int 3 and two strings. A bad number throws
				// and ends the run; parseBoolean gives false for anything but "true"; a Context
				// parameter ignores its text and gets the activity.
				if (types[i] == int.class) args[i] = Integer.parseInt(arg);
				else if (types[i] == boolean.class) args[i] = Boolean.parseBoolean(arg);
				else if (types[i] == Context.class) args[i] = activity;
				else args[i] = arg;
			}
			// The toast is compared by identity, so a new toast is reported even if its text is
			// the same.
			Toast before = ShadowToast.getLatestToast();
			method.setAccessible(true);
			Object result = method.invoke(activity, args);
			shadowOf(Looper.getMainLooper()).idle();
			if (method.getReturnType() != void.class) System.out.println("= " + result);
			if (ShadowToast.getLatestToast() != before) System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		}
	}

	private static Method find(String name, int argCount) {
		for (Method method : MainActivity.class.getDeclaredMethods()) {
			// Only name and count are compared; if several methods match, whichever
			// getDeclaredMethods lists first is used.
			if (method.getName().equals(name) && method.getParameterCount() == argCount) return method;
		}
		throw new IllegalArgumentException("MainActivity has no method " + name + " with " + argCount + " arguments");
	}
}
