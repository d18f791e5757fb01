/*
 * Drives the in-app update flow from a single bound activity. checkUpdate fetches version info
 * quietly and, on success, shows a version dialog; confirming it runs checkAndInstall. On the
 * Google Play channel that hands off to ApkInstaller; otherwise it secures the
 * install-unknown-apps grant, then shows a download dialog that ApkDownloader updates with
 * progress. The activity, both dialogs and the last VersionInfo are shared object state, the first
 * three held weakly, so each step quietly stops once the activity is gone or finishing. Callers
 * must run bindActivity and registerInstallLauncher before starting the flow.
 */
package com.lorbevia.mango.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorbevia.mango.data.http.param.BaseParam
import com.lorbevia.mango.data.http.service.MiscService
import com.lorbevia.mango.data.model.VersionInfo
import com.lorbevia.mango.http.ApiCallback
import com.lorbevia.mango.http.RetrofitClient
import com.lorbevia.mango.loader.ApkDownloader
import com.lorbevia.mango.loader.PermissionChecker2
import com.lorbevia.mango.net.result.ApiResult
import com.lorbevia.mango.ui.version.ApkDownloadDialog
import com.lorbevia.mango.ui.widget.VersionDialog
import java.lang.ref.WeakReference

object ComponentActivityHelper {

    /**
     * Held weakly so a finished activity can be collected; getActivity also rejects activities
     * that are finishing or destroyed.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var versionDialogRef: WeakReference<VersionDialog>? = null
    private var apkDialogRef: WeakReference<ApkDownloadDialog>? = null
    /**
     * While this is null, checkAndInstall cannot open the unknown-sources settings screen.
     */
    private var installLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Holds the last version shown; the download step and the download listener read it, and its
     * isForce decides whether the download dialog stays open.
     */
    var versionInfo: VersionInfo? = null
        private set

    fun bindActivity(activity: ComponentActivity) {
        activityRef = WeakReference(activity)
    }

