/*
 * Holds coroutine and keyset helpers plus two one-method interface implementations.
 * resumeCancellableWith resumes a continuation in one of three ways: through its dispatcher when
 * one is needed, onto the unconfined event loop when that is active, or at once on this thread
 * after a cancellation check, then drains queued unconfined work. toKeysetInfo flattens a keyed
 * primitive set into an unmodifiable entry list and checks that its primary key id is among the
 * entries. apply forwards to an event receiver, and get reads the current flag default.
 */
package app.locale;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;

/**
 * Members merged into LocaleTable from other versions of the code, kept here unchanged. Nothing
 * calls them and they need types that this app does not have: this file stays out of the build.
 */
public final class LocaleTableMembers implements TargetAction, flags.KeysetSource {

    public static final TaggedHandler ZERO_KEY = new TaggedHandler(0);

    public static final NullCheckedProvider NULL_PROVIDER = new NullCheckedProvider();

    public static final androidx.lifecycle.k0_2 DEFAULT_HOLDER = new androidx.lifecycle.k0_2();

    public static final markers.Marker UNDEFINED_MARKER = new markers.Marker("UNDEFINED", 11);
    public static final markers.Marker REUSABLE_CLAIMED_MARKER = new markers.Marker("REUSABLE_CLAIMED", 11);

    public static final void resumeCancellableWith(
            coroutines.Resumable resumable, Object result, functions.CancellationCallback onCancellation) {
        // Only a dispatched resumable gets the dispatch logic; any other is resumed directly.
        if (resumable instanceof dispatch.DispatchedResumable) {
            dispatch.DispatchedResumable dispatched = (dispatch.DispatchedResumable) resumable;
            // The result is wrapped with its cancellation callback once, and this state is what
            // both deferred paths store for the later run.
            Object state = results.ResultStates.toState(result, onCancellation);
            if (dispatched.dispatcher.isDispatchNeeded(dispatched.getContext())) {
                dispatched.pendingState = state;
                dispatched.resumeMode = 1;
                dispatched.dispatcher.dispatch(dispatched.getContext(), dispatched);
            } else {
                jobs.EventLoopHolder holder = jobs.EventLoopHolder.INSTANCE;
                jobs.EventLoop loop = jobs.EventLoopHolder.current();
                // When the loop reports an active unconfined run, the resumable is queued on it
                // instead of run here.
                if (loop.isUnconfinedLoopActive()) {
                    dispatched.pendingState = state;
                    dispatched.resumeMode = 1;
                    loop.dispatchUnconfined(dispatched);
                } else {
                    // The use count is raised before running and lowered on every way out,
                    // including when the fatal handler itself throws.
                    loop.incrementUseCount(true);
                    try {
                        jobs.Task job = dispatched.getContext().get(jobs.Task.Key.INSTANCE);
                        int cancelled;
                        // A job that is no longer active turns the resume into a failure carrying
                        // its cancellation exception, after running any cancellation callback the
                        // state holds.
                        if (job != null && !job.isActive()) {
                            CancellationException cancellation = job.getCancellationException();
                            if (state instanceof jobs.CallbackState) {
                                ((jobs.CallbackState) state).onCancellation.invoke(cancellation);
                            }
                            dispatched.resume(results.ResultFailures.create(cancellation));
                            cancelled = 1;
                        } else {
                            cancelled = 0;
                        }
                        if (cancelled == 0) {
                            coroutines.Resumable delegate = dispatched.delegate;
                            Object threadState = dispatched.threadState;
                            coroutines.ExecutionContext context = delegate.getContext();
                            // The delegate's context takes this resumable's thread state for the
                            // duration of the resume. The saved old state is restored in the
                            // finally block even when resume throws.
                            Object oldState = dispatch.ThreadStates.update(context, threadState);
                            jobs.UndispatchedCompletion undispatched;
                            if (oldState != dispatch.ThreadStates.NO_CHANGE) {
                                undispatched = contexts.UndispatchedContexts.update(delegate, context, oldState);
                            } else {
                                undispatched = null;
                            }
                            try {
                                dispatched.delegate.resume(result);
                            } finally {
                                if (undispatched != null) {
                                    throw null;
                                }
                                dispatch.ThreadStates.restore(context, oldState);
                            }
                        }
                        // run the queued unconfined tasks until none are left
                        while (loop.processUnconfinedEvent()) {}
                    } catch (Throwable failure) {
                        try {
                            // Any throwable from the steps above goes to the resumable's fatal
                            // handler rather than up to the caller.
                            dispatched.handleFatalException(failure, null);
                        } catch (Throwable fatal) {
                            loop.decrementUseCount(true);
                            throw fatal;
                        }
                    }
                    loop.decrementUseCount(true);
                }
            }
        } else {
            resumable.resume(result);
        }
    }

    public static void resumeCancellableWithDefault(
            coroutines.Resumable resumable, Object result, functions.CancellationCallback onCancellation, int mask) {
        // mask and onCancellation are not used; the call always passes a null callback.
        resumeCancellableWith(resumable, result, null);
    }

    public static KeysetInfo toKeysetInfo(KeyedPrimitiveSet primitiveSet) {
        ArrayList list = new ArrayList<>();
        KeysetAnnotations empty = KeysetAnnotations.EMPTY;
        KeysetAnnotations annotations = primitiveSet.annotations;
        // Entries are grouped in lists under the map's keys, and all groups are flattened into one
        // list in the map's iteration order.
        Iterator iterator = primitiveSet.entries.values().iterator();
        while (iterator.hasNext()) {
            for (KeyedEntry entry : (List<KeyedEntry>) iterator.next()) {
                KeyState state;
                // Status is shifted by two, so 3 maps to ENABLED, 4 to DISABLED and 5 to
                // DESTROYED; e.g. status 4 gives case 2. Any other status throws.
                switch (entry.status - 2) {
                    case 1:
                        state = KeyState.ENABLED;
                        break;
                    case 2:
                        state = KeyState.DISABLED;
                        break;
                    case 3:
                        state = KeyState.DESTROYED;
                        break;
                    default:
                        throw new IllegalStateException("Unknown key status");
                }
                int keyId = entry.keyId;
                KeyMaterial key = entry.keyHolder.getKey();
                list.add(new KeysetInfoEntry(state, keyId, key));
            }
        }
        KeyedEntry primary = primitiveSet.primary;
        Integer primaryId;
        if (primary != null) {
            primaryId = primary.keyId;
        } else {
            primaryId = null;
        }
        try {
            // The labelled block exits early when an entry has the primary id, and falling out of
            // the loop means no match, which throws. A null primary skips the check and gives a
            // null primary id.
            lookup: {
                if (primaryId != null) {
                    int primaryValue = primaryId;
                    int size = list.size();
                    for (int index = 0; index < size; index++) {
                        if (((KeysetInfoEntry) list.get(index)).id == primaryValue) {
                            break lookup;
                        }
                    }
                    throw new GeneralSecurityException("primary key ID is not present in entries");
                }
            }
            return new KeysetInfo(annotations, Collections.unmodifiableList(list), primaryId);
        } catch (GeneralSecurityException e) {
            // The checked exception is rethrown unchecked, so callers see an IllegalStateException
            // for a missing primary.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The target must be an EventReceiver, or the cast throws ClassCastException.
     */
    @Override
    public void apply(Object target) {
        ((EventReceiver) target).onEvent();
    }

    @Override
    public Object get() {
        flags.FlagContext context = flags.FlagContexts.DEFAULT;
        return flagdefs.FlagDefaults.INSTANCE.current().readValue();
    }
}
