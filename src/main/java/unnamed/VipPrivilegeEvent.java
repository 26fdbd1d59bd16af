package unnamed;

/** Posted on the EventBus when the user has become VIP, so that the privileges can be shown. */
public class VipPrivilegeEvent {
}