    fun registerInstallLauncher(activity: ComponentActivity) {
        // AndroidX requires registerForActivityResult to be called before the activity reaches
        // STARTED, so this call belongs in onCreate or earlier.
        installLauncher = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult -> onInstallResult(result) }
    }

    private fun onInstallResult(result: ActivityResult) {
        // The settings screen returns cancelled on back, so a granted permission counts as well.
        if (result.resultCode == Activity.RESULT_OK || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && getActivity()?.packageManager?.canRequestPackageInstalls() == true)) {
            // User came back from "Allow from this source"
            checkAndInstall()
        }
    }

    @JvmStatic
    fun checkUpdate() {
        fetchVersionSilently()
    }

    fun showVersionDialog(versionInfo: VersionInfo, callback: Callback2?) {
        // Stored before the activity check, so a later download still uses this info even when no
        // dialog could be shown.
        this.versionInfo = versionInfo

        val activity = getActivity() ?: return
        val versionDialog: VersionDialog
        val dialog = getVersionDialog()
        if (dialog != null) {
            versionDialog = dialog
            // A dialog already on screen is left as is, and its listeners are not replaced.
            if (dialog.isAdded) {
                return
            }
            // A reused dialog that is not showing gets fresh listeners bound to the new callback.
            versionDialog.setCancelListener { onUpdateDismissed(callback, versionDialog) }
            versionDialog.setUpdateListener { onUpdateConfirmed(callback) }
        } else {
            versionDialog = VersionDialog.newInstance(versionInfo)
            versionDialog.setCancelListener { onUpdateSkipped(callback, versionDialog) }
            versionDialog.setUpdateListener { onUpdateAccepted(callback, this) }
            if (versionDialog.isAdded) {
                return
            }
            versionDialogRef = WeakReference(versionDialog)
        }
        versionDialog.show(activity.supportFragmentManager, "version_dialog")
        // Only a newly created dialog is made non-cancelable, and only after show.
        if (dialog == null) {
            versionDialog.isCancelable = false
        }
    }

    private fun onUpdateDismissed(callback: Callback2?, dialog: VersionDialog) {
        callback?.onCancel()
        dialog.dismissAllowingStateLoss()
    }

    private fun onUpdateConfirmed(callback: Callback2?) {
        callback?.onConfirm()
        checkAndInstall()
    }

    private fun onUpdateSkipped(callback: Callback2?, dialog: VersionDialog) {
        callback?.onCancel()
        // Does the same as onUpdateDismissed; the new-dialog path wires this one, and the
        // reused-dialog path wires the other.
        dialog.dismissAllowingStateLoss()
    }

    private fun onUpdateAccepted(callback: Callback2?, helper: ComponentActivityHelper) {
        callback?.onConfirm()
        // helper is this object, so this ends the same way as onUpdateConfirmed.
        helper.checkAndInstall()
    }

    private fun checkAndInstall() {
        val activity = getActivity() ?: return
        // Google Play builds skip the permission and download steps and go straight to
        // ApkInstaller.
        if (ChannelUtils.isGooglePlay()) {
            getVersionDialog()?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
            ApkInstaller.start(activity)
            return
        }
        // When PermissionChecker2 refuses, the version dialog closes and nothing is downloaded.
        if (!PermissionChecker2.check(activity)) {
            getVersionDialog()?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
            return
        }
        // From Android O, installing needs the per-app "install unknown apps" grant. When it is
        // missing, the settings screen opens, and onInstallResult reruns this check after a
        // RESULT_OK return or with the grant given.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val hasPermission = activity.packageManager.canRequestPackageInstalls()
            if (hasPermission) {
                getVersionDialog()?.dismissAllowingStateLoss()
                showApkDownloadDialog()
                downloadApk()
            } else {
                // The package: URI points the settings screen at this app's own install grant.
                val packageURI = "package:" + activity.packageName
                val i = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse(packageURI))
                installLauncher?.launch(i)
            }
        } else {
            getVersionDialog()?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
            showApkDownloadDialog()
            downloadApk()
        }
    }

    private fun showApkDownloadDialog() {
        val activity = getActivity() ?: return

        // force is false when no versionInfo is stored.
        val force = versionInfo != null && versionInfo!!.isForce
        val dialog = ApkDownloadDialog.newInstance(force)
        if (dialog.isAdded) return
        // Each new dialog replaces the weak reference, so download events update only the latest
        // one.
        apkDialogRef = WeakReference(dialog)
        dialog.show(activity.supportFragmentManager, "ApkDownLoadingDialog")
    }

    private fun downloadApk() {
        val info = versionInfo ?: return

        val loader = ApkDownloader()
        try {
            // Download events go to VersionDownloadListener, which finds the dialog through
            // apkDialogRef.
            loader.download(info.downloadUrl, VersionDownloadListener())
        } catch (e: Exception) {
            // A failure to start is recorded in Crashlytics, and the dialog, if added, switches to
            // its downloading tip.
            FirebaseCrashlytics.getInstance().recordException(e)
            getApkDialog()?.takeIf { it.isAdded }?.showDownloadingTip()
        }
    }

    private fun fetchVersionSilently() {
        val service = RetrofitClient.createService(
            MiscService::class.java
        )
        // The response goes to VersionCheckCallback, which shows the dialog with a null callback.
        service.fetchVersionInfoSilently(BaseParam(null))
            .enqueue(VersionCheckCallback())
    }

    private fun getApkDialog(): ApkDownloadDialog? =
        apkDialogRef?.get()

    private fun getActivity(): FragmentActivity? {
        val activity = activityRef?.get() ?: return null
        // An activity that is finishing or destroyed counts as absent, so the callers return early
        // instead of showing dialogs.
        if (activity.isFinishing || activity.isDestroyed) return null
        return activity as? FragmentActivity
    }

    fun getVersionDialog(): VersionDialog? =
        versionDialogRef?.get()

    @JvmStatic
    fun apkDialogOf(helper: ComponentActivityHelper): ApkDownloadDialog? {
        return helper.getApkDialog()
    }

    /** Listens for APK download result and drives [ApkDownloadDialog] UI. */
    private class VersionDownloadListener : ApkDownloader.OnApkDownloadListener {
        override fun onProgress(progress: Int) {
            val dialog = apkDialogOf(ComponentActivityHelper)
            // Every listener callback checks isAdded first, since the weakly held dialog may be
            // collected or already dismissed.
            if (dialog != null && dialog.isAdded) {
                dialog.showStartingTip()
                dialog.updateProgress(progress)
            }
        }

        override fun onSucceed() {
            val dialog = apkDialogOf(ComponentActivityHelper)
            if (dialog != null && dialog.isAdded) {
                dialog.updateProgress(100)
                val info = versionInfo
                // A forced update keeps the dialog open at 100 percent, and so does the case where
                // no info is stored.
                if (info != null && !info.isForce) {
                    dialog.dismissAllowingStateLoss()
                }
            }
        }

        override fun onFailed() {
            val dialog = apkDialogOf(ComponentActivityHelper)
            if (dialog != null && dialog.isAdded) {
                dialog.showDownloadingTip()
            }
        }

        override fun onPaused() {
            val dialog = apkDialogOf(ComponentActivityHelper)
            if (dialog != null && dialog.isAdded) {
                dialog.showErrorTip()
            }
        }

        override fun onPending() {
            val dialog = apkDialogOf(ComponentActivityHelper)
            if (dialog != null && dialog.isAdded) {
                dialog.showStartingTip()
            }
        }
    }

    /** Callback for [showVersionDialog]. */
    interface Callback2 {
        fun onConfirm()
        fun onCancel()
    }

    /** Handles the silent version-check API response. */
    private class VersionCheckCallback : ApiCallback<ApiResult<VersionInfo>>() {
        override fun onSucceed(response: ApiResult<VersionInfo>) {
            if (response.isSuccess) {
                // data is taken as present whenever isSuccess is true; a null there throws.
                showVersionDialog(response.data!!, null)
            }
        }

        override fun onFailed(message: String?) {
            // Silent check — do nothing on failure
        }
    }
}
