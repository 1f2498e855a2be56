package com.obdator.play.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Starts an IntentSender for a result, as StartIntentSenderForResult does, and hands the extras
 * given with the request back beside the result, so the callback knows what the request was for.
 */
class StartIntentSenderRequestForResult :
    ActivityResultContract<Pair<IntentSenderRequest, Bundle>, Pair<ActivityResult, Bundle>>() {
    private val contract = ActivityResultContracts.StartIntentSenderForResult()

    companion object {
        // Kept for the process, not the instance: a screen recreated while the sender is open
        // registers a new contract that parses the result.
        private var extras: Bundle? = null
    }

    override fun createIntent(context: Context, input: Pair<IntentSenderRequest, Bundle>): Intent {
        extras = input.second
        return contract.createIntent(context, input.first)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<ActivityResult, Bundle> =
        Pair<ActivityResult, Bundle>(contract.parseResult(resultCode, intent), extras)
}
