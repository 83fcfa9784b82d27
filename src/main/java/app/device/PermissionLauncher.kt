/*
 * Extension functions wrap the Activity Result API. The register functions create a
 * RequestPermission launcher that forwards the granted boolean to the caller's callback, and the
 * launch helpers start a registered launcher with a decoded permission name.
 */
package app.device

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.util2.StringDecoder.StringDecoder

fun ActivityResultLauncher<String>.launchStoragePermission() {
    launch(StringDecoder.decode(encoded = "", key = ""))
}

fun ActivityResultLauncher<String>.launchOverlayPermission() {
    launch(StringDecoder.decode(encoded = "", key = ""))
}

/**
 * As with any registerForActivityResult call, this must run before the activity reaches STARTED,
 * typically during initialisation.
 */
fun AppCompatActivity.registerActivityPermission(
    onResult: (Boolean) -> Unit
): ActivityResultLauncher<String> =
    registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        onResult(granted)
    }

fun Fragment.registerFragmentPermission(
    onResult: (Boolean) -> Unit
): ActivityResultLauncher<String> =
    registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        onResult(granted)
    }
