// Stand-in for XXPermissions' IPermission type (not served): one Android runtime permission, by name.
package com.hjq.permissions.permission.base;

public interface IPermission {
    String getPermissionName();
}
