// Stand-in for Chromium base's SupplierUtils (org.chromium.base.supplier): a Barrier runs its
// action once it has received the expected number of results.
package org.chromium.base.supplier;

public final class SupplierUtils {
    private SupplierUtils() {
    }

    public static final class Barrier {
        private int remaining;
        private final Runnable action;

        public Barrier(int expected, Runnable action) {
            this.remaining = expected;
            this.action = action;
        }

        public static void a(Barrier barrier, Object result) {
            if (--barrier.remaining == 0) {
                barrier.action.run();
            }
        }
    }
}
