package com.wellavan.x5yx;

import android.app.AlertDialog;
import android.widget.Button;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: the app in its host, Robolectric, with GameActivity launched and resumed.
 * Standing in for the game page, it reads lines `Name` or `Name argument` from standard input,
 * calls that method on the ZYWLAS object and prints the answer, the messages that the page got
 * through ZYWLASCallJSMsg, and the text of a toast or dialog that the call showed.
 */
public class Start extends GameScreen {
	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Start.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void page() throws Exception {
		launch();
		System.out.println("page: " + webView().getLastLoadedUrl());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null; ) {
			String[] parts = line.trim().split(" ", 2);
			if (parts[0].isEmpty()) {
				continue;
			}
			int sent = RecordingWebView.messages.size();
			Toast toast = ShadowToast.getLatestToast();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			try {
				System.out.println("-> " + call(parts[0], parts.length > 1 ? parts[1] : null));
			} catch (InvocationTargetException e) {
				System.out.println("-> " + e.getCause());
			} catch (Exception e) {
				System.out.println("-> cannot call " + line + ": " + e);
			}
			idle();
			for (String message : RecordingWebView.messages.subList(sent, RecordingWebView.messages.size())) {
				System.out.println("page got: " + message);
			}
			if (ShadowToast.getLatestToast() != toast) {
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
			AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
			if (shown != dialog) {
				System.out.print("dialog: " + shadowOf(shown).getTitle() + " / " + shadowOf(shown).getMessage());
				for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE}) {
					Button button = shown.getButton(which);
					System.out.print(button != null && button.getText().length() > 0 ? " [" + button.getText() + "]" : "");
				}
				System.out.println();
			}
		}
	}

	/** A String argument is taken as it is, an int as a number, a boolean as true or false. */
	private Object call(String name, String argument) throws Exception {
		for (Method method : page.getClass().getMethods()) {
			if (!method.getName().equals(name) || method.getParameterCount() != (argument == null ? 0 : 1)) {
				continue;
			}
			if (argument == null) {
				return method.invoke(page);
			}
			Class<?> type = method.getParameterTypes()[0];
			Object value = type == int.class ? Integer.parseInt(argument)
					: type == boolean.class ? Boolean.parseBoolean(argument) : argument;
			return method.invoke(page, value);
		}
		throw new NoSuchMethodException(name);
	}
}
