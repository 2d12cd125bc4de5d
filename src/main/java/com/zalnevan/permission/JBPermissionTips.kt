/*
 * Holds one permission explanation: the permission names plus the title and description shown for
 * them.
 */
package com.zalnevan.permission

import java.io.Serializable

/**
 * 权限说明
 */
class JBPermissionTips : Serializable {
    var permissions: List<String>? = null     // 权限列表
    var permissionTitle: String? = null       // 权限标题
    var permissionDesc: String? = null        // 权限描述
}
