/*
 * Stand-in for the game's native engine, the program's start: ZombieWalkActivity is created,
 * started and resumed under Robolectric, then each typed line calls one of its public static
 * methods by name, with its arguments separated by spaces ("" is an empty text), and what the
 * engine and the stand-ins logged is printed. It ends at end of input or "quit".
 */
package com.zalneren.zombiewalk;

import static org.robolectric.Shadows.shadowOf;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EngineConsole {

	public static void main(String[] args) {
		System.exit(JUnitCore.runClasses(EngineConsole.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception {
		Robolectric.buildActivity(ZombieWalkActivity.class).setup();
		printLogs();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		System.out.print("> ");
		String sLine;
		while ((sLine = in.readLine()) != null && !sLine.trim().equals("quit")) {
			String[] words = sLine.trim().split(" +");
			if (words[0].length() > 0) {
				try {
					run(words);
				} catch (Exception e) {
					System.out.println("error: " + e);
				}
				shadowOf(Looper.getMainLooper()).idle();
				printLogs();
			}
			System.out.print("> ");
		}
	}

	private static void run(String[] words) throws Exception {
		for (Method method : ZombieWalkActivity.class.getMethods()) {
			Class<?>[] types = method.getParameterTypes();
			if (method.getName().equals(words[0]) && Modifier.isStatic(method.getModifiers())
					&& types.length == words.length - 1) {
				Object[] values = new Object[types.length];
				for (int i = 0; i < types.length; i++) {
					String sWord = words[i + 1].equals("\"\"") ? "" : words[i + 1];
					values[i] = types[i] == int.class ? (Object) Integer.valueOf(sWord)
							: types[i] == float.class ? (Object) Float.valueOf(sWord) : sWord;
				}
				Object result = method.invoke(null, values);
				if (method.getReturnType() != void.class) {
					System.out.println("= " + result);
				}
				return;
			}
		}
		System.out.println("no public static method " + words[0] + " with " + (words.length - 1) + " arguments");
	}

	private static void printLogs() {
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.tag.equals("game") || item.tag.equals("UCGameSDK") || item.tag.equals("TestinAgent")) {
				System.out.println(item.tag + ": " + item.msg);
			}
		}
		ShadowLog.clear();
	}
}
