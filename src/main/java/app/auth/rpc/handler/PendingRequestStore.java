/*
 * Lets several callers share one phone-verification request. The first caller's wrapper owns an
 * entry under a key (track), later callers join it (hasPending, then attach), and
 * PendingResponseListener hands the single answer to all of them through answer. A successful
 * answer stays stored, so callers arriving later get it at once until the deadline. appSignature
 * stands apart from the entries.
 */
package app.auth.rpc.handler;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Phone verifications by key: pending while the request runs and, with the app hash, until the timeout (s). */
public final class PendingRequestStore {
    final Context context;
    /**
     * Guarded by this object's lock; every method that reads or writes it is synchronized.
     */
    final Map<String, Entry> entries = new HashMap<>();

    /**
     * One verification request and the wrappers waiting on it.
     */
    static final class Entry {
        final CallbackWrapper owner;
        /**
         * Wall-clock deadline in ms. It is 0 when the app hash is off, so an answered entry stops
         * counting as pending at once.
         */
        final long until;
        /**
         * Begins with the owner, so the owner is answered through the same list as the callers
         * attached later.
         */
        final List<CallbackWrapper> wrappers = new ArrayList<>();
        Object response;

        Entry(CallbackWrapper owner, long until) {
            this.owner = owner;
            this.until = until;
            wrappers.add(owner);
        }
    }

    public PendingRequestStore(Context context) {
        this.context = context;
    }

    public synchronized boolean hasPending(String key) {
        Entry entry = entries.get(key);
        // Example: track at 1,000,000 ms with timeout 60 and the app hash on gives until =
        // 1,060,000. Unanswered, the entry is always pending; answered, it is pending only before
        // 1,060,000.
        return entry != null && (entry.response == null || System.currentTimeMillis() < entry.until);
    }

    public synchronized void attach(CallbackWrapper wrapper, String key) {
        Entry entry = entries.get(key);
        // Expects an entry under key, as hasPending reports; with none, entry is null and this
        // line throws NullPointerException. A stored response is delivered right away, while this
        // store's lock is still held.
        if (entry.response != null) {
            wrapper.onResponse(entry.response);
        } else {
            entry.wrappers.add(wrapper);
        }
    }

    public synchronized void clear(String key) {
        entries.remove(key);
    }

    public synchronized void track(String key, CallbackWrapper wrapper, long timeout, boolean appHashEnabled) {
        // Replaces any entry under the key. That entry's owner then fails the owner check in
        // answer and is answered alone.
        entries.put(key, new Entry(wrapper, appHashEnabled ? System.currentTimeMillis() + timeout * 1000 : 0));
    }

    /** The wrappers to hand the answer of owner's request to; a failure ends the entry. */
    synchronized List<CallbackWrapper> answer(String key, CallbackWrapper owner, Object response) {
        Entry entry = entries.get(key);
        // No entry, or a newer entry from another owner: only this request's own caller is
        // answered, and the current entry is left as it is.
        if (entry == null || entry.owner != owner) {
            return Collections.singletonList(owner);
        }
        // A failure ends the entry, so hasPending turns false and a fresh request can start. The
        // wrappers already queued still get the failure through the list returned below.
        if (response == null) {
            entries.remove(key);
        }
        entry.response = response;
        // Copied and then cleared, so the caller delivers outside the lock and no wrapper is
        // answered twice.
        List<CallbackWrapper> wrappers = new ArrayList<>(entry.wrappers);
        entry.wrappers.clear();
        return wrappers;
    }

    /** The app's SMS-retriever hash: 11 characters from the package name and signing certificate. */
    public String appSignature() {
        try {
            String packageName = context.getPackageName();
            // Uses the first signing certificate in its char-string form.
            String signature = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures[0].toCharsString();
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((packageName + " " + signature).getBytes(StandardCharsets.UTF_8));
            // The 9 digest bytes encode to exactly 12 base64 characters (72 bits / 6), and the
            // first 11 are kept.
            return Base64.encodeToString(Arrays.copyOf(digest, 9), Base64.NO_PADDING | Base64.NO_WRAP).substring(0, 11);
        } catch (Exception e) {
            // Any failure, such as an unknown package, surfaces as an unchecked
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
