/*
 * The sliders are sized to the equalizer's level range, filled from saved or live values, and all
 * share one listener. A user change rebuilds the whole settings from all seven sliders, turns
 * effects on, pushes each value to the player's effects and rewrites the JSON.
 */
package com.obdator.play.music.ui.equalizer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.player.PlayerController
import app.playlist.model.SavedEqualizerSettings
import com.google.android.material.slider.Slider
import com.obdator.play.AnyPlayApplication
import com.obdator.play.base.AnyPlayBackPressDispatcherFragment
import com.obdator.play.databinding.FragmentEqualizerBinding
import com.zackratos.ultimatebarx.ultimatebarx.addStatusBarTopPadding

/**
 * Equalizer page over the player: sliders 1..5 set the band levels (millibels), 6 the bass boost
 * and 7 the virtualizer strength (0..1000). Each change goes to the player's effects and is saved
 * as the SavedEqualizerSettings that MediaPlayerHolder.applyEqualizer reads back.
 */
class EqFragment : AnyPlayBackPressDispatcherFragment<FragmentEqualizerBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = _binding ?: return
        binding.toolbar.addStatusBarTopPadding()
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        val saved = AnyPlayApplication.musicPrefs.getSavedEqualizer()
        val equalizer = PlayerController.equalizer
        // With no equalizer, the band sliders fall back to -1500..1500. range[0] is the lowest
        // level and range[1] the highest.
        val range = equalizer?.bandLevelRange ?: shortArrayOf(-1500, 1500)
        val bands = listOf(binding.bandSlider1, binding.bandSlider2, binding.bandSlider3, binding.bandSlider4, binding.bandSlider5)
        val labels = listOf(binding.bandLabel1, binding.bandLabel2, binding.bandLabel3, binding.bandLabel4, binding.bandLabel5)
        bands.forEachIndexed { index, slider ->
            slider.valueFrom = range[0].toFloat()
            slider.valueTo = range[1].toFloat()
            // The saved level wins, then the live band level, then 0. getOrNull covers a saved
            // list shorter than five bands.
            val level = saved?.bandsSettings?.getOrNull(index) ?: equalizer?.getBandLevel(index.toShort()) ?: 0
            // The value is clamped because the Material Slider rejects values outside
            // valueFrom..valueTo. For example, a saved 2000 on a -1500..1500 range shows as 1500.
            slider.value = level.toFloat().coerceIn(slider.valueFrom, slider.valueTo)
            // Center frequency in Hz (the effect reports milliHertz).
            labels[index].text = equalizer?.getCenterFreq(index.toShort())?.let { "${it / 1000} Hz" } ?: ""
        }
        // Bass boost and virtualizer strengths use the 0..1000 scale of the platform effects.
        for (slider in listOf(binding.bandSlider6, binding.bandSlider7)) {
            slider.valueFrom = 0f
            slider.valueTo = 1000f
        }
        binding.bandSlider6.value = (saved?.bassBoost ?: 0).toFloat()
        binding.bandSlider7.value = (saved?.virtualizer ?: 0).toFloat()
        // The fromUser check skips the values set while loading, so opening the page saves
        // nothing. The preset is the one read at creation and is written back unchanged.
        val listener = Slider.OnChangeListener { _, _, fromUser ->
            if (fromUser) save(binding, bands, saved?.preset ?: -1)
        }
        (bands + binding.bandSlider6 + binding.bandSlider7).forEach { it.addOnChangeListener(listener) }
    }

    private fun save(binding: FragmentEqualizerBinding, bands: List<Slider>, preset: Int) {
        // enabled is always true, so moving any slider turns the effects on.
        val settings = SavedEqualizerSettings(
            true,
            preset,
            bands.map { it.value.toInt().toShort() },
            binding.bandSlider6.value.toInt().toShort(),
            binding.bandSlider7.value.toInt().toShort()
        )
        PlayerController.setEffectsEnabled(settings.enabled)
        // The list is built from the five band sliders in order, so indices 0..4 meet the same
        // bands read when loading.
        settings.bandsSettings?.forEachIndexed { index, level ->
            PlayerController.equalizer?.setBandLevel(index.toShort(), level)
        }
        PlayerController.bassBoost?.setStrength(settings.bassBoost)
        PlayerController.virtualizer?.setStrength(settings.virtualizer)
        // Every user change rewrites the full settings, not just the slider that moved.
        AnyPlayApplication.musicPrefs.writeJson(AnyPlayApplication.musicPrefs.eqSettingsKey, settings)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentEqualizerBinding {
        return FragmentEqualizerBinding.inflate(inflater, container, false)
    }
}
