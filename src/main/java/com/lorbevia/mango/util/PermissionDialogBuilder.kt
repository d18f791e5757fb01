package com.lorbevia.mango.util

import android.app.Activity
import lib.permission.core.PermissionUtils
import lib.permission.core.PermissionCallback
import com.hjq.permissions.permission.base.IPermission
import com.lorbevia.mango.ui.widget.ConfirmDialog

/**
 * Builder methods return this for chaining. Nothing is asked until request().
 */
class PermissionDialogBuilder(private val host: Activity) {

    private val permissions = mutableListOf<IPermission>()
    private var showSettingsOnDenied = false
    /**
     * This is the text of the never-ask dialog. It stays empty unless setMessage is called.
     */
    private var message: String = ""
    private var onGranted: (() -> Unit)? = null
    private var onDenied: (() -> Unit)? = null
    private var onCanceled: (() -> Unit)? = null

    companion object {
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

    fun request() {
        // With no permissions added, request() does nothing and no callback runs.
        if (permissions.isEmpty()) return

        // If everything is already granted, onGranted runs synchronously without prompting.
        if (PermissionUtils.isGranted(host, permissions)) {
            onGranted?.invoke()
            return
        }

        val permissionRequest = PermissionUtils.with(host)
        permissionRequest.permissions(permissions)
        permissionRequest.request(object : PermissionCallback() {
                override fun onResult(granted: MutableList<IPermission>, denied: MutableList<IPermission>) {
                    // One denied permission counts as a denial even when others were granted.
                    if (denied.isEmpty()) {
                        onGranted?.invoke()
                    } else {
                        // Never-ask denials get the settings path only with
                        // setSettingsOnDenied(true), and then onDenied is not called. Otherwise
                        // every denial goes to onDenied.
                        if (PermissionUtils.isNeverAsk(host, denied) && showSettingsOnDenied) {
                            if (onCanceled != null) {
                                onCanceled?.invoke()
                            } else {
                                showNeverAskDialog()
                            }
                        } else {
                            onDenied?.invoke()
                        }
                    }
                }
            })
    }

    private fun showNeverAskDialog() {
        // A host that is not a FragmentActivity gets no dialog and no callback.
        if (host is androidx.fragment.app.FragmentActivity) {
            val dialog = ConfirmDialog.newInstance(true)
            dialog.setMessage(message)
            dialog.setCancelListener { dialog.dismissAllowingStateLoss() }
            dialog.setOkListener {
                dialog.dismissAllowingStateLoss()
                // Settings are opened for the whole requested list, not only the denied
                // permissions.
                PermissionUtils.openSettings(host, permissions)
            }
            dialog.show(host.supportFragmentManager, "PermissionNeverAskDialog")
        }
    }
}
