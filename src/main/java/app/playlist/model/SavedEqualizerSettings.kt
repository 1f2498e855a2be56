/*
 * Immutable snapshot of equalizer settings; per-band levels may be null.
 */
package app.playlist.model

data class SavedEqualizerSettings(
    val enabled: Boolean,
    val preset: Int,
    val bandsSettings: List<Short>?,
    val bassBoost: Short,
    val virtualizer: Short
)
