/*
 * Stand-in for the Flurry analytics agent (outside service, not available here).
 * Sends nothing anywhere: it only logs sessions and events to System.out and keeps them in
 * the list log, in the order they came.
 */
package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class FlurryAgent {

	public static final List<String> log = Collections.synchronizedList(new ArrayList<String>());

	private FlurryAgent() {
	}

	public static void onStartSession(Context context, String apiKey) {
		add("session start " + context.getClass().getName());
	}

	public static void onEndSession(Context context) {
		add("session end " + context.getClass().getName());
	}

	public static void logEvent(String eventId, Map<String, String> parameters) {
		add("event " + eventId + " " + parameters);
	}

	private static void add(String line) {
		log.add(line);
		System.out.println("[FlurryAgent stand-in] " + line);
	}
}
