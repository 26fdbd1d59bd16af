package unnamed;

/** Posted on the EventBus when a payment for a version-6 service succeeds. */
public class PaySuccessEvent {
}
