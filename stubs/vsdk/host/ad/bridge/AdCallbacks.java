// Stand-in for the host app's ad bridge: the callbacks it answers through.
package vsdk.host.ad.bridge;

public class AdCallbacks {
    public interface InitCallback {
        void onResult(int code, String msg);
    }

    public interface PlayCallback {
        void onResult(int code, String msg);
    }
}
