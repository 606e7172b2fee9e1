package danger;

import app.list.ItemModel;

/**
 * Holds the danger-intercept log's row type (missing from the first commit; written from its
 * callers, ItemDangerInterceptBindingImpl and DangerViewModel).
 */
public final class DangerLog {
    private DangerLog() {
    }

    /**
     * One intercepted call or message on the child's device: what was intercepted (type), from
     * whom (source), to whom (target), and how many times (count).
     */
    public static class DangerInfo extends ItemModel {
        private String type;
        private String source;
        private String target;
        private Integer count;
        /** True for an intercepted call (a phone number), false for a message. */
        private boolean call;

        public String getType() {
            return type;
        }

        public String getSource() {
            return source;
        }

        public String getTarget() {
            return target;
        }

        public Integer getCount() {
            return count;
        }

        public boolean isCall() {
            return call;
        }

        /** The log's statistics count calls as phone-number interceptions. */
        public boolean isPhoneNumber() {
            return call;
        }
    }
}
