/* Stand-in for the app's backend server (not available here): the paths of area "square+messages" in
   shared/backend-paths.tsv, answered from BackendState's state and computed from the request. */
package backend;

import static backend.BackendState.*;
import static com.solvimex.bilinxing.api.ApiConstant.*;

import java.util.Map;

final class SquareArea implements BackendState.Area {

    private final BackendState s;

    SquareArea(BackendState s) {
        this.s = s;
    }

    @Override
    public Reply answer(String path, Map<String, String> p, String caller) {
        switch (path) {
            default:
                return null;
        }
    }
}
