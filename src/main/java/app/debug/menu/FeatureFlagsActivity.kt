/*
 * Debug screen that shows each flag's local override beside its remote value and the combined
 * value the app reads, and lets the user edit the overrides. onCreate splits the injected manager
 * into a local override store, a remote source and a map of every remote config entry, and
 * refreshFlagList needs all three. Every change writes to the local store: a flag checkbox, the
 * local-flags switch, copy-remote or restore-defaults. After each change the whole list is rebuilt
 * from scratch.
 */
package app.debug.menu

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common.CombinedFeatureFlagManager as MultiFeatureFlagManager
import app.common.PinStore
import analytics3.AppComponent as RemoteConfigProvider
import app.common.StateSource
import app.common.toHtmlSpanned
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.widget.ToastHelper
import databinding.FeatureFlagsBinding
import java.util.Locale
import javax.inject.Inject
import debugtools.R

/**
 * An activity for debugging feature flags.
 * It lets you set/override feature flags
 *
 * The activity to see and manage local overrides of feature flags, and also to see the currently configured "remote
 * values" for feature flags.
 */
abstract class FeatureFlagsActivity : BaseActivity() {

    /**
     * Combined source: isAllowed here gives the value the app actually uses, which the list
     * compares with the remote-only value.
     */
    @Inject
    lateinit var featureFlagManager: StateSource

    private lateinit var binding: FeatureFlagsBinding

    private lateinit var remoteFlags: StateSource
    private lateinit var localFlags: PinStore
    /**
     * Every remote config key with its raw value, read once in onCreate; used to tell configured
     * keys from unconfigured ones and listed at the end of the screen.
     */
    private lateinit var remotelyConfiguredFlags: Map<String, String>

    private fun copyRemoteFlagsToLocal(view: View) {
        // Only keys the local store already holds are synced. Each one is saved if the remote
        // source allows it and cleared otherwise.
        localFlags.getPinStatuses().forEach { (key, _) ->
            if (remoteFlags.isAllowed(key)) {
                localFlags.savePin(key)
            } else {
                localFlags.clearPinFor(key)
            }
        }
        showMessage("Copied remote feature flag values to local.")
        refreshFlagList()
    }

    private fun restoreDefaultLocalFlags(view: View) {
        localFlags.clearPinState()
        showMessage("Restored default local feature flag values.")
        refreshFlagList()
    }

    private fun restartApp(view: View) {
        restartApplication()
    }

    private fun showMessage(message: String) {
        ToastHelper.showToastByType(this, message, ToastHelper.ToastType.INFO, 200, 0)
    }

