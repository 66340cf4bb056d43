// Stand-in for the Umeng analytics SDK, written from the app's callers (not the real SDK).
package com.umeng.analytics;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ArrayList;
import java.util.Map;

/** Events are kept in {@link #events} (in arrival order) instead of being sent, so a test can read them. */
public final class MobclickAgent {
    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    public static final class Event {
        public final String id;
        /** A copy of the attributes given with the event, empty for a plain onEvent. */
        public final Map<String, Object> attributes;

        Event(String id, Map<String, Object> attributes) {
            this.id = id;
            this.attributes = attributes;
        }

        @Override
        public String toString() {
            return id + attributes;
        }
    }

    public static final List<Event> events = Collections.synchronizedList(new ArrayList<>());
    public static volatile PageMode pageMode = PageMode.AUTO;

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onEvent(Context context, String eventId) {
        events.add(new Event(eventId, Collections.emptyMap()));
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        events.add(new Event(eventId, map == null ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap<>(map))));
    }

    /** The real SDK saves unsent data here before the process ends; the stand-in holds it in memory already. */
    public static void onKillProcess(Context context) {
    }
}
