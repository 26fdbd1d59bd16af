package unnamed;

/** The outcome of a view model's request: a status code and the data that came with it. */
public class ActivityResult {
    public final int status;
    public final Object data;

    public ActivityResult(int status, Object data) {
        this.status = status;
        this.data = data;
    }
}