    @SuppressLint("SetTextI18n")
    private fun refreshFlagList() {
        binding.flagContainer.removeAllViews() // clear list

        val localEnabled = localFlags.isPinEnabled()
        binding.switchLocalFlags.isChecked = localEnabled
        binding.switchLocalFlags.setOnCheckedChangeListener { _, isChecked ->
            onLocalFlagsToggled(binding.switchLocalFlags, isChecked)
        }

        // add local flag overrides
        var group = ""
        // Sorted by key so rows come out in key order for the letter headers. Each value is a
        // pair: the override state, and an optional second item shown in brackets after the key.
        localFlags.getPinStatuses().toSortedMap().forEach {
            var view:TextView
            // With local overrides enabled, each flag becomes an editable CheckBox; otherwise it
            // is a read-only TextView.
            if (localEnabled) {
                view = CheckBox(this)
            } else {
                view = TextView(this)
            }
            val key = it.key
            val pin = it.value.second?.let { second -> "($second)" } ?: ""
            val enabled = featureFlagManager.isAllowed(key) // combined value
            val remoteEnabled = remoteFlags.isAllowed(key) // remote value only
            val hasRemoteValue = remotelyConfiguredFlags.containsKey(key)
            val remarks = with(view) {
                when {
                    this is CheckBox -> {
                        gravity = Gravity.TOP

                        isChecked = it.value.first
                        setOnCheckedChangeListener { _, isChecked ->
                            onFlagCheckedChanged(key, this, isChecked)
                        }
                        // highlight values that are not the same
                        val terminalValue = when {
                            // Red marks a remotely configured flag whose combined value differs
                            // from its remote value, for example an override of true while the
                            // remote value is false. Unconfigured flags are never marked.
                            hasRemoteValue && (enabled != remoteEnabled) -> "<font color='red'>$enabled</font>"
                            else -> enabled.toString()
                        }
                        when {
                            hasRemoteValue -> "local value in use: <b>$terminalValue</b> (remote value: $remoteEnabled)"
                            else -> "local value in use: <b>$terminalValue</b> (not configured remotely)"
                        }
                    }
                    else -> when {
                        // With overrides off, the remote source's value is shown. "Default" only
                        // means the key is absent from the remote map.
                        hasRemoteValue -> "remote value in use: <b>$remoteEnabled</b> "
                        else -> "default value in use: <b>$remoteEnabled</b> - not configured remotely "
                    }
                }
            }

            view.text = "<b>$key</b> $pin<br/>$remarks<br/>".toHtmlSpanned()

            // group features
            val keyFirstLetter = key.substring(0, 1).uppercase(Locale.getDefault())
            // The key's first letter, upper-cased in the device locale, picks the group, so the
            // key must be non-empty. A header and a blank spacer are added only when this letter
            // differs from the previous row's.
            if (keyFirstLetter != group) {
                // new group
                group = keyFirstLetter

                // add group label
                TextView(this).apply {
                    this.text = "   $group"
                    this.setTextColor(ContextCompat.getColor(this@FeatureFlagsActivity, R.color.feature_flag_group_text))
                    this.setBackgroundColor(ContextCompat.getColor(this@FeatureFlagsActivity, R.color.feature_flag_group_background))
                    binding.flagContainer.addView(this)
                }
                // add empty spacer below the group label
                TextView(this).apply {
                    this.text = ""
                    binding.flagContainer.addView(this)
                }
            }

            binding.flagContainer.addView(view) // add to view
        }

        // show remotely configured flags as well (for debugging)
        // we ignore the very long 'map_country_phone_extension' entry so that the list doesn't become unbearably long
        binding.flagContainer.addView(TextView(this).apply {
            this.text = (
                "<br/><br/><b>All remote config entries:</b><br/>" +
                "('map_country_phone_extension' is not shown, since it's too long and not used)<br/>"
            ).toHtmlSpanned()
        })
        // Lists every remote entry sorted by key, whether or not the local store knows it, leaving
        // out one key by name.
        remotelyConfiguredFlags.toSortedMap()
            .filterNot { setOf("map_country_phone_extension").contains(it.key) }
            .forEach {
                val view = TextView(this).apply {
                    this.text = "<b>${it.key}</b>: ${it.value}".toHtmlSpanned()
                }
                binding.flagContainer.addView(view)
            }
        // end all remote config entries
    }

    private fun onFlagCheckedChanged(featureKey: String, button: CompoundButton, isChecked: Boolean) {
        // A checked box saves an override for the key and an unchecked one clears it. The list is
        // then rebuilt so the shown values follow.
        if (isChecked) localFlags.savePin(featureKey) else localFlags.clearPinFor(featureKey)
        refreshFlagList()
    }

    private fun onLocalFlagsToggled(button: CompoundButton, isChecked: Boolean) {
        // Turns overrides on or off as a whole; the rebuild swaps rows between CheckBoxes and
        // read-only text.
        localFlags.setPinEnabled(isChecked)
        refreshFlagList()
    }

    abstract fun injectComponent()

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        injectComponent()
        super.onCreate(savedInstanceState)
        binding = FeatureFlagsBinding.inflate(layoutInflater)

        setContentView(binding.root)

        (featureFlagManager as MultiFeatureFlagManager).apply {
            // These assignments need the injected manager to be the combined manager and its
            // remote part to be the remote config provider; a mismatch throws ClassCastException.
            localFlags = overrideFeatureFlagManager
            remoteFlags = remoteFeatureFlagManager
            remotelyConfiguredFlags = (remoteFlags as RemoteConfigProvider).getAll()
        }

        binding.btnCopyRemote.setOnClickListener(::copyRemoteFlagsToLocal)
        binding.btnRestoreDefaults.setOnClickListener(::restoreDefaultLocalFlags)
        binding.btnRestart.setOnClickListener(::restartApp)

        refreshFlagList()
    }
}
