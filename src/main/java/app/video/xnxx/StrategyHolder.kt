/*
 * Mutable holder for one VideoStrategy, null until a caller assigns one.
 */
package app.video.xnxx

class StrategyHolder {
    var strategy: VideoStrategy? = null
}
