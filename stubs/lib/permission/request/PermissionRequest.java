// Stand-in for the maker's runtime-permission request library (lib.permission.request.PermissionRequest).
package lib.permission.request;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** request(..).subscribe(granted -> ..): granted is true only when every permission asked for was granted. */
public class PermissionRequest {
    public interface Consumer { void accept(Boolean granted) throws Throwable; }

    private static final AtomicInteger SEQ = new AtomicInteger();
    private final ComponentActivity activity;

    public PermissionRequest(ComponentActivity activity) { this.activity = activity; }

    public Request request(String... permissions) { return new Request(permissions); }

    public final class Request {
        private final String[] permissions;

        Request(String[] permissions) { this.permissions = permissions; }

        @SuppressWarnings("unchecked")
        public void subscribe(Consumer consumer) {
            ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
            launcher[0] = activity.getActivityResultRegistry().register("lib.permission.request#" + SEQ.incrementAndGet(),
                    new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                        launcher[0].unregister();
                        try {
                            consumer.accept(allGranted(result));
                        } catch (RuntimeException | Error e) {
                            throw e;
                        } catch (Throwable t) {
                            throw new RuntimeException(t);
                        }
                    });
            launcher[0].launch(permissions);
        }

        private boolean allGranted(Map<String, Boolean> result) {
            if (result == null || permissions.length == 0) return false;
            for (String p : permissions) if (!Boolean.TRUE.equals(result.get(p))) return false;
            return true;
        }
    }
}
