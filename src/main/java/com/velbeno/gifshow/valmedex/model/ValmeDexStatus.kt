/*
 * Turns the server's numeric task status into named states and folds them into three groups
 * (success, running, failed); @JvmStatic lets Java callers reach the checks as plain static
 * methods.
 */
package com.velbeno.gifshow.valmedex.model

/** Status code of a generation task or work as the server sends it, with the message shown for it. */
enum class ValmeDexStatus(val value: Int, val msg: String) {
    /**
     * Code 0 is in no group, so every check returns false for it, as for any unlisted code such as
     * 60.
     */
    UNKNOWN(0, "Unknown status"),
    QUEUING(5, "Queuing"),
    RUNNING(10, "Generating"),
    FAIL(50, "Generation failed"),
    NON_IDENTITY_EFFECT_FAIL(51, "No person found for this effect"),
    PAYMENT_FAIL(52, "Not enough points"),
    MEMBERSHIP_FAIL(53, "Membership required"),
    NON_VIP_CONCURRENT_LIMIT_FAIL(54, "Too many tasks at once without membership"),
    PARTIAL_COMPLETED(98, "Partly completed"),
    COMPLETED(99, "Completed");

    companion object {
        /**
         * Partial completion counts as success, so both 98 and 99 return true.
         */
        @JvmStatic
        fun isSuccessStatus(status: Int): Boolean = status == COMPLETED.value || status == PARTIAL_COMPLETED.value

        /**
         * A queued task (5) counts as running, just like 10.
         */
        @JvmStatic
        fun isRunningStatus(status: Int): Boolean = status == RUNNING.value || status == QUEUING.value

        /**
         * Returns exactly what isRunningStatus returns.
         */
        @JvmStatic
        fun isInProgress(status: Int): Boolean = isRunningStatus(status)

        /**
         * Covers codes 50 to 54 only.
         */
        @JvmStatic
        fun isFailedStatus(status: Int): Boolean = status == FAIL.value || status == NON_IDENTITY_EFFECT_FAIL.value ||
            status == PAYMENT_FAIL.value || status == MEMBERSHIP_FAIL.value || status == NON_VIP_CONCURRENT_LIMIT_FAIL.value

        /**
         * Returns exactly what isFailedStatus returns.
         */
        @JvmStatic
        fun isFailed(status: Int): Boolean = isFailedStatus(status)
    }
}
