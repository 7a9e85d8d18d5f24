/*
 * Applies a stored event payload to a target: either the whole payload goes to a receiver, or only
 * its detail goes to a sink.
 */
package app.locale;

public final class TaggedConsumer implements TargetAction, TargetHandler {
    public final int kind;
    public final events.EventPayload payload;

    public TaggedConsumer(events.EventPayload payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void apply(Object target) {
        // Kind 0 picks the receiver; any other value, negatives included, takes the sink path.
        switch (kind) {
            case 0:
                {
                    events.EventPayload payload = this.payload;
                    ((PayloadReceiver) target).receive(payload);
                    return;
                }
            default:
                {
                    events.EventPayload payload = this.payload;
                    ((events.EventSink) target).deliver(payload.detail);
                    return;
                }
        }
    }
}
