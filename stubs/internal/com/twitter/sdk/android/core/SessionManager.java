/* Stand-in for the Twitter kit's SessionManager: sessions by user id, and the active one. */
package internal.com.twitter.sdk.android.core;

import java.util.HashMap;
import java.util.Map;

public class SessionManager {
    private final Map<Long, TwitterSession> sessions = new HashMap<>();
    private TwitterSession activeSession;

    public synchronized TwitterSession getActiveSession() { return activeSession; }

    public synchronized void setActiveSession(TwitterSession session) {
        sessions.put(session.getUserId(), session);
        activeSession = session;
    }

    public synchronized void clearActiveSession() {
        if (activeSession != null) clearSession(activeSession.getUserId());
    }

    public synchronized void clearSession(long id) {
        sessions.remove(id);
        if (activeSession != null && activeSession.getUserId() == id) activeSession = null;
    }

    /** A copy, so callers may clear sessions while going through it. */
    public synchronized Map<Long, TwitterSession> getSessionMap() { return new HashMap<>(sessions); }
}
