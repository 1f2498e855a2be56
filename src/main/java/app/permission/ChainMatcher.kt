/*
 * Decides whether a rationale should be shown for a chain. It weighs the chain's flag bits against
 * how many times a rationale was shown (infoCount) and how many requests were made (reasonCount).
 */
package app.permission

/**
 * 默认的Rationale显示判断策略
 */
internal object ChainMatcher : RationaleStrategy {
    /**
     * The branches are checked in order, so flag 1 overrides every count check. Example: with flag
     * 0 and maxRationaleCount 2, infoCount 1 gives true and infoCount 2 gives false. With flag
     * 0x20, reasonCount 0, maxRetryCount 3 and infoCount 0, the result is false.
     */
    override fun shouldShowRationale(chain: PermissionChain, reasonCount: Int, infoCount: Int): Boolean {
        val maxRetryCount = chain.maxRetryCount
        val maxRetry = chain.maxRationaleCount
        val flag = chain.flag

        // 标志1: 只要允许的显示次数大于0就显示
        if ((flag and 1) != 0) {
            return maxRetry > 0
        } else if (infoCount >= maxRetry) {
            // 已到达显示上限
            return false
        } else if ((flag and 0x40) != 0 && infoCount < 1) {
            // 标志0x40: 首次即显示
            return true
        } else if ((flag and 0x20) != 0 &&
            reasonCount < maxRetryCount &&
            infoCount <= maxRetry - 1 &&
            // 标志0x20: 尚未请求过时不显示
            reasonCount <= 0
        ) {
            return false
        }
        return true
    }
}
