/*
 * Fluent builder that collects permissions and callbacks, optionally explains them in a
 * ConfirmDialog, then requests them through PermissionUtils. It routes the outcome to the granted,
 * denied or cancel callback. The many alias methods write the same few fields, so the last setter
 * called wins. show and request call each other: request with showRationale set goes to show, and
 * show clears that flag before asking, which ends the cycle.
 */
package com.lorbevia.mango.util

import android.app.Activity
import com.lorbevia.mango.util.PermissionUtils.PermissionCallback
import com.hjq.permissions.permission.base.IPermission
import com.lorbevia.mango.ui.widget.ConfirmDialog

class PermissionDialogBuilder(private val host: Activity) {

    /**
     * Accumulates across calls and can hold duplicates; every alias, setPermissions included,
     * appends rather than replaces.
     */
    private val permissions = mutableListOf<IPermission>()
    private var showSettingsOnDenied = false
    /**
     * Empty means no explanation dialog; the same text is also used in the never-ask dialog.
     */
    private var message: String = ""
    private var onGranted: (() -> Unit)? = null
    private var onDenied: (() -> Unit)? = null
    private var onCanceled: (() -> Unit)? = null
    private var showRationale = false
    private var cancelable = true

    companion object {
        @JvmStatic
        fun create(host: Activity): PermissionDialogBuilder {
            return PermissionDialogBuilder(host)
        }

        @JvmStatic
        fun with(activity: Activity): PermissionDialogBuilder {
            return create(activity)
        }
    }

    fun addPermission(permission: IPermission): PermissionDialogBuilder {
        permissions.add(permission)
        return this
    }

    fun addPermissions(permissions: List<IPermission>): PermissionDialogBuilder {
        this.permissions.addAll(permissions)
        return this
    }

    fun setOnGranted(block: () -> Unit): PermissionDialogBuilder {
        onGranted = block
        return this
    }

    fun setOnDenied(block: () -> Unit): PermissionDialogBuilder {
        onDenied = block
        return this
    }

    /**
     * When true, a denial with never-ask-again shows the never-ask dialog
     * instead of calling the denied callback.
     */
    fun setSettingsOnDenied(show: Boolean): PermissionDialogBuilder {
        showSettingsOnDenied = show
        return this
    }

    fun setMessage(msg: String): PermissionDialogBuilder {
        message = msg
        return this
    }

    fun permissions(list: List<IPermission>) = addPermissions(list)

    fun setPermissions(list: List<IPermission>) = addPermissions(list)

    fun rationale(msg: String) = setMessage(msg)

    fun message(msg: String) = setMessage(msg)

    fun setTipMessage(msg: String) = setMessage(msg)

    /**
     * When true, request() first shows the message and asks only after OK.
     */
    fun showRationale(show: Boolean): PermissionDialogBuilder {
        showRationale = show
        return this
    }

    fun setShowTip(show: Boolean) = showRationale(show)

    fun onGranted(block: () -> Unit) = setOnGranted(block)

    fun onConfirm(block: () -> Unit) = setOnGranted(block)

    fun setOnConfirm(block: () -> Unit) = setOnGranted(block)

    fun onDenied(block: () -> Unit) = setOnDenied(block)

    fun onDeny(block: () -> Unit) = setOnDenied(block)

    /**
     * setCallback sets the denied callback, not the granted one.
     */
    fun setCallback(block: () -> Unit) = setOnDenied(block)

    fun setOnCancel(block: () -> Unit): PermissionDialogBuilder {
        onCanceled = block
        return this
    }

    fun cancelable(value: Boolean): PermissionDialogBuilder {
        cancelable = value
        return this
    }

    fun setCancelable(value: Boolean) = cancelable(value)

    /**
     * Shows the message first when one is set and something is still missing: OK asks, cancel
     * goes to the cancel callback (or the denied one). Without a message it asks at once.
     */
    fun show() {
        // The dialog is skipped when there is no text, nothing to ask, everything already granted,
        // or no FragmentActivity to host it. For example, an empty message goes straight to
        // request.
        if (message.isEmpty() || permissions.isEmpty() || PermissionUtils.isGranted(host, permissions)
            || host !is androidx.fragment.app.FragmentActivity) {
            // Cleared so request does not come back here.
            showRationale = false
            request()
            return
        }
        val dialog = ConfirmDialog.newInstance(true)
        dialog.setMessage(message)
        dialog.isCancelable = cancelable
        dialog.setCancelListener {
            // Cancel falls back to onDenied when no cancel callback is set; with neither set,
            // nothing runs.
            dialog.dismissAllowingStateLoss()
            (onCanceled ?: onDenied)?.invoke()
        }
        dialog.setOkListener {
            dialog.dismissAllowingStateLoss()
            // The flag stays cleared afterwards, so a later request on this builder asks directly.
            showRationale = false
            request()
        }
        dialog.show(host.supportFragmentManager, "PermissionRationaleDialog")
    }

    fun request() {
        // With no permissions nothing runs, not even onGranted.
        if (permissions.isEmpty()) return
        if (showRationale) return show()

        // When everything is already granted, onGranted runs at once with no system prompt.
        if (PermissionUtils.isGranted(host, permissions)) {
            onGranted?.invoke()
            return
        }

        val permissionRequest = PermissionUtils.with(host)
        permissionRequest.permissions(permissions)
        permissionRequest.request(object : PermissionCallback() {
                override fun onResult(granted: MutableList<IPermission>, denied: MutableList<IPermission>) {
                    // A single denied permission sends the whole request down the denied path.
                    if (denied.isEmpty()) {
                        onGranted?.invoke()
                    } else {
                        // The settings dialog appears only when a denied permission is never-ask
                        // and setSettingsOnDenied(true) was called; otherwise onDenied runs.
                        if (PermissionUtils.isNeverAsk(host, denied) && showSettingsOnDenied) {
                            showNeverAskDialog()
                        } else {
                            onDenied?.invoke()
                        }
                    }
                }
            })
    }

    private fun showNeverAskDialog() {
        // For other hosts nothing is shown and neither callback runs.
        if (host is androidx.fragment.app.FragmentActivity) {
            val dialog = ConfirmDialog.newInstance(true)
            dialog.setMessage(message)
            dialog.setCancelListener {
                dialog.dismissAllowingStateLoss()
                // Unlike the rationale dialog, cancel here has no onDenied fallback.
                onCanceled?.invoke()
            }
            dialog.setOkListener {
                dialog.dismissAllowingStateLoss()
                // OK opens the system settings for these permissions; no callback runs when the
                // user returns.
                PermissionUtils.openSettings(host, permissions)
            }
            dialog.show(host.supportFragmentManager, "PermissionNeverAskDialog")
        }
    }
}
